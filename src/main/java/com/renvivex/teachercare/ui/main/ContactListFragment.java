/*
 * Teacher contact tab: the person entry opens the teacher address book, and TeacherChatActivity is
 * the chat screen this fragment gives to the shared contact list.
 */
package com.renvivex.teachercare.ui.main;

import android.content.Intent;

import com.renvivex.libcare.ui.chat.ChatActivity2;
import com.renvivex.libcare.ui.home.BaseContactFragment;
import com.renvivex.teachercare.ui.chat.TeacherChatActivity;
import com.renvivex.teachercare.ui.contact.TeacherAddressBookListActivity;

/**
 * 教联通讯录列表
 */
public class ContactListFragment extends BaseContactFragment {

    @Override
    protected void onPersonClicked() {
        Intent intent = new Intent(getActivity(), TeacherAddressBookListActivity.class);
        startActivity(intent);
    }

    @Override
    protected Class<? extends ChatActivity2> getChatActivityClass() {
        return TeacherChatActivity.class;
    }
}
