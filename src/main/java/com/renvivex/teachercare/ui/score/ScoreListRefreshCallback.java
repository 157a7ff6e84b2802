/*
 * Receives the result of a pull-to-refresh load. Both paths end the refresh animation; on success
 * the scores go to onScoresLoaded, and on failure the error code goes to showLoadError. If the
 * adapter is then empty, the matching empty-page message (reload or network error) appears 1500 ms
 * later through a posted runnable. Otherwise the empty view is hidden at once.
 */
package com.renvivex.teachercare.ui.score;

import android.os.Handler;

import com.renvivex.libcare.ValueCallback;
import com.renvivex.pass.dao.TeacherGeneralScore;
import com.renvivex.teachercare.pro.R;

import java.util.List;

/*package*/ class ScoreListRefreshCallback implements ValueCallback<List<TeacherGeneralScore>> {
    /*package*/ final ScoreListPtrHandler parent;

    /*package*/ ScoreListRefreshCallback(ScoreListPtrHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onValueChanged(List<TeacherGeneralScore> value) {
        parent.activity.onScoresLoaded(value);
        parent.activity.refreshLayout.refreshComplete();

        if (parent.activity.scoreAdapter.getCount() == 0) {
            // new Handler() binds to the Looper of the calling thread, so this callback must be
            // delivered on a thread that has one, such as the UI thread.
            new Handler().postDelayed(EmptyReloadRunnable.create(this), 1500);
        } else {
            parent.activity.emptyPageView.hide();
        }
    }

    /*package*/ final void showEmptyPrompt() {
        parent.activity.emptyPageView.showMessage(R.string.empty_page_score_reload);
    }

    @Override
    public void onIndexChanged(int code) {
        // The refresh is completed before the error is shown, so the pull header always closes
        // even on failure.
        parent.activity.refreshLayout.refreshComplete();
        parent.activity.showLoadError(code);

        if (parent.activity.scoreAdapter.getCount() == 0) {
            new Handler().postDelayed(NetworkErrorRunnable.create(this), 1500);
        } else {
            parent.activity.emptyPageView.hide();
        }
    }

    /*package*/ final void showNetworkErrorPrompt() {
        parent.activity.emptyPageView.showMessage(R.string.empty_page_error_network);
    }
}
