/*
 * On a failed fetch, shows an error toast, dismisses the loading dialog and closes the reminder
 * screen; the toast is shown before finish ends the activity.
 */
package com.renvivex.libcare.ui.notice;

import com.renvivex.commons.util.ToastUtil;
import com.renvivex.libcare.StringResources;

class NoticeFetchErrorTask implements Runnable {

    final NoticeFetchCallback callback;

    NoticeFetchErrorTask(NoticeFetchCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ToastUtil.show(callback.activity, StringResources.notice_detail_fetch_error);
        callback.activity.progressDialog.dismiss();
        callback.activity.finish();
    }
}
