package com.renvivex.teachercare.ui.vote;

import android.view.MotionEvent;
import android.view.View;

/**
 * Set on the deadline panel. Every touch is consumed, so touches on the panel never reach the
 * form beneath it.
 */
final class VoteEditTouchListener implements View.OnTouchListener {

    private VoteEditTouchListener() {
    }

    public static View.OnTouchListener create() {
        return new VoteEditTouchListener();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return TeacherVoteEditActivity.consumeTouch(v, event);
    }
}
