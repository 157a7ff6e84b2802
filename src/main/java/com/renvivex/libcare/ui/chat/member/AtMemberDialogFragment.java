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

/**
 * Dialog listing a group's members for an @ mention; the chosen member goes to the registered
 * listener.
 */
public class AtMemberDialogFragment extends android.support.v4.app.k {

    /**
     * One shared instance, so its members list and listener carry over between showings.
     */
    private static AtMemberDialogFragment instance;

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

    ArrayList<ChatMember> members = new ArrayList<ChatMember>();
    AtMemberAdapter adapter;


    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutResources.chat_at_member_list_main, container, false);
        // The adapter is backed by members itself, so later changes to that list appear after
        // notifyDataSetChanged.
        adapter = new AtMemberAdapter(this.j(), 1, members);

        listView = (ListView) view.findViewById(ViewIds.chat_at_member_listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AtMemberItemClickListener(this));

        Dialog dialog = b();
        Window window = dialog.getWindow();

        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.gravity = Gravity.CENTER;
        // Clears dimming so the chat behind stays visible.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(attrs);
        dialog.setTitle(StringResources.chat_send_to_title);
        dialog.setCanceledOnTouchOutside(true);

        return view;
    }

    @Override
    public void s() {
        super.s();

        // Members load only when the arguments hold a "group_id"; otherwise the list keeps what it
        // already has.
        Bundle bundle = i();
        if (null == bundle) {
            return;
        }

        String groupId = bundle.getString("group_id");
        if (null == groupId) {
            return;
        }

        // The result is applied on the UI thread because the callback touches the adapter.
        d.a_2.a(new MembersFetchAction(this, groupId))
                .b(d.h.n.c())//异步在调度者上进行
                .a(d.a.d.a_2.a())//展示在Ui线程上
                .a(new MembersUpdateCallback(this));
    }

    /**
     * A selection is dropped silently when no listener is set.
     */
    void notifyListener(ChatMember member) {
        if (null == this.listener) {
            return;
        }

        listener.onMemberSelected(member);
    }
}
