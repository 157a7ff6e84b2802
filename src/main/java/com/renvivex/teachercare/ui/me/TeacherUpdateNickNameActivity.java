package com.renvivex.teachercare.ui.me;

import com.renvivex.libcare.ui.password.LoginActivity;
import com.renvivex.libcare.ui.profile.UpdateNickNameBaseActivity;
import com.renvivex.teachercare.ui.auth.TeacherLoginActivity;

/**
 * Nickname screen of the teacher app, opened from the account row of TeacherPersonalInfoActivity.
 */
public class TeacherUpdateNickNameActivity extends UpdateNickNameBaseActivity {
    @Override
    protected Class<? extends LoginActivity> getLoginActivityClass() {
        return TeacherLoginActivity.class;
    }
}
