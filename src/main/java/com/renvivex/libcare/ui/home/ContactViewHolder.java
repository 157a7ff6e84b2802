package com.renvivex.libcare.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of one conversation row, kept in the row's tag. ContactHistoryAdapter binds summaryText to
 * unread_msg_number (the unread count), timeText to message (the last message), badgeText to time
 * (the time) and dividerView to msg_state (the send-failed mark).
 */
class ContactViewHolder {
    TextView titleText;
    TextView summaryText;
    TextView timeText;
    TextView badgeText;
    ImageView avatarImage;
    View dividerView;
    RelativeLayout itemLayout;
}
