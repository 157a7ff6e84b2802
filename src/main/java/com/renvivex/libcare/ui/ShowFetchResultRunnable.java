/*
 * Holds one first-page result so HomeworkFetchListener can post it, possibly delayed, on the
 * activity's handler. When run, it calls showFetchResult. The position field carries the
 * presenter's type value.
 */
package com.renvivex.libcare.ui;

import java.util.List;

final class ShowFetchResultRunnable implements Runnable {

    private final HomeworkFetchListener fetcher;
    private final int position;
    private final List list;

    private ShowFetchResultRunnable(HomeworkFetchListener fetcher, int position, List list) {
        this.fetcher = fetcher;
        this.position = position;
        this.list = list;
    }

    public static Runnable create(HomeworkFetchListener fetcher, int position, List list) {
        return new ShowFetchResultRunnable(fetcher, position, list);
    }

    @Override
    public void run() {
        HomeworkFetchListener.accessShowFetchResult(fetcher, position, list);
    }

}
