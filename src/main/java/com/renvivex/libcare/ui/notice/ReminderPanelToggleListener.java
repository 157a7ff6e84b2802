/*
 * Opens the reminder time picker on click. If the picker is hidden and an alarm is enabled, the
 * wheels are first moved to the saved alarm; then the picker and save button are shown. Clicks
 * while the picker is already visible do nothing.
 */
package com.renvivex.libcare.ui.notice;

import android.view.View;

class ReminderPanelToggleListener implements View.OnClickListener {
    final SetNoticeReminderActivity activity;

    ReminderPanelToggleListener(SetNoticeReminderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.pickerContainer.getVisibility() != View.VISIBLE) {
            if (activity.alarmEnabled) {
                activity.moveWheelsToAlarm();
            }
            activity.pickerContainer.setVisibility(View.VISIBLE);
            activity.saveButton.setVisibility(View.VISIBLE);
        }
    }
}
