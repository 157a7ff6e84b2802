package com.renvivex.libcare.ui.chat;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the chat input: an "@" typed in a group chat opens the member picker, and every change
 * updates the input buttons through ChatInputWatcher.
 */
class InputTextWatcher implements TextWatcher {
    final ChatActivity2 chatPage;

    InputTextWatcher(ChatActivity2 chatPage) {
        this.chatPage = chatPage;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Only the change itself and its result matter.
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (chatPage.chatType == ChatActivity2.CHATTYPE_GROUP && count == 1 && s.charAt(start) == '@') {
            chatPage.showAtMembers();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        chatPage.handler.removeCallbacks(chatPage.inputWatcher);
        chatPage.handler.post(chatPage.inputWatcher);
    }
}
