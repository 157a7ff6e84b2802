/*
 * Applies NoticeListService results to the owning NoticeListActivity's list, adapter and pull and
 * load-more widgets. First-page results arrive through onNoticePage, which posts them on the
 * activity's handler into handleRefreshResult. Next-page results arrive through onNoticeLoaded,
 * which moves them to the UI thread into onPageDelivered. A failure closes the progress dialog,
 * the pull refresh and any load-more in progress, then shows a toast.
 */
package com.renvivex.libcare.ui.notice;

import com.renvivex.commons.util.ToastUtil;
import com.renvivex.libcare.StringResources;
import com.renvivex.libcare.message.NoticeListCallback;
import com.renvivex.pass.dao.Notice;

import java.util.List;

class NoticeCallback implements NoticeListCallback {

    final NoticeListActivity activity;

    NoticeCallback(NoticeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int category) {
        activity.dismissProgress();
        activity.ptrFrameLayout.refreshComplete();
        // Only a next-page request in flight, as flagged by NoticeLoadMoreUiHandler.onLoading, has
        // a footer to close; it is reported as empty with more still available.
        if (activity.isLoadingMore) {
            activity.loadMoreContainer.loadMoreFinish(true, true);
        }
        ToastUtil.show(activity, StringResources.pass_msg_load_data_failed);
    }

    @Override
    public void onNoticeLoaded(List<Notice> page, boolean hasMore) {
        // Posted to the UI thread because onPageDelivered changes the adapter and views.
        activity.runOnUiThread(DeliverPageRunnable.create(this, page, hasMore));
    }

    final void onPageDelivered(List subList, boolean hasMore) {
        // Passing false appends new notices after the existing ones before the sort.
        activity.mergeNotices(subList, false);
        activity.loadMoreContainer.loadMoreFinish(subList.isEmpty(), hasMore);
        activity.adapter.notifyDataSetChanged();
        if (!hasMore) {
            ToastUtil.show(activity, StringResources.pass_msg_no_more_data);
        }
    }

    @Override
    public void onNoticePage(final List<Notice> notices, final int category) {
        // Zero unless a manual refresh is showing the dialog; then results wait until 2000 ms
        // after startTime, so a refresh started 500 ms ago gives a delay of 1500, and one started
        // 3000 ms ago gives -1000, which runs at once.
        long delay = 0;
        if (activity.isProgressShowing() && activity.manualRefresh) {
            delay = activity.startTime + 2000 - System.currentTimeMillis();
        }
        activity.handler.postDelayed(RefreshResultRunnable.create(this, category, notices), delay);
    }

    /**
     * A category above 0 merges the page as new and saves the newest notice's summary. Example: 20
     * before and 23 after reports 3 updates. Otherwise, an empty adapter triggers
     * showEmptyView. refreshComplete is reached on every path.
     */
    void handleRefreshResult(int category, List page) {
        activity.dismissProgress();

        if (category > 0) {
            int preSize = activity.notices.size();
            activity.mergeNotices(page, true);
            if (activity.notices.size() > 0) {
                activity.sortNotices(activity.notices);
                activity.saveNoticeInfo(activity.notices.get(0));
            }
            int deltaSize = activity.notices.size() - preSize;
            activity.adapter.notifyDataSetChanged();
            if (deltaSize > 0) {
                activity.latestBody = activity.notices.get(0).getBody();
                ToastUtil.show(activity, activity.getString(StringResources.pass_notice_got_updates, deltaSize));
            } else {
                ToastUtil.show(activity, StringResources.pass_notice_already_latest);
            }
        } else {
            if (activity.adapter.getCount() > 0) {
                ToastUtil.show(activity, StringResources.pass_notice_already_latest);
            } else {
                activity.showEmptyView();
            }
        }
        activity.ptrFrameLayout.refreshComplete();
    }
}
