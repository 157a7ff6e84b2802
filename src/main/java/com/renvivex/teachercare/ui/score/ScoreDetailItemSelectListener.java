package com.renvivex.teachercare.ui.score;

class ScoreDetailItemSelectListener implements ScoreIndexListener {
    /*package*/ final TeacherScoreDetailActivity activity;

    ScoreDetailItemSelectListener(TeacherScoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexChanged(int index) {
        activity.subjectFragment.onIndexChanged(index);
        // Page index 2 is the same one the third tab listener passes.
        activity.viewPager.setCurrentItem(2, true);
    }
}
