/*
 * Receives the result of a notice fetch and posts the success or failure task with runOnUiThread,
 * so the dialog and views are touched on the main thread; errorCode is not passed on.
 */
package com.renvivex.libcare.ui.notice;

import com.renvivex.libcare.message.NoticeCallback;
import com.renvivex.pass.dao.Notice;

class NoticeFetchCallback implements NoticeCallback {

    final SetNoticeReminderActivity activity;

    NoticeFetchCallback(SetNoticeReminderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNotice(Notice notice) {
        activity.runOnUiThread(new NoticeFetchSuccessTask(this, notice));
    }

    @Override
    public void onFailure(int errorCode) {
        activity.runOnUiThread(new NoticeFetchErrorTask(this));
    }
}
