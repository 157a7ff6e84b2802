package com.renvivex.libcare.ui.chat;

import android.content.Intent;
import android.view.View;

/**
 * Opens the context menu for the message at position; the choice comes back to the chat screen
 * with that position.
 */
class MessageLongClickListener implements View.OnLongClickListener {
    final ChatAdapter adapter;
    final int position;

    MessageLongClickListener(ChatAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        Intent intent = new Intent(adapter.activity, adapter.getContextMenuClass());
        intent.putExtra("position", position);
        intent.putExtra("type", adapter.getItem(position).getType().ordinal());
        adapter.activity.startActivityForResult(intent, ChatActivity2.REQUEST_CODE_CONTEXT_MENU);
        return true;
    }
}
