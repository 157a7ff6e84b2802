/*
 * Pull-to-refresh handler for the score list. It allows a pull only when the list is empty or
 * scrolled to its very top, and each pull requests the first page again.
 */
package com.renvivex.teachercare.ui.score;

import android.view.View;

/*package*/ class ScoreListPtrHandler implements in.srain.cube.views.ptr.PtrHandler {
    /*package*/ final TeacherScoreListActivity activity;

    /*package*/ ScoreListPtrHandler(TeacherScoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(in.srain.cube.views.ptr.PtrFrameLayout frame, View content, View header) {
        // && binds tighter than ||, so a pull is allowed when there are no scores, or when row 0
        // is the first visible row and its top is at y 0. A first row that is partly scrolled off
        // blocks the pull.
        return activity.generalScores.isEmpty()
                || activity.listView.getFirstVisiblePosition() == 0
                && activity.listView.getChildAt(0).getY() == 0;
    }

    @Override
    public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
        // Each onRefreshBegin(frame) call starts a fresh load whose result goes to ScoreListRefreshCallback.
        activity.scoreRequester.fetchFirstPage(new ScoreListRefreshCallback(this));
    }
}
