package com.renvivex.libcare.ui.chat;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMMessage;

/**
 * Opens the context menu for the message at position, telling it whether the message failed to
 * go; the choice comes back to the chat screen with that position.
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
        EMMessage message = adapter.getItem(position);
        intent.putExtra("type", message.getType().ordinal());
        intent.putExtra("failed",
                message.direct == EMMessage.Direct.SEND && message.status == EMMessage.Status.FAIL);
        adapter.activity.startActivityForResult(intent, ChatActivity2.REQUEST_CODE_CONTEXT_MENU);
        return true;
    }
}
