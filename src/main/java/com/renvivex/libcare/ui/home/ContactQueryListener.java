/*
 * Filters the contact adapter each time the search text changes; submitting only writes a log
 * line.
 */
package com.renvivex.libcare.ui.home;

import android.widget.SearchView;

class ContactQueryListener implements SearchView.OnQueryTextListener {
        final BaseContactFragment owner;

        ContactQueryListener(BaseContactFragment baseContactFragment) {
            owner = baseContactFragment;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            in.srain.cube.util.CLog.d("ContactFragment", "onQueryTextSubmit:%s", query);
            // Returning true marks the submit as handled, so SearchView takes no default action.
            return true;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            in.srain.cube.util.CLog.d("ContactFragment", "onQueryTextChange:%s", newText + ", BaseContactFragment=" + owner);
            // adapter is null before the fragment's view exists. Every change, including clearing
            // the text to empty, re-runs the filter.
            if (owner.adapter != null) {
                owner.adapter.getFilter().filter(newText);
            }
            return true;
        }
    }
