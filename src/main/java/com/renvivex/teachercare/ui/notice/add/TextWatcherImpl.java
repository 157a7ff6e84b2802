package com.renvivex.teachercare.ui.notice.add;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many of the notice's 1000 characters are left, after every change of the content
 * field: 250 characters typed show "750".
 */
class TextWatcherImpl implements TextWatcher {
    final AddNoticeFragment fragment;

    TextWatcherImpl(AddNoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The same limit of 1000 that AddNoticeFragment passes to setMaxLength.
        fragment.wordCountTextView.setText(Integer.toString(1000 - s.length()));
    }
}
