/*
 * Narrows the address book to the friends that match a search string on the filter's worker
 * thread, then publishes the result into the adapter on the UI thread. performFiltering copies the
 * constructor's three section templates and lower-cases the query. It matches the query against
 * each friend's nickname, subject and student name joined together, files each match by type, and
 * sorts each section. publishResults replaces adapter.items in place.
 */
package com.renvivex.libcare.ui.addressbook;

import android.widget.Filter;

import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.StringResources;
import com.renvivex.libcare.comparators.FriendNameComparator;
import com.renvivex.libcare.models.ApiResponse;
import com.renvivex.libcare.util.StringUtils;
import com.renvivex.pass.dao.Friend;
import com.renvivex.pass.dao.PassUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

class FriendsFilter extends Filter {
  final FriendsAdapter adapter;
  /**
   * Templates only: their data lists stay empty, because each query copies code and message into
   * new sections. The order assistant, parent, teacher matches the indices used below.
   */
  private ArrayList<ApiResponse<Friend>> groups = new ArrayList<>();

  public FriendsFilter(FriendsAdapter adapter) {
    this.adapter = adapter;

    ApiResponse<Friend> assist = new ApiResponse<Friend>(
        "assistant",
        this.adapter.context.getString(StringResources.care_role_display_name_assistant),
        new ArrayList<Friend>());

    ApiResponse<Friend> taech = new ApiResponse<Friend>(
        "teacher",
        this.adapter.context.getString(StringResources.care_role_display_name_teacher),
        new ArrayList<Friend>());

    ApiResponse<Friend> parent = new ApiResponse<Friend>(
        "parent",
        this.adapter.context.getString(StringResources.care_role_display_name_parent),
        new ArrayList<Friend>());

    groups.add(assist);
    groups.add(parent);
    groups.add(taech);
  }

  @Override
  protected FilterResults performFiltering(CharSequence prefix) {
    HashMap<String, Friend> friends = PassSession.getInstance().getFriends();

    ArrayList<ApiResponse<Friend>> groups = new ArrayList<>();
    for (ApiResponse<Friend> group : this.groups) {
      groups.add(new ApiResponse<Friend>(group.code, group.message, new ArrayList<Friend>()));
    }

    // Usernames are lower-cased, so the query is too
    String query = prefix == null ? "" : prefix.toString().toLowerCase();

    int count = 0;
    PassUser user = PassSession.getInstance().getPassUser();
    for (Friend friend : friends.values()) {
      // 如果是自己，则不显示
      if (!user.getUserId().equals(
          friend.getUid())) {

        // 获取每一个username，然后进行处理
        String username = (friend.getNickName()
            + StringUtils.nullToEmpty(friend.getSubjectName())
            + StringUtils.nullToEmpty(friend.getStudentName()))
            .toLowerCase();
        in.srain.cube.util.CLog.d("AddressFilter",
            "Filter , username=" + username);

        // 判断是否满足条件，满足条件的，则加入
        String type = friend.getUserType();
        // Every name contains the empty string, so a null or empty query keeps every friend of the
        // three known types; friends of any other type are left out. Example: query "li" keeps a
        // teacher named "Lily" with subject "Math" ("lilymath") in section 2.
        if ("teacher".equals(type)
            && username.contains(query)) {
          groups.get(2).data.add(friend);
          count++;
        } else if ("parent".equals(type)
            && username.contains(query)) {
          groups.get(1).data.add(friend);
          count++;
        } else if ("assistant".equals(type)
            && username.contains(query)) {
          groups.get(0).data.add(friend);
          count++;
        }
      }
    }

    FilterResults results = new FilterResults();

    FriendNameComparator comparator = new FriendNameComparator();
    // 排序
    for (ApiResponse<Friend> group : groups) {
      Collections.sort(group.data, comparator);
    }
    // A new list object is returned on every query, and its entries are copied into
    // adapter.items.
    results.values = groups;
    // Counts the matched friends across all sections, not the sections; publishResults uses it to
    // choose between the two notifications.
    results.count = count;
    return results;
  }

  @Override
  protected void publishResults(CharSequence constraint, FilterResults results) {
    adapter.items.clear();
    adapter.items.addAll((List<ApiResponse<Friend>>) results.values);
    // With no matches, the adapter reports its data invalidated instead of changed; the refilled
    // items still hold the three empty sections.
    if (results.count > 0) {
      adapter.notifyDataSetChanged();
    } else {
      adapter.notifyDataSetInvalidated();
    }
  }
}
