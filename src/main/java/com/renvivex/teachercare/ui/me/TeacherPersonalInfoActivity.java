package com.renvivex.teachercare.ui.me;

import com.renvivex.libcare.ui.chat.ChatActivity;
import com.renvivex.libcare.ui.password.LoginActivity;
import com.renvivex.libcare.ui.profile.PersonalInfoActivity;
import com.renvivex.libcare.ui.profile.UpdateNickNameBaseActivity;
import com.renvivex.teachercare.ui.auth.TeacherLoginActivity;
import com.renvivex.teachercare.ui.chat.TeacherShowCareImageActivity;

/**
 * Teacher profile screen, opened from the "me" tab. The account row opens the teacher nickname
 * screen and the avatar opens the full-screen photo.
 */
public class TeacherPersonalInfoActivity extends PersonalInfoActivity {

    /**
     * The nickname-editing screen opened from the account row.
     */
    @Override
    protected Class<? extends UpdateNickNameBaseActivity> getNickNameActivityClass() {
        return TeacherUpdateNickNameActivity.class;
    }

    @Override
    protected Class<? extends ChatActivity> getProfileDetailClass() {
        return TeacherShowCareImageActivity.class;
    }

    @Override
    protected Class<? extends LoginActivity> getLoginActivityClass() {
        return TeacherLoginActivity.class;
    }
}
