/*
 * On message 3 from the class picker, reads the selected class ids and opens the writing step with
 * them; other message codes do nothing.
 */
package com.renvivex.teachercare.ui.notice.add;

import android.os.Handler;
import android.os.Message;

import java.util.List;

/**
 * Handler shared by both steps of TeacherNoticeAddActivity.
 */
class TeacherNoticeAddHandler extends Handler {
    final TeacherNoticeAddActivity activity;

    TeacherNoticeAddHandler(TeacherNoticeAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3:
                List<String> classIds = activity.classSetFragment.getSelectedClassIds();
                // With no class selected, nothing happens and the picker stays on screen.
                if (classIds.size() > 0) {
                    activity.showNoticeFragment(classIds);
                }
                break;
            default:
                break;
        }
    }
}
