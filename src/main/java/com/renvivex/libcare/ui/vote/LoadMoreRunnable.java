/*
 * Carries one page of load-more results so LoadMoreCallback.applyLoadMoreResult can run on the UI
 * thread with the list captured when the result arrived.
 */
package com.renvivex.libcare.ui.vote;

import java.util.List;

final class LoadMoreRunnable implements Runnable {
    private final List data;
    private final LoadMoreCallback owner;

    private LoadMoreRunnable(LoadMoreCallback owner, List data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {
        this.owner.applyLoadMoreResult(this.data);
    }

    public static Runnable create(LoadMoreCallback owner, List data) {
        return new LoadMoreRunnable(owner, data);
    }
}
