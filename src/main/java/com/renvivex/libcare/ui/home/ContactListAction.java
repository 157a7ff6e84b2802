/*
 * Receives the loaded conversation list on the main thread, copies it into the fragment's contacts
 * list that the adapter wraps, then redraws the list.
 */
package com.renvivex.libcare.ui.home;

import com.renvivex.libcare.models.NoticeInfo2;

import java.util.List;

class ContactListAction implements rx.functions.Action1 {
        final BaseContactFragment owner;

        ContactListAction(BaseContactFragment baseContactFragment) {
            owner = baseContactFragment;
        }

        @Override
        public void call(Object p1) {
            // The raw Action1 type forces this cast; ContactListLoader emits a List of
            // NoticeInfo2.
            updateContacts((List<NoticeInfo2>) p1);
        }

        public void updateContacts(List<NoticeInfo2> result) {
            // Clearing and calling addAll keep the same list object the adapter holds.
            owner.contacts.clear();
            owner.contacts.addAll(result);
            owner.adapter.notifyDataSetChanged();
        }
    }
