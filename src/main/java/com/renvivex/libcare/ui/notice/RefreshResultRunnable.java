/*
 * Holds one first-page result that NoticeCallback.onNoticePage posts, possibly delayed, on the
 * activity's handler; run passes it to handleRefreshResult. The count field carries the category
 * value.
 */
package com.renvivex.libcare.ui.notice;

import java.util.List;

final class RefreshResultRunnable implements Runnable {

    private final NoticeCallback callback;
    private final int count;
    private final List list;

    private RefreshResultRunnable(NoticeCallback callback, int count, List list) {
        this.callback = callback;
        this.count = count;
        this.list = list;
    }

    public static Runnable create(NoticeCallback callback, int count, List list) {
        return new RefreshResultRunnable(callback, count, list);
    }

    @Override
    public void run() {
        callback.handleRefreshResult(count, list);
    }
}
