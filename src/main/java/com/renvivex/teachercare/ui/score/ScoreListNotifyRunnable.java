/*
 * A Runnable that carries a page size to ScoreListLoadCallback.refreshAfterLoad. The callback
 * passes it to runOnUiThread, so the adapter refresh happens on the UI thread.
 */
package com.renvivex.teachercare.ui.score;

final class ScoreListNotifyRunnable implements Runnable {
    private final ScoreListLoadCallback callback;
    private final int count;

    private ScoreListNotifyRunnable(ScoreListLoadCallback callback, int count) {
        this.callback = callback;
        this.count = count;
    }

    public static Runnable create(ScoreListLoadCallback callback, int count) {
        return new ScoreListNotifyRunnable(callback, count);
    }

    @Override
    public void run() {
        callback.refreshAfterLoad(count);
    }
}
