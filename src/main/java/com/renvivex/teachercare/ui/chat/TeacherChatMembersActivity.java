/*
 * Gives the shared group member list its teacher login screen and, as chat screen,
 * TeacherShowCareImageActivity.
 */
package com.renvivex.teachercare.ui.chat;

import com.renvivex.libcare.ui.chat.ChatActivity;
import com.renvivex.libcare.ui.chat.member.GroupMemberActivity;
import com.renvivex.libcare.ui.password.LoginActivity;
import com.renvivex.teachercare.ui.auth.TeacherLoginActivity;

public class TeacherChatMembersActivity extends GroupMemberActivity {
    @Override
    protected Class<? extends LoginActivity> getLoginActivityClass() {
        return TeacherLoginActivity.class;
    }

    @Override
    protected Class<? extends ChatActivity> getChatActivityClass() {
        // This hook is typed ChatActivity, not ChatActivity2, so TeacherChatActivity would not fit
        // here.
        return TeacherShowCareImageActivity.class;
    }
}
