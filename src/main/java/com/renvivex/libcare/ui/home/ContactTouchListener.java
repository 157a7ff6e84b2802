/*
 * On any touch on the contact list, hides the soft keyboard and takes focus off the search box.
 */
package com.renvivex.libcare.ui.home;

import android.view.MotionEvent;
import android.view.View;

import com.renvivex.libcare.util.PassUtils;

class ContactTouchListener implements View.OnTouchListener {
        final BaseContactFragment owner;

        ContactTouchListener(BaseContactFragment baseContactFragment) {
            owner = baseContactFragment;
        }

        @Override
        public boolean onTouch(View p1, MotionEvent p2) {
            // Returns false so the list still scrolls and handles item clicks after the keyboard
            // is hidden.
            boolean handled = false;
            PassUtils.hideKeyboard(owner.getActivity());
            owner.searchView.clearFocus();
            return handled;
        }
    }
