/*
 * Re-filters the list on every keystroke; submitting does nothing further, and returning true
 * tells the search view the submit was handled.
 */
package com.renvivex.libcare.ui.addressbook;

import android.widget.SearchView;

class QueryTextListener implements SearchView.OnQueryTextListener {
  final BaseAddressBookListActivity owner;

  QueryTextListener(final BaseAddressBookListActivity owner) {
    this.owner = owner;
  }

  @Override
  public boolean onQueryTextSubmit(String query) {
    return true;
  }

  @Override
  public boolean onQueryTextChange(String newText) {
    owner.adapter.getFilter().filter(newText);
    return true;
  }
}
