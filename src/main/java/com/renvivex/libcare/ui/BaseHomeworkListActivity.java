/*
 * Abstract activity that shows a list of homework. It first loads cached homework for the current
 * user from the local database on an I/O thread, then asks the presenter for the first network
 * page. Presenter results, pull-to-refresh, load-more and event-bus notices reach this class
 * through the package's listener classes. Each of them works on the shared homeworkList, into
 * which new items are merged without duplicates and written to the database. Subclasses supply the
 * layout, the adapter, how an item is opened and the empty view.
 */
package com.renvivex.libcare.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renvivex.libcare.StringResources;
import com.renvivex.libcare.ViewIds;
import com.renvivex.libcare.db.DbManager;
import com.renvivex.libcare.event.NoticeEvent;
import com.renvivex.libcare.sync.NoticeInfoSync;
import com.renvivex.libcare.message.HomeworkListCallback;
import com.renvivex.libcare.message.NoticeListService;
import com.renvivex.libcare.ui.notice.HomeworkAdapter;
import com.renvivex.libcare.util.MessageCategory;
import com.renvivex.libcare.util.PassUtils;
import com.renvivex.libcare.util.StringUtils;
import com.renvivex.libcare.widget.ActionCallback;
import com.renvivex.libcare.widget.DotsLoadingView;
import com.renvivex.libcare.widget.EmptyPageView;
import com.renvivex.libcare.widget.PassLoadMoreListViewContainer;
import com.renvivex.pass.dao.Homework;
import com.renvivex.pass.dao.HomeworkDao;
import com.renvivex.pass.dao.NoticeInfo;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseHomeworkListActivity extends PassTitleBaseActivity implements ActionCallback {

    /**
     * Created in initPageViews with the argument 2. Its callback is set in bindListeners and
     * cleared in onDestroy.
     */
    protected NoticeListService homeworkPresenter;
    protected HomeworkAdapter adapter;
    /**
     * The same list is passed to createAdapter. The code here changes it in place and then calls
     * notifyDataSetChanged, rather than giving the adapter a new list.
     */
    protected ArrayList<Homework> homeworkList;
    protected EmptyPageView emptyPageView;
    protected String pageTitle;
    protected PassLoadMoreListViewContainer loadMoreContainer;
    protected PtrClassicFrameLayout ptrFrameLayout;
    protected ProgressDialog progressDialog;

    ListView listView;

    /**
     * LoadMoreUIHandler sets this to true in onLoading and back to false in onLoadFinish.
     * onLoadFailed reads it to decide whether to close the load-more footer.
     */
    boolean loading;
    DotsLoadingView loadMoreFooter;

    /**
     * Holds the loadMore argument of the latest fetchHomework call. HomeworkFetchListener reads it
     * together with the dialog state to decide whether to hold back first-page results.
     */
    boolean loadingMore;

    // Accessors for the listener classes of this package.
    static void accessShowHomeworkAsNotice(BaseHomeworkListActivity activity, Homework homework) {
        activity.showHomeworkAsNotice(homework);
    }

    static void accessSortHomeworks(BaseHomeworkListActivity activity, List homeworks) {
        activity.sortHomeworks(homeworks);
    }

    static void accessMergeHomeworks(BaseHomeworkListActivity activity, List homeworks, boolean unshift) {
        activity.mergeHomeworks(homeworks, unshift);
    }

    protected abstract int getLayoutId();

    protected abstract HomeworkAdapter createAdapter(ArrayList<Homework> homeworks);

    protected abstract void openHomework(Homework homework);

    protected abstract void openAddHomework();

    protected abstract void showEmptyView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        findViews();
        initPageViews();
        bindListeners();
        // Runs after bindListeners, so the presenter callback is already set when the local load
        // starts the first network fetch.
        loadLocalHomework();
        setupTitleBar();
    }

    private void setupTitleBar() {
        getTitleHeaderBar().setLeftOnClickListener(BackClickListener.create(this));
    }

    private void onBackClick(View view) {
        exitPage();
    }

    private void loadLocalHomework() {
        // bindActivity ties the subscription to this activity. The query runs on the I/O
        // scheduler, and its result is delivered on the main thread, where onLocalHomeworkLoaded
        // touches the views.
        rx.android.app.AppObservable.bindActivity(this, rx.Observable.create(new LocalHomeworkQuery(this)))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(LocalHomeworkLoadListener.create(this));
    }

    private void onLocalHomeworkLoaded(List homeworks) {
        homeworkList.addAll(homeworks);
        listView.post(NotifyDataSetChangedRunnable.create(this));

        // If the adapter has no rows, the fetch shows the blocking progress dialog. Otherwise the
        // cached rows stay visible and the fetch runs without the dialog.
        if (adapter.getCount() == 0) {
            fetchHomework(true, false);
        } else {
            fetchHomework(false, false);
        }
    }

    final void refreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    protected void showLoading() {
        progressDialog.show();
    }

    protected void dismissLoading() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Records the start time and the loadMore flag that HomeworkFetchListener reads when results
     * arrive. It shows the dialog only when forced, and it always requests the first page;
     * loadMore changes nothing but the recorded flag.
     */
    protected void fetchHomework(boolean isForceUseNetData, boolean loadMore) {
        startTime = System.currentTimeMillis();
        this.loadingMore = loadMore;
        if (isForceUseNetData) {
            showLoading();
        }
        homeworkPresenter.loadFirstPage(MessageCategory.CATEGORY_HOMEWORK);
    }

    private void findViews() {
        listView = (ListView) findViewById(ViewIds.homework_list_listView);
        ptrFrameLayout = (PtrClassicFrameLayout) findViewById(ViewIds.homework_list_ptrFrameLayout);
        loadMoreContainer = (PassLoadMoreListViewContainer) findViewById(ViewIds.homework_list_load_more_container);
        emptyPageView = (EmptyPageView) findViewById(ViewIds.pass_empty_page);
    }

    private void initPageViews() {
        setHeaderTitle(StringResources.main_msg_homework);
        getTitleHeaderBar().getRightViewContainer().removeAllViews();

        loadMoreFooter = new DotsLoadingView(this);
        homeworkPresenter = new NoticeListService(2);
        homeworkList = new ArrayList<Homework>();
        adapter = createAdapter(homeworkList);
        // The footer is added and then removed at once around setAdapter. It only appears later,
        // while LoadMoreUIHandler reports loading.
        loadMoreContainer.addFooterView(loadMoreFooter);
        listView.setAdapter(adapter);
        loadMoreContainer.removeFooterView(loadMoreFooter);

        progressDialog = new ProgressDialog(this);
        // The dialog cannot be cancelled by the user. Only dismissLoading or onDestroy closes it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(StringResources.notice_loading_message));

        // The empty page's reload action calls back into this activity, which is its
        // ActionCallback.
        emptyPageView.setEmptyReloadListener(this);
    }

    private void bindListeners() {
        // This subclass hook runs before the package's listeners are attached.
        onPrepareListeners();

        listView.setOnItemClickListener(HomeworkItemClickListener.create(this));
        ptrFrameLayout.setPtrHandler(new PtrRefreshHandler(this));
        loadMoreContainer.setLoadMoreHandler(LoadMoreListener.create(this));
        loadMoreContainer.setLoadMoreUIHandler(new LoadMoreUIHandler(this));
        homeworkPresenter.setHomeworkListener(new HomeworkFetchListener(this));
    }

    protected void onPrepareListeners() {
    }

    /**
     * While a footer is shown, indexes at or past adapter.getCount() belong to the footer row and
     * are ignored. For example, with 5 items plus a footer, a click at index 5 opens nothing.
     * Without a footer, every index is passed to openHomework.
     */
    final void onHomeworkItemClick(AdapterView<?> parent, View convertView, int index, long id) {
        if (listView.getFooterViewsCount() > 0) {
            if (index < adapter.getCount()) {
                openHomework(adapter.getHomework(index));
            }
        } else {
            openHomework(adapter.getHomework(index));
        }
    }

    /**
     * Asks for the next page of homework.
     */
    private void loadNextPage(in.srain.cube.views.loadmore.LoadMoreContainer loadMoreLayout) {
        // The container argument is not used here.
        homeworkPresenter.loadNextPage(MessageCategory.CATEGORY_HOMEWORK);
    }

    /**
     * Subclass hook called from onStart, before this activity registers on the event bus.
     */
    protected void initTitleBar() {

    }

    /**
     * Subclass hook called from onStop, before this activity unregisters from the event bus.
     */
    protected void initLeftView() {

    }

    /**
     * Builds a notice of type 2 from the given homework: its body shortened by
     * StringUtils.ellipsize with a limit of 40, its publish date and receiver, and an unread count
     * of zero. The notice is saved with the read flag set.
     */
    private void showHomeworkAsNotice(Homework homework) {
        NoticeInfoSync noticeInfoSync = new NoticeInfoSync();
        NoticeInfo noticeInfo = new NoticeInfo();
        noticeInfo.setType(2);
        noticeInfo.setSummary(StringUtils.ellipsize(homework.getBody(), 40));
        noticeInfo.setPublishDate(homework.getPublishDate());
        noticeInfo.setUnreadCount(0);
        noticeInfo.setReceiverId(homework.getReceiverId());
        noticeInfoSync.saveNoticeInfoWithReadFlag(noticeInfo, null, true);
    }

    protected boolean isProgressShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }

    /**
     * Adds presenter results to homeworkList and stores each added item. If the list is empty, all
     * items are added and written in one transaction with no duplicate check. Otherwise items that
     * PassUtils.containsHomework finds already present are skipped. With unshift, new items go to
     * the front in their incoming order; without it, they go at the end. Example: list [C, D] and
     * incoming [A, B, C] with unshift gives [A, B, C, D].
     */
    private void mergeHomeworks(List<Homework> homeworks, boolean unshift) {
        HomeworkDao homeworkDao = DbManager.getInstance().getDaoSession().getHomeworkDao();
        if (homeworkList.size() == 0) {
            homeworkList.addAll(homeworks);
            homeworkDao.insertOrReplaceInTx(homeworks);
        } else if (unshift) {
            // The index moves forward after each insert, so the new items keep their incoming
            // order instead of being reversed.
            int insertIndex = 0;
            for (Homework homework : homeworks) {
                if (!PassUtils.containsHomework(homeworkList, homework)) {
                    homeworkList.add(insertIndex, homework);
                    ++insertIndex;
                    homeworkDao.insertOrReplace(homework);
                }
            }
        } else {
            int insertIndex = homeworkList.size();
            for (Homework homework : homeworks) {
                if (!PassUtils.containsHomework(homeworkList, homework)) {
                    homeworkList.add(insertIndex, homework);
                    ++insertIndex;
                    homeworkDao.insertOrReplace(homework);
                }
            }
        }
    }

    /**
     * Called by EventBus on the main thread for each posted NoticeEvent. A type 2 notice reloads
     * the first page without the dialog, and without updating startTime or loadingMore.
     */
    public void onEventMainThread(NoticeEvent noticeEvent) {
        in.srain.cube.util.CLog.d("BaseHomeworkListActivity", "onEventMainThread:" + noticeEvent.type + ",id=" + noticeEvent.receiverId
                + ", " + noticeEvent.summary);
        if (2 == noticeEvent.type) {
            homeworkPresenter.loadFirstPage(MessageCategory.CATEGORY_HOMEWORK);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        initTitleBar();
        // Registering in onStart and unregistering in onStop means notices arrive only while the
        // activity is started.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        initLeftView();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void exitPage() {
        onExit();
        finish();
    }

    protected void onExit() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the callback means presenter results that arrive late no longer reach this
        // destroyed activity.
        homeworkPresenter.setHomeworkListener((HomeworkListCallback) null);

        // The dialog field is set to null afterwards, so the null check in isProgressShowing holds
        // after destruction.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void sortHomeworks(List<Homework> homeworks) {
        // Sorts the given list in place, newest publish date first.
        Collections.sort(homeworks, PublishDateComparator.getInstance());
    }

    // Newest publish date first.
    static int comparePublishDate(Homework homework1, Homework homework2) {
        // Comparing the second date to the first reverses the natural order. For example, if
        // homework1 is dated day 1 and homework2 day 2, the result is positive, so homework2 sorts
        // first. Both publish dates must be non-null.
        return homework2.getPublishDate().compareTo(homework1.getPublishDate());
    }

    static void accessOnBackClick(BaseHomeworkListActivity activity, View view) {
        activity.onBackClick(view);
    }

    static void accessLoadNextPage(BaseHomeworkListActivity activity, in.srain.cube.views.loadmore.LoadMoreContainer loadMoreLayout) {
        activity.loadNextPage(loadMoreLayout);
    }

    static void accessOnLocalHomeworkLoaded(BaseHomeworkListActivity activity, List homeworks) {
        activity.onLocalHomeworkLoaded(homeworks);
    }
}
