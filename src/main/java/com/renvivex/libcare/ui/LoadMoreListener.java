/*
 * Load-more handler for the list container. Each time the container asks for more rows, it calls
 * the activity's loadNextPage through a static accessor, which requests the next page from the
 * presenter.
 */
package com.renvivex.libcare.ui;

final class LoadMoreListener implements in.srain.cube.views.loadmore.LoadMoreHandler {

    private final BaseHomeworkListActivity activity;

    private LoadMoreListener(BaseHomeworkListActivity activity) {
        this.activity = activity;
    }

    public static in.srain.cube.views.loadmore.LoadMoreHandler create(BaseHomeworkListActivity activity) {
        return new LoadMoreListener(activity);
    }

    @Override
    public void onLoadMore(in.srain.cube.views.loadmore.LoadMoreContainer loadMoreLayout) {
        BaseHomeworkListActivity.accessLoadNextPage(activity, loadMoreLayout);
    }

}
