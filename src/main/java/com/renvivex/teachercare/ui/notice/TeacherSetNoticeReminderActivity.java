package com.renvivex.teachercare.ui.notice;

import com.renvivex.libcare.push.NoticeNotifier;
import com.renvivex.libcare.ui.notice.SetNoticeReminderActivity;
import com.renvivex.libcare.ui.password.LoginActivity;
import com.renvivex.teachercare.receiver.TeacherNotificationReceiver;
import com.renvivex.teachercare.ui.auth.TeacherLoginActivity;

/**
 * The reminder screen of the teacher app, opened from a notice's detail with its id under
 * "message_id". The alarm it sets goes to TeacherNotificationReceiver.
 */
public class TeacherSetNoticeReminderActivity extends SetNoticeReminderActivity {

    @Override
    protected Class<? extends NoticeNotifier> getReceiverClass() {
        return TeacherNotificationReceiver.class;
    }

    @Override
    protected Class<? extends LoginActivity> getLoginActivityClass() {
        return TeacherLoginActivity.class;
    }
}
