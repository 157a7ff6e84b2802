/*
 * Handles the summary fragment's filter button by casting the fragment's host to
 * TeacherScoreDetailActivity and calling its openFilter, so the fragment must be hosted there.
 */
package com.renvivex.teachercare.ui.score;

import android.view.View;

class FilterClickListener implements View.OnClickListener {

    final ScoreSummaryFragment fragment;

    FilterClickListener(ScoreSummaryFragment scoreFragment) {
        fragment = scoreFragment;
    }

    @Override
    public void onClick(View v) {
        TeacherScoreDetailActivity scoreDetailActivity
            = (TeacherScoreDetailActivity) fragment.getActivity();
        scoreDetailActivity.openFilter();
    }
}
