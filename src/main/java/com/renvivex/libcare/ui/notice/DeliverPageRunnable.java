/*
 * Carries one load-more page and its hasMore flag from NoticeCallback.onNoticeLoaded onto the UI
 * thread, where run passes both back to the same callback's onPageDelivered.
 */
package com.renvivex.libcare.ui.notice;

import java.util.List;

final class DeliverPageRunnable implements Runnable {

    private final NoticeCallback callback;
    private final List list;
    private final boolean hasMore;

    private DeliverPageRunnable(NoticeCallback callback, List list, boolean hasMore) {
        this.callback = callback;
        this.list = list;
        this.hasMore = hasMore;
    }

    public static Runnable create(NoticeCallback callback, List list, boolean hasMore) {
        return new DeliverPageRunnable(callback, list, hasMore);
    }

    @Override
    public void run() {
        callback.onPageDelivered(list, hasMore);
    }
}
