/*
 * Bridges download callbacks to the fragment's handler: success posts what=1 with the result, an
 * error posts what=0 with the message, and progress is only logged, so the handler does the view
 * work on its own looper.
 */
package com.renvivex.libcare.ui.chat.image;

import com.easemob.cloud.CloudOperationCallback;

import in.srain.cube.util.CLog;

class DownloadCallback implements CloudOperationCallback {
    final BigImageFragment fragment;

    DownloadCallback(BigImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        fragment.handler.obtainMessage(1, result).sendToTarget();
    }

    @Override
    public void onError(String msg) {
        CLog.e("ShowBigImageFragment", "offline file transfer error:" + msg);
        fragment.handler.obtainMessage(0, msg).sendToTarget();
    }

    @Override
    public void onProgress(int progress) {
        CLog.i("ShowBigImageFragment", "Progress: " + progress);
    }
}
