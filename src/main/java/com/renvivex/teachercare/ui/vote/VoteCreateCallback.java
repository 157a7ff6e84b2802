package com.renvivex.teachercare.ui.vote;

import android.app.Activity;

import com.renvivex.commons.util.ToastUtil;
import com.renvivex.libcare.ValueCallback;
import com.renvivex.libcare.models.VoteState;
import com.renvivex.teachercare.pro.R;

/**
 * Result of creating a vote. Success closes the form with RESULT_OK, which makes the vote list
 * refresh; failure keeps the form open so the teacher can send again.
 */
class VoteCreateCallback implements ValueCallback<VoteState> {
    final TeacherVoteEditActivity activity;

    VoteCreateCallback(TeacherVoteEditActivity activity) {
        this.activity = activity;
    }

    /**
     * VoteService reports success with a null value.
     */
    @Override
    public void onValueChanged(VoteState value) {
        dismissProgress();
        ToastUtil.show(activity, R.string.pass_vote_send_success);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onIndexChanged(int index) {
        dismissProgress();
        ToastUtil.show(activity, R.string.pass_vote_send_failed);
    }

    private void dismissProgress() {
        // onDestroy clears the dialog, so a result that arrives after the form closed finds null.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }
}
