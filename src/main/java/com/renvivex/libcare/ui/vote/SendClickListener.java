/*
 * Submit handler for the vote detail screen. With no option checked it only shows a toast.
 * Otherwise it disables the button so the vote cannot be sent twice, sorts the shared
 * checkedIndexes in place (e.g. [2,0] becomes [0,2]), shows the progress dialog and calls
 * VoteService.submitVote, with SendCallback receiving the result.
 */
package com.renvivex.libcare.ui.vote;

import android.view.View;

import com.renvivex.commons.util.ToastUtil;
import com.renvivex.libcare.StringResources;

import java.util.Collections;

class SendClickListener implements View.OnClickListener {

    final BaseVoteDetailActivity activity;

    SendClickListener(BaseVoteDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.checkedIndexes.size() > 0) {
            activity.sendButton.setClickable(false);
            Collections.sort(activity.checkedIndexes);
            activity.showProgress();
            activity.dataLoader.submitVote(activity.messageId, activity.checkedIndexes, new SendCallback(this));
        } else {
            activity.sendButton.setClickable(true);
            ToastUtil.show(activity, StringResources.pass_vote_error_no_checked);
        }
    }
}
