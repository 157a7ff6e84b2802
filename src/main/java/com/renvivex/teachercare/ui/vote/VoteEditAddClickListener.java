/*
 * Holds one edit activity and forwards each click to addOptionItem, adding an option row; the
 * private constructor makes create the only factory.
 */
package com.renvivex.teachercare.ui.vote;

import android.view.View;

final class VoteEditAddClickListener implements View.OnClickListener {

    private final TeacherVoteEditActivity activity;

    private VoteEditAddClickListener(TeacherVoteEditActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(TeacherVoteEditActivity activity) {
        return new VoteEditAddClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.addOptionItem(v);
    }
}
