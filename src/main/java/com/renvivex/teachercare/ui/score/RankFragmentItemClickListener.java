/*
 * Passes a tap on a rank-list row to the fragment's ScoreIndexListener, using the row's position
 * as the index.
 */
package com.renvivex.teachercare.ui.score;

import android.view.View;
import android.widget.AdapterView;

class RankFragmentItemClickListener implements AdapterView.OnItemClickListener {
    /*package*/ final ScoreDetailRankFragment fragment;

    RankFragmentItemClickListener(ScoreDetailRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // itemClickListener can be null, for example before setItemClickListener has been called,
        // and taps made while it is null are dropped.
        if (fragment.itemClickListener != null) {
            fragment.itemClickListener.onIndexChanged(position);
        }
    }
}
