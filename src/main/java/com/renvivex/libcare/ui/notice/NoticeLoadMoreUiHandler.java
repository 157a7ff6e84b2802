/*
 * Drives the load-more footer for NoticeListActivity: onLoading sets isLoadingMore, attaches the
 * dots view, scrolls the list by one position so it shows, and starts its animation; onLoadFinish
 * removes the footer, stops the animation and clears the flag.
 */
package com.renvivex.libcare.ui.notice;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

class NoticeLoadMoreUiHandler implements LoadMoreUIHandler {

    final NoticeListActivity activity;

    NoticeLoadMoreUiHandler(NoticeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoading(LoadMoreContainer container) {
        activity.isLoadingMore = true;
        activity.loadMoreContainer.addFooterView(activity.loadMoreView);
        activity.listView.smoothScrollByOffset(1);
        activity.loadMoreView.startAnimation();
    }

    @Override
    public void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore) {
        activity.loadMoreContainer.removeFooterView(activity.loadMoreView);
        activity.loadMoreView.stopAnimation();
        activity.isLoadingMore = false;
    }

    @Override
    public void onWaitToLoadMore(LoadMoreContainer container) {

    }
}
