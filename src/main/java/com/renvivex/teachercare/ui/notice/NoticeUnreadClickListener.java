package com.renvivex.teachercare.ui.notice;

import android.view.View;

/**
 * Forwards clicks on the detail screen's title-bar button to openUnreadList.
 */
final class NoticeUnreadClickListener implements View.OnClickListener {

    private final TeacherNoticeDetailActivity activity;

    private NoticeUnreadClickListener(TeacherNoticeDetailActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(TeacherNoticeDetailActivity activity) {
        return new NoticeUnreadClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.openUnreadList(v);
    }
}
