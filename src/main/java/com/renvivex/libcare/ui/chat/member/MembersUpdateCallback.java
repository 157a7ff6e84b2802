package com.renvivex.libcare.ui.chat.member;

import com.renvivex.libcare.ui.chat.model.ChatMember;

import java.util.List;

/**
 * Replaces the dialog's members with the fetched list; it runs on the UI thread set up in
 * AtMemberDialogFragment.onResume().
 */
class MembersUpdateCallback implements rx.functions.Action1 {

    final AtMemberDialogFragment fragment;

    MembersUpdateCallback(AtMemberDialogFragment fragment1) {
        this.fragment = fragment1;
    }

    @Override
    public void call(Object args) {

        List<ChatMember> members = (List<ChatMember>) args;
        updateMembers(members);
    }

    public void updateMembers(List<ChatMember> members1) {
        // Cleared and refilled in place because the adapter holds this same list object.
        fragment.members.clear();
        fragment.members.addAll(members1);
        fragment.adapter.notifyDataSetChanged();
    }
}
