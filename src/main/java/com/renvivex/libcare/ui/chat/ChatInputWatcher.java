/*
 * Runnable that refreshes the chat page's input area, then shows the empty-input view when the
 * input text is empty and the filled-input view otherwise, so exactly one of the two is visible.
 */
package com.renvivex.libcare.ui.chat;

import android.text.TextUtils;
import android.view.View;

class ChatInputWatcher implements Runnable {

    final ChatActivity2 chatPage;

    ChatInputWatcher(ChatActivity2 chatPage) {
        this.chatPage = chatPage;
    }

    @Override
    public void run() {
        chatPage.updateInputView();
        if (TextUtils.isEmpty(chatPage.inputText.getText())) {
            chatPage.emptyInputView.setVisibility(View.VISIBLE);
            chatPage.filledInputView.setVisibility(View.GONE);
            return;
        }
        chatPage.emptyInputView.setVisibility(View.GONE);
        chatPage.filledInputView.setVisibility(View.VISIBLE);
    }
}
