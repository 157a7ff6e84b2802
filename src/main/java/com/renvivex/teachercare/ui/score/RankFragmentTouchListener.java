/*
 * A touch on the rank tab's list, average text or filter button hides the soft keyboard and takes
 * focus away from the search box.
 */
package com.renvivex.teachercare.ui.score;

import android.view.MotionEvent;
import android.view.View;

import com.renvivex.libcare.util.PassUtils;

class RankFragmentTouchListener implements View.OnTouchListener {
    /*package*/ final ScoreDetailRankFragment fragment;

    RankFragmentTouchListener(ScoreDetailRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        PassUtils.hideKeyboard(fragment.getActivity());
        fragment.searchView.clearFocus();
        // Returning false leaves the event unconsumed, so list scrolling and row clicks still
        // work.
        return false;
    }
}
