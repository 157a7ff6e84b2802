/*
 * Callback through which the @ dialog reports the tapped member.
 */
package com.renvivex.libcare.ui.chat.member;

import com.renvivex.libcare.ui.chat.model.ChatMember;

public interface OnMemberSelectedListener {
    void onMemberSelected(ChatMember member);
}
