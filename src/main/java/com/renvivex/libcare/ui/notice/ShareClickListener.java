/*
 * Opens an AlarmDialogFragment on click, passing it the activity's handler and the current content
 * text, and shows it through the support fragment manager with no tag.
 */
package com.renvivex.libcare.ui.notice;

import android.view.View;

import com.renvivex.libcare.ui.home.AlarmDialogFragment;

class ShareClickListener implements View.OnClickListener {
    final SetNoticeReminderActivity activity;

    ShareClickListener(SetNoticeReminderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlarmDialogFragment dialog = new AlarmDialogFragment();
        dialog.setHandler(activity.handler);
        dialog.setContent(activity.contentText.getText());
        dialog.show(activity.getSupportFragmentManager(), null);
    }
}
