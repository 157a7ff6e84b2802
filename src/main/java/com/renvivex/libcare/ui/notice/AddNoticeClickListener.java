/*
 * Forwards taps on the add-notice button to NoticeListActivity.onAddNoticeClick, which opens the
 * subclass's add screen; bindViews attaches it through create, since the constructor is private.
 */
package com.renvivex.libcare.ui.notice;

import android.view.View;

final class AddNoticeClickListener implements View.OnClickListener {

    private final NoticeListActivity activity;

    private AddNoticeClickListener(NoticeListActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(NoticeListActivity activity) {
        return new AddNoticeClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onAddNoticeClick(view);
    }
}
