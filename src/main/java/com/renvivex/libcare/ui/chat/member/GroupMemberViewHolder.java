/*
 * Keeps a member cell's avatar and name views, plus the adapter that created it, in the cell's
 * tag.
 */
package com.renvivex.libcare.ui.chat.member;

import android.widget.ImageView;
import android.widget.TextView;

class GroupMemberViewHolder {

    ImageView avatarView;
    TextView nameView;
    final GroupMemberAdapter adapter;

    GroupMemberViewHolder(GroupMemberAdapter adapter) {
        this.adapter = adapter;
    }
}
