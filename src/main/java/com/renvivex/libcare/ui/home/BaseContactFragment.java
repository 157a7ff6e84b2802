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
import com.renvivex.libcare.ui.chat.GroupChatActivity2;
import com.renvivex.libcare.widget.LifecycleBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversation list with search. Subclasses supply the avatar button's action and the chat
 * activity class to open.
 */
public abstract class BaseContactFragment extends LifecycleBinder
{
    private ListView listView;
    SearchView searchView;
    ContactHistoryAdapter adapter;
    private ImageView avatarButton;

    /**
     * The adapter is given this same list; ContactListAction refills it in place so the adapter
     * sees the changes.
     */
    List<NoticeInfo2> contacts = new ArrayList<>();

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(LayoutResources.pass_contact_main, container, false);
        listView = (ListView) view.findViewById(ViewIds.pass_contact_listView);
        adapter = new ContactHistoryAdapter(this.j(), 1, contacts);
        listView.setAdapter(adapter);
        avatarButton = (ImageView) view.findViewById(ViewIds.pass_contact_person_imageButton);
        avatarButton.setOnClickListener(new ContactPersonClickListener(this));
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
    public void c(boolean isVisibleToUser) {
        super.c(isVisibleToUser);
        // The list is refreshed only when the flag turns false, not when the fragment becomes
        // visible.
        if(!isVisibleToUser){
            refreshContacts();
        }
    }

    @Override
    public void e()
    {
        super.e();
        // Must stay paired with the matching call in f() so events stop arriving once f() has run.
        de.greenrobot.a.c_2.a().a(this);
    }

    @Override
    public void s()
    {
        super.s();
        // Reloads on every pass through s(), so the list catches up with chats that happened
        // elsewhere.
        refreshContacts();
        com.umeng.a.b_2.a("Contact");
    }

    @Override
    public void t()
    {
        super.t();
        com.umeng.a.b_2.b("Contact");
    }

    @Override
    public void f()
    {
        super.f();
        de.greenrobot.a.c_2.a().b(this);
        // Clears the query and collapses the search view, so the next refreshContacts loads the
        // full list instead of filtering.
        searchView.setQuery("", false);
        searchView.onActionViewCollapsed();
    }

    public void onEventMainThread(StatusEvent event)
    {
        switch (event.code)
        {
            // Only status code 1 triggers a reload; all other codes are ignored.
            case 1:
                refreshContacts();
                break;
            default:
                break;
        }
    }

    public void refreshContacts() {
        // While a query is typed in, the current list is re-filtered against fresh conversation
        // states instead of being reloaded, so the search stays applied.
        if (searchView != null && !TextUtils.isEmpty(searchView.getQuery())) {
            adapter.loadConversationStates();
            adapter.getFilter().filter(searchView.getQuery());
            return;
        }

        // ContactListLoader builds the list and ContactListAction swaps it into contacts.
        bindObservable(d.a_2.a(new ContactListLoader(this)))
            .b(d.h.n.c())
            .a(d.a.d.a_2.a())
            .a(new ContactListAction(this));
    }

    private void initList() {
        listView.setOnItemClickListener(new ContactItemClickListener(this));
    }

    protected abstract void onPersonClicked();
    protected abstract Class<? extends GroupChatActivity2> getChatActivityClass();
}
