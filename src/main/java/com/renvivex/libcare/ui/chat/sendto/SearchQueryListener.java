/*
 * Filters the send-to list on every change of the query text. Submitting does nothing more.
 */
package com.renvivex.libcare.ui.chat.sendto;

import android.widget.SearchView;

class SearchQueryListener implements SearchView.OnQueryTextListener {

    final SendToBaseActivity activity;

    SearchQueryListener(SendToBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning true marks the submit as handled, so SearchView does not run its default
        // search action.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        activity.adapter.getFilter().filter(newText);
        return true;
    }
}
