/*
 * Completes the shared SendToBaseActivity for the teacher app by naming the three screens it asks
 * for: the teacher login screen, TeacherChatActivity as the chat screen, and TeacherMainActivity
 * as home. The class holds no state and overrides no lifecycle method, so the sending behavior
 * lives in the base class.
 */
package com.renvivex.teachercare.ui.chat.sendto;

import com.renvivex.libcare.ui.BaseMainActivity;
import com.renvivex.libcare.ui.chat.ChatActivity2;
import com.renvivex.libcare.ui.chat.sendto.SendToBaseActivity;
import com.renvivex.libcare.ui.password.LoginActivity;
import com.renvivex.teachercare.ui.TeacherMainActivity;
import com.renvivex.teachercare.ui.auth.TeacherLoginActivity;
import com.renvivex.teachercare.ui.chat.TeacherChatActivity;

public class TeacherSendToActivity extends SendToBaseActivity {
    @Override
    protected Class<? extends LoginActivity> getLoginActivityClass() {
        return TeacherLoginActivity.class;
    }

    @Override
    protected Class<? extends ChatActivity2> getChatActivityClass() {
        return TeacherChatActivity.class;
    }

    @Override
    protected Class<? extends BaseMainActivity> getHomeClass() {
        return TeacherMainActivity.class;
    }
}
