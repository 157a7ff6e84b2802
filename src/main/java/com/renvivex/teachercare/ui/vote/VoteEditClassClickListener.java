/*
 * Holds one edit activity and forwards each click to showClassDialog, which slides the class list
 * in; the private constructor makes create the only factory.
 */
package com.renvivex.teachercare.ui.vote;

import android.view.View;

final class VoteEditClassClickListener implements View.OnClickListener {

    private final TeacherVoteEditActivity activity;

    private VoteEditClassClickListener(TeacherVoteEditActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(TeacherVoteEditActivity activity) {
        return new VoteEditClassClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.showClassDialog(v);
    }
}
