/*
 * Handles a next-page load for the score list. The results are merged into the activity's scores
 * on whichever thread delivers them. The adapter refresh and the load-more completion are then
 * posted to the UI thread with the page size.
 */
package com.renvivex.teachercare.ui.score;

import com.renvivex.libcare.ValueCallback;
import com.renvivex.pass.dao.TeacherGeneralScore;

import java.util.List;

/*package*/
class ScoreListLoadCallback implements ValueCallback<List<TeacherGeneralScore>> {
    /*package*/ final TeacherScoreListActivity activity;

    /*package*/
    ScoreListLoadCallback(TeacherScoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(List<TeacherGeneralScore> value) {
        activity.mergeScores(value, false);
        // Only the count is needed afterwards, so it is taken here and the list itself is not
        // passed on.
        final int size = value.size();

        activity.runOnUiThread(ScoreListNotifyRunnable.create(this, size));
    }

    /*package*/
    final void refreshAfterLoad(int size) {
        activity.scoreAdapter.notifyDataSetChanged();
        // loadMoreFinish takes whether the whole list is empty and whether more may follow. A page
        // of 20 rows gives hasMore true; an empty page gives false, which ends further loading.
        activity.loadMoreContainer.loadMoreFinish(activity.generalScores.size() <= 0, size > 0);
    }

    @Override
    public void onIndexChanged(int code) {
        activity.showLoadError(code);
        // A failure passes hasMore false, so the container stops asking for more pages.
        activity.loadMoreContainer.loadMoreFinish(activity.generalScores.size() <= 0, false);
    }
}
