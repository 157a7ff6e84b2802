/*
 * Shows the session's friends in a grouped list with assistant, parent and teacher sections and a
 * search box. onCreate builds the section templates, wires the views and gets the adapter from the
 * subclass. Each onResume either re-runs the current query through the adapter's filter or loads
 * fresh sections with FriendsLoader on an I/O thread, which FriendsLoadCallback receives on the
 * main thread. Both paths refill the adapter's items in place.
 */
package com.renvivex.libcare.ui.addressbook;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.SearchView;

import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.StringResources;
import com.renvivex.libcare.ViewIds;
import com.renvivex.libcare.models.ApiResponse;
import com.renvivex.libcare.ui.PassTitleBaseActivity;
import com.renvivex.pass.dao.Friend;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAddressBookListActivity extends PassTitleBaseActivity {
  protected FriendsAdapter adapter;
  protected ListView listView;
  /**
   * Section templates with empty friend lists; FriendsLoader copies their codes and titles by
   * index, so index 0 must stay assistant, 1 parent and 2 teacher.
   */
  protected List<ApiResponse<Friend>> groups;
  protected SearchView searchView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutResources.pass_address_book_list);
    // Runs before findViews so that groups already exists when the subclass's createAdapter is
    // called.
    initGroups();
    findViews();

    getTitleHeaderBar().setTitle(getString(StringResources.address_book_title));
    clearRightView();
  }

  private void findViews() {
    listView = (ListView) findViewById(ViewIds.pass_address_listView);
    searchView = (SearchView) findViewById(ViewIds.pass_address_searchView);

    searchView.setOnQueryTextListener(new QueryTextListener(this));
    searchView.setOnClickListener(new SearchClickListener(this));
    adapter = createAdapter();
    listView.setAdapter(adapter);
    listView.setOnTouchListener(new SearchTouchListener(this));
  }

  private void initGroups() {
    groups = new ArrayList<ApiResponse<Friend>>();
    ApiResponse<Friend> assist = new ApiResponse<Friend>(
        "assistant",
        getString(StringResources.care_role_display_name_assistant),
        new ArrayList<Friend>());

    ApiResponse<Friend> taech = new ApiResponse<Friend>(
        "teacher",
        getString(StringResources.care_role_display_name_teacher),
        new ArrayList<Friend>());

    ApiResponse<Friend> parent = new ApiResponse<Friend>(
        "parent",
        getString(StringResources.care_role_display_name_parent),
        new ArrayList<Friend>());

    groups.add(assist);
    groups.add(parent);
    groups.add(taech);
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // A non-empty query means the list is showing search results, so the filter is re-run against
    // the session's current friends; loading the unfiltered sections here would drop the search.
    if (searchView != null && !TextUtils.isEmpty(searchView.getQuery())) {
      this.adapter.getFilter().filter(searchView.getQuery());
    } else {
      bindToLifecycle(loadFriends())
          .subscribeOn(rx.schedulers.Schedulers.io())
          .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(new FriendsLoadCallback(this));
    }
  }

  private rx.Observable<List<ApiResponse<Friend>>> loadFriends() {
    return rx.Observable.create(new FriendsLoader(this));
  }

  protected abstract FriendsAdapter createAdapter();
}
