package com.renvivex.libcare.ui.chat;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Reloads the adapter's messages on the UI thread, whatever thread asked for it.
 */
class ChatRefreshHandler extends Handler {
    static final int REFRESH = 0;

    final ChatAdapter adapter;

    ChatRefreshHandler(ChatAdapter adapter) {
        super(Looper.getMainLooper());
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == REFRESH) {
            adapter.reload();
        }
    }
}
