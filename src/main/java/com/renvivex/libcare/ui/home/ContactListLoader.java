/*
 * Runs on subscription, on the io scheduler chosen in refreshContacts(). It reloads the adapter's
 * conversation states, fetches conversations from ChatHelper, and emits them as one item before
 * completing.
 */
package com.renvivex.libcare.ui.home;

import com.renvivex.libcare.models.NoticeInfo2;
import com.renvivex.libcare.ui.chat.model.ChatHelper;

import java.util.List;

class ContactListLoader implements rx.Observable.OnSubscribe {
        final BaseContactFragment owner;

        ContactListLoader(BaseContactFragment baseContactFragment) {
            owner = baseContactFragment;
        }

        @Override
        public void call(Object p1) {
            loadContacts((rx.Subscriber) p1);
        }

        public void loadContacts(rx.Subscriber<? super List<NoticeInfo2>> subscriber) {
            // States are loaded before the list is emitted, so rows drawn from the result already
            // see current drafts and mentions.
            owner.adapter.loadConversationStates();
            List<NoticeInfo2> result = ChatHelper.getConversations();
            subscriber.onNext(result);
            subscriber.onCompleted();
        }
    }
