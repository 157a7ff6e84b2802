/*
 * Supplies TeacherLoginActivity to the shared ChatActivity via getLoginClass;
 * TeacherChatMembersActivity returns this class as its chat screen.
 */
package com.renvivex.teachercare.ui.chat;

import com.renvivex.libcare.ui.chat.ChatActivity;
import com.renvivex.libcare.ui.password.LoginActivity;
import com.renvivex.teachercare.ui.auth.TeacherLoginActivity;

public class TeacherShowCareImageActivity extends ChatActivity {
    @Override
    protected Class<? extends LoginActivity> getLoginClass() {
        return TeacherLoginActivity.class;
    }
}
