/*
 * Lets the pull-to-refresh layout start a refresh only when the vote list is at its very top, then
 * runs loadData without showing the progress dialog.
 */
package com.renvivex.libcare.ui.vote;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class VoteListPtrHandler implements PtrHandler {
    final BaseVoteListActivity activity;

    VoteListPtrHandler(BaseVoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
        // The empty-list check short-circuits, so getChildAt(0) is read only when the list has a
        // child.
        return (this.activity.voteListView.getChildCount() == 0) ||(this.activity.voteListView
                .getFirstVisiblePosition() == 0 && this.activity.voteListView
                .getChildAt(0).getY() == 0.0F);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        this.activity.loadData(false, false);
    }
}
