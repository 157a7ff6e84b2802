/*
 * Reacts to the reminder switch. Turning it on shows the content area and, if a saved alarm
 * exists, fills in the time, text and wheels from it. Turning it off cancels any scheduled
 * broadcast alarm, hides the content area and stores the alarm as disabled. Both branches run
 * under the activity lock shared with ReminderSaveListener.
 */
package com.renvivex.libcare.ui.notice;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.renvivex.libcare.db.DbManager;

class ReminderSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SetNoticeReminderActivity activity;

    ReminderSwitchListener(SetNoticeReminderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        synchronized (activity.lock) {
            if (isChecked) {
                activity.contentGroup.setVisibility(View.VISIBLE);
                // With no saved alarm, switching on only reveals the content area and leaves the
                // wheels where they are.
                if (activity.alarmInfo != null) {
                    activity.showAlarmTime(activity.alarmInfo.getAlarmDate());
                    activity.contentText.setText(activity.alarmInfo.getAlarmContent());
                    activity.moveWheelsToAlarm();
                }
            } else {
                // Turning off cancels the scheduled alarm and the pending intent, but only when an
                // AlarmManager is available.
                // An alarm saved on an earlier visit is found by its intent and its notice's
                // request code.
                if (activity.pendingIntent == null && activity.notice != null) {
                    Intent intent = new Intent(activity, activity.getReceiverClass());
                    // FLAG_NO_CREATE returns null instead of creating a PendingIntent when no
                    // match exists, so for a reminder never scheduled pendingIntent stays null and
                    // nothing is cancelled.
                    activity.pendingIntent = PendingIntent.getBroadcast(activity,
                            activity.notice.getNoticeId().hashCode(), intent,
                            PendingIntent.FLAG_NO_CREATE);
                }
                if (activity.pendingIntent != null) {
                    AlarmManager alarmManager = activity.getAlarmManager();
                    if (alarmManager != null) {
                        alarmManager.cancel(activity.pendingIntent);
                        // Cancelling the PendingIntent itself as well means a later FLAG_NO_CREATE
                        // lookup no longer finds it.
                        activity.pendingIntent.cancel();
                    }
                }
                activity.contentGroup.setVisibility(View.GONE);
                // The record is kept with its enabled flag cleared rather than deleted. Its date
                // and content can refill the screen when the switch is turned on again, and
                // NoticeDetailActivity shows no reminder line for it.
                if (activity.alarmInfo != null) {
                    activity.alarmInfo.setAlarmEnabled(false);
                    DbManager.getInstance().getDaoSession().getNoticeAlarmInfoDao().update(activity.alarmInfo);
                }
            }
        }
    }
}
