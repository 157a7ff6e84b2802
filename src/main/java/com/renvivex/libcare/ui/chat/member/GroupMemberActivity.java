/*
 * Shows a group's members in a grid, titled with the group's name. onCreate takes the group id
 * from the "username" extra and looks up the group in the chat SDK's group manager for the title.
 * It gets the member list from ChatHelper and binds it through GroupMemberAdapter. Taps go to
 * GroupMemberItemClickListener, which starts the screen class that a subclass returns from
 * getChatActivityClass.
 */
package com.renvivex.libcare.ui.chat.member;

import android.os.Bundle;
import android.widget.GridView;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.ViewIds;
import com.renvivex.libcare.ui.PassTitleBaseActivity;
import com.renvivex.libcare.ui.chat.ChatActivity;
import com.renvivex.libcare.ui.chat.model.ChatHelper;
import com.renvivex.libcare.ui.chat.model.ChatMember;

import java.util.List;

public abstract class GroupMemberActivity extends PassTitleBaseActivity {

    /**
     * Package-visible so GroupMemberItemClickListener can read the tapped member from it.
     */
    GroupMemberAdapter adapter;

    private GridView gridView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutResources.pass_chat_group_member);

        String uri = this.getIntent().getStringExtra("username");
        EMGroup group = EMGroupManager.getInstance().getGroup(uri);
        setHeaderTitle(group.getGroupName());
        hideKeyboardForCurrentFocus();

        List<ChatMember> members = ChatHelper.getGroupChatMembers(uri);

        gridView = (GridView) this.findViewById(ViewIds.pass_chat_group_message_gridView);
        adapter = new GroupMemberAdapter(this, members);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new GroupMemberItemClickListener(this));
    }

    protected abstract Class<? extends ChatActivity> getChatActivityClass();
}
