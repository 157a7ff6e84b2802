package com.renvivex.libcare.ui.chat.member;

import com.renvivex.libcare.ui.chat.model.ChatHelper;
import com.renvivex.libcare.ui.chat.model.ChatMember;

import java.util.List;

/**
 * Loads group members for the @ dialog on the background scheduler chosen in
 * AtMemberDialogFragment.s().
 */
class MembersFetchAction implements d.e_2 {

    final String groupId;
    final AtMemberDialogFragment fragment;

    MembersFetchAction(AtMemberDialogFragment fragment1, String id) {
        this.fragment = fragment1;
        this.groupId = id;
    }
    @Override
    public void call(Object args) {

        d.l subscriber = (d.l) args;
        fetchMembers(subscriber);
    }

    public void fetchMembers(d.l<? super List<ChatMember>> subscriber) {
        List<ChatMember> members = ChatHelper.buildChatMembers(groupId, true);
        // Emits the whole list as one value, then completes.
        subscriber.a_(members);
        subscriber.p_();

    }
}
