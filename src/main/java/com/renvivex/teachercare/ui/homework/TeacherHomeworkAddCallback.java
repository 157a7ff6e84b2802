/*
 * Back stack listener for TeacherHomeworkAddActivity that calls refreshRightView on every change,
 * so the title bar's right button follows the visible step; the constructor is private, so create
 * is the only way to build one.
 */
package com.renvivex.teachercare.ui.homework;

import android.support.v4.app.FragmentManager;

final class TeacherHomeworkAddCallback implements FragmentManager.OnBackStackChangedListener {
    private final TeacherHomeworkAddActivity activity;

    private TeacherHomeworkAddCallback(TeacherHomeworkAddActivity activity) {
        this.activity = activity;
    }

    public static FragmentManager.OnBackStackChangedListener create(TeacherHomeworkAddActivity activity) {
        return new TeacherHomeworkAddCallback(activity);
    }

    @Override
    public void onBackStackChanged() {
        activity.refreshRightView();
    }
}
