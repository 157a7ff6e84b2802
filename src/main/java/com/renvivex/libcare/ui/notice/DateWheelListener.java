/*
 * Listens to the date wheel and calls SetNoticeReminderActivity.showAlarmTime with null on every
 * change, whatever the old and new values are.
 */
package com.renvivex.libcare.ui.notice;

import com.wheeltime.picker.WheelScrollListener;
import com.wheeltime.picker.WheelView;

class DateWheelListener implements WheelScrollListener {
    final SetNoticeReminderActivity activity;

    DateWheelListener(SetNoticeReminderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        activity.showAlarmTime(null);
    }
}
