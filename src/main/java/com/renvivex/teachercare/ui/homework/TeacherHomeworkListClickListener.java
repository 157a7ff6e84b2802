package com.renvivex.teachercare.ui.homework;

import android.view.View;

/**
 * Click listener for the add button. It delegates to onAddClick, which opens the add screen.
 */
final class TeacherHomeworkListClickListener implements View.OnClickListener {
    private final TeacherHomeworkListActivity activity;

    private TeacherHomeworkListClickListener(TeacherHomeworkListActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(TeacherHomeworkListActivity activity) {
        return new TeacherHomeworkListClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onAddClick(v);
    }
}
