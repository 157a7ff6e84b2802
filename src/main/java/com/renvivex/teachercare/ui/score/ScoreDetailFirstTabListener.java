/*
 * When the first tab's button becomes checked, this moves the pager to page 0 with animation. The
 * unchecked event is ignored, because the tab being checked handles the switch.
 */
package com.renvivex.teachercare.ui.score;

import android.widget.CompoundButton;

class ScoreDetailFirstTabListener implements CompoundButton.OnCheckedChangeListener {
    /*package*/ final TeacherScoreDetailActivity activity;

    ScoreDetailFirstTabListener(TeacherScoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.viewPager.setCurrentItem(0, true);
        }
    }
}
