/*
 * Supplies TeacherLoginActivity to the shared ContextMenuActivity via getLoginClass;
 * TeacherChatConfig returns this class from its context menu hook.
 */
package com.renvivex.teachercare.ui.chat;

import com.renvivex.libcare.ui.chat.ContextMenuActivity;
import com.renvivex.libcare.ui.password.LoginActivity;
import com.renvivex.teachercare.ui.auth.TeacherLoginActivity;

public class TeacherContextMenuActivity extends ContextMenuActivity {
    @Override
    protected Class<? extends LoginActivity> getLoginClass() {
        return TeacherLoginActivity.class;
    }
}
