/*
 * Stand-in for the Easemob IM SDK's MessageBody (com.easemob.chat, not served by any registry): the content of an
 * EMMessage. Each kind writes itself as one JSON object of the "bodies" array in the chat table's msgbody column.
 */
package com.easemob.chat;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MessageBody {

    /** The message type this body belongs to. */
    abstract EMMessage.Type type();

    abstract JSONObject toJson() throws JSONException;

    /** The body written by toJson, or null for a kind this IM doesn't know. */
    static MessageBody fromJson(JSONObject json) {
        String type = json.optString("type");
        if ("txt".equals(type)) {
            return new TextMessageBody(json.optString("msg"));
        }
        if ("loc".equals(type)) {
            return new LocationMessageBody(json.optString("addr"), json.optDouble("lat", 0),
                    json.optDouble("lng", 0));
        }
        FileMessageBody body;
        if ("img".equals(type)) {
            body = new ImageMessageBody();
        } else if ("video".equals(type)) {
            VideoMessageBody video = new VideoMessageBody();
            video.length = json.optInt("length");
            video.fileLength = json.optLong("file_length");
            body = video;
        } else {
            return null;
        }
        body.localUrl = json.optString("localurl", null);
        body.remoteUrl = json.optString("url", null);
        body.secret = json.optString("secret", null);
        body.thumbnailUrl = json.optString("thumb", null);
        body.localThumb = json.optString("localthumb", null);
        return body;
    }
}
