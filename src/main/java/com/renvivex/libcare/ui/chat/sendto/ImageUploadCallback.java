/*
 * Receives results from the FileCopyTask set up in SendToBaseActivity.sendImageFile. A new path
 * becomes the image body's local URL, and an error code is only logged.
 */
package com.renvivex.libcare.ui.chat.sendto;

import com.easemob.chat.ImageMessageBody;
import com.renvivex.libcare.ValueCallback;

class ImageUploadCallback implements ValueCallback<String> {

    final SendToBaseActivity activity;
    final ImageMessageBody body;

    ImageUploadCallback(SendToBaseActivity activity, ImageMessageBody body) {
        this.activity = activity;
        this.body = body;
    }

    @Override
    public void onValueChanged(String newValue) {
        // Moves the body from the shared source file to the copied file.
        body.setLocalUrl(newValue);
    }

    @Override
    public void onIndexChanged(int errorCode) {
        in.srain.cube.util.CLog.e("BaseSendToListActivity", "errorCode:" + errorCode);
    }
}
