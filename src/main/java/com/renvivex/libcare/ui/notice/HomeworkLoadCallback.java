/*
 * Takes the homework fetch result for HomeworkDetailActivity and reposts each outcome to the UI
 * thread with runOnUiThread. On success it dismisses the progress dialog and shows the homework.
 * On failure it toasts an error, dismisses the dialog and closes the activity.
 */
package com.renvivex.libcare.ui.notice;

import com.renvivex.commons.util.ToastUtil;
import com.renvivex.libcare.StringResources;
import com.renvivex.libcare.message.HomeworkCallback;
import com.renvivex.pass.dao.Homework;

class HomeworkLoadCallback implements HomeworkCallback {
    final HomeworkDetailActivity activity;

    HomeworkLoadCallback(HomeworkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHomework(Homework homework) {
        activity.runOnUiThread(HomeworkLoadedRunnable.create(this, homework));
    }

    final void handleLoaded(Homework homework) {
        activity.progressDialog.dismiss();
        // A null homework only dismisses the dialog; the screen stays open and unfilled.
        if (homework != null) {
            activity.showHomework(homework);
        }
    }

    @Override
    public void onFailure(int errorCode) {
        activity.runOnUiThread(HomeworkErrorRunnable.create(this));
    }

    final void showError() {
        ToastUtil.show(activity, StringResources.notice_detail_fetch_error);
        activity.progressDialog.dismiss();
        activity.finish();
    }
}
