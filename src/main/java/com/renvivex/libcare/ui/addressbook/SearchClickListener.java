/*
 * Expands the search view when it is tapped while collapsed to its icon, so one tap opens the
 * query field.
 */
package com.renvivex.libcare.ui.addressbook;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
  final BaseAddressBookListActivity owner;

  SearchClickListener(final BaseAddressBookListActivity owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    if (owner.searchView.isIconified()) {
      owner.searchView.setIconified(false);
    }
  };
}
