/*
 * Supplies TeacherLoginActivity to the shared LocationPickerActivity via getLoginClass;
 * TeacherChatActivity.selectLocation starts this screen for a result with request code 4.
 */
package com.renvivex.teachercare.ui.chat;

import com.renvivex.libcare.ui.chat.LocationPickerActivity;
import com.renvivex.libcare.ui.password.LoginActivity;
import com.renvivex.teachercare.ui.auth.TeacherLoginActivity;

public class TeacherBaiduMapActivity extends LocationPickerActivity {
    @Override
    protected Class<? extends LoginActivity> getLoginClass() {
        return TeacherLoginActivity.class;
    }
}
