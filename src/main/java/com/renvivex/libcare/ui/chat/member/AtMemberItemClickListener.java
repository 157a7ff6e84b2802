package com.renvivex.libcare.ui.chat.member;

import android.view.View;
import android.widget.AdapterView;

import com.renvivex.libcare.ui.chat.model.ChatMember;

/**
 * Reports the tapped member to the fragment's listener, then calls dismiss() on the fragment.
 */
class AtMemberItemClickListener implements AdapterView.OnItemClickListener {

    final AtMemberDialogFragment fragment;

    AtMemberItemClickListener(AtMemberDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id){
        ChatMember item = (ChatMember) fragment.adapter.getItem(position);
        // The listener is notified before dismiss() runs.
        fragment.notifyListener(item);
        //返回
        fragment.dismiss();
    }
}
