package com.renvivex.teachercare.ui.me;

import com.renvivex.libcare.ui.password.LoginActivity;
import com.renvivex.libcare.ui.profile.FontSizeActivity;
import com.renvivex.teachercare.ui.auth.TeacherLoginActivity;

/**
 * Font size setting of the teacher app, opened from the "me" tab.
 */
public class TeacherUpdateFontSizeActivity extends FontSizeActivity {
    @Override
    protected Class<? extends LoginActivity> getLoginActivityClass() {
        return TeacherLoginActivity.class;
    }
}
