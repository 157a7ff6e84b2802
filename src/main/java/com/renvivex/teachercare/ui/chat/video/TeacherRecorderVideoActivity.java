/*
 * Supplies TeacherLoginActivity to the shared RecorderActivity via getLoginActivityClass;
 * TeacherChatActivity returns this class from its recorder hook.
 */
package com.renvivex.teachercare.ui.chat.video;

import com.renvivex.libcare.ui.chat.recording.RecorderActivity;
import com.renvivex.libcare.ui.password.LoginActivity;
import com.renvivex.teachercare.ui.auth.TeacherLoginActivity;

public class TeacherRecorderVideoActivity extends RecorderActivity {
    @Override
    protected Class<? extends LoginActivity> getLoginActivityClass() {
        return TeacherLoginActivity.class;
    }
}
