/*
 * Specializes the shared vote analysis screen for teachers: login redirects go to the teacher
 * login screen, and binding a vote also places a button in the title bar's right slot. A tap on
 * that button reaches openUnreadList through VoteAnalysisClickListener and the static
 * handleUnreadClick bridge. That method logs an analytics event and opens the unread list for the
 * bound vote's id.
 */
package com.renvivex.teachercare.ui.vote;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.renvivex.libcare.models.VoteState;
import com.renvivex.libcare.ui.password.LoginActivity;
import com.renvivex.libcare.ui.vote.BaseVoteAnalysisActivity;
import com.renvivex.teachercare.pro.R;
import com.renvivex.teachercare.ui.auth.TeacherLoginActivity;
import com.renvivex.teachercare.ui.notice.UnreadListActivity;

/**
 * Class Name: TeacherVoteAnalysisActivity<br>
 * ClassDescription: 投票的分析报表界面<br>
 */

public class TeacherVoteAnalysisActivity extends BaseVoteAnalysisActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Class<? extends LoginActivity> getLoginActivityClass() {
        return TeacherLoginActivity.class;
    }

    @Override
    protected void bindVote(final VoteState vote) {
        super.bindVote(vote);
        // Runs after the base binding, and each binding builds a new button holding the vote just
        // bound.
        mTitleHeaderBar.setCustomizedRightView(createUnvoteButton(vote));
    }

    private View createUnvoteButton(final VoteState vote) {
        Button button = new Button(this);
        button.setText(R.string.pass_vote_unvote);
        button.setOnClickListener(VoteAnalysisClickListener.create(this, vote));
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setTextColor(Color.WHITE);
        button.setTextSize(17);
        return button;
    }

    private void openUnreadList(VoteState vote, View v) {
        // The event is recorded before the unread list opens.
        com.umeng.analytics.MobclickAgent.onEvent(this, "EV_NOTICE_CHECK_UNREAD");
        Intent intent = new Intent(this, UnreadListActivity.class);
        // The receiving screen gets the vote id under "message_id" and the fixed type 7 under
        // "message_type".
        intent.putExtra("message_id", vote.getVote().getVoteId());
        intent.putExtra("message_type", 7);
        startActivity(intent);
    }

    // lets the click listener reach the private handler
    static void handleUnreadClick(TeacherVoteAnalysisActivity activity, VoteState vote, View view) {
        activity.openUnreadList(vote, view);
    }


}
