package com.renvivex.teachercare.ui.homework.edit;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many of the homework's 1000 characters are left, after every change of the text.
 */
class HomeworkTextWatcher implements TextWatcher {
    final TeacherHomeworkEditFragment fragment;

    HomeworkTextWatcher(TeacherHomeworkEditFragment fragment) {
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
        fragment.wordCountTextView.setText(Integer.toString(1000 - s.length()));
    }
}
