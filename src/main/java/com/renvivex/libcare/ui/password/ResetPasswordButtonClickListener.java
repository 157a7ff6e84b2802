/*
 * Click listener for the reset button; it passes every click to
 * PasswordResetBaseActivity.onConfirmClicked and is built only through create, since the
 * constructor is private.
 */
package com.renvivex.libcare.ui.password;

import android.view.View;

final class ResetPasswordButtonClickListener implements View.OnClickListener {

    private final PasswordResetBaseActivity activity;

    private ResetPasswordButtonClickListener(PasswordResetBaseActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(PasswordResetBaseActivity activity) {
        return new ResetPasswordButtonClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onConfirmClicked(view);
    }
}
