/*
 * Shows the signed-in user's conversation list with a search box; subclasses choose the chat
 * screen class and what the avatar button does. The list reloads on every resume, when the page
 * hint turns false, and on an EventBus StatusEvent with code 1 received while the fragment is
 * started. refreshContacts() takes one of two paths. With a non-empty query, it reloads
 * conversation states and re-runs the adapter's filter on the calling thread. With an empty query,
 * ContactListLoader builds the list on an io thread and ContactListAction swaps it into the shared
 * contacts list on the main thread.
 */
package com.renvivex.libcare.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;

import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.ViewIds;
import com.renvivex.libcare.event.StatusEvent;
import com.renvivex.libcare.models.NoticeInfo2;
import com.renvivex.libcare.ui.chat.ChatActivity2;
import com.renvivex.libcare.widget.LifecycleBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses implement onPersonClicked() for the avatar button and getChatActivityClass() for the
 * screen opened from a row.
 */
public abstract class BaseContactFragment extends LifecycleBinder
{
    private ListView listView;
    SearchView searchView;
    ContactHistoryAdapter adapter;
    private ImageView avatarButton;

    /**
     * The adapter wraps this same list object, so ContactListAction refills it in place instead of
     * replacing it.
     */
    List<NoticeInfo2> contacts = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(LayoutResources.pass_contact_main, container, false);
        listView = (ListView) view.findViewById(ViewIds.pass_contact_listView);
        // The resource argument 1 goes to ArrayAdapter, but getView inflates its own row layout.
        adapter = new ContactHistoryAdapter(this.getActivity(), 1, contacts);
        listView.setAdapter(adapter);
        avatarButton = (ImageView) view.findViewById(ViewIds.pass_contact_person_imageButton);
        avatarButton.setOnClickListener(new ContactPersonClickListener(this));
        // Touching the list hides the keyboard and clears search focus without consuming the
        // touch.
        listView.setOnTouchListener(new ContactTouchListener(this));
        initSearch(view);
        initList();
        return view;
    }

    private void initSearch(View view) {
        searchView = (SearchView) view.findViewById(ViewIds.pass_contact_search_searchView);
        searchView.setOnQueryTextListener(new ContactQueryListener(this));
        searchView.setOnClickListener(new SearchExpandListener(this));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The list is refreshed only when the flag turns false, not when the fragment becomes
        // visible, and only once its view exists: the pager sets the flag before creating it.
        if(!isVisibleToUser && adapter != null){
            refreshContacts();
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Must stay paired with the matching call in onStop() so events stop arriving once onStop() has run.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reloads on every pass through onResume(), so the list catches up with chats that happened
        // elsewhere.
        refreshContacts();
        com.umeng.analytics.MobclickAgent.onPageStart("Contact");
    }

    @Override
    public void onPause()
    {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("Contact");
    }

    @Override
    public void onStop()
    {
        super.onStop();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        // Clears the query without submitting and collapses the box, so the refresh on the next
        // resume takes the unfiltered load path.
        searchView.setQuery("", false);
        searchView.onActionViewCollapsed();
    }

    public void onEventMainThread(StatusEvent event)
    {
        // Only code 1 triggers a reload; every other code is ignored.
        switch (event.code)
        {
            case 1:
                refreshContacts();
                break;
            default:
                break;
        }
    }

    public void refreshContacts() {
        // adapter is used here without a null check, so this method must not run before
        // onCreateView has created it.
        if (searchView != null && !TextUtils.isEmpty(searchView.getQuery())) {
            // States are reloaded before filtering, so the filtered rows show current draft and
            // mention markers.
            adapter.loadConversationStates();
            adapter.getFilter().filter(searchView.getQuery());
            return;
        }

        // The Observable is passed through the inherited bindToLifecycle; loading runs on an io
        // thread and the result is delivered on the main thread, where the adapter may be changed.
        bindToLifecycle(rx.Observable.create(new ContactListLoader(this)))
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new ContactListAction(this));
    }

    private void initList() {
        listView.setOnItemClickListener(new ContactItemClickListener(this));
    }

    protected abstract void onPersonClicked();
    protected abstract Class<? extends ChatActivity2> getChatActivityClass();
}
