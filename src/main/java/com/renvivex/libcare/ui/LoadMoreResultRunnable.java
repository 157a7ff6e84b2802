/*
 * Carries one next-page result, the homework list and its hasMore flag, from the presenter
 * callback to the UI thread. There HomeworkFetchListener.onLoadMoreResult adds the items at the
 * end and updates the footer.
 */
package com.renvivex.libcare.ui;

import java.util.List;

final class LoadMoreResultRunnable implements Runnable {

    private final HomeworkFetchListener fetcher;
    private final List homeworks;
    private final boolean hasMore;

    private LoadMoreResultRunnable(HomeworkFetchListener fetcher, List homeworks, boolean hasMore) {
        this.fetcher = fetcher;
        this.homeworks = homeworks;
        this.hasMore = hasMore;
    }

    public static Runnable create(HomeworkFetchListener fetcher, List homeworks, boolean hasMore) {
        return new LoadMoreResultRunnable(fetcher, homeworks, hasMore);
    }

    @Override
    public void run() {
        fetcher.onLoadMoreResult(homeworks, hasMore);
    }

}
