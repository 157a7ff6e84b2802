/*
 * Receives the next page of votes and applies it on the UI thread through LoadMoreRunnable, adding
 * it to the adapter and ending the load-more state.
 */
package com.renvivex.libcare.ui.vote;

import com.renvivex.commons.util.ToastUtil;
import com.renvivex.libcare.ValueCallback;
import com.renvivex.libcare.models.VoteState;
import com.renvivex.libcare.StringResources;

import java.util.List;

class LoadMoreCallback implements ValueCallback<List<VoteState>> {
    final BaseVoteListActivity activity;

    LoadMoreCallback(BaseVoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(List<VoteState> newValue) {
        // runOnUiThread runs at once when already on the UI thread and otherwise posts, so the
        // adapter is touched only there.
        activity.runOnUiThread(LoadMoreRunnable.create(this, newValue));
    }

    final void applyLoadMoreResult(List newValue) {
        int increaseCount = activity.adapter.addItems(newValue);
        activity.adapter.notifyDataSetChanged();
        activity.loadMoreContainer.loadMoreFinish(newValue.isEmpty(), true);
        // The toast depends on the count addItems reports as added, not on the size of the page
        // received.
        if (increaseCount == 0) {
            ToastUtil.show(activity, StringResources.pass_msg_no_more_data);
        }
    }

    @Override
    public void onIndexChanged(int size) {
        ToastUtil.show(activity, StringResources.pass_msg_load_data_failed);
        if (activity.loadingMore)
            activity.loadMoreContainer.loadMoreFinish(true, true);
    }
}
