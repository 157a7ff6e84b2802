/*
 * Handles a tap on a row's call button. It looks up the friend at the group and child indices
 * captured when the row was bound, and refuses with a toast if that friend is the signed-in user.
 * Otherwise it records an analytics event and opens the dialer with the friend's number.
 */
package com.renvivex.libcare.ui.addressbook;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.renvivex.commons.util.ToastUtil;
import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.StringResources;
import com.renvivex.pass.dao.Friend;

class CallClickListener implements View.OnClickListener {
  final FriendsAdapter group;

  final int groupIndex;
  final int childIndex;

  CallClickListener(final FriendsAdapter group, final int groupIndex,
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
      com.umeng.analytics.MobclickAgent.onEvent(group.context, "EV_CONTACT_CALL");
      Intent callIntent = new Intent(Intent.ACTION_DIAL,
          Uri.parse("tel:" + friend.getPhoneNum()));
      // If no activity can take the dial intent, startActivity throws, the toast is shown and
      // finish is skipped, so the list stays open.
      try {
        group.context.startActivity(callIntent);
        ((Activity) group.context).finish();
      } catch (Exception e) {
        ToastUtil.show(group.context,
            StringResources.care_phone_no_target_action);
      }
    }
  }
}
