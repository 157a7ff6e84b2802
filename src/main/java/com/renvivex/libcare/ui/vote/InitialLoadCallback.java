/*
 * Handles the first load of votes: a non-empty result goes straight into the adapter, an empty one
 * shows the progress dialog, and either way a refresh follows through loadData. On failure it only
 * shows a toast and starts no refresh.
 */
package com.renvivex.libcare.ui.vote;

import com.renvivex.commons.util.ToastUtil;
import com.renvivex.libcare.ValueCallback;
import com.renvivex.libcare.models.VoteState;
import com.renvivex.libcare.StringResources;

import java.util.List;

class InitialLoadCallback implements ValueCallback<List<VoteState>> {
    final BaseVoteListActivity activity;

    InitialLoadCallback(BaseVoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(List<VoteState> newValue) {
        if (newValue.size() == 0) {
            this.activity.progressDialog.show();
        } else {
            this.activity.adapter.addItems(newValue);
            this.activity.adapter.notifyDataSetChanged();
        }
        this.activity.loadData(false, false);
    }

    @Override
    public void onIndexChanged(int size) {
        ToastUtil.show(this.activity, StringResources.pass_msg_load_data_failed);
    }
}
