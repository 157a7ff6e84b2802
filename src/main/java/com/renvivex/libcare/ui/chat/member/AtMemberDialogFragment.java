/*
 * Shows a dialog listing a group's members for an @ mention and reports the one tapped.
 * getInstance hands out one static instance, so its members list and listener carry over between
 * showings. onCreateView binds an AtMemberAdapter to that members list. onResume reads a
 * "group_id" argument and fetches the members with MembersFetchAction on the io scheduler.
 * MembersUpdateCallback then replaces the list on the main thread. A tap goes through
 * AtMemberItemClickListener, which calls notifyListener before dismissing. onDestroy clears the
 * static instance only when its activity is finishing or changing configuration.
 */
package com.renvivex.libcare.ui.chat.member;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.StringResources;
import com.renvivex.libcare.ViewIds;
import com.renvivex.libcare.ui.chat.model.ChatMember;

import java.util.ArrayList;

public class AtMemberDialogFragment extends android.support.v4.app.DialogFragment {

    /**
     * One shared instance, so its members list and listener carry over between showings within
     * the same activity.
     */
    private static AtMemberDialogFragment instance;

    /**
     * Creates the instance on first use. Later calls return the same object until onDestroy sets
     * the field back to null.
     */
    public static AtMemberDialogFragment getInstance() {
        if (null == instance) {
            instance = new AtMemberDialogFragment();
        }
        return instance;
    }

    private OnMemberSelectedListener listener;

    public void setOnMemberSelectedListener(OnMemberSelectedListener listener) {
        this.listener = listener;
    }

    private ListView listView;

    /**
     * The adapter is built over this exact list object. MembersUpdateCallback therefore clears and
     * refills it instead of assigning a new list.
     */
    ArrayList<ChatMember> members = new ArrayList<ChatMember>();
    AtMemberAdapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutResources.chat_at_member_list_main, container, false);
        // The 1 reaches ArrayAdapter as its resource id only. AtMemberAdapter.getView inflates its
        // own row layout.
        adapter = new AtMemberAdapter(this.getActivity(), 1, members);

        listView = (ListView) view.findViewById(ViewIds.chat_at_member_listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AtMemberItemClickListener(this));

        // When the fragment is shown as a dialog, DialogFragment creates the Dialog before
        // onCreateView runs, so the window can be set up here.
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();

        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.gravity = Gravity.CENTER;
        // Clearing only FLAG_DIM_BEHIND leaves the screen behind undimmed and keeps the window's
        // other flags as they were.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(attrs);
        dialog.setTitle(StringResources.chat_send_to_title);
        dialog.setCanceledOnTouchOutside(true);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // With no arguments, or no group_id, no fetch starts and the list keeps whatever members
        // it already holds, possibly from an earlier showing.
        Bundle bundle = getArguments();
        if (null == bundle) {
            return;
        }

        String groupId = bundle.getString("group_id");
        if (null == groupId) {
            return;
        }

        // Each resume starts a new fetch. Its single result is delivered on the main thread, where
        // the adapter may be touched.
        rx.Observable.create(new MembersFetchAction(this, groupId))
                .subscribeOn(rx.schedulers.Schedulers.io())//异步在调度者上进行
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())//展示在Ui线程上
                .subscribe(new MembersUpdateCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        android.support.v4.app.FragmentActivity activity = getActivity();
        // Only the held instance is cleared, and only while its activity is going away. A destroy
        // for any other reason leaves it in place, so getInstance keeps returning this object.
        if (instance == this && null != activity
                && (activity.isFinishing() || activity.isChangingConfigurations())) {
            instance = null;
        }
    }

    /**
     * With no listener set, the tapped member is dropped. The click listener still dismisses the
     * dialog.
     */
    void notifyListener(ChatMember member) {
        if (null == this.listener) {
            return;
        }

        listener.onMemberSelected(member);
    }
}
