/*
 * Expands the contact search box when it is clicked while collapsed to an icon; a click on a box
 * that is already expanded does nothing.
 */
package com.renvivex.libcare.ui.home;

import android.view.View;

class SearchExpandListener implements View.OnClickListener {
        final BaseContactFragment owner;

        SearchExpandListener(BaseContactFragment baseContactFragment) {
            owner = baseContactFragment;
        }

        @Override
        public void onClick(View p1) {
            if (owner.searchView.isIconified()) {
                owner.searchView.setIconified(false);
            }
        }
    }
