package com.renvivex.teachercare.ui.vote;

import android.view.View;

/**
 * Uses the static handler because submitVote is private; the vote is sent only when every check
 * passes.
 */
final class VoteEditOkClickListener implements View.OnClickListener {

    private final TeacherVoteEditActivity activity;

    private VoteEditOkClickListener(TeacherVoteEditActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(TeacherVoteEditActivity activity) {
        return new VoteEditOkClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        TeacherVoteEditActivity.handleSubmitClick(activity, v);
    }
}
