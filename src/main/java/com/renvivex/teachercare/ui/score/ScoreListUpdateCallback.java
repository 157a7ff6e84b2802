/*
 * Applies a loaded score list on the UI thread and then starts another load with loadScores(true,
 * false). A failure only reports its error code.
 */
package com.renvivex.teachercare.ui.score;

import com.renvivex.libcare.ValueCallback;
import com.renvivex.pass.dao.TeacherGeneralScore;

import java.util.List;

/*package*/ class ScoreListUpdateCallback implements ValueCallback<List<TeacherGeneralScore>> {
    /*package*/ final TeacherScoreListActivity activity;

    /*package*/ ScoreListUpdateCallback(TeacherScoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(List<TeacherGeneralScore> value) {
        activity.runOnUiThread(ScoreListApplyRunnable.create(this, value));
    }

    /*package*/ final void applyScores(List value) {
        activity.onScoresLoaded(value);
        // The follow-up load starts only after onScoresLoaded has returned, and both run in the
        // same UI-thread runnable.
        activity.loadScores(true, false);
    }

    @Override
    public void onIndexChanged(int code) {
        activity.showLoadError(code);
    }
}
