/*
 * Reuses the shared FriendsAdapter and changes only the send message action, which opens the
 * chosen contact in TeacherChatActivity.
 */
package com.renvivex.teachercare.ui.contact;

import android.content.Context;
import android.content.Intent;

import com.renvivex.libcare.models.ApiResponse;
import com.renvivex.libcare.ui.addressbook.FriendsAdapter;
import com.renvivex.pass.dao.Friend;
import com.renvivex.teachercare.ui.chat.TeacherChatActivity;

import java.util.List;

public class TeacherContactAdapter extends FriendsAdapter {
    public TeacherContactAdapter(Context context, List<ApiResponse<Friend>> groups) {
        super(context, groups);
    }

    @Override
    protected void sendMessage(Context context, String userId) {
        Intent intent = new Intent(context, TeacherChatActivity.class);
        // The contact id travels in the "userId" extra, and the intent is built and started from
        // the context passed in, not one held by the adapter.
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }
}
