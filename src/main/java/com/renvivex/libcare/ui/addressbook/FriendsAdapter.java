/*
 * Adapts a list of role sections to the grouped list: each section is an ApiResponse whose message
 * is the header title and whose data holds that section's friends. Each bound row gets new
 * listeners for the row, the call button and the message button, and these read back through
 * getChild and the shared selection fields. At most one row shows its action bar. Searching goes
 * through the single FriendsFilter, which replaces items in place.
 */
package com.renvivex.libcare.ui.addressbook;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.ViewIds;
import com.renvivex.libcare.avatars.AvatarHelper;
import com.renvivex.libcare.models.ApiResponse;
import com.renvivex.libcare.util.PassUtils;
import com.renvivex.libcare.widget.pinnedheaderlistview.GroupedListAdapter;
import com.renvivex.pass.dao.Friend;

import java.util.List;

/**
 * 
 * 注意点：abstract
 */
public abstract class FriendsAdapter extends GroupedListAdapter {
  /**
   * Shared with FriendsFilter and FriendsLoadCallback, which clear and refill this same list
   * rather than swapping the reference, so it must be mutable.
   */
  List<ApiResponse<Friend>> items;
  private FriendsFilter filter;
  Context context;
  /**
   * Both are -1 when no row is expanded; GroupClickListener sets the pair to a row's indices or
   * back to -1.
   */
  int selectedGroup = -1;
  int selectedChild = -1;

  public FriendsAdapter(Context context, List<ApiResponse<Friend>> items) {
    this.context = context;
    this.items = items;
  }

  @Override
  public int getGroupCount() {
    return items.size();
  }

  @Override
  public Object getChild(int groupPosition, int childPosition) {
    return items.get(groupPosition).data.get(childPosition);
  }

  @Override
  public long getChildId(int groupPosition, int childPosition) {
    return 0;
  }

  @Override
  public int getChildrenCount(int groupPosition) {
    return items.get(groupPosition).data.size();
  }

  @Override
  public View getChildView(final int groupPosition, final int childPosition,
      View convertView, ViewGroup parent) {
    ItemHolder holder;
    Friend friend = (Friend) getChild(groupPosition, childPosition);
    // Recycled rows reuse the ItemHolder stored in the tag, so findViewById runs only when a row
    // is first inflated.
    if (convertView == null) {
      holder = new ItemHolder();
      convertView = LayoutInflater.from(context).inflate(
          LayoutResources.pass_address_item, parent, false);
      holder.layout = (ViewGroup) convertView
          .findViewById(ViewIds.pass_address_item_layout);
      holder.nameView = (TextView) convertView
          .findViewById(ViewIds.pass_address_item_name_textView);
      holder.phoneView = (TextView) convertView
          .findViewById(ViewIds.pass_address_item_phone_textView);
      holder.classView = (TextView) convertView
          .findViewById(ViewIds.pass_address_item_class_textView);
      holder.actionLayout = (ViewGroup) convertView
          .findViewById(ViewIds.pass_address_action_viewGroup);
      holder.callView = convertView
          .findViewById(ViewIds.pass_address_action_phone_view);
      holder.messageView = convertView
          .findViewById(ViewIds.pass_address_action_message_view);
      holder.headView = (ImageView) convertView
          .findViewById(ViewIds.pass_address_item_head_imageView);

      convertView.setTag(holder);
    } else {
      holder = (ItemHolder) convertView.getTag();
    }
    String displayName = PassUtils.buildDisplayName(friend);

    holder.nameView.setText(displayName);
    holder.phoneView.setText(friend.getPhoneNum());

    // Listeners are recreated on every bind because a recycled row may now stand for a different
    // position.
    holder.layout.setOnClickListener(new GroupClickListener(this,groupPosition,
        childPosition));
    holder.callView.setOnClickListener(new CallClickListener(this,groupPosition,
        childPosition));
    holder.messageView.setOnClickListener(new MessageClickListener(this,
        groupPosition, childPosition));

    // The letter drawable built from the display name is shown while the photo loads, when the
    // photo URL is empty and when loading fails; images are cached in memory and on disk.
    Drawable headDrawable = AvatarHelper.createLetterDrawable(displayName);
    com.nostra13.universalimageloader.core.DisplayImageOptions options = new DisplayImageOptions.Builder()
        .showImageOnLoading(headDrawable)
        .showImageForEmptyUri(headDrawable)
        .showImageOnFail(headDrawable).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
    ImageLoader.getInstance().displayImage(friend.getPhotoUrl(),
        holder.headView, options);

    // Both branches set visibility because a recycled view keeps the state its previous row left.
    // Example: after a tap on row (1,3), only that row shows the call and message actions.
    if (selectedChild == childPosition && selectedGroup == groupPosition) {
      holder.actionLayout.setVisibility(View.VISIBLE);
    } else {
      holder.actionLayout.setVisibility(View.GONE);
    }
return convertView;
}

@Override
public View getGroupView(int groupPosition, View convertView,
    ViewGroup parent) {
  GroupHolder holder;
  ApiResponse<Friend> item = items.get(groupPosition);

  if (convertView == null) {
    holder = new GroupHolder(this);
    convertView = LayoutInflater.from(context).inflate(
        LayoutResources.pass_address_item_group, parent, false);
    holder.titleView = (TextView) convertView
        .findViewById(ViewIds.pass_address_item_group_textView);
    convertView.setTag(holder);
  } else {
    holder = (GroupHolder) convertView.getTag();
  }
  // 显示的内容
  holder.titleView.setText(item.message);
  return convertView;
  }

public Filter getFilter() {
// Created once and reused, so every query goes through the same filter and the section templates
// it built from context.
if (filter == null) {
  filter = new FriendsFilter(this);
}
return filter;
}

/**
 * Called by MessageClickListener with the friend's uid after the self check; the activity is
 * finished right after it returns.
 */
protected abstract void sendMessage(Context context, String accid);
}
