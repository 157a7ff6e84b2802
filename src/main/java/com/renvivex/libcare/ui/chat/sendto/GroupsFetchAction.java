package com.renvivex.libcare.ui.chat.sendto;

import com.renvivex.libcare.comparators.SendToItemNameComparator;
import com.renvivex.libcare.models.ApiResponse;
import com.renvivex.libcare.ui.chat.model.SendToItem;

import java.util.Collections;
import java.util.List;

 /**
  * Fills the activity's group lists in place on the background scheduler.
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

         // Each group is cleared first so a reload does not duplicate items.
         for (ApiResponse<SendToItem> response : activity.groups) {
             response.data.clear();
         }

         List<SendToItem> items = SendToItemLoader.createSendToItems(activity);
         for (SendToItem item : items) {
             // item.type picks the group index, so it must be below the number of groups that
             // createGroups built.
             ApiResponse<SendToItem> response = activity.groups.get(item.type);
             response.data.add(item);
         }

         SendToItemNameComparator comparator = new SendToItemNameComparator();
         for (ApiResponse<SendToItem> response : activity.groups) {
             // Each group is sorted by name on its own.
             Collections.sort(response.data, comparator);
         }

        // Emits the same list the adapter holds, then completes.
        subscriber.onNext(activity.groups);

        subscriber.onCompleted();
    }
}
