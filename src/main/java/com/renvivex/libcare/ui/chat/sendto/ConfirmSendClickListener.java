package com.renvivex.libcare.ui.chat.sendto;

import android.view.View;

import com.renvivex.libcare.ui.chat.model.SendToItem;

class ConfirmSendClickListener implements View.OnClickListener {

    final SendToItemClickListener listener;

    final SendToItem item;

    ConfirmSendClickListener(SendToItemClickListener listener, SendToItem item) {
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The share is sent before dismiss() runs on the dialog, and handleShareIntent may already have
        // finished the activity.
        listener.activity.handleShareIntent(item);
        listener.activity.sendDialog.dismiss();
    }
}
