/*
 * Filters the detailed tab's list as the user types. Every change in the query goes to the
 * adapter's Filter, and a submitted query is consumed with no further action.
 */
package com.renvivex.teachercare.ui.score;

import android.widget.SearchView;

class DetailedFragmentQueryListener implements SearchView.OnQueryTextListener {
    /*package*/ final ScoreDetailDetailedFragment fragment;

    DetailedFragmentQueryListener(ScoreDetailDetailedFragment fragment) {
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
