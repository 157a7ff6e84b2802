/*
 * Teacher version of the forgot-password screen: when the base flow reports a verified code, it
 * opens the teacher reset-password screen and passes on the user name and identity code.
 */
package com.renvivex.teachercare.ui.auth;

import android.content.Intent;
import android.view.View;

import com.renvivex.libcare.ui.password.ForgotPasswordActivity;

/**
 * 忘记密码
 */
public class TeacherForgotPasswordActivity extends ForgotPasswordActivity implements View.OnClickListener {
    @Override
    protected void onCodeVerified(String userName, String identityCode) {
        Intent intent = new Intent(this, TeacherResetPasswordActivity.class);
        intent.putExtra("userName", userName);
        intent.putExtra("identityCode", identityCode);
        startActivity(intent);
    }
}
