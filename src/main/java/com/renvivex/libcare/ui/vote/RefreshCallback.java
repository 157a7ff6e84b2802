/*
 * Applies the result of a VoteService refresh: onValueChanged schedules RefreshRunnable on the
 * activity handler, possibly after a delay. applyRefreshResult then merges the votes, completes
 * the pull-to-refresh header, reports what changed and calls onListEmpty when nothing is left to
 * show.
 */
package com.renvivex.libcare.ui.vote;

import com.renvivex.commons.util.ToastUtil;
import com.renvivex.libcare.ValueCallback;
import com.renvivex.libcare.models.VoteState;
import com.renvivex.libcare.StringResources;

import java.util.List;

class RefreshCallback implements ValueCallback<List<VoteState>> {
    final BaseVoteListActivity activity;

    RefreshCallback(BaseVoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(List<VoteState> newValue) {
        long delay = 0L;
        // On a pull refresh, keep the loading dialog up for at least two seconds
        if ((activity.isProgressDialogShowing()) && (activity.refreshFromPull))
        {
            // The delay is what remains of two seconds since loadData stored startTime; e.g.
            // loadData at 10000 ms and a result at 10500 ms gives 1500 ms. If more than two
            // seconds have passed the value is negative, and Handler treats a negative delay as
            // zero.
            delay = 2000L + activity.startTime - System.currentTimeMillis();
        }
        activity.handler.postDelayed(RefreshRunnable.create(this,newValue),delay);
    }

    final void applyRefreshResult(List newValue) {
        activity.dismissProgressDialog();
        if (newValue.size() > 0) {
            int increaseCount = activity.adapter.addItems(newValue);
            activity.adapter.notifyDataSetChanged();
            activity.ptrFrameLayout.refreshComplete();
            if (increaseCount > 0) {
                activity.sendVoteNotice(activity.adapter.getItem(0));
                ToastUtil.show(activity, activity.getString(StringResources.pass_notice_got_updates, new Object[]{ increaseCount }));
            } else {
                ToastUtil.show(activity, StringResources.pass_vote_already_latest);
            }
        } else {
            activity.ptrFrameLayout.refreshComplete();
            // An empty refresh on an empty list shows no toast; onListEmpty below handles that
            // case.
            if (activity.adapter.getCount() > 0)
                ToastUtil.show(activity, StringResources.pass_vote_already_latest);
        }
        if (activity.adapter.getCount() == 0)
            activity.onListEmpty();
    }

    @Override
    public void onIndexChanged(int size) {
        // Failure path. The dialog is dismissed and the refresh completed so neither can stay up.
        activity.dismissProgressDialog();
        activity.ptrFrameLayout.refreshComplete();
        ToastUtil.show(activity, StringResources.pass_msg_load_data_failed);
    }
}
