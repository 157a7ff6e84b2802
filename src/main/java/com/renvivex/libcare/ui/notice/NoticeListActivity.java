/*
 * Abstract screen that shows the current user's notices, newest first, backed by the local
 * database and refreshed from NoticeListService. onCreate binds views, lets the subclass set up,
 * then reads up to 20 stored notices off the main thread; onDbNoticesLoaded then requests the
 * first remote page, showing the progress dialog only when nothing was stored. NoticeCallback,
 * registered in onStart and removed in onStop, merges remote pages into the shared notices list
 * through mergeNotices, which also writes them to the database and keeps stored read flags.
 * Pull-to-refresh, load-more and NoticeEvent bus events all lead back to the service's page
 * requests.
 */
package com.renvivex.libcare.ui.notice;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.StringResources;
import com.renvivex.libcare.ViewIds;
import com.renvivex.libcare.db.DbManager;
import com.renvivex.libcare.event.NoticeEvent;
import com.renvivex.libcare.sync.NoticeInfoSync;
import com.renvivex.libcare.message.NoticeListCallback;
import com.renvivex.libcare.message.NoticeListService;
import com.renvivex.libcare.ui.PassTitleBaseActivity;
import com.renvivex.libcare.util.MessageCategory;
import com.renvivex.libcare.util.PassUtils;
import com.renvivex.libcare.util.StringUtils;
import com.renvivex.libcare.widget.ActionCallback;
import com.renvivex.libcare.widget.DotsLoadingView;
import com.renvivex.libcare.widget.EmptyPageView;
import com.renvivex.libcare.widget.PassLoadMoreListViewContainer;
import com.renvivex.pass.dao.Notice;
import com.renvivex.pass.dao.NoticeDao;
import com.renvivex.pass.dao.NoticeInfo;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public abstract class NoticeListActivity extends PassTitleBaseActivity implements ActionCallback {
    /**
     * Footer shown only while a next page loads; NoticeLoadMoreUiHandler adds and removes it.
     */
    DotsLoadingView loadMoreView;
    protected NoticeAdapter adapter;
    /**
     * True from the start of a load-more until onLoadFinish; NoticeCallback.onFailure reads it to
     * decide whether to close the footer.
     */
    boolean isLoadingMore = false;
    /**
     * In-memory list shared with NoticeCallback, which compares its size before and after a merge
     * to count updates; it is re-sorted newest first after each merge.
     */
    protected List<Notice> notices;
    protected ListView listView;
    protected PassLoadMoreListViewContainer loadMoreContainer;
    protected NoticeListService service;
    protected PtrClassicFrameLayout ptrFrameLayout;

    /**
     * Set by every refreshNotices call; while the dialog shows, true makes onNoticePage hold
     * results until 2000 ms after startTime.
     */
    boolean manualRefresh = false;
    protected EmptyPageView emptyPageView;

    /**
     * Body of the newest notice, updated only when a refresh adds notices.
     */
    protected String latestBody;

    protected View addNoticeBgLayout;
    protected FrameLayout listContainer;
    protected Button addNoticeButton;

    protected ProgressDialog progressDialog;

    /**
     * Called once from initListView, before the list view gets its adapter.
     */
    protected abstract NoticeAdapter createAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeaderTitle(StringResources.notice_list_title);
        setContentView(LayoutResources.pass_notice_list);

        // The list and service must exist before bindViews and loadNotices use them.
        notices = new ArrayList<>();
        service = new NoticeListService(1);

        loadMoreView = new DotsLoadingView(this);

        bindViews();

        initExtras();

        setupViews();

        // Starts the asynchronous database read; its result reaches onDbNoticesLoaded on the main
        // thread.
        loadNotices();

        bindTitleBarClicks();
    }

    protected abstract void setupViews();

    //从本地加载通知消息列表
    protected void loadNotices() {
        // The query runs on the io scheduler and delivers on the main thread, with bindActivity
        // tying delivery to this activity.
        rx.android.app.AppObservable.bindActivity(this, rx.Observable.create(new NoticeQueryOnSubscribe(this)))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(DeliverNoticesAction.create(this));
    }
    /**
     * Appends stored notices without merging, then posts an adapter refresh to the list view's
     * queue. With stored rows the first remote page loads silently; an empty adapter shows the
     * progress dialog for it.
     */
    void onDbNoticesLoaded(List<Notice> notes) {
        notices.addAll(notes);
        listView.post(RefreshAdapterRunnable.create(this));
        if (adapter.getCount() > 0) {
            refreshNotices(false, false);
        } else {
            refreshNotices(true, false);
        }
    }

    // refresh list view
    final void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Closes the dialog with the activity; once it is null, dismissProgress and
        // isProgressShowing both see no dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Records startTime, which onNoticePage uses for the minimum dialog time, before asking for
     * the first page of the school-notice category.
     */
    protected void refreshNotices(boolean showProgress, boolean isManualRefresh) {
        startTime = System.currentTimeMillis();
        this.manualRefresh = isManualRefresh;
        if (showProgress) {
            progressDialog.show();
        }
        service.loadFirstPage(MessageCategory.CATEGORY_SCHOOL_NOTICE);
    }

    private void bindTitleBarClicks() {
        getTitleHeaderBar().setLeftOnClickListener(BackClickListener.create(this));
    }
    void onBackClick(View v) {
        exitPage();
    }

    private void bindViews() {
        // Runs first so listView and loadMoreContainer exist before the pull handler, which reads
        // listView, is installed.
        initListView();
        clearRightView();

        ptrFrameLayout = (PtrClassicFrameLayout) findViewById(ViewIds.notice_list_ptrFrameLayout);
        ptrFrameLayout.setPtrHandler(new NoticePtrHandler(this));

        addNoticeButton = (Button) findViewById(ViewIds.pass_notice_list_add_notice_imageButton);
        addNoticeButton.setOnClickListener(AddNoticeClickListener.create(this));
        addNoticeBgLayout = findViewById(ViewIds.pass_notice_list_add_notice_bg_relativeLayout);

        // Cannot be cancelled by back or an outside touch; only dismissProgress or onDestroy close
        // it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(StringResources.notice_loading_message));

        emptyPageView = (EmptyPageView) findViewById(ViewIds.pass_empty_page);
        // This activity is the ActionCallback for the empty page's reload action.
        emptyPageView.setEmptyReloadListener(this);

        listContainer = (FrameLayout) findViewById(ViewIds.notice_list_view_container);
    }
    void onAddNoticeClick(View v) {
        openAddNotice();
    }

    protected abstract void openAddNotice();

    private void initListView() {
        adapter = createAdapter();
        listView = (ListView) findViewById(ViewIds.notice_list_notice_listView);
        loadMoreContainer = (PassLoadMoreListViewContainer) findViewById(ViewIds.notice_list_load_more_container);
        // Adding a footer before setAdapter and removing it right after leaves the list with no
        // footer until NoticeLoadMoreUiHandler.onLoading adds one.
        loadMoreContainer.addFooterView(loadMoreView);
        listView.setAdapter(adapter);
        loadMoreContainer.removeFooterView(loadMoreView);
        listView.setOnItemClickListener(NoticeItemClickListener.create(this));
        loadMoreContainer = (PassLoadMoreListViewContainer) findViewById(ViewIds.notice_list_load_more_container);
        loadMoreContainer.setLoadMoreHandler(NoticeLoadMoreHandler.create(this));
        loadMoreContainer.setLoadMoreUIHandler(new NoticeLoadMoreUiHandler(this));
    }
    /**
     * A position at or past the adapter count is the footer row. Example: with 10 items and the
     * footer attached, position 10 is ignored, while without a footer every tap opens its notice.
     */
    final void onNoticeItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listView.getFooterViewsCount() <= 0 || position < adapter.getCount()) {
            onNoticeClick(adapter.getItem(position));
        }
    }
    protected abstract void onNoticeClick(Notice notice);

    /**
     * Asks for the next page; the result returns through NoticeCallback.onNoticeLoaded.
     */
    void onLoadMore(LoadMoreContainer container) {
        service.loadNextPage(MessageCategory.CATEGORY_SCHOOL_NOTICE);
    }

    /**
     * EventBus calls this on the main thread while registered between onStart and onStop; types 0
     * and 1 reload the first page, and any other type is only logged.
     */
    public void onEventMainThread(NoticeEvent e) {
        in.srain.cube.util.CLog.d("NoticeListActivity", "onEventMainThread:" + e.type + ",id=" + e.receiverId + ", " + e.summary);

        if (1 == e.type || e.type == 0) {
            service.loadFirstPage(MessageCategory.CATEGORY_SCHOOL_NOTICE);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration here is paired with removal in onStop, so service results and bus events
        // reach this screen only while it is started.
        registerNoticeListener();
        EventBus.getDefault().register(this);

        // Redraws the rows each time the screen starts again.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onStop() {
        super.onStop();

        clearNoticeListener();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    protected abstract void showEmptyView();

    private void initExtras() {

    }

    private void registerNoticeListener() {
        service.setNoticeListener(new NoticeCallback(this));
    }

    /**
     * Saves a summary record for the given notice: the body is shortened by StringUtils.ellipsize
     * to 40, the unread count is 0, and true is passed to saveNoticeInfoWithReadFlag.
     */
    void saveNoticeInfo(Notice note) {
        NoticeInfoSync noticeInfoSync = new NoticeInfoSync();
        NoticeInfo noticeInfo = new NoticeInfo();
        noticeInfo.setType(note.getNoticeType());
        noticeInfo.setSummary(StringUtils.ellipsize(note.getBody(), 40));
        noticeInfo.setPublishDate(note.getPublishDate());
        noticeInfo.setUnreadCount(0);
        noticeInfo.setReceiverId(note.getReceiverId());
        noticeInfoSync.saveNoticeInfoWithReadFlag(noticeInfo, null, true);
    }

    /**
     * Adds only notices for which PassUtils.syncNotice returns false, copying any stored read flag
     * and persisting each one added. online inserts them at the front in page order, otherwise
     * they go at the end; both cases sort newest first afterwards. Example: list [A,B], page
     * [C,A,D], syncNotice true for A: online gives [C,D,A,B] before the sort, offline [A,B,C,D].
     */
    void mergeNotices(List<Notice> subList, boolean online) {
        NoticeDao noticeDao = DbManager.getInstance().getDaoSession().getNoticeDao();
        // An empty list takes the whole page with no syncNotice check, restoring read flags before
        // the single-transaction insert so stored read state is not overwritten.
        if (notices.size() == 0) {
            notices.addAll(subList);
            restoreReadFlags(noticeDao, subList);
            noticeDao.insertOrReplaceInTx(subList);
        } else {
            if (online) {
                int idx = 0;
                for (Notice item : subList) {
                    if (!PassUtils.syncNotice(notices, item)) {
                        notices.add(idx, item);
                        restoreReadFlag(noticeDao, item);
                        idx++;
                        noticeDao.insertOrReplace(item);
                    }
                }
                sortNotices(notices);
            } else {
                int idx = notices.size();
                for (Notice item : subList) {
                    if (!PassUtils.syncNotice(notices, item)) {
                        notices.add(idx, item);
                        restoreReadFlag(noticeDao, item);
                        idx++;
                        noticeDao.insertOrReplace(item);
                    }
                }
                sortNotices(notices);
            }
        }
    }

    /**
     * For each notice, looks up the stored row with the same notice id for the current user and
     * copies only a true read flag; a false or missing row leaves the notice as it came.
     */
    private void restoreReadFlags(NoticeDao noticeDao, List<Notice> subList) {
        String userId = PassSession.getInstance().getUserId();
        for (Notice item : subList) {
            List<Notice> list = noticeDao.queryBuilder()
                    .where(NoticeDao.Properties.NoticeId.eq(item.getNoticeId()),
                            NoticeDao.Properties.ReceiverId.eq(userId))
                    .list();
            if (list.size() > 0) {
                boolean hasRead = list.get(0).getHasRead();
                if (hasRead) {
                    item.setHasRead(hasRead);
                }
            }
        }
    }

    /**
     * Single-notice form of restoreReadFlags, with the same rule.
     */
    private void restoreReadFlag(NoticeDao noticeDao, Notice note) {
        String userId = PassSession.getInstance().getUserId();
        List<Notice> list = noticeDao.queryBuilder()
                .where(NoticeDao.Properties.NoticeId.eq(note.getNoticeId()),
                        NoticeDao.Properties.ReceiverId.eq(userId))
                .list();
        if (list.size() > 0) {
            boolean hasRead = list.get(0).getHasRead();
            if (hasRead) {
                note.setHasRead(hasRead);
            }

        }
    }

    private void clearNoticeListener() {
        service.setNoticeListener((NoticeListCallback) null);
    }

    /**
     * onExitPage is a hook for subclasses and runs before finish.
     */
    private void exitPage() {
        onExitPage();
        finish();
    }

    /**
     * Empty by default; both the back button and the title bar's back reach it through exitPage.
     */
    protected void onExitPage() {

    }

    /**
     * Sorts in place, newest publish date first.
     */
    void sortNotices(List<Notice> notes) {
        Collections.sort(notes, NoticeDateComparator.getInstance());
    }

    // Used for sort notes.
    static int compareByPublishDate(Notice a, Notice b) {
        // Comparing b to a reverses the natural order: a from day 1 and b from day 2 give a
        // positive result, so b sorts first.
        return b.getPublishDate().compareTo(a.getPublishDate());
    }

    /**
     * Hides the add-notice background and sets the list container's bottom margin to 0, keeping
     * the other three margins.
     */
    public void initLeftView() {
        addNoticeBgLayout.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) listContainer.getLayoutParams();
        params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, 0);
    }

    /**
     * The null and showing checks make it a no-op after onDestroy or when the dialog was never
     * shown.
     */
    protected void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected boolean isProgressShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }
}
