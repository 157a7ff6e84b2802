/*
 * Handles a loaded list of general scores for TeacherScoreListActivity and applies it through the
 * activity's handler, optionally after a minimum time for the loading dialog. applyScores
 * dismisses the dialog and passes the scores to onScoresLoaded. Based on the adapter count, it
 * then either shows the empty-page reload message or hides the empty view. A failure dismisses the
 * dialog, reports its code and makes the same choice, using the network-error message instead.
 */
package com.renvivex.teachercare.ui.score;

import com.renvivex.libcare.ValueCallback;
import com.renvivex.pass.dao.TeacherGeneralScore;
import com.renvivex.teachercare.pro.R;

import java.util.List;

/*package*/ class ScoreListDelayedCallback implements ValueCallback<List<TeacherGeneralScore>> {
    /*package*/ final TeacherScoreListActivity activity;
    /*package*/ final boolean useMinimumDelay;
    /*package*/ final boolean showLoading;

    /*package*/ ScoreListDelayedCallback(TeacherScoreListActivity activity, boolean useMinimumDelay, boolean showLoading) {
        this.activity = activity;
        this.useMinimumDelay = useMinimumDelay;
        this.showLoading = showLoading;
    }

    @Override
    public void onValueChanged(List<TeacherGeneralScore> value) {
        long delay = 0;
        if (useMinimumDelay && showLoading) {
            // The delay reaches 2000 ms after activity.startTime. A load that started at t and
            // finished at t+500 is posted 1500 ms later. If more than 2000 ms have already passed,
            // the delay is negative and Handler runs the task without waiting.
            delay = activity.startTime + 2000 - System.currentTimeMillis();
        }

        // The scores travel with the posted runnable, which calls applyScores on the handler's
        // thread.
        activity.handler.postDelayed(ScoreListDelayedRunnable.create(this, value), delay);
    }

    /*package*/ final void applyScores(List value) {
        activity.progressDialog.dismiss();

        activity.onScoresLoaded(value);

        // The count is read after onScoresLoaded has run, so it reflects the state after this
        // result.
        if (activity.scoreAdapter.getCount() == 0) {
            activity.emptyPageView.showMessage(R.string.empty_page_score_reload);
        } else {
            activity.emptyPageView.hide();
        }
    }

    @Override
    public void onIndexChanged(int code) {
        // The dialog is dismissed on failure too, so it never stays open after an error.
        activity.progressDialog.dismiss();

        activity.showLoadError(code);

        if (activity.scoreAdapter.getCount() == 0) {
            activity.emptyPageView.showMessage(R.string.empty_page_error_network);
        } else {
            activity.emptyPageView.hide();
        }
    }
}
