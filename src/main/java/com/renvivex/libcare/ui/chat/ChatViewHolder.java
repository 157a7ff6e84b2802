package com.renvivex.libcare.ui.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvivex.libcare.ViewIds;

/**
 * The views of one message row. A view the row's layout lacks stays null: received rows have no
 * status views, and contentView is the text or the location, imageView the picture or the video
 * thumbnail.
 */
class ChatViewHolder {
    final TextView timestampView;
    final ImageView avatarView;
    final TextView nameView;
    final TextView contentView;
    final ImageView imageView;
    final TextView lengthView;
    final ProgressBar progressBar;
    final View statusView;
    final View ackView;

    ChatViewHolder(View row) {
        timestampView = (TextView) row.findViewById(ViewIds.timestamp);
        avatarView = (ImageView) row.findViewById(ViewIds.iv_userhead);
        nameView = (TextView) row.findViewById(ViewIds.tv_userid);
        TextView text = (TextView) row.findViewById(ViewIds.tv_chatcontent);
        contentView = text != null ? text : (TextView) row.findViewById(ViewIds.tv_location);
        ImageView picture = (ImageView) row.findViewById(ViewIds.iv_sendPicture);
        imageView = picture != null ? picture : (ImageView) row.findViewById(ViewIds.chatting_content_iv);
        lengthView = (TextView) row.findViewById(ViewIds.chatting_length_iv);
        progressBar = (ProgressBar) row.findViewById(ViewIds.pb_sending);
        statusView = row.findViewById(ViewIds.msg_status);
        ackView = row.findViewById(ViewIds.tv_ack);
    }
}
