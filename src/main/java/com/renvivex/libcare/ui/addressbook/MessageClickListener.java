/*
 * Handles a tap on a row's message button. It looks up the friend at the captured group and child
 * indices, and refuses with a toast when that friend is the signed-in user. Otherwise it records
 * an analytics event, passes the friend's uid to the adapter's sendMessage and finishes the
 * adapter's context, which must be an Activity.
 */
package com.renvivex.libcare.ui.addressbook;

import android.app.Activity;
import android.view.View;

import com.renvivex.commons.util.ToastUtil;
import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.StringResources;
import com.renvivex.pass.dao.Friend;

class MessageClickListener implements View.OnClickListener {
  final FriendsAdapter group;

  final int groupIndex;
  final int childIndex;

  MessageClickListener(final FriendsAdapter group, final int groupIndex,
      final int childIndex) {
    this.group = group;
    this.groupIndex = groupIndex;
    this.childIndex = childIndex;
  }

  @Override
  public void onClick(View v) {
    Friend friend = (Friend) group.getChild(groupIndex, childIndex);
    if (PassSession.getInstance().getPassUser().getUserId()
        .equals(friend.getUid())) {
      ToastUtil.show(group.context, StringResources.address_not_talk_to_self);
    } else {
      com.umeng.analytics.MobclickAgent.onEvent(group.context, "EV_CONTACT_MESSAGE");
      group.sendMessage(group.context, friend.getUid());
      ((Activity) group.context).finish();
    }
  }
}
