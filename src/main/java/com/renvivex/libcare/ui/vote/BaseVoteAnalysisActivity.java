/*
 * Shows a read-only analysis of a vote that is stored locally. The message id comes from the
 * launching intent, VoteService.loadLocalVote loads the vote, and AnalysisLoadCallback hands the
 * result back to bindVote. bindVote fills the header texts and refills the item list behind a
 * VoteAnalysisAdapter. The activity owns that list and the adapter reads it, so the list is
 * changed in place and the adapter is then notified rather than replaced.
 */
package com.renvivex.libcare.ui.vote;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.StringResources;
import com.renvivex.libcare.ValueCallback;
import com.renvivex.libcare.ViewIds;
import com.renvivex.libcare.models.VoteState;
import com.renvivex.libcare.ui.PassTitleBaseActivity;
import com.renvivex.libcare.ui.vote.adapter.VoteAnalysisAdapter;
import com.renvivex.libcare.util.DateUtils;
import com.renvivex.libcare.util.PassUtils;
import com.renvivex.libcare.vote.VoteService;
import com.renvivex.pass.dao.Vote;
import com.renvivex.pass.dao.VoteItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseVoteAnalysisActivity extends PassTitleBaseActivity {

    private final String TAG = "BaseVoteAnalysisAcitvity";

    /**
     * Created empty in initList and shared with the adapter, so it must be refilled in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    protected List<VoteItem> voteItems;

    private VoteAnalysisAdapter adapter;

    private ListView listView;

    private TextView deadlineText;

    private VoteService dataLoader;

    private ValueCallback<VoteState> loadCallback;

    private TextView typeText;

    private TextView submissionText;

    private TextView startTimeText;

    private TextView contentText;

    private String messageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.pass_vote_analysis);
        clearRightView();
        // Views must be looked up before initList, which sets the adapter on listView.
        findViews();
        initList();
        loadVote();
    }

    /**
     * Must run after initList, because the callback's bindVote needs the adapter and voteItems to
     * exist.
     */
    private void loadVote()
    {
        Intent intent = getIntent();
        // A missing "message_id" extra yields null, which is passed on to VoteService unchanged.
        messageId = intent.getStringExtra("message_id");
        dataLoader = new VoteService();
        loadCallback = new AnalysisLoadCallback(this);
        dataLoader.loadLocalVote(messageId,loadCallback);
    }

    private void findViews(){
        listView = (ListView) findViewById(ViewIds.pass_vote_listview);
        deadlineText = (TextView) findViewById(ViewIds.pass_vote_deadline_text);
        typeText = (TextView) findViewById(ViewIds.pass_vote_type);
        submissionText = (TextView) findViewById(ViewIds.pass_vote_submission);
        startTimeText = (TextView) findViewById(ViewIds.pass_vote_start_time);
        contentText = (TextView) findViewById(ViewIds.pass_vote_content);
    }

    /**
     * Sets the title and binds an empty list to the ListView, so the screen shows no items until
     * the load callback fills it.
     */
    private void initList(){
        getTitleHeaderBar().setTitle(getString(StringResources.pass_vote_detail));
        voteItems = new ArrayList<VoteItem>();
        adapter = new VoteAnalysisAdapter(this, voteItems);
        listView.setAdapter(adapter);
    }

    /**
     * Called by AnalysisLoadCallback with the loaded state and fills every header view and the
     * item list from it.
     */
    protected void bindVote(VoteState state)
    {
        Vote vote = state.getVote();
        adapter.setVotedNum(vote.getVotedNum());
        // The stored result is split on commas ("0,2" gives "0" and "2"), and
        // PassUtils.parseIntList turns those pieces into the positions the adapter marks as
        // checked.
        adapter.setCheckedPositions(PassUtils.parseIntList(state.getVote().getResult().split(",")));
        deadlineText.setText(getString(StringResources.pass_vote_close_time, DateUtils.formatDateTime(vote.getEndTime())));
        contentText.setText(vote.getBody());
        startTimeText.setText(DateUtils.formatDateTime(vote.getStartTime()));
        // Vote type 0 shows the single-choice label and 1 shows the multiple-choice label; any
        // other value leaves the type text as it was.
        if (vote.getVoteType().byteValue() == 0) {
            typeText.setText(getString(StringResources.pass_vote_type_single));
        } else if (vote.getVoteType().byteValue() == 1) {
            typeText.setText(getString(StringResources.pass_vote_type_multiple));
        }
        submissionText.setText(getString(StringResources.pass_vote_done_submission, vote.getVotedNum()));
        // The state's own item list is sorted in place by index through VoteItemComparator and
        // then copied into the shared list, so the rows appear in index order.
        voteItems.clear();
        List<VoteItem> items = state.getItems();
        Collections.sort(items, VoteItemComparator.getInstance());
        voteItems.addAll(items);
        adapter.notifyDataSetChanged();
        if (vote.getVoteType().byteValue() == 0) {
            typeText.setText(getString(StringResources.pass_vote_type_single));
        } else if (vote.getVoteType().byteValue() == 1) {
            typeText.setText(getString(StringResources.pass_vote_type_multiple));
        }
    }

    /**
     * Orders items by ascending index by returning the difference, e.g. index 1 against 3 gives
     * -2, so 1 comes first; VoteItemComparator delegates here.
     */
    static int compareByIndex(VoteItem lhs, VoteItem rhs) {
        return lhs.getIndex() - rhs.getIndex();
    }

}
