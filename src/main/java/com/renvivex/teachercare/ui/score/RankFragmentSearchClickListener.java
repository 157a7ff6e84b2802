/*
 * When the rank tab's SearchView is tapped while collapsed to its icon, this expands it. A tap on
 * an already expanded view changes nothing.
 */
package com.renvivex.teachercare.ui.score;

import android.view.View;

class RankFragmentSearchClickListener implements View.OnClickListener {
    /*package*/ final ScoreDetailRankFragment fragment;

    RankFragmentSearchClickListener(ScoreDetailRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.searchView.isIconified()) {
            fragment.searchView.setIconified(false);
        }
    }
}
