/*
 * A Runnable that, when run, makes the refresh callback show its network-error prompt.
 * ScoreListRefreshCallback posts it after a delay once a load has failed.
 */
package com.renvivex.teachercare.ui.score;

final class NetworkErrorRunnable implements Runnable {
    private final ScoreListRefreshCallback callback;

    private NetworkErrorRunnable(ScoreListRefreshCallback callback) {
        this.callback = callback;
    }

    public static Runnable create(ScoreListRefreshCallback callback) {
        return new NetworkErrorRunnable(callback);
    }

    @Override
    public void run() {
        callback.showNetworkErrorPrompt();
    }
}
