package com.renvivex.libcare.ui.chat;

import android.content.Intent;
import android.view.View;

import com.renvivex.libcare.StringResources;

/**
 * Asks whether to resend the failed message at position; OK comes back to the chat screen with
 * that position.
 */
class ResendClickListener implements View.OnClickListener {
    final ChatAdapter adapter;
    final int position;

    ResendClickListener(ChatAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, adapter.getAlertDialogClass());
        intent.putExtra("msg", adapter.activity.getString(StringResources.pass_chat_confirm_resend));
        intent.putExtra("cancel", true);
        intent.putExtra("position", position);
        adapter.activity.startActivityForResult(intent, ChatActivity2.REQUEST_CODE_RESEND);
    }
}
