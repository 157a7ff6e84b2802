/*
 * Runs AddNoticeFragment.adjustForKeyboard on every global layout of the root view, which is how
 * the screen notices the keyboard appearing or going away.
 */
package com.renvivex.teachercare.ui.notice.add;

import android.view.ViewTreeObserver;

final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final AddNoticeFragment fragment;

    private KeyboardLayoutListener(AddNoticeFragment fragment) {
        this.fragment = fragment;
    }

    public static ViewTreeObserver.OnGlobalLayoutListener create(AddNoticeFragment fragment) {
        return new KeyboardLayoutListener(fragment);
    }

    @Override
    public void onGlobalLayout() {
        fragment.adjustForKeyboard();
    }
}
