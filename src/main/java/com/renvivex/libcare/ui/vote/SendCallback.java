/*
 * Handles the result of a submission started by SendClickListener and reaches the activity through
 * that listener. On success it keeps the send button unclickable, shows a toast and reloads the
 * detail, so that VoteDetailLoadCallback rebinds the screen and dismisses the progress dialog. On
 * failure it re-enables the button, dismisses the progress dialog and shows a toast.
 */
package com.renvivex.libcare.ui.vote;

import com.renvivex.commons.util.ToastUtil;
import com.renvivex.libcare.StringResources;
import com.renvivex.libcare.ValueCallback;

class SendCallback implements ValueCallback {

    final SendClickListener wrapper;

    SendCallback(SendClickListener wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onValueChanged(Object result) {
        wrapper.activity.sendButton.setClickable(false);
        ToastUtil.show(wrapper.activity, StringResources.pass_vote_send_success);
        wrapper.activity.dataLoader.loadVoteDetail(wrapper.activity.messageId, wrapper.activity.loadCallback);
    }

    @Override
    public void onIndexChanged(int offset) {
        wrapper.activity.sendButton.setClickable(true);
        wrapper.activity.dismissProgress();
        ToastUtil.show(wrapper.activity, StringResources.pass_vote_send_failed);
    }
}
