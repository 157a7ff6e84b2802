/*
 * Acts as the teacher app's ChatAdapter: each hook answers the library adapter with a teacher
 * screen class or a new loader object, mostly the same screens TeacherChatActivity names.
 * TeacherChatActivity.createChatAdapter constructs it, and getChatActivityClass points back to
 * that activity.
 */
package com.renvivex.teachercare.ui.chat;

import android.content.Context;

import com.renvivex.libcare.task.ImageLoadTask;
import com.renvivex.libcare.task.LoadImageTask;
import com.renvivex.libcare.ui.chat.AlertDialogActivity;
import com.renvivex.libcare.ui.chat.ChatActivity2;
import com.renvivex.libcare.ui.chat.ChatAdapter;
import com.renvivex.libcare.ui.chat.ContextMenuActivity;
import com.renvivex.libcare.ui.chat.ShowVideoActivity;
import com.renvivex.libcare.ui.chat.image.ImageViewerActivity;
import com.renvivex.teachercare.media.MultiImageChatRouter;
import com.renvivex.teachercare.media.VideoChatRouter;
import com.renvivex.teachercare.ui.chat.image.TeacherShowMultiImageActivity;

public class TeacherChatConfig extends ChatAdapter {
    /**
     * Arguments go straight to ChatAdapter; this class keeps no state of its own.
     */
    public TeacherChatConfig(Context context, String userId, int chatType) {
        super(context, userId, chatType);
    }

    @Override
    protected Class<? extends AlertDialogActivity> getAlertDialogClass() {
        return TeacherAlertDiaglogActivity.class;
    }

    @Override
    protected Class<? extends ContextMenuActivity> getContextMenuClass() {
        return TeacherContextMenuActivity.class;
    }

    @Override
    protected Class<? extends ShowVideoActivity> getShowVideoClass() {
        return TeacherShowVideoActivity.class;
    }

    @Override
    protected Class<? extends ImageViewerActivity> getImageViewerClass() {
        return TeacherShowMultiImageActivity.class;
    }

    @Override
    protected LoadImageTask createLoadImageTask() {
        // LoadImageTask and ImageLoadTask are different types: this hook yields a
        // MultiImageChatRouter and the next yields a VideoChatRouter, each a new instance per
        // call.
        return new MultiImageChatRouter();
    }

    @Override
    protected ImageLoadTask createImageLoadTask() {
        return new VideoChatRouter();
    }

    @Override
    protected Class<? extends ChatActivity2> getChatActivityClass() {
        return TeacherChatActivity.class;
    }
}
