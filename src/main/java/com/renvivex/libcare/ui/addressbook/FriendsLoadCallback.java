package com.renvivex.libcare.ui.addressbook;

import com.renvivex.libcare.models.ApiResponse;
import com.renvivex.pass.dao.Friend;

import java.util.List;

class FriendsLoadCallback implements rx.functions.Action1 {
  final BaseAddressBookListActivity owner;

  FriendsLoadCallback(final BaseAddressBookListActivity owner) {
    this.owner = owner;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void call(Object t) {
    onFriendsLoaded((List<ApiResponse<Friend>>) t);
  }

  /**
   * Puts the groups that FriendsLoader built in the adapter, on the UI thread, in place of the
   * groups it showed.
   */
  public void onFriendsLoaded(List<ApiResponse<Friend>> t1) {
    in.srain.cube.util.CLog.d("BaseAddressBookListActivity", " thread name:"
        + Thread.currentThread().getName());
    owner.adapter.items.clear();
    owner.adapter.items.addAll(t1);
    owner.adapter.notifyDataSetChanged();
  }
}
