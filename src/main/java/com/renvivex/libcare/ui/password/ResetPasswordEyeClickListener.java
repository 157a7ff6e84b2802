/*
 * Click listener for the eye icon on the reset screen; it passes every click to
 * PasswordResetBaseActivity.togglePasswordVisibility and is built only through create.
 */
package com.renvivex.libcare.ui.password;

import android.view.View;

final class ResetPasswordEyeClickListener implements View.OnClickListener {

    private final PasswordResetBaseActivity activity;

    private ResetPasswordEyeClickListener(PasswordResetBaseActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(PasswordResetBaseActivity activity) {
        return new ResetPasswordEyeClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.togglePasswordVisibility(view);
    }
}
