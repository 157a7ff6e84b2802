/*
 * Supplies TeacherLoginActivity to the shared ImageViewerActivity via getLoginActivityClass;
 * TeacherChatConfig returns this class from its image viewer hook.
 */
package com.renvivex.teachercare.ui.chat.image;

import com.renvivex.libcare.ui.chat.image.ImageViewerActivity;
import com.renvivex.libcare.ui.password.LoginActivity;
import com.renvivex.teachercare.ui.auth.TeacherLoginActivity;

public class TeacherShowMultiImageActivity extends ImageViewerActivity {
    @Override
    protected Class<? extends LoginActivity> getLoginActivityClass() {
        return TeacherLoginActivity.class;
    }
}
