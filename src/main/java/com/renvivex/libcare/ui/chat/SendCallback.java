package com.renvivex.libcare.ui.chat;

import com.easemob.EMCallBack;

/**
 * Shows the outcome of a send: the message's row leaves the sending state for sent or failed.
 */
class SendCallback implements EMCallBack {
    final ChatAdapter adapter;

    SendCallback(ChatAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess() {
        adapter.refresh();
    }

    @Override
    public void onError(int code, String message) {
        in.srain.cube.util.CLog.e("ChatActivity2", "send failed: " + code + " " + message);
        adapter.refresh();
    }

    @Override
    public void onProgress(int progress, String status) {
        // The row shows no progress figure, only that the message is being sent.
    }
}
