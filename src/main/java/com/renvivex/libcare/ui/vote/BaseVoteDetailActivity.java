/*
 * Shows one vote and, while it is still open, lets the user choose options and submit them.
 * onCreate looks up the views, prepares the progress dialog and asks VoteService.loadVoteDetail to
 * load the vote, with VoteDetailLoadCallback receiving the result. That callback binds either the
 * option list (bindVote) or the results list (bindVoteItems). ItemClickListener routes row taps to
 * onOptionClick, which keeps checkedIndexes up to date. SendClickListener submits that list, and
 * SendCallback reloads the detail after a successful submission. Several fields are
 * package-private because these helper classes read and change them directly.
 */
package com.renvivex.libcare.ui.vote;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.StringResources;
import com.renvivex.libcare.ValueCallback;
import com.renvivex.libcare.ViewIds;
import com.renvivex.libcare.models.VoteState;
import com.renvivex.libcare.sync.NoticeInfoSync;
import com.renvivex.libcare.ui.PassTitleBaseActivity;
import com.renvivex.libcare.ui.vote.adapter.VoteAnalysisAdapter;
import com.renvivex.libcare.util.DateUtils;
import com.renvivex.libcare.util.PassUtils;
import com.renvivex.libcare.util.StringUtils;
import com.renvivex.libcare.vote.VoteService;
import com.renvivex.pass.dao.NoticeInfo;
import com.renvivex.pass.dao.Vote;
import com.renvivex.pass.dao.VoteItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public abstract class BaseVoteDetailActivity extends PassTitleBaseActivity {

    ValueCallback<VoteState> loadCallback;
    /**
     * Positions of the currently checked options, shared with SendClickListener, which sorts it in
     * place before submitting; bindVote replaces it with the stored result when voting is closed.
     */
    List<Integer> checkedIndexes;
    protected ProgressDialog progressDialog;
    /**
     * Copied from the vote in bindVote; onOptionClick treats 0 as pick-one and 1 as toggle-many,
     * and ignores taps for any other value.
     */
    protected int voteType;
    private final String TAG = "BaseVoteDetailActivity";
    protected ListView listView;
    VoteService dataLoader;
    Button sendButton;
    private ArrayList<VoteItem> voteItems;
    private TextView typeText;
    private TextView contentText;
    String messageId;
    private VoteAnalysisAdapter voteItemAdapter;
    private TextView deadlineText;
    private TextView startTimeText;
    private TextView submissionText;
    private VoteItemAdapter optionAdapter;
    /**
     * Read from the "is_back_to_main" extra; exitPage consults it on back.
     */
    private boolean backToMain;
    /**
     * Read from the "isOnlyShowDetail" extra; when true, VoteDetailLoadCallback records a notice
     * after each successful load.
     */
    boolean onlyShowDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.pass_vote_detail);
        findViews();
        initProgressDialog();
        clearRightView();
        loadVote();
    }

    /**
     * Both flags and the message id are read here before the load starts, because
     * VoteDetailLoadCallback reads onlyShowDetail when the result arrives.
     */
    private void loadVote() {
        getTitleHeaderBar().setTitle(getString(StringResources.pass_vote_detail));
        checkedIndexes = new ArrayList<Integer>();
        Intent intent = getIntent();
        messageId = intent.getStringExtra("message_id");
        onlyShowDetail = intent.getExtras().getBoolean("isOnlyShowDetail", false);
        backToMain = intent.getExtras().getBoolean("is_back_to_main", false);
        dataLoader = new VoteService();
        loadCallback = new VoteDetailLoadCallback(this);
        dataLoader.loadVoteDetail(messageId,loadCallback);
    }

    /**
     * Sets up the selectable option list with a fresh VoteItemAdapter that uses the vote type.
     */
    void bindVote(VoteState state, Vote vote) {
        deadlineText.setText(getString(StringResources.pass_vote_close_time, DateUtils.formatDateTime(state.getVote().getEndTime())));
        voteType = vote.getVoteType();
        optionAdapter = new VoteItemAdapter(this, state.getItems(), voteType);
        listView.setAdapter(optionAdapter);
        contentText.setText(vote.getBody());
        startTimeText.setText(DateUtils.formatDateTime(vote.getStartTime()));
        if (vote.getVoteType().byteValue() == 0) {
            typeText.setText(getString(StringResources.pass_vote_type_single));
        } else if (vote.getVoteType().byteValue() == 1) {
            typeText.setText(getString(StringResources.pass_vote_type_multiple));
        }
        submissionText.setText(getString(StringResources.pass_vote_done_submission, vote.getVotedNum()));
        // A vote that was already cast or is finished becomes read-only: the send button is hidden
        // and the stored comma-separated result ("1,3" gives positions 1 and 3) is shown as
        // checked. No item click listener is set in this branch, so taps do nothing.
        if (state.isVoted() || state.getVote().getFinished()) {
            sendButton.setVisibility(View.GONE);
            checkedIndexes = PassUtils.parseIntList(vote.getResult().split(","));
            optionAdapter.setCheckedPositions(checkedIndexes);
            optionAdapter.notifyDataSetChanged();
        } else {
            // Open votes get both the send handler and row taps, so checkedIndexes can only change
            // while voting is still possible.
            sendButton.setVisibility(View.VISIBLE);
            sendButton.setOnClickListener(sendClickListener);
            listView.setOnItemClickListener(ItemClickListener.create(this));
        }
    }

    private View.OnClickListener sendClickListener = new SendClickListener(this);

    /**
     * Pick-one mode keeps only the tapped position. Toggle mode adds or removes it: with [0,2]
     * checked, tapping 2 leaves [0] and tapping 1 gives [0,2,1], which SendClickListener later
     * sorts.
     */
    final void onOptionClick(AdapterView<?> parent, View view, int position, long id) {
        if (voteType == 0) {
            checkedIndexes.clear();
            checkedIndexes.add(position);
        } else if (1 == voteType) {
            if (checkedIndexes.contains(position)) {
                // Boxing is what makes this remove(Object); remove(position) with an int would
                // remove by list index, so tapping 2 in [0,2] would throw instead of removing the
                // value 2.
                checkedIndexes.remove(new Integer(position));
            } else {
                checkedIndexes.add(position);
            }
        }
        optionAdapter.setCheckedPositions(checkedIndexes);
        optionAdapter.notifyDataSetChanged();
    }

    /**
     * Result mode puts a new list and VoteAnalysisAdapter on the same ListView, replacing any option
     * adapter.
     */
    void bindVoteItems(VoteState state, Vote vote) {
        voteItems = new ArrayList<VoteItem>();
        voteItemAdapter = new VoteAnalysisAdapter(this, voteItems);
        listView.setAdapter(voteItemAdapter);
        voteItemAdapter.setVotedNum(vote.getVotedNum());
        voteItemAdapter.setCheckedPositions(PassUtils.parseIntList(state.getVote().getResult().split(",")));
        deadlineText.setText(getString(StringResources.pass_vote_close_time, DateUtils.formatDateTime(vote.getEndTime())));
        contentText.setText(vote.getBody());
        startTimeText.setText(DateUtils.formatDateTime(vote.getStartTime()));
        if (vote.getVoteType().byteValue() == 0) {
            typeText.setText(getString(StringResources.pass_vote_type_single));
        } else if (vote.getVoteType().byteValue() == 1) {
            typeText.setText(getString(StringResources.pass_vote_type_multiple));
        }
        submissionText.setText(getString(StringResources.pass_vote_done_submission, vote.getVotedNum()));
        voteItems.clear();
        List<VoteItem> items = state.getItems();
        Collections.sort(items, VoteItemComparator.getInstance());
        voteItems.addAll(items);
        voteItemAdapter.notifyDataSetChanged();
        if (vote.getVoteType().byteValue() == 0) {
            typeText.setText(getString(StringResources.pass_vote_type_single));
        } else if (vote.getVoteType().byteValue() == 1) {
            typeText.setText(getString(StringResources.pass_vote_type_multiple));
        }
    }

    static int compareByIndex(VoteItem lhs, VoteItem rhs) {
        return lhs.getIndex() - rhs.getIndex();
    }

    /**
     * Saves a notice for the receiver with no unread count and with content cut to 40 characters
     * by StringUtils.ellipsize; the sync is called with a null second argument and a false read
     * flag.
     */
    final void sendNotice(int receiveType, Date sendDate, String content, String receiverId, String recordId)
    {
        NoticeInfoSync syncController = new NoticeInfoSync();
        NoticeInfo info = new NoticeInfo();
        info.setType(receiveType);
        info.setSummary(StringUtils.ellipsize(content, 40));
        info.setPublishDate(sendDate);
        info.setUnreadCount(0);
        info.setReceiverId(receiverId);
        syncController.saveNoticeInfoWithReadFlag(info,null,false);
    }
    private void findViews(){
        listView = (ListView) findViewById(ViewIds.pass_vote_listview);
        deadlineText = (TextView) findViewById(ViewIds.pass_vote_deadline_text);
        sendButton = (Button) findViewById(ViewIds.pass_vote_send_btn);
        contentText = (TextView) findViewById(ViewIds.pass_vote_content);
        startTimeText = (TextView) findViewById(ViewIds.pass_vote_start_time);
        typeText = (TextView) findViewById(ViewIds.pass_vote_type);
        submissionText = (TextView) findViewById(ViewIds.pass_vote_submission);
    }
    /**
     * Creates the dialog only once. It cannot be cancelled by back or by an outside touch, so it
     * stays up until dismissProgress is called from a callback.
     */
    private void initProgressDialog(){
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(getString(StringResources.pass_vote_sending));
        }
    }

    /**
     * Back is fully handled here by returning true after exitPage.
     */
    @Override
    protected boolean processBackPressed() {
        exitPage();
        return true;
    }

    private void exitPage() {
        // The main-screen hook runs only if the intent asked for it and a user is signed in; the
        // activity finishes in either case.
        if (backToMain && PassSession.getInstance().getPassUser() != null) {
            onBackToMain();
        }
        finish();
    }

    /**
     * Empty hook for subclasses, called before finish when returning to the main screen is
     * requested.
     */
    protected void onBackToMain()
    {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgress();
        // Clearing the field makes any later showProgress or dismissProgress do nothing once the
        // activity is destroyed.
        progressDialog = null;
    }



    /**
     * Both progress helpers do nothing when the dialog is null, which is the case after onDestroy.
     */
    final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    final void showProgress() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }
}
