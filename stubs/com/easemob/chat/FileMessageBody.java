/*
 * Stand-in for the Easemob IM SDK's FileMessageBody (com.easemob.chat, not served by any registry): the part that
 * image and video bodies share, a file kept at a local path and, once uploaded, at a remote URL (plus a thumbnail).
 */
package com.easemob.chat;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class FileMessageBody extends MessageBody {

    String localUrl;
    String remoteUrl;
    String secret;
    String thumbnailUrl;
    String localThumb;

    /** The tag of this kind in msgbody: "img" or "video". */
    abstract String tag();

    @Override
    JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", tag());
        json.put("localurl", localUrl);
        json.put("url", remoteUrl);
        json.put("secret", secret);
        json.put("thumb", thumbnailUrl);
        json.put("localthumb", localThumb);
        return json;
    }
}
