/*
 * Posted by requestKeyboardFocus to the text view, so the fragment shows the keyboard only after
 * the view has taken focus.
 */
package com.renvivex.teachercare.ui.notice.add;

import android.view.View;

final class ShowKeyboardRunnable implements Runnable {
    private final AddNoticeFragment fragment;
    private final View view;

    private ShowKeyboardRunnable(AddNoticeFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    public static Runnable create(AddNoticeFragment fragment, View view) {
        return new ShowKeyboardRunnable(fragment, view);
    }

    @Override
    public void run() {
        fragment.showKeyboard(view);
    }
}
