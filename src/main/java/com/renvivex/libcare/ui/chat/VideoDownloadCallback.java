package com.renvivex.libcare.ui.chat;

import com.easemob.cloud.CloudOperationCallback;

/**
 * Called on the download thread, it only posts to the activity's handler so UI work happens there:
 * 2 with the percentage in arg1 for progress, 1 for success and 0 with the message for an error.
 */
class VideoDownloadCallback implements CloudOperationCallback {
    final ShowVideoActivity activity;

    VideoDownloadCallback(ShowVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.handler.obtainMessage(1, result).sendToTarget();
    }

    @Override
    public void onError(String msg) {
        activity.handler.obtainMessage(0, msg).sendToTarget();
    }

    @Override
    public void onProgress(int progress) {
        activity.handler.obtainMessage(2, progress, 0).sendToTarget();
    }
}
