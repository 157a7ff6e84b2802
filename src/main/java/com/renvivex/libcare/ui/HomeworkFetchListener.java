/*
 * Presenter callback that applies first-page, next-page and failure results to the activity's
 * list, adapter, refresh header and load-more footer, with a toast for each outcome. First-page
 * results are applied through ShowFetchResultRunnable on the activity's handler, and may be held
 * back. Next-page results move to the UI thread through LoadMoreResultRunnable.
 */
package com.renvivex.libcare.ui;

import com.renvivex.commons.util.ToastUtil;
import com.renvivex.libcare.StringResources;
import com.renvivex.libcare.message.HomeworkListCallback;
import com.renvivex.pass.dao.Homework;

import java.util.List;

/**
 * Applies presenter results to the activity. Every path first dismisses the progress dialog via
 * dismissLoading.
 */
class HomeworkFetchListener implements HomeworkListCallback {

    final BaseHomeworkListActivity activity;

    HomeworkFetchListener(BaseHomeworkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFirstPageLoaded(List<Homework> homeworks, int type) {
        long delay = 0;
        // The post waits only when the dialog is up and the latest fetch was flagged loadMore. It
        // then waits out the rest of 2000 ms counted from startTime; for example, a fetch that
        // took 600 ms waits 1400 ms.
        if (activity.isProgressShowing() && activity.loadingMore) {
            long fetchDuration = System.currentTimeMillis() - activity.startTime;
            delay = 2000 - fetchDuration;
        }
        activity.handler.postDelayed(ShowFetchResultRunnable.create(this, type, homeworks), delay);
    }

    private void showFetchResult(int type, List homeworks) {
        activity.dismissLoading();
        // For a positive type, new items are merged to the front, the list is sorted newest first,
        // and the newest item is saved as a notice. The growth in list size gives the number in
        // the toast; for example, 10 items before and 13 after shows 3 updates.
        if (type > 0) {
            int totalCount = activity.homeworkList.size();
            BaseHomeworkListActivity.accessMergeHomeworks(activity, homeworks, true);
            if (activity.homeworkList.size() > 0) {
                BaseHomeworkListActivity.accessSortHomeworks(activity, activity.homeworkList);
                BaseHomeworkListActivity.accessShowHomeworkAsNotice(activity, activity.homeworkList.get(0));
            }
            int newCount = activity.homeworkList.size() - totalCount;
            activity.adapter.notifyDataSetChanged();
            if (newCount > 0) {
                String msg = activity.getString(StringResources.pass_notice_got_updates, newCount);
                ToastUtil.show(activity, msg);
            } else {
                ToastUtil.show(activity, StringResources.pass_homework_already_latest);
            }
        } else {
            // For a type of zero or below, an empty adapter shows the subclass's empty view;
            // otherwise only an "already latest" toast appears.
            if (activity.adapter.getCount() > 0) {
                ToastUtil.show(activity, StringResources.pass_homework_already_latest);
            } else {
                activity.showEmptyView();
            }
        }
        // Ends the pull-to-refresh header in every branch.
        activity.ptrFrameLayout.refreshComplete();
    }

    @Override
    public void onNextPageLoaded(List<Homework> homeworks, boolean hasMore) {
        activity.dismissLoading();
        activity.runOnUiThread(LoadMoreResultRunnable.create(this, homeworks, hasMore));
    }

    final void onLoadMoreResult(List homeworks, boolean hasMore) {
        BaseHomeworkListActivity.accessMergeHomeworks(activity, homeworks, false);
        // The first argument is true when the page came back with no items.
        activity.loadMoreContainer.loadMoreFinish(homeworks.isEmpty(), hasMore);
        activity.adapter.notifyDataSetChanged();
        if (!hasMore) {
            ToastUtil.show(activity, StringResources.pass_msg_no_more_data);
        }
    }

    @Override
    public void onLoadFailed(int error) {
        activity.dismissLoading();
        activity.ptrFrameLayout.refreshComplete();

        // The footer is closed only while a load-more is in progress, as tracked by
        // LoadMoreUIHandler.
        if (activity.loading) {
            activity.loadMoreContainer.loadMoreFinish(true, true);
        }

        ToastUtil.show(activity, StringResources.pass_msg_load_data_failed);
    }

    static void accessShowFetchResult(HomeworkFetchListener listener, int type, List homeworks) {
        listener.showFetchResult(type, homeworks);
    }

}
