/*
 * Carries one analysis activity and one vote and forwards each click to the activity's static
 * bridge, which opens that vote's unread list. The private constructor leaves create as the only
 * way to build one.
 */
package com.renvivex.teachercare.ui.vote;

import android.view.View;

import com.renvivex.libcare.models.VoteState;

final class VoteAnalysisClickListener implements View.OnClickListener {

    private final TeacherVoteAnalysisActivity activity;
    private final VoteState vote;

    private VoteAnalysisClickListener(TeacherVoteAnalysisActivity activity, final VoteState vote) {
        this.activity = activity;
        this.vote = vote;
    }

    public static View.OnClickListener create(TeacherVoteAnalysisActivity activity, VoteState vote) {
        return new VoteAnalysisClickListener(activity, vote);
    }

    @Override
    public void onClick(View v) {
        TeacherVoteAnalysisActivity.handleUnreadClick(activity, vote, v);
    }
}
