/*
 * Opens a chat screen of the subclass's getChatActivityClass() for the tapped row, using the row's
 * title as the conversation id. If that id matches a group known to EMGroupManager, the intent
 * carries chatType 2 and groupId. Otherwise it carries chatType 1 and the title as userId.
 */
package com.renvivex.libcare.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.StringResources;
import com.renvivex.libcare.models.NoticeInfo2;

class ContactItemClickListener implements AdapterView.OnItemClickListener {
        final BaseContactFragment owner;

        ContactItemClickListener(BaseContactFragment baseContactFragment) {
            owner = baseContactFragment;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position indexes the adapter directly, because the list has no header views.
            NoticeInfo2 info = (NoticeInfo2) owner.adapter.getItem(position);
            String usrName = info.getTitle();
            // A title equal to the signed-in user's id shows the "can't talk to self" toast instead
            // of opening a chat.
            if(!usrName.equals(PassSession.getInstance().getUserId())) {
                Intent intent = new Intent(owner.getActivity(), owner.getChatActivityClass());
                EMGroup group = null;
                // Linear scan over every group the chat SDK knows locally; the first group whose
                // id equals the title wins and stops the loop.
                for(EMGroup g : EMGroupManager.getInstance().getAllGroups()) {
                    if(g.getGroupId().equals(usrName)) {
                        // found group
                        group = g;
                        break;
                    }
                }

                if(group != null && group instanceof EMGroup) {
                    // Group match: chatType 2 with the group's id. No match: chatType 1 with the
                    // title as userId.
                    intent.putExtra("chatType", 2);
                    intent.putExtra("groupId", group.getGroupId());
                } else {
                    intent.putExtra("chatType", 1);
                    intent.putExtra("userId", usrName);
                }
                owner.startActivity(intent);
            }
            else{
                Toast.makeText(owner.getActivity(), StringResources.address_not_talk_to_self, Toast.LENGTH_SHORT).show();
            }
        }
    }
