/*
 * A click listener built for one member id that starts the adapter's chat screen for a single
 * chat.
 */
package com.renvivex.libcare.ui.chat;

import android.content.Intent;
import android.view.View;

/**
 * Opens a single chat with the group member whose avatar was tapped.
 */
class AvatarClickListener implements View.OnClickListener {
    final ChatAdapter adapter;
    final String memberId;

    AvatarClickListener(ChatAdapter adapter, String memberId) {
        this.adapter = adapter;
        this.memberId = memberId;
    }

    @Override
    public void onClick(View view) {
        // The chat screen class comes from the adapter, so each app opens its own subclass; the
        // extras are the ones ChatActivity2.onCreate reads for a single chat.
        Intent intent = new Intent(adapter.activity, adapter.getChatActivityClass());
        intent.putExtra("chatType", ChatActivity2.CHATTYPE_SINGLE);
        intent.putExtra("userId", memberId);
        adapter.activity.startActivity(intent);
    }
}
