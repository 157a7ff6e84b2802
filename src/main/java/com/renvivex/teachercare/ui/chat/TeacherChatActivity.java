/*
 * Completes the shared ChatActivity2 for the teacher app: each override hands the base class a
 * teacher screen class (alert dialog, member list, login, home, video recorder) or a teacher
 * object, so navigation written in the library lands on teacher screens. Its adapter is a
 * TeacherChatConfig, whose getChatActivityClass returns this class again, so the two refer to each
 * other.
 */
package com.renvivex.teachercare.ui.chat;

import android.content.Intent;

import com.renvivex.libcare.ui.BaseMainActivity;
import com.renvivex.libcare.ui.PassTitleBaseActivity;
import com.renvivex.libcare.ui.chat.AlertDialogActivity;
import com.renvivex.libcare.ui.chat.ChatActivity2;
import com.renvivex.libcare.ui.chat.ChatAdapter;
import com.renvivex.libcare.ui.chat.recording.RecorderActivity;
import com.renvivex.libcare.ui.password.LoginActivity;
import com.renvivex.teachercare.ui.TeacherMainActivity;
import com.renvivex.teachercare.ui.auth.TeacherLoginActivity;
import com.renvivex.teachercare.ui.chat.video.TeacherRecorderVideoActivity;

public class TeacherChatActivity extends ChatActivity2 {
    @Override
    protected Class<? extends AlertDialogActivity> getAlertDialogClass() {
        return TeacherAlertDiaglogActivity.class;
    }

    @Override
    protected Class<? extends PassTitleBaseActivity> getMembersActivityClass() {
        return TeacherChatMembersActivity.class;
    }

    @Override
    protected Class<? extends LoginActivity> getLoginActivityClass() {
        return TeacherLoginActivity.class;
    }

    @Override
    protected void selectLocation() {
        Intent intent = new Intent(this, TeacherBaiduMapActivity.class);
        // No onActivityResult is overridden here, so the location coming back under request code 4
        // is left to ChatActivity2's handling.
        startActivityForResult(intent, 4);
    }

    @Override
    protected ChatAdapter createChatAdapter() {
        // userId and chatType are inherited fields, read at the moment the base class calls this
        // factory.
        return new TeacherChatConfig(this, userId, chatType);
    }

    @Override
    protected Class<? extends BaseMainActivity> getMainActivityClass() {
        return TeacherMainActivity.class;
    }

    @Override
    protected Class<? extends RecorderActivity> getRecorderActivityClass() {
        return TeacherRecorderVideoActivity.class;
    }
}
