/*
 * Touch listener for the login password eye icon; it hands every event to
 * LoginActivity.onPasswordEyeTouch and returns that result, so the activity decides whether the
 * event is consumed.
 */
package com.renvivex.libcare.ui.password;

import android.view.MotionEvent;
import android.view.View;

final class PasswordEyeTouchListener implements View.OnTouchListener {

    private final LoginActivity activity;

    private PasswordEyeTouchListener(LoginActivity activity) {
        this.activity = activity;
    }

    public static View.OnTouchListener create(LoginActivity activity) {
        return new PasswordEyeTouchListener(activity);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.onPasswordEyeTouch(v, event);
    }
}
