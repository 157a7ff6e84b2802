package com.renvivex.libcare.ui.chat.member;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renvivex.libcare.ui.chat.model.ChatMember;

/**
 * Opens the tapped member's photo screen, passing its photo URL as uri and its name as extras.
 */
class GroupMemberItemClickListener implements AdapterView.OnItemClickListener {

    final GroupMemberActivity activity;

    GroupMemberItemClickListener(GroupMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id){
        // The grid position indexes straight into the adapter's member list.
        ChatMember item = (ChatMember) activity.adapter.getItem(position);

        Intent intent = new Intent(activity, activity.getChatActivityClass());
        intent.putExtra("uri", item.photoUrl);
        intent.putExtra("name", item.displayName);
        activity.startActivity(intent);
    }
}
