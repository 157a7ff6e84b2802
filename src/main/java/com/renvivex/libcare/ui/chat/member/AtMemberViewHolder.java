/*
 * Keeps a member row's avatar and name views in the row's tag.
 */
package com.renvivex.libcare.ui.chat.member;

import android.widget.ImageView;
import android.widget.TextView;

class AtMemberViewHolder {
    ImageView avatarView;
    TextView nameView;
}
