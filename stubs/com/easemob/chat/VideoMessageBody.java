/*
 * Stand-in for the Easemob IM SDK's VideoMessageBody (com.easemob.chat, not served by any registry): the clip of a
 * VIDEO message, with its local path, remote URL, the secret for fetching it, its thumbnail, its length in seconds
 * and its size in bytes.
 */
package com.easemob.chat;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class VideoMessageBody extends FileMessageBody {

    int length;
    long fileLength;

    VideoMessageBody() {
    }

    public VideoMessageBody(File video, String localThumb, int lengthSeconds, long fileLength) {
        this.localUrl = video.getAbsolutePath();
        this.localThumb = localThumb;
        this.length = lengthSeconds;
        this.fileLength = fileLength;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public String getSecret() {
        return secret;
    }

    public String getLocalThumb() {
        return localThumb;
    }

    /** The thumbnail's remote URL, or null before it is uploaded. */
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    /** The clip's length in seconds. */
    public int getLength() {
        return length;
    }

    @Override
    EMMessage.Type type() {
        return EMMessage.Type.VIDEO;
    }

    @Override
    String tag() {
        return "video";
    }

    @Override
    JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("length", length);
        json.put("file_length", fileLength);
        return json;
    }
}
