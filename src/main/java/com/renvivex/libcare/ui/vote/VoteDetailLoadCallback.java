/*
 * Receives the result of loadVoteDetail, both on first load and after a successful submission. A
 * vote already cast is shown read-only with a disabled "done" button. It records a notice when the
 * intent requested it and always dismisses the progress dialog, whether the load succeeded or
 * failed.
 */
package com.renvivex.libcare.ui.vote;

import android.view.View;

import com.renvivex.commons.util.ToastUtil;
import com.renvivex.libcare.DrawableResources;
import com.renvivex.libcare.StringResources;
import com.renvivex.libcare.ValueCallback;
import com.renvivex.libcare.models.VoteState;
import com.renvivex.pass.dao.Vote;

class VoteDetailLoadCallback implements ValueCallback<VoteState> {

    final BaseVoteDetailActivity activity;

    VoteDetailLoadCallback(BaseVoteDetailActivity activity) {
        this.activity = activity;
    }

    public void onValueChanged(VoteState state) {
        Vote vote = state.getVote();
        // A voted public vote shows its results; otherwise the options are shown
        if (state.isVoted() && vote.getIsPublic()) {
            activity.bindVoteItems(state, vote);
        } else{
            activity.bindVote(state, vote);
        }

        // bindVote may have hidden the send button, so for a vote already cast it is shown again,
        // gray and disabled, as a done marker. This also covers the results path, which never
        // touches the button.
        if (state.isVoted()) {
            activity.sendButton.setBackgroundResource(DrawableResources.btn_gray_normal_shape_radius_15);
            activity.sendButton.setText(StringResources.pass_vote_done);
            activity.sendButton.setEnabled(false);
            activity.sendButton.setVisibility(View.VISIBLE);
        }
        // Type 7 and the vote's start time, body and receiver are passed to sendNotice.
        if (activity.onlyShowDetail)
        {
            activity.sendNotice(7, vote.getStartTime(),vote.getBody(),vote.getReceivedId(),vote.getVoteId());
        }
        // Closes the dialog that SendClickListener opened, which matters when this load follows a
        // submission.
        activity.dismissProgress();
    }

    public void onIndexChanged(int offset) {
        activity.dismissProgress();
        ToastUtil.show(activity, StringResources.pass_msg_load_data_failed);
    }
}
