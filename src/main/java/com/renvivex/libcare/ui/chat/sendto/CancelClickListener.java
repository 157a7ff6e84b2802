package com.renvivex.libcare.ui.chat.sendto;

import android.view.View;

/**
 * Cancel button: calls dismiss() on the shared send dialog without sending anything.
 */
class CancelClickListener implements View.OnClickListener {

    final SendToItemClickListener listener;
    CancelClickListener(SendToItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.activity.sendDialog.dismiss();
    }
}
