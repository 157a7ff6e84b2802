/*
 * Teacher login screen built on the shared login flow. It turns away any account whose role is
 * neither teacher nor assistant, opens the teacher forgot-password screen on request, and moves to
 * the teacher main screen after push registration.
 */
package com.renvivex.teachercare.ui.auth;

import android.content.Intent;

import com.renvivex.commons.util.ToastUtil;
import com.renvivex.libcare.ui.password.LoginActivity;
import com.renvivex.pass.dao.PassUser;
import com.renvivex.teachercare.pro.R;
import com.renvivex.teachercare.ui.TeacherMainActivity;

public class TeacherLoginActivity extends LoginActivity {

    @Override
    protected void registerPush() {
        super.registerPush();
        // Finishing the login screen after starting the main screen keeps Back from returning to
        // it.
        startActivity(new Intent(this, TeacherMainActivity.class));
        finish();
    }

    @Override
    protected void onForgotPassword() {
        super.onForgotPassword();
        Intent intent = new Intent(this, TeacherForgotPasswordActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onViewsReady() {
        super.onViewsReady();
    }

    @Override
    protected boolean checkUser(PassUser passUser) {
        String role = passUser.getUserRole();
        // Only the exact strings "teacher" and "assistant" pass. A null role also fails, because
        // equals is called on the literals.
        if (!"teacher".equals(role) && !"assistant".equals(role)) {
            ToastUtil.show(this, R.string.care_login_failed_please_use_teacher);
            return false;
        }

        return super.checkUser(passUser);
    }
}
