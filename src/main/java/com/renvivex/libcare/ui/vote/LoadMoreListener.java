/*
 * Connects the load-more container to BaseVoteListActivity.loadMore, which asks VoteService for
 * the next page only when it reports more; the container passed in is forwarded, but loadMore does
 * not use it.
 */
package com.renvivex.libcare.ui.vote;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

final class LoadMoreListener implements LoadMoreHandler {
    private final BaseVoteListActivity activity;

    private LoadMoreListener(BaseVoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreView) {
        this.activity.loadMore(loadMoreView);

    }

    public static LoadMoreHandler create(BaseVoteListActivity activity) {
        return new LoadMoreListener(activity);
    }
}
