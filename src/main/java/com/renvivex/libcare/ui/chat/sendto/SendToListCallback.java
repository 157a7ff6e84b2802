package com.renvivex.libcare.ui.chat.sendto;

import com.renvivex.libcare.models.ApiResponse;
import com.renvivex.libcare.ui.chat.model.SendToItem;

import java.util.List;

 /**
  * Runs on the UI thread with the groups that GroupsFetchAction filled, and puts them in the
  * adapter in place of the groups it showed.
  */
 class SendToListCallback implements rx.functions.Action1 {

    final SendToBaseActivity activity;

     SendToListCallback(SendToBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object args) {

         List<ApiResponse<SendToItem>> items = (List<ApiResponse<SendToItem>>)args;
        onGroupsLoaded(items);
    }

     public void onGroupsLoaded( List<ApiResponse<SendToItem>> groups1) {
        activity.adapter.clear();
        activity.adapter.addGroups(groups1);
        activity.adapter.notifyDataSetChanged();
    }

}
