/*
 * Forwards clicks on the fragment's avatar button to the subclass's onPersonClicked(); the clicked
 * view itself is not used.
 */
package com.renvivex.libcare.ui.home;

import android.view.View;

class ContactPersonClickListener implements View.OnClickListener {
        final BaseContactFragment owner;

        ContactPersonClickListener(BaseContactFragment baseContactFragment) {
            owner = baseContactFragment;
        }

        @Override
        public void onClick(View p1) {
            owner.onPersonClicked();
        }
    }
