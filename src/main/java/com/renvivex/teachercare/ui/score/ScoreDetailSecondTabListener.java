/*
 * When the second tab's button becomes checked, this moves the pager to page 1 with animation. The
 * unchecked event is ignored, because the tab being checked handles the switch.
 */
package com.renvivex.teachercare.ui.score;

import android.widget.CompoundButton;

class ScoreDetailSecondTabListener implements CompoundButton.OnCheckedChangeListener {
    /*package*/ final TeacherScoreDetailActivity activity;

    ScoreDetailSecondTabListener(TeacherScoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.viewPager.setCurrentItem(1, true);
        }
    }
}
