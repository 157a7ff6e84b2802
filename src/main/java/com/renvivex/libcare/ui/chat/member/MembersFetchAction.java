/*
 * Emits the single member list that ChatHelper builds for one group, then completes.
 */
package com.renvivex.libcare.ui.chat.member;

import com.renvivex.libcare.ui.chat.model.ChatHelper;
import com.renvivex.libcare.ui.chat.model.ChatMember;

import java.util.List;

/**
 * Loads group members for the @ dialog on the background scheduler chosen in
 * AtMemberDialogFragment.onResume().
 */
class MembersFetchAction implements rx.Observable.OnSubscribe {

    final String groupId;
    final AtMemberDialogFragment fragment;

    /**
     * The fragment comes first and the group id second, the reverse of the field order.
     */
    MembersFetchAction(AtMemberDialogFragment fragment1, String id) {
        this.fragment = fragment1;
        this.groupId = id;
    }
    @Override
    public void call(Object args) {

        // The raw Subscriber cast is how this untyped OnSubscribe gets at the subscriber that
        // RxJava passes in.
        rx.Subscriber subscriber = (rx.Subscriber) args;
        fetchMembers(subscriber);
    }

    public void fetchMembers(rx.Subscriber<? super List<ChatMember>> subscriber) {
        List<ChatMember> members = ChatHelper.buildChatMembers(groupId, true);
        // Exactly one onNext followed by onCompleted, so MembersUpdateCallback runs once per
        // fetch.
        subscriber.onNext(members);
        subscriber.onCompleted();

    }
}
