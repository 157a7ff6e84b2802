package com.renvivex.teachercare.ui.vote;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards taps on the class list to onClassItemClicked, which toggles the tapped class in or out
 * of the selection.
 */
final class VoteEditClassItemClickListener implements AdapterView.OnItemClickListener {

    private final TeacherVoteEditActivity activity;

    private VoteEditClassItemClickListener(TeacherVoteEditActivity activity) {
        this.activity = activity;
    }

    public static AdapterView.OnItemClickListener create(TeacherVoteEditActivity activity) {
        return new VoteEditClassItemClickListener(activity);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onClassItemClicked(parent, view, position, id);
    }
}
