/*
 * Base screen for a paged list of votes: a subclass supplies the layout, what a tap on a vote does
 * and what to show when the list is empty. onCreate builds the views and the VoteService, then
 * loads votes through InitialLoadCallback, which on success follows with a refresh through
 * RefreshCallback. Pull-to-refresh and NoticeEvent messages of type 7 run the same refresh, and
 * reaching the end of the list pages further through LoadMoreCallback. The helper classes in this
 * package work through this activity's protected and package-private fields, such as adapter,
 * footerView, loadingMore and progressDialog.
 */
package com.renvivex.libcare.ui.vote;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.renvivex.libcare.StringResources;
import com.renvivex.libcare.ValueCallback;
import com.renvivex.libcare.ViewIds;
import com.renvivex.libcare.event.NoticeEvent;
import com.renvivex.libcare.models.VoteState;
import com.renvivex.libcare.sync.NoticeInfoSync;
import com.renvivex.libcare.vote.VoteService;
import com.renvivex.libcare.ui.PassTitleBaseActivity;
import com.renvivex.libcare.ui.vote.adapter.VoteListAdapter;
import com.renvivex.libcare.util.StringUtils;
import com.renvivex.libcare.widget.ActionCallback;
import com.renvivex.libcare.widget.DotsLoadingView;
import com.renvivex.libcare.widget.EmptyPageView;
import com.renvivex.libcare.widget.PassLoadMoreListViewContainer;
import com.renvivex.pass.dao.NoticeInfo;
import com.renvivex.pass.dao.Vote;

import de.greenrobot.event.EventBus;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.List;

public abstract class BaseVoteListActivity extends PassTitleBaseActivity implements ActionCallback {
    protected ListView voteListView;
    protected Button addButton;
    protected EmptyPageView emptyPageView;
    protected PtrClassicFrameLayout ptrFrameLayout;
    protected PassLoadMoreListViewContainer loadMoreContainer;
    protected VoteListAdapter adapter;
    protected VoteService voteRepository;

    /**
     * Footer with a loading animation; LoadMoreUiHandler attaches it while a page loads and
     * removes it when loading ends.
     */
    DotsLoadingView footerView;
    /**
     * True from LoadMoreUiHandler starting a load until its finish callback; LoadMoreCallback
     * checks it on failure.
     */
    boolean loadingMore;
    /**
     * Set by loadData and read by RefreshCallback to decide whether to hold the progress dialog
     * open.
     */
    boolean refreshFromPull;

    public ProgressDialog progressDialog;
    /**
     * The three callbacks are built by field initialisers, so they exist before onCreate runs;
     * their constructors only store this activity.
     */
    private ValueCallback<List<VoteState>> initialCallback = new InitialLoadCallback(this);

    protected ValueCallback<List<VoteState>> refreshCallback = new RefreshCallback(this);

    private ValueCallback<List<VoteState>> loadMoreCallback = new LoadMoreCallback(this);

    abstract protected int getLayoutId();

    abstract protected void bindVote(VoteState vote);

    abstract protected void onListEmpty();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // The dialog must exist before any callback or loadData can call show on it.
        initProgressDialog();
        findViews();
        setupViews();
        clearRightViews();
        // voteRepository is created inside setupViews, so this load has to come after it.
        voteRepository.loadVotes(this, initialCallback);
    }

    private void initProgressDialog() {
        if(progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(getString(StringResources.loading_data));
        }
    }

    protected void loadData(boolean isFirst, boolean fromPull) {
        // startTime is the reference point for RefreshCallback's two-second minimum; isFirst only
        // decides whether the dialog is shown here, and a caller may already have shown it.
        startTime = System.currentTimeMillis();
        refreshFromPull = fromPull;
        if(isFirst)
            progressDialog.show();
        voteRepository.refreshVotes(refreshCallback);
    }

   void sendVoteNotice(Object vs) {
       Vote vote = ((VoteState)vs).getVote();
        NoticeInfoSync sync = new NoticeInfoSync();
        NoticeInfo info = new NoticeInfo();
        // Type 7 is the same value onEventMainThread reacts to; the summary is the vote body
        // shortened by StringUtils.ellipsize to a limit of 40, and the notice is saved already
        // marked read.
        info.setType(7);
        info.setSummary(StringUtils.ellipsize(vote.getBody(), 40));
        info.setPublishDate(vote.getStartTime());
        info.setUnreadCount(0);
        info.setReceiverId(vote.getReceivedId());
        sync.saveNoticeInfoWithReadFlag(info, null, true);
    }

    private void findViews() {
        voteListView = (ListView) findViewById(ViewIds.vote_list_listView);
        addButton = (Button) findViewById(ViewIds.vote_list_add_btn);
        ptrFrameLayout = (PtrClassicFrameLayout) findViewById(ViewIds.vote_list_ptrFrameLayout);
        loadMoreContainer = (PassLoadMoreListViewContainer) findViewById(ViewIds.vote_list_load_more_container);
        emptyPageView = (EmptyPageView) findViewById(ViewIds.pass_empty_page);
    }

    private void setupViews() {
        getTitleHeaderBar().setTitle(getString(StringResources.pass_vote_title));
        emptyPageView.setEmptyReloadListener(this);

        footerView = new DotsLoadingView(this);
        voteRepository = new VoteService();
        // Android releases before 4.4 accept addFooterView only before setAdapter; adding the
        // footer first and removing it right after lets LoadMoreUiHandler add it again later.
        voteListView.addFooterView(footerView);
        adapter = new VoteListAdapter(this);
        voteListView.setAdapter(adapter);
        voteListView.removeFooterView(footerView);
        voteListView.setOnItemClickListener(ItemClickListener2.create(this));

        ptrFrameLayout.setPtrHandler(new VoteListPtrHandler(this));
        loadMoreContainer.setLoadMoreHandler(LoadMoreListener.create(this));
        loadMoreContainer.setLoadMoreUIHandler(new LoadMoreUiHandler(this));
    }

    final void onVoteItemClick(AdapterView adapterView, View view, int position, long id)
    {
        // With a footer attached, its row sits at position adapter.getCount(); e.g. with 5 votes a
        // tap on position 5 is the footer and is ignored. Without a footer every position is a
        // vote.
        if (voteListView.getFooterViewsCount() <= 0 || position < adapter.getCount()) {
            bindVote((VoteState) adapter.getItem(position));
        }
    }

    void loadMore(LoadMoreContainer loadMoreView) {
        // When VoteService reports no more pages nothing is requested; LoadMoreUiHandler.onLoading
        // finishes the container in that case.
        if (voteRepository.hasMore()) {
            voteRepository.loadMoreVotes(loadMoreCallback);
        }
    }

    private void clearRightViews() {
        getTitleHeaderBar().getRightViewContainer().removeAllViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing before dropping the reference keeps the dialog window from leaking when the
        // activity is destroyed while it is showing.
        if(progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    final void dismissProgressDialog() {
        if((progressDialog != null) && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Events arrive only between onStart and onStop, so a notice received while the screen is
        // hidden triggers no refresh.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    protected boolean isProgressDialogShowing() {
        return progressDialog != null && progressDialog.isShowing();
    }

    public void onEventMainThread(NoticeEvent event) {
        in.srain.cube.util.CLog.d("BaseVoteListActivity", "onEventMainThread:"+event.type+",id="+event.receiverId + ", "+event.summary);
        // This refresh uses the same callback as pull-to-refresh but leaves refreshFromPull and
        // startTime as they were.
        if(7 == event.type) {
            voteRepository.refreshVotes(refreshCallback);
        }
    }
}
