/*
 * Plugs the teacher login screen into the shared AlertDialogActivity through its getLoginClass
 * hook; TeacherChatActivity and TeacherChatConfig name this class as their alert dialog.
 */
package com.renvivex.teachercare.ui.chat;

import com.renvivex.libcare.ui.chat.AlertDialogActivity;
import com.renvivex.libcare.ui.password.LoginActivity;
import com.renvivex.teachercare.ui.auth.TeacherLoginActivity;

public class TeacherAlertDiaglogActivity extends AlertDialogActivity {
    @Override
    protected Class<? extends LoginActivity> getLoginClass() {
        return TeacherLoginActivity.class;
    }
}
