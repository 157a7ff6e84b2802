/*
 * Saves the reminder chosen on the wheels. It requires a user id in the session and builds the
 * alarm time from the day, hour and minute wheels. It rejects times already past, then creates or
 * updates the notice's NoticeAlarmInfo row, schedules it through saveAlarm, toasts success and
 * closes the screen.
 */
package com.renvivex.libcare.ui.notice;

import android.view.View;

import com.renvivex.commons.util.StringUtils;
import com.renvivex.commons.util.ToastUtil;
import com.renvivex.libcare.StringResources;
import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.db.DbManager;
import com.renvivex.pass.dao.NoticeAlarmInfo;
import com.renvivex.pass.dao.NoticeAlarmInfoDao;

import java.util.Calendar;
import java.util.GregorianCalendar;

class ReminderSaveListener implements View.OnClickListener {
    final SetNoticeReminderActivity activity;

    ReminderSaveListener(SetNoticeReminderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean exist = false;
        String currentId = PassSession.getInstance().getUserId();
        // Without a session user id the save is refused with a toast before anything is read or
        // stored.
        if(StringUtils.isEmpty(currentId)) {
            ToastUtil.show(activity, StringResources.pass_notice_set_reminder_failed);
            return;
        }
        int[] date = activity.dayAdapter.getDate(activity.dayWheel.getCurrentItem());
        int hour = activity.hourAdapter.getHour(activity.hourWheel.getCurrentItem());
        int min = activity.minuteAdapter.getMinute(activity.minuteWheel.getCurrentItem());
        // GregorianCalendar takes a zero-based month, so the day adapter's date[1] must already be
        // zero-based for the alarm to land in the intended month; seconds are fixed at 0.
        Calendar alarmCal = new GregorianCalendar(date[0], date[1], date[2], hour, min, 0);
        Calendar cal = Calendar.getInstance();

        // A time earlier than now is refused and nothing is stored. Because the alarm's seconds
        // are 0, picking the current minute is refused as soon as any second of it has passed.
        if (alarmCal.before(cal)) {
            ToastUtil.show(activity, StringResources.pass_notice_set_reminder_outofdate);
            return;
        }
        // Held on the activity's lock, the same one ReminderSwitchListener takes, so a switch
        // toggle cannot change alarmInfo while it is being built and written.
        synchronized (activity.lock) {
            if (activity.alarmInfo == null) {
                activity.alarmInfo = new NoticeAlarmInfo();
            } else {
                exist = true;
            }
            activity.alarmInfo.setAlarmEnabled(true);
            activity.alarmInfo.setAlarmDate(alarmCal.getTime());
            // An empty content field falls back to the notice body as the alarm text.
            if (StringUtils.isEmpty(activity.contentText.getText().toString())) {
                activity.alarmInfo.setAlarmContent(activity.notice.getBody());
            } else {
                activity.alarmInfo.setAlarmContent(activity.contentText.getText().toString());
            }

            activity.notice.setNoticeAlarmInfo(activity.alarmInfo);
            activity.alarmInfo.setNoticeId(activity.notice.getNoticeId());
            activity.alarmInfo.setReceiverId(currentId);
            NoticeAlarmInfoDao noticeAlarmInfoDao = DbManager.getInstance().getDaoSession().getNoticeAlarmInfoDao();
            // An existing record is updated in place. A new one is inserted first so that the id
            // read after the insert can be linked to the notice through setAlarmId before the
            // notice row is updated.
            if (exist) {
                noticeAlarmInfoDao.update(activity.alarmInfo);
            } else {
                noticeAlarmInfoDao.insert(activity.alarmInfo);

                activity.notice.setNoticeAlarmInfo(activity.alarmInfo);
                activity.notice.setAlarmId(activity.alarmInfo.getId());
                DbManager.getInstance().getDaoSession().getNoticeDao().update(activity.notice);
            }
            // Scheduling, the success toast and finish come only after the database write, and all
            // of them still run inside the lock.
            activity.saveAlarm();
            ToastUtil.show(activity, StringResources.pass_notice_set_reminder_success);
            activity.finish();
        }
    }
}
