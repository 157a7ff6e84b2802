/*
 * Forwards focus changes of the text field to AddNoticeFragment.onEditFocusChanged, which closes
 * the picture panel.
 */
package com.renvivex.teachercare.ui.notice.add;

import android.view.View;

final class EditFocusChangeListener implements View.OnFocusChangeListener {
    private final AddNoticeFragment fragment;

    private EditFocusChangeListener(AddNoticeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The constructor is private, so this factory is the only way in; initListeners attaches the
     * result to the text field.
     */
    public static View.OnFocusChangeListener create(AddNoticeFragment fragment) {
        return new EditFocusChangeListener(fragment);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        fragment.onEditFocusChanged(v, hasFocus);
    }
}
