/*
 * Overrides getTargetActivityClass so that this ImageLoadTask subclass reports
 * TeacherShowVideoActivity as its video activity class, adding nothing else.
 */
package com.renvivex.teachercare.media;

import com.renvivex.libcare.task.ImageLoadTask;
import com.renvivex.libcare.ui.chat.ShowVideoActivity;
import com.renvivex.teachercare.ui.chat.TeacherShowVideoActivity;

public class VideoChatRouter extends ImageLoadTask {

    @Override
    protected Class<? extends ShowVideoActivity> getTargetActivityClass() {
        return TeacherShowVideoActivity.class;
    }
}
