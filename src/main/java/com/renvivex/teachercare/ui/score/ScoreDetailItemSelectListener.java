package com.renvivex.teachercare.ui.score;

import com.renvivex.pass.dao.FamilyScoreDetail;

class ScoreDetailItemSelectListener implements ScoreIndexListener {
    /*package*/ final TeacherScoreDetailActivity activity;

    ScoreDetailItemSelectListener(TeacherScoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexChanged(int index) {
        // index is a row of the rank tab; the detailed tab scrolls to that student's card.
        FamilyScoreDetail student = (FamilyScoreDetail) activity.rankFragment.adapter.getItem(index);
        activity.subjectFragment.onIndexChanged(activity.subjectFragment.adapter.positionOf(student));
        // Page index 2 is the same one the third tab listener passes.
        activity.viewPager.setCurrentItem(2, true);
    }
}
