/*
 * Overrides getTargetActivity so that this NoticeNotifier subclass names
 * TeacherNoticeDetailActivity as its notice detail screen; all other behaviour is inherited
 * unchanged.
 */
package com.renvivex.teachercare.receiver;

import com.renvivex.libcare.push.NoticeNotifier;
import com.renvivex.libcare.ui.notice.NoticeDetailActivity;
import com.renvivex.teachercare.ui.notice.TeacherNoticeDetailActivity;

public class TeacherNotificationReceiver extends NoticeNotifier {

    @Override
    protected Class<? extends NoticeDetailActivity> getTargetActivity() {
        return TeacherNoticeDetailActivity.class;
    }
}
