/*
 * Teacher personal-center tab that supplies the teacher screens the shared me page opens for
 * personal info, password change and font size. The password screen comes from the me package, not
 * the auth one. Logout here only starts the teacher login screen.
 */
package com.renvivex.teachercare.ui.main;

import android.content.Intent;

import com.renvivex.libcare.ui.home.MeFragment;
import com.renvivex.teachercare.ui.auth.TeacherLoginActivity;
import com.renvivex.teachercare.ui.me.TeacherPersonalInfoActivity;
import com.renvivex.teachercare.ui.me.TeacherResetPasswordActivity;
import com.renvivex.teachercare.ui.me.TeacherUpdateFontSizeActivity;

/**
 * 教联个人中心
 */
public class PersonalCenterFragment extends MeFragment {

    @Override
    protected void openPersonalInfo() {
        Intent intent = new Intent(getActivity(), TeacherPersonalInfoActivity.class);
        startActivity(intent);
    }

    @Override
    protected void openResetPassword() {
        Intent intent = new Intent(getActivity(), TeacherResetPasswordActivity.class);
        startActivity(intent);
    }

    @Override
    protected void openFontSize() {
        Intent intent = new Intent(getActivity(), TeacherUpdateFontSizeActivity.class);
        startActivity(intent);
    }

    @Override
    protected void logout() {
        Intent intent = new Intent(getActivity(), TeacherLoginActivity.class);
        startActivity(intent);
    }
}
