package com.renvivex.teachercare.ui.score;

import android.support.v4.view.dg;

class ScoreDetailPageChangeListener implements dg {
    /*package*/ final TeacherScoreDetailActivity activity;

    ScoreDetailPageChangeListener(TeacherScoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void a(int position) {
        // radioButtons needs an entry for every page position, or this indexing throws.
        activity.radioButtons[position].setChecked(true);
    }

    @Override
    public void b(int state) {

    }
}
