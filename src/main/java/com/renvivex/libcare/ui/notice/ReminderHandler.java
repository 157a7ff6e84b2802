/*
 * Applies reminder text that arrives as messages: code 1 sets the activity's content text and, if
 * alarm info is loaded, stores that text in it and updates its database row; any other code is
 * ignored.
 */
package com.renvivex.libcare.ui.notice;

import android.os.Handler;
import android.os.Message;

import com.renvivex.libcare.db.DbManager;

class ReminderHandler extends Handler {

    final SetNoticeReminderActivity activity;

    ReminderHandler(SetNoticeReminderActivity activity) {
        this.activity = activity;
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // The message's obj must be non-null, because its toString becomes the content.
                String content = msg.obj.toString();
                activity.contentText.setText(content);
                if (activity.alarmInfo != null) {
                    activity.alarmInfo.setAlarmContent(content);
                    DbManager.getInstance().getDaoSession().getNoticeAlarmInfoDao().update(activity.alarmInfo);
                }
                break;
            default:
                break;
        }
    }
}
