/*
 * Caches a section header's title view in the header row's tag.
 */
package com.renvivex.libcare.ui.addressbook;

import android.widget.TextView;

class GroupHolder {
  final FriendsAdapter adapter;
  TextView titleView;
  
  GroupHolder(FriendsAdapter adapter){
    this.adapter = adapter;
  }
}
