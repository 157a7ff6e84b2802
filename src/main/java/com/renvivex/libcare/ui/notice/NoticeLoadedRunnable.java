/*
 * Carries a fetched Notice and its NoticeLoadCallback so that handleLoaded can run later on the UI
 * thread; a null notice is passed through unchanged.
 */
package com.renvivex.libcare.ui.notice;

import com.renvivex.pass.dao.Notice;

final class NoticeLoadedRunnable implements Runnable {
    private final NoticeLoadCallback callback;
    private final Notice notice;

    private NoticeLoadedRunnable(NoticeLoadCallback c, Notice n) {
        this.callback = c;
        this.notice = n;
    }

    public static Runnable create(NoticeLoadCallback c, Notice n) {
        return new NoticeLoadedRunnable(c, n);
    }

    @Override
    public void run() {
        callback.handleLoaded(notice);
    }
}
