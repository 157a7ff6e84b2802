package com.renvivex.libcare.ui.addressbook;

import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.comparators.FriendNameComparator;
import com.renvivex.libcare.models.ApiResponse;
import com.renvivex.pass.dao.Friend;
import com.renvivex.pass.dao.PassUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

class FriendsLoader implements rx.Observable.OnSubscribe {
  final BaseAddressBookListActivity owner;

  FriendsLoader(final BaseAddressBookListActivity owner) {
    this.owner = owner;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void call(Object t) {
    loadFriends((rx.Subscriber<? super List<ApiResponse<Friend>>>) t);
  }

  /**
   * Builds new groups like owner.groups from the session's friends, leaving out the current user,
   * then hands them to sub.
   */
  public void loadFriends(rx.Subscriber<? super List<ApiResponse<Friend>>> sub) {
    in.srain.cube.util.CLog.d("BaseAddressBookListActivity",
        " thread name:==" + Thread.currentThread().getName());
    Map<String, Friend> friends = PassSession
        .getInstance().getFriends();

    // New groups on every load, one per onResume, so the groups the list shows are not changed
    // under it.
    List<ApiResponse<Friend>> groups = new ArrayList<>();
    for (ApiResponse<Friend> group : owner.groups) {
      groups.add(new ApiResponse<Friend>(group.code, group.message, new ArrayList<Friend>()));
    }
    PassUser user = PassSession.getInstance().getPassUser();
    for (Friend friend : friends.values()) {
      if (!user.getUserId().equals(friend.getUid())) {
        String type = friend.getUserType();
        if ("teacher".equals(type)) {
          groups.get(2).data.add(friend);
        } else if ("parent".equals(type)) {
          groups.get(1).data.add(friend);
        } else {
          // Any type other than teacher or parent, including null, goes into the assistant group.
          groups.get(0).data.add(friend);
        }
      }
    }
    // 排序
    FriendNameComparator comparator = new FriendNameComparator();
    for (ApiResponse<Friend> group : groups) {
      Collections.sort(group.data, comparator);
    }
    sub.onNext(groups);
    sub.onCompleted();
  }
}
