/*
 * Click listener that holds the edit fragment and forwards each send button click to it.
 */
package com.renvivex.teachercare.ui.homework.edit;

import android.view.View;

/**
 * Holds the fragment and forwards send button clicks to onSendClicked.
 */
final class HomeworkSendClickListener implements View.OnClickListener {
    private final TeacherHomeworkEditFragment fragment;

    private HomeworkSendClickListener(TeacherHomeworkEditFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(TeacherHomeworkEditFragment fragment) {
        return new HomeworkSendClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        // Passes the clicked view along; the fragment does all of the send work.
        fragment.onSendClicked(v);
    }
}
