package com.renvivex.teachercare.ui.notice;

import android.view.View;

/**
 * Forwards clicks on the detail screen's reminder label to openReminder.
 */
final class NoticeReminderClickListener implements View.OnClickListener {

    private final TeacherNoticeDetailActivity activity;

    private NoticeReminderClickListener(TeacherNoticeDetailActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(TeacherNoticeDetailActivity activity) {
        return new NoticeReminderClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.openReminder(v);
    }
}
