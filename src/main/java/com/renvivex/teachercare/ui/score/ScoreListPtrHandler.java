package com.renvivex.teachercare.ui.score;

import android.view.View;

/*package*/ class ScoreListPtrHandler implements in.srain.cube.views.ptr.i {
    /*package*/ final TeacherScoreListActivity activity;

    /*package*/ ScoreListPtrHandler(TeacherScoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(in.srain.cube.views.ptr.d_2 frame, View content, View header) {
        // && binds tighter than ||, so this is true when generalScores is empty, or when position
        // 0 is first visible with its top at y 0.
        return activity.generalScores.isEmpty()
                || activity.listView.getFirstVisiblePosition() == 0
                && activity.listView.getChildAt(0).getY() == 0;
    }

    @Override
    public void a(in.srain.cube.views.ptr.d_2 frame) {
        // Each a(frame) call starts a fresh load whose result goes to ScoreListRefreshCallback.
        activity.scoreRequester.load(new ScoreListRefreshCallback(this));
    }
}
