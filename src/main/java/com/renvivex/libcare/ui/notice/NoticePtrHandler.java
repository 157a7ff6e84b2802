package com.renvivex.libcare.ui.notice;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class NoticePtrHandler implements PtrHandler {

    final NoticeListActivity activity;

    NoticePtrHandler(NoticeListActivity activity) {
        this.activity = activity;
    }

    /**
     * Allows a pull only when the list is empty or its first item sits at the top of its padded area. Otherwise
     * the gesture scrolls the list.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return activity.listView.getChildCount() == 0
                || (activity.listView.getFirstVisiblePosition() == 0
                && activity.listView.getChildAt(0).getTop() >= activity.listView.getPaddingTop());
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A pull refresh shows no progress dialog; the pull header is the indicator.
        activity.refreshNotices(false, false);
    }
}
