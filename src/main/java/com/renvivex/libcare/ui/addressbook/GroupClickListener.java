/*
 * Toggles which friend row shows its action bar: tapping the expanded row collapses it, and
 * tapping any other row moves the selection there.
 */
package com.renvivex.libcare.ui.addressbook;

import android.view.View;

class GroupClickListener implements View.OnClickListener{
  final FriendsAdapter group;
  final int groupIndex;
  final int childIndex;
  
  GroupClickListener(final FriendsAdapter group, final int groupIndex, final int childIndex){
    this.group=group;
    this.groupIndex=groupIndex;
    this.childIndex=childIndex;
  }
  @Override
  public void onClick(View v) {
    if (group.selectedGroup == groupIndex
        && group.selectedChild == childIndex) {
      group.selectedChild = -1;
      group.selectedGroup = -1;

    } else {
      group.selectedGroup = groupIndex;
      group.selectedChild = childIndex;

    }
    // Rebinding all rows lets getChildView hide the old row's actions and show the new row's.
    group.notifyDataSetChanged();
  }
}
