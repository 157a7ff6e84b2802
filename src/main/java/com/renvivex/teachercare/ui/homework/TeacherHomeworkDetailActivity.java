/*
 * Supplies TeacherLoginActivity to the shared HomeworkDetailActivity;
 * TeacherHomeworkListActivity.openHomework opens this screen with a "message_id" extra.
 */
package com.renvivex.teachercare.ui.homework;

import com.renvivex.libcare.ui.notice.HomeworkDetailActivity;
import com.renvivex.libcare.ui.password.LoginActivity;
import com.renvivex.teachercare.ui.auth.TeacherLoginActivity;

public class TeacherHomeworkDetailActivity extends HomeworkDetailActivity {
    @Override
    protected Class<? extends LoginActivity> getLoginActivityClass() {
        return TeacherLoginActivity.class;
    }
}
