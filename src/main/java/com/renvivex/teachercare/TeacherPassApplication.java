/*
 * Configures the shared PassApplication base for the teacher app. After the base startup it calls
 * setBaseUrl, and through the two overridden hooks it supplies TeacherChatActivity and
 * TeacherMainActivity as the activity classes.
 */
package com.renvivex.teachercare;

import com.renvivex.libcare.PassApplication;
import com.renvivex.libcare.ui.chat.ChatActivity2;
import com.renvivex.libcare.ui.BaseMainActivity;
import com.renvivex.teachercare.ui.TeacherMainActivity;
import com.renvivex.teachercare.ui.chat.TeacherChatActivity;

public class TeacherPassApplication extends PassApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        setBaseUrl();
    }

    @Override
    protected Class<? extends ChatActivity2> getMainActivityClass() {
        return TeacherChatActivity.class;
    }

    @Override
    protected Class<? extends BaseMainActivity> getLoginActivityClass() {
        return TeacherMainActivity.class;
    }
}
