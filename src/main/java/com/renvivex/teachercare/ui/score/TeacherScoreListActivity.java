/*
 * Shows a paged list of exam scores with pull-to-refresh and load-more. onCreate wires the
 * adapter, the item click, and the refresh and load-more handlers, then asks the service for a
 * summary. loadScores fetches the first page and onLoadMore the next one, each through a callback
 * that holds this activity. Loaded batches go through mergeScores, which adds new scores at the
 * top or bottom in their incoming order and skips those PassUtils.containsScore finds already
 * present.
 */
package com.renvivex.teachercare.ui.score;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.renvivex.commons.util.ToastUtil;
import com.renvivex.libcare.ui.PassTitleBaseActivity;
import com.renvivex.libcare.ui.password.LoginActivity;
import com.renvivex.libcare.util.PassUtils;
import com.renvivex.libcare.widget.ActionCallback;
import com.renvivex.libcare.widget.EmptyPageView;
import com.renvivex.pass.dao.TeacherGeneralScore;
import com.renvivex.teachercare.score.TeacherGeneralScoreService;
import com.renvivex.teachercare.pro.R;
import com.renvivex.teachercare.ui.auth.TeacherLoginActivity;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class TeacherScoreListActivity extends PassTitleBaseActivity implements ActionCallback {

    /**
     * Score list view
     */
    ListView listView;

    /**
     * Score list
     */
    List<TeacherGeneralScore> generalScores;

    /**
     * Score service provider
     */
    TeacherGeneralScoreService scoreRequester;

    /**
     * Score list adapter
     */
    TeacherGeneralScoreAdapter scoreAdapter;

    /**
     * PtrFrame layout
     */
    PtrClassicFrameLayout refreshLayout;

    /**
     * Load more container
     */
    LoadMoreListViewContainer loadMoreContainer;

    /**
     * Empty view
     */
    EmptyPageView emptyPageView;

    /**
     * Loading progress dialog
     */
    protected ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pass_score_list);

        scoreRequester = new TeacherGeneralScoreService();

        // The dialog must exist before any load starts, because loadScores shows it without a null
        // check.
        initProgressDialog();
        initListView();
        initPullToRefresh();
        initLoadMore();

        //load data
        loadData();

        getTitleHeaderBar().setTitle(getString(R.string.main_msg_score));
        clearRightView();
    }

    /**
     * Initialize progress dialog
     */
    private void initProgressDialog() {
        //initialize progress dialog
        if (null == progressDialog) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);

            progressDialog.setMessage(getString(R.string.loading_data));
        }
    }

    /**
     * Initialize list view and empty view
     */
    private void initListView() {

        //initialize score list data and score adapter
        generalScores = new ArrayList<TeacherGeneralScore>();
        // The adapter is given generalScores, the same list mergeScores later adds to.
        scoreAdapter = new TeacherGeneralScoreAdapter(this, generalScores);

        listView = (ListView) findViewById(R.id.score_list_listView);
        listView.setAdapter(scoreAdapter);
        listView.setOnItemClickListener(ScoreItemClickListener.create(this));

        emptyPageView = (EmptyPageView) findViewById(R.id.pass_empty_page);
        // This activity is the empty page's ActionCallback, and its onComplete runs
        // loadScores(true, true).
        emptyPageView.setEmptyReloadListener(this);
    }

    /**
     * Show score detail view
     */
    final void onItemClicked(AdapterView<?> parent, View view, int position, long id) {

        // position indexes generalScores directly. The list view must therefore show that list in
        // the same order, with no header rows before it.
        TeacherGeneralScore generalScore = generalScores.get(position);

        Intent intent = new Intent(this, TeacherScoreDetailActivity.class);
        // The exam id becomes the "score_id" extra that TeacherScoreDetailActivity reads in
        // onStart.
        intent.putExtra("score_id", generalScore.getExamId());

        startActivity(intent);
    }

    /**
     * Initialize drop-down view
     */
    private void initPullToRefresh() {

        //pull to refresh configuration
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.score_list_ptrFrameLayout);
        refreshLayout.setPtrHandler(new ScoreListPtrHandler(this));
    }

    /**
     * Initialize load more container
     */
    private void initLoadMore() {

        //load more configuration
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.score_list_load_more_container);
        loadMoreContainer.setLoadMoreHandler(ScoreListLoadMoreListener.create(this));
    }

    /**
     * On load more work
     */
    void onLoadMore(in.srain.cube.views.loadmore.LoadMoreContainer loadMoreHandler) {

        in.srain.cube.util.CLog.d("TeacherScoreListActivity", "onLoadMore");
        // The next page is only requested once the list holds at least one score; on an empty list
        // this call does nothing.
        if (generalScores.size() > 0) {
            scoreRequester.fetchNextPage(new ScoreListLoadCallback(this));
        }
    }

    /**
     * Load data and populate on screen
     */
    private void loadData() {
        scoreRequester.fetchSummary(new ScoreListUpdateCallback(this));
    }

    /**
     * Load score information
     */
    void loadScores(final boolean useLoader, final boolean delay) {

        startTime = System.currentTimeMillis();
        // useLoader decides whether the blocking dialog is shown. Both flags are also handed to
        // the callback.
        if (useLoader) {
            progressDialog.show();
        }

        scoreRequester.fetchFirstPage(new ScoreListDelayedCallback(this, useLoader, delay));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //destroy progress dialog
        if (null != progressDialog) {
            // Dismissing here keeps a dialog that is still showing from outliving the activity's
            // window. Setting the field to null lets initProgressDialog's null check see it as
            // gone.
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Merge loaded scores at the top of the list and refresh it
     */
    void onScoresLoaded(List<TeacherGeneralScore> scoreList) {
        // The batch goes to the top of the list. runOnUiThread runs the runnable at once when
        // already on the UI thread and posts it otherwise, so this method may be called from a
        // worker thread.
        mergeScores(scoreList, true);
        runOnUiThread(ScoreListReloadRunnable.create(this));
    }

    /**
     * Refresh list adapter
     */
    final void refreshList() {
        scoreAdapter.notifyDataSetChanged();
    }

    /**
     * Merge updated score into list
     */
    void mergeScores(List<TeacherGeneralScore> scoreList, boolean atLeft) {

        /**
         * When load more, need to check duplicated data
         */
        if (generalScores.size() == 0) {
            // An empty list takes the whole batch as is, without any duplicate check.
            generalScores.addAll(scoreList);
        } else if (atLeft) {

            // offset advances only when a score is inserted, so new scores keep their incoming
            // order at the front. For example, merging [C, D] into [A, B] gives [C, D, A, B], and
            // merging [A, E] into [A, B] gives [E, A, B].
            int offset = 0;

            for (TeacherGeneralScore score : scoreList) {

                // containsScore checks the list as it grows, so a score repeated inside one batch
                // is added only once.
                if (!PassUtils.containsScore(generalScores, score)) {
                    generalScores.add(offset, score);
                    offset++;
                }
            }
        } else {

            // Starting at the current size appends in incoming order; for example, merging [B, C]
            // into [A, B] gives [A, B, C].
            int offset = generalScores.size();
            for (TeacherGeneralScore score : scoreList) {

                if (!PassUtils.containsScore(generalScores, score)) {
                    generalScores.add(offset, score);
                    offset++;
                }
            }
        }
    }

    /**
     * Show load error
     */
    void showLoadError(int errorCode) {
        // Every error code shows the same load-failure toast.
        ToastUtil.show(this, R.string.pass_msg_load_data_failed);
    }

    @Override
    protected Class<? extends LoginActivity> getLoginActivityClass() {
        return TeacherLoginActivity.class;
    }

    @Override
    public void onComplete() {
        // Reloads the first page with the progress dialog shown and the delay flag set.
        loadScores(true, true);
    }
}
