/*
 * Teacher reset-password screen that hands TeacherLoginActivity to the shared reset flow as its
 * login screen.
 */
package com.renvivex.teachercare.ui.auth;

import com.renvivex.libcare.ui.password.LoginActivity;
import com.renvivex.libcare.ui.password.PasswordResetBaseActivity;

public class TeacherResetPasswordActivity extends PasswordResetBaseActivity {
    @Override
    protected Class<? extends LoginActivity> getLoginActivityClass() {
        return TeacherLoginActivity.class;
    }
}
