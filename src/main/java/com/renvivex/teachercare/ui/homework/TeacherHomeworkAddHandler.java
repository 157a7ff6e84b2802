/*
 * Receives step messages for TeacherHomeworkAddActivity from its fragments; only what 3 is acted
 * on, advancing to the edit step.
 */
package com.renvivex.teachercare.ui.homework;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class TeacherHomeworkAddHandler extends Handler {
    final TeacherHomeworkAddActivity activity;

    TeacherHomeworkAddHandler(TeacherHomeworkAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
            case 3:
                List<String> classIds = this.activity.classSetFragment.getSelectedClassIds();
                // An empty selection ignores the message, so the class step stays shown.
                if (classIds.size() > 0) {
                    this.activity.showEditFragment(classIds);
                }
                break;
            default:
                break;
        }
    }

}
