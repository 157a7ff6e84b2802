/*
 * Wraps HomeworkLoadCallback.showError in a Runnable so a fetch failure can be posted with
 * runOnUiThread; instances come only from create.
 */
package com.renvivex.libcare.ui.notice;

final class HomeworkErrorRunnable implements Runnable {
    private final HomeworkLoadCallback callback;

    private HomeworkErrorRunnable(HomeworkLoadCallback c) {
        this.callback = c;
    }

    public static Runnable create(HomeworkLoadCallback c) {
        return new HomeworkErrorRunnable(c);
    }

    @Override
    public void run() {
        callback.showError();
    }
}
