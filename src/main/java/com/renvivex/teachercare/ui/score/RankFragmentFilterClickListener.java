package com.renvivex.teachercare.ui.score;

import android.view.View;

class RankFragmentFilterClickListener implements View.OnClickListener {
    /*package*/ final ScoreDetailRankFragment fragment;

    RankFragmentFilterClickListener(ScoreDetailRankFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Precondition: getActivity() must be a TeacherScoreDetailActivity, or the cast throws.
     */
    @Override
    public void onClick(View v) {
        ((TeacherScoreDetailActivity) fragment.getActivity()).openFilter();
    }
}
