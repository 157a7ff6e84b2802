/*
 * Takes the notice fetch result for NoticeDetailActivity and reposts each outcome to the UI
 * thread. On success it dismisses the progress dialog, marks an unread notice as read through the
 * activity's NoticeListService, and shows the notice. On failure it toasts an error, dismisses the
 * dialog and closes the activity.
 */
package com.renvivex.libcare.ui.notice;

import com.renvivex.commons.util.ToastUtil;
import com.renvivex.libcare.StringResources;
import com.renvivex.libcare.message.NoticeCallback;
import com.renvivex.pass.dao.Notice;

class NoticeLoadCallback implements NoticeCallback {
    final NoticeDetailActivity activity;

    NoticeLoadCallback(NoticeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNotice(Notice notice) {
        activity.runOnUiThread(NoticeLoadedRunnable.create(this, notice));
    }

    final void handleLoaded(Notice notice) {
        activity.progressDialog.dismiss();
        // A null notice only dismisses the dialog; nothing is marked or shown.
        if (notice != null) {
            if (!notice.getHasRead()) {
                activity.noticeListService.markRead(notice);
            }
            activity.showNotice(notice);
        }
    }

    @Override
    public void onFailure(int errorCode) {
        activity.runOnUiThread(NoticeErrorRunnable.create(this));
    }

    final void showError() {
        ToastUtil.show(activity, StringResources.notice_detail_fetch_error);
        activity.progressDialog.dismiss();
        activity.finish();
    }
}
