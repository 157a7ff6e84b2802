/*
 * Pull-to-refresh handler. It allows a pull only when the list has no children, or when its first
 * position is 0 and the first child is at y 0. When a refresh begins, it waits refreshDelayMs
 * (2000 ms), then closes the header and requests the first page again without the dialog.
 */
package com.renvivex.libcare.ui;

import android.view.View;

class PtrRefreshHandler implements in.srain.cube.views.ptr.PtrHandler {

    final BaseHomeworkListActivity activity;

    final int refreshDelayMs;

    PtrRefreshHandler(BaseHomeworkListActivity activity) {
        this.activity = activity;
        this.refreshDelayMs = 2000;
    }

    @Override
    public boolean checkCanDoRefresh(in.srain.cube.views.ptr.PtrFrameLayout ptrFrameLayout, View content, View header) {
        return activity.listView.getChildAt(0) == null || activity.listView.getFirstVisiblePosition() == 0
                && activity.listView.getChildAt(0).getY() == 0;
    }

    @Override
    public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout ptrFrameLayout) {
        activity.ptrFrameLayout.postDelayed(CompleteRefreshRunnable.create(this), refreshDelayMs);
    }

    final void completeRefresh() {
        activity.ptrFrameLayout.refreshComplete();

        activity.fetchHomework(false, false);
    }

}
