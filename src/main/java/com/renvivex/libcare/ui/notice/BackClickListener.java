/*
 * Forwards taps on the title bar's left button to NoticeListActivity.onBackClick, which runs the
 * onExitPage hook and then finishes the activity.
 */
package com.renvivex.libcare.ui.notice;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    private final NoticeListActivity activity;

    private BackClickListener(NoticeListActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(NoticeListActivity activity) {
        return new BackClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.onBackClick(view);
    }
}
