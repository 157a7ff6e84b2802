/*
 * Stand-in for the Easemob IM SDK's EMChatConfig (com.easemob.chat, not served by any registry): the app key and
 * the storage URL that HttpFileManager resolves relative file paths against, both set by EMChat.init.
 */
package com.easemob.chat;

public class EMChatConfig {

    private static final EMChatConfig INSTANCE = new EMChatConfig();

    /** The app's package name, which is its key to the IM. */
    public String APPKEY;

    volatile String storageUrl;

    public static EMChatConfig getInstance() {
        return INSTANCE;
    }

    public String getStorageUrl() {
        return storageUrl;
    }
}
