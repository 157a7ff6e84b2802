/*
 * Routes taps on the chat screen's buttons to the chat activity by comparing the tapped view's id
 * with fixed view ids, in order, and acting on the first match. Picture and video entries open a
 * sub-screen for a result; the members entry passes the chat's userId as "username". A view whose
 * id matches none of them does nothing.
 */
package com.renvivex.libcare.ui.chat;

import android.content.Intent;
import android.view.View;

import com.renvivex.libcare.ViewIds;
import com.renvivex.libcare.widget.SelectPictureActivity;

/**
 * The buttons of the chat screen: send, the more panel and its picture, location and video
 * entries, the group's members and clearing the history.
 */
class ChatClickListener implements View.OnClickListener {
    final ChatActivity2 chatPage;

    ChatClickListener(ChatActivity2 chatPage) {
        this.chatPage = chatPage;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.pass_chat_send_button) {
            chatPage.sendText();
        } else if (id == ViewIds.pass_chat_more_button) {
            chatPage.toggleMoreLayout();
        } else if (id == ViewIds.pass_chat_picture_button) {
            // The request code comes back with the picked picture, so chatPage can tell this
            // result from the video one.
            chatPage.startActivityForResult(new Intent(chatPage, SelectPictureActivity.class),
                    ChatActivity2.REQUEST_CODE_PICTURE);
        } else if (id == ViewIds.pass_chat_location_button) {
            chatPage.selectLocation();
        } else if (id == ViewIds.pass_chat_video_button) {
            // The recorder screen's class comes from chatPage, so each subclass supplies its own.
            chatPage.startActivityForResult(new Intent(chatPage, chatPage.getRecorderActivityClass()),
                    ChatActivity2.REQUEST_CODE_VIDEO);
        } else if (id == ViewIds.chat_to_group_imageView) {
            Intent intent = new Intent(chatPage, chatPage.getMembersActivityClass());
            intent.putExtra("username", chatPage.userId);
            chatPage.startActivity(intent);
        } else if (id == ViewIds.chat_remove_history_imageView) {
            chatPage.showClearHistoryAlert();
        }
    }
}
