/*
 * A Runnable that carries a loaded score list to ScoreListUpdateCallback.applyScores. The callback
 * passes it to runOnUiThread, so the scores are applied on the UI thread.
 */
package com.renvivex.teachercare.ui.score;

import java.util.List;

final class ScoreListApplyRunnable implements Runnable {
    private final ScoreListUpdateCallback callback;
    private final List scores;

    private ScoreListApplyRunnable(ScoreListUpdateCallback callback, List scores) {
        this.callback = callback;
        this.scores = scores;
    }

    public static Runnable create(ScoreListUpdateCallback callback, List scores) {
        return new ScoreListApplyRunnable(callback, scores);
    }

    @Override
    public void run() {
        callback.applyScores(scores);
    }
}
