package com.renvivex.teachercare.ui.vote;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many of the body's 100 characters are left, after every change: a 30-character body
 * shows "70".
 */
class BodyTextWatcher implements TextWatcher {
    final TeacherVoteEditActivity activity;

    BodyTextWatcher(TeacherVoteEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The same limit of 100 that setMaxLength puts on the body field.
        activity.wordCountText.setText("" + (100 - s.length()));
    }
}
