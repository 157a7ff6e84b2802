/*
 * Filters the rank tab's list as the user types. Every change in the query goes to the adapter's
 * Filter, and a submitted query is consumed with no further action.
 */
package com.renvivex.teachercare.ui.score;

import android.widget.SearchView;

class RankFragmentQueryListener implements SearchView.OnQueryTextListener {
    /*package*/ final ScoreDetailRankFragment fragment;

    RankFragmentQueryListener(ScoreDetailRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning true marks the submit as handled, so SearchView runs no default search action.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        fragment.adapter.getFilter().filter(newText);
        return true;
    }
}
