package com.renvivex.teachercare.ui.me;

import com.renvivex.libcare.ui.password.LoginActivity;
import com.renvivex.libcare.ui.profile.ResetPasswordBaseActivity;
import com.renvivex.teachercare.ui.auth.TeacherLoginActivity;

/**
 * Changes the password of the signed-in teacher (old password, then the new one twice). Not the
 * ui.auth screen of the same name, which sets a new password after a forgotten one.
 */
public class TeacherResetPasswordActivity extends ResetPasswordBaseActivity {
    @Override
    protected Class<? extends LoginActivity> getLoginActivityClass() {
        return TeacherLoginActivity.class;
    }
}
