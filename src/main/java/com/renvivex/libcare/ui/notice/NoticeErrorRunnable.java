/*
 * Wraps NoticeLoadCallback.showError in a Runnable so a fetch failure can be posted with
 * runOnUiThread; instances come only from create.
 */
package com.renvivex.libcare.ui.notice;

final class NoticeErrorRunnable implements Runnable {
    private final NoticeLoadCallback callback;

    private NoticeErrorRunnable(NoticeLoadCallback c) {
        this.callback = c;
    }

    public static Runnable create(NoticeLoadCallback c) {
        return new NoticeErrorRunnable(c);
    }

    @Override
    public void run() {
        callback.showError();
    }
}
