/*
 * Any touch on the friend list hides the keyboard and clears search focus; returning false still
 * lets the list scroll and handle row clicks.
 */
package com.renvivex.libcare.ui.addressbook;

import android.view.MotionEvent;
import android.view.View;

import com.renvivex.libcare.util.PassUtils;

class SearchTouchListener implements View.OnTouchListener {
  final BaseAddressBookListActivity owner;

  SearchTouchListener(final BaseAddressBookListActivity owner) {
    this.owner = owner;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    PassUtils.hideKeyboard(owner);
    owner.searchView.clearFocus();
    return false;
  }
}
