/*
 * Drives the load-more footer. While the container reports loading, it adds the dots footer,
 * scrolls the list by one position and starts the animation; on finish it removes the footer and
 * stops the animation. The activity's loading flag is true for exactly this span.
 */
package com.renvivex.libcare.ui;

import in.srain.cube.views.loadmore.LoadMoreContainer;


class LoadMoreUIHandler implements in.srain.cube.views.loadmore.LoadMoreUIHandler {

    final BaseHomeworkListActivity activity;

    LoadMoreUIHandler(BaseHomeworkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoading(LoadMoreContainer loadMoreLayout) {
        activity.loading = true;

        activity.loadMoreContainer.addFooterView(activity.loadMoreFooter);
        activity.listView.smoothScrollByOffset(1);
        activity.loadMoreFooter.startAnimation();
    }

    @Override
    public void onWaitToLoadMore(LoadMoreContainer loadMoreLayout) {
    }

    @Override
    public void onLoadFinish(LoadMoreContainer loadMoreLayout, boolean hasMoreData, boolean lastPage) {
        activity.loadMoreContainer.removeFooterView(activity.loadMoreFooter);
        activity.loadMoreFooter.stopAnimation();

        activity.loading = false;
    }

}
