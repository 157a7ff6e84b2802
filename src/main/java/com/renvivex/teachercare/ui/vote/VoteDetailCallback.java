package com.renvivex.teachercare.ui.vote;

import android.content.Intent;

import com.renvivex.commons.util.ToastUtil;
import com.renvivex.libcare.ValueCallback;
import com.renvivex.libcare.models.VoteState;
import com.renvivex.teachercare.pro.R;

/**
 * Opens a tapped vote once its detail is loaded (and stored by VoteService). A vote the teacher
 * created, has already voted in, or that has ended opens the analysis screen with the results and
 * the "not voted" list; another's open vote not yet voted in opens the detail screen, where the
 * teacher can vote.
 */
class VoteDetailCallback implements ValueCallback<VoteState> {
    final TeacherVoteListActivity activity;
    /**
     * The list row that was tapped. Its id is the one the detail was loaded for.
     */
    final VoteState listVote;

    VoteDetailCallback(TeacherVoteListActivity activity, VoteState listVote) {
        this.activity = activity;
        this.listVote = listVote;
    }

    @Override
    public void onValueChanged(VoteState state) {
        dismissProgress();
        // The loaded state decides, not the list row, which may be older.
        boolean finished = Boolean.TRUE.equals(state.getVote().getFinished());
        Intent intent;
        if (state.isVoted() || finished || state.isOwn()) {
            intent = new Intent(activity, TeacherVoteAnalysisActivity.class);
        } else {
            intent = new Intent(activity, TeacherVoteDetailActivity.class);
        }
        // Both screens read the vote id under "message_id"; the analysis screen reads the vote
        // that VoteService has just stored.
        intent.putExtra("message_id", listVote.getVote().getVoteId());
        activity.startActivity(intent);
    }

    @Override
    public void onIndexChanged(int index) {
        dismissProgress();
        ToastUtil.show(activity, R.string.pass_msg_load_data_failed);
    }

    private void dismissProgress() {
        // onDestroy clears the dialog, so a reply that arrives after the list closed finds null.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }
}
