package com.renvivex.teachercare.ui.notice;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one unread-list row, found once when the row is inflated.
 */
class UnreadViewHolder {
    ImageView photoView;
    TextView nameView;
    TextView studentView;
}
