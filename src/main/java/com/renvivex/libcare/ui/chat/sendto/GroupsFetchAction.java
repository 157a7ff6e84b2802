package com.renvivex.libcare.ui.chat.sendto;

import com.renvivex.libcare.comparators.SendToItemNameComparator;
import com.renvivex.libcare.models.ApiResponse;
import com.renvivex.libcare.ui.chat.model.SendToItem;

import java.util.Collections;
import java.util.List;

 /**
  * Fills new group lists on the background scheduler; the list shows them once they reach the UI
  * thread.
  */
 class GroupsFetchAction implements rx.Observable.OnSubscribe {

    final SendToBaseActivity activity;

     GroupsFetchAction(SendToBaseActivity activity) {
        this.activity = activity;

    }
    @Override
    public void call(Object args) {

        rx.Subscriber subscriber1 = (rx.Subscriber) args;
        fetchGroups(subscriber1);
    }

    public void fetchGroups(rx.Subscriber<? super List<ApiResponse<SendToItem>>> subscriber) {

         // New groups on every load, so the groups the list shows are not changed under it.
         List<ApiResponse<SendToItem>> groups = SendToItemLoader.createGroups(activity);

         List<SendToItem> items = SendToItemLoader.createSendToItems(activity);
         for (SendToItem item : items) {
             // item.type picks the group index, so it must be below the number of groups that
             // createGroups built.
             ApiResponse<SendToItem> response = groups.get(item.type);
             response.data.add(item);
         }

         SendToItemNameComparator comparator = new SendToItemNameComparator();
         for (ApiResponse<SendToItem> response : groups) {
             // Each group is sorted by name on its own.
             Collections.sort(response.data, comparator);
         }

        // Emits the new groups, then completes.
        subscriber.onNext(groups);

        subscriber.onCompleted();
    }
}
