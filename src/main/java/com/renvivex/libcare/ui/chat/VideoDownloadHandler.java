/*
 * Turns VideoDownloadCallback's posts from the download thread into calls on ShowVideoActivity,
 * made on the UI thread.
 */
package com.renvivex.libcare.ui.chat;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Hands VideoDownloadCallback's messages to the activity on the UI thread: 0 error, 1 done,
 * 2 progress.
 */
class VideoDownloadHandler extends Handler {
    final ShowVideoActivity activity;

    VideoDownloadHandler(ShowVideoActivity activity) {
        // Giving the main looper explicitly keeps handleMessage on the UI thread, whichever thread
        // builds the handler.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other what value is ignored.
        switch (msg.what) {
            case 0:
                activity.onVideoDownloadFailed((String) msg.obj);
                break;
            case 1:
                activity.onVideoDownloaded();
                break;
            case 2:
                // arg1 holds the percentage passed to onProgress.
                activity.showDownloadProgress(msg.arg1);
                break;
        }
    }
}
