package com.renvivex.teachercare.ui.score;

import android.view.View;

class DetailedFragmentFilterClickListener implements View.OnClickListener {
    /*package*/ final ScoreDetailDetailedFragment fragment;

    DetailedFragmentFilterClickListener(ScoreDetailDetailedFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Precondition: getActivity() must be a TeacherScoreDetailActivity, or the cast throws
     * ClassCastException.
     */
    @Override
    public void onClick(View v) {
        ((TeacherScoreDetailActivity) fragment.getActivity()).openFilter();
    }
}
