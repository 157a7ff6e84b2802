package com.renvivex.libcare.ui.chat.sendto;

import com.renvivex.libcare.comparators.SendToItemNameComparator;
import com.renvivex.libcare.models.ApiResponse;
import com.renvivex.libcare.ui.chat.model.SendToItem;

import java.util.Collections;
import java.util.List;

 /**
  * Fills the activity's group lists in place on the background scheduler.
  */
 class GroupsFetchAction implements d.e_2 {

    final SendToBaseActivity activity;

     GroupsFetchAction(SendToBaseActivity activity) {
        this.activity = activity;

    }
    @Override
    public void call(Object args) {

        d.l subscriber1 = (d.l) args;
        fetchGroups(subscriber1);
    }

    public void fetchGroups(d.l<? super List<ApiResponse<SendToItem>>> subscriber) {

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
        subscriber.a_(activity.groups);

        subscriber.p_();
    }
}
