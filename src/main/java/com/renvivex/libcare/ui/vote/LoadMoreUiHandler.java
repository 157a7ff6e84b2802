/*
 * Drives the load-more footer: onLoading either ends the request at once when VoteService has no
 * more pages, or shows the animated footer and sets loadingMore. onLoadFinish undoes that when its
 * finish flag is true.
 */
package com.renvivex.libcare.ui.vote;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreUIHandler;

class LoadMoreUiHandler implements LoadMoreUIHandler {
    final BaseVoteListActivity activity;

    LoadMoreUiHandler(BaseVoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoading(LoadMoreContainer loadMoreContainer) {
        if (!activity.voteRepository.hasMore()) {
            activity.loadMoreContainer.loadMoreFinish(true, false);
        } else {
            activity.loadingMore = true;
            activity.loadMoreContainer.addFooterView(this.activity.footerView);
            // Scrolling by one item brings the newly added footer into view.
            activity.voteListView.smoothScrollByOffset(1);
            activity.footerView.startAnimation();
        }
    }

    @Override
    public void onLoadFinish(LoadMoreContainer loadMoreContainer, boolean isEmpty, boolean isFinish) {
        // With the flag false the footer stays up and loadingMore stays true.
        if(isFinish) {
            activity.loadMoreContainer.removeFooterView(activity.footerView);
            activity.footerView.stopAnimation();
            activity.loadingMore = false;
        }
    }

    @Override
    public void onWaitToLoadMore(LoadMoreContainer loadMoreContainer) {
    }
}
