/*
 * A Runnable that, when run, makes the refresh callback show its empty-list prompt.
 * ScoreListRefreshCallback posts it after a delay.
 */
package com.renvivex.teachercare.ui.score;

final class EmptyReloadRunnable implements Runnable {
    private final ScoreListRefreshCallback callback;

    private EmptyReloadRunnable(ScoreListRefreshCallback callback) {
        this.callback = callback;
    }

    public static Runnable create(ScoreListRefreshCallback callback) {
        return new EmptyReloadRunnable(callback);
    }

    @Override
    public void run() {
        callback.showEmptyPrompt();
    }
}
