/*
 * Stand-in for the Easemob IM SDK's ImageMessageBody (com.easemob.chat, not served by any registry): the picture of
 * an IMAGE message, stored as {"type":"img","localurl","url","thumb","secret"} for the app's image viewer.
 */
package com.easemob.chat;

import java.io.File;

public class ImageMessageBody extends FileMessageBody {

    ImageMessageBody() {
    }

    public ImageMessageBody(File imageFile) {
        localUrl = imageFile.getAbsolutePath();
    }

    public String getLocalUrl() {
        return localUrl;
    }

    /** The thumbnail's remote URL. */
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    @Override
    EMMessage.Type type() {
        return EMMessage.Type.IMAGE;
    }

    @Override
    String tag() {
        return "img";
    }
}
