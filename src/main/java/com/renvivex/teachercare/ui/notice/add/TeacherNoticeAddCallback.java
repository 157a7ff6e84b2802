package com.renvivex.teachercare.ui.notice.add;

import android.support.v4.app.FragmentManager;

/**
 * Back-stack listener that keeps the notice add screen's title button in step with the visible
 * fragment.
 */
final class TeacherNoticeAddCallback implements FragmentManager.OnBackStackChangedListener {
    private final TeacherNoticeAddActivity activity;

    private TeacherNoticeAddCallback(TeacherNoticeAddActivity activity) {
        this.activity = activity;
    }

    public static FragmentManager.OnBackStackChangedListener create(TeacherNoticeAddActivity activity) {
        return new TeacherNoticeAddCallback(activity);
    }

    @Override
    public void onBackStackChanged() {
        // Fires after every push or pop, not only on Back.
        activity.refreshRightView();
    }
}
