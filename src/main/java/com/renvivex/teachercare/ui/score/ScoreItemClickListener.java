/*
 * Forwards each list item click, with all its arguments, to
 * TeacherScoreListActivity.onItemClicked. The private constructor means instances come only from
 * create, which returns the plain listener interface.
 */
package com.renvivex.teachercare.ui.score;

import android.view.View;
import android.widget.AdapterView;

final class ScoreItemClickListener implements AdapterView.OnItemClickListener {

    private final TeacherScoreListActivity activity;

    private ScoreItemClickListener(TeacherScoreListActivity activity) {
        this.activity = activity;
    }

    public static AdapterView.OnItemClickListener create(TeacherScoreListActivity activity) {
        return new ScoreItemClickListener(activity);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onItemClicked(parent, view, position, id);
    }
}
