/*
 * Stand-in for the Easemob IM SDK's EMChat (com.easemob.chat, not served by any registry): sets up the in-process
 * IM for the app (its folder, the app key, the storage URL) and tells it when the app is ready for events.
 */
package com.easemob.chat;

import android.content.Context;

import com.easemob.util.EMLog;
import com.easemob.util.PathUtil;

import java.io.File;

public class EMChat {

    private static final EMChat INSTANCE = new EMChat();

    volatile Context context;

    public static EMChat getInstance() {
        return INSTANCE;
    }

    /**
     * The IM's files go to an "easemob" folder in the app's external files (or, without external storage, its
     * internal files); until the replacement server exists that folder is also the storage URL's target.
     */
    public synchronized void init(Context appContext) {
        Context app = appContext.getApplicationContext();
        context = app != null ? app : appContext;
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File root = new File(base, "easemob");
        root.mkdirs();
        EMChatConfig config = EMChatConfig.getInstance();
        config.APPKEY = context.getPackageName();
        String url = root.toURI().toString();
        config.storageUrl = url.endsWith("/") ? url : url + "/";
        PathUtil.getInstance().init(root);
    }

    public void setDebugMode(boolean debugMode) {
        EMLog.debugMode = debugMode;
    }

    /** New-message events are held until this call, so that the app's listeners are in place to hear them. */
    public void setAppInited() {
        EMChatManager.getInstance().appInited();
    }
}
