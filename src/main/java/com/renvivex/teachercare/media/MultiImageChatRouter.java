/*
 * Overrides getViewerClass so that this LoadImageTask subclass reports
 * TeacherShowMultiImageActivity as its image viewer activity class.
 */
package com.renvivex.teachercare.media;

import com.renvivex.libcare.task.LoadImageTask;
import com.renvivex.libcare.ui.chat.image.ImageViewerActivity;
import com.renvivex.teachercare.ui.chat.image.TeacherShowMultiImageActivity;

public class MultiImageChatRouter extends LoadImageTask{

    @Override
    protected Class<? extends ImageViewerActivity> getViewerClass() {
        return TeacherShowMultiImageActivity.class;
    }
}
