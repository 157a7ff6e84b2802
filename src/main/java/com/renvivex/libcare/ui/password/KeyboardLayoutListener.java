/*
 * Forwards each global layout pass of the login root view to
 * LoginActivity.adjustScrollForKeyboard, together with the view that must stay visible above the
 * keyboard; instances come only from create, because the constructor is private.
 */
package com.renvivex.libcare.ui.password;

import android.view.View;
import android.view.ViewTreeObserver;

final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final LoginActivity activity;
    private final View anchorView;

    private KeyboardLayoutListener(LoginActivity activity, View anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
    }

    public static ViewTreeObserver.OnGlobalLayoutListener create(LoginActivity activity, View anchorView) {
        return new KeyboardLayoutListener(activity, anchorView);
    }

    @Override
    public void onGlobalLayout() {
        activity.adjustScrollForKeyboard(anchorView);
    }
}
