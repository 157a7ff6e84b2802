/*
 * Connects VoteService's local vote load to BaseVoteAnalysisActivity. A loaded VoteState is handed
 * to bindVote, while onIndexChanged, the failure path, only shows a load-failed toast.
 */
package com.renvivex.libcare.ui.vote;

import com.renvivex.commons.util.ToastUtil;
import com.renvivex.libcare.StringResources;
import com.renvivex.libcare.ValueCallback;
import com.renvivex.libcare.models.VoteState;

class AnalysisLoadCallback implements ValueCallback<VoteState> {

    final BaseVoteAnalysisActivity activity;

    AnalysisLoadCallback(BaseVoteAnalysisActivity activity) {
        this.activity = activity;
    }

    public void onValueChanged(VoteState state) {
        activity.bindVote(state);
    }

    public void onIndexChanged(int offset) {
        ToastUtil.show(activity, StringResources.pass_msg_load_data_failed);
    }
}
