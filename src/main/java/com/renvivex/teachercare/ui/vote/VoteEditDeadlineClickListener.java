/*
 * Holds one edit activity and forwards each click through the static handleDeadlineClick bridge,
 * because showDeadlinePicker is private to the activity; create is the only factory.
 */
package com.renvivex.teachercare.ui.vote;

import android.view.View;

final class VoteEditDeadlineClickListener implements View.OnClickListener {

    private final TeacherVoteEditActivity activity;

    private VoteEditDeadlineClickListener(TeacherVoteEditActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(TeacherVoteEditActivity activity) {
        return new VoteEditDeadlineClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        TeacherVoteEditActivity.handleDeadlineClick(activity, v);
    }
}
