/*
 * Keeps the tab buttons in step with swipes: selecting page n checks radioButtons[n]. The array
 * therefore needs at least as many entries as the pager has pages, or the lookup throws.
 */
package com.renvivex.teachercare.ui.score;

import android.support.v4.view.ViewPager;

class ScoreDetailPageChangeListener implements ViewPager.OnPageChangeListener {
    /*package*/ final TeacherScoreDetailActivity activity;

    ScoreDetailPageChangeListener(TeacherScoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.radioButtons[position].setChecked(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
