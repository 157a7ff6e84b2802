/*
 * Supplies TeacherLoginActivity to the shared ShowVideoActivity via getLoginClass;
 * TeacherChatConfig returns this class from its video hook.
 */
package com.renvivex.teachercare.ui.chat;

import com.renvivex.libcare.ui.chat.ShowVideoActivity;
import com.renvivex.libcare.ui.password.LoginActivity;
import com.renvivex.teachercare.ui.auth.TeacherLoginActivity;

public class TeacherShowVideoActivity extends ShowVideoActivity {
    @Override
    protected Class<? extends LoginActivity> getLoginClass() {
        return TeacherLoginActivity.class;
    }
}
