/*
 * A Runnable that hands a loaded score list to ScoreListDelayedCallback.applyScores.
 * onValueChanged posts it on the activity's handler, with or without the minimum delay.
 */
package com.renvivex.teachercare.ui.score;

import java.util.List;

final class ScoreListDelayedRunnable implements Runnable {
    private final ScoreListDelayedCallback callback;
    private final List scores;

    private ScoreListDelayedRunnable(ScoreListDelayedCallback callback, List scores) {
        this.callback = callback;
        this.scores = scores;
    }

    public static Runnable create(ScoreListDelayedCallback callback, List scores) {
        return new ScoreListDelayedRunnable(callback, scores);
    }

    @Override
    public void run() {
        callback.applyScores(scores);
    }
}
