/*
 * Dismisses the loading dialog and, if a notice arrived, hands it to showNotice; a null notice
 * leaves the screen as it was built, with no message shown.
 */
package com.renvivex.libcare.ui.notice;

import com.renvivex.pass.dao.Notice;

class NoticeFetchSuccessTask implements Runnable {

    final NoticeFetchCallback callback;
    final Notice notice;

    NoticeFetchSuccessTask(NoticeFetchCallback callback, Notice notice) {
        this.callback = callback;
        this.notice = notice;
    }

    @Override
    public void run() {
        callback.activity.progressDialog.dismiss();
        if (notice != null) {
            callback.activity.showNotice(notice);
        }
    }
}
