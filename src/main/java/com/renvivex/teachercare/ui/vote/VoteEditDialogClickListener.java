/*
 * Holds one edit activity and forwards each click to hideClassDialog, sliding the class list out;
 * the private constructor makes create the only factory.
 */
package com.renvivex.teachercare.ui.vote;

import android.view.View;

final class VoteEditDialogClickListener implements View.OnClickListener {

    private final TeacherVoteEditActivity activity;

    private VoteEditDialogClickListener(TeacherVoteEditActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(TeacherVoteEditActivity activity) {
        return new VoteEditDialogClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.hideClassDialog(v);
    }
}
