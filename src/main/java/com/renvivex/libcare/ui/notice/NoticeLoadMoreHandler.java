/*
 * Bridges the load-more container's trigger to NoticeListActivity.onLoadMore, which requests the
 * next notice page from the service; initListView installs it through create.
 */
package com.renvivex.libcare.ui.notice;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

final class NoticeLoadMoreHandler implements LoadMoreHandler {

    private final NoticeListActivity activity;

    private NoticeLoadMoreHandler(NoticeListActivity activity) {
        this.activity = activity;
    }

    public static LoadMoreHandler create(NoticeListActivity activity) {
        return new NoticeLoadMoreHandler(activity);
    }

    @Override
    public void onLoadMore(LoadMoreContainer container) {
        activity.onLoadMore(container);
    }
}
