/*
 * Teacher version of the shared vote list: its add button opens the vote editor expecting a
 * result, and rows are bound for the teacher role. Tapping a vote shows the progress dialog and
 * loads that vote's details, passing them to VoteDetailCallback. When the editor returns
 * RESULT_OK, the empty page is hidden and votes refresh through the base class's repository and
 * refresh callback.
 */
package com.renvivex.teachercare.ui.vote;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renvivex.libcare.models.VoteState;
import com.renvivex.libcare.ui.password.LoginActivity;
import com.renvivex.libcare.ui.vote.BaseVoteListActivity;
import com.renvivex.libcare.util.UserRole;
import com.renvivex.teachercare.pro.R;
import com.renvivex.teachercare.ui.auth.TeacherLoginActivity;

public class TeacherVoteListActivity extends BaseVoteListActivity
        implements View.OnClickListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addButton.setOnClickListener(this);
        adapter.setUserRole(UserRole.TEACHER);
    }

    @Override
    public void onClick(View view) {
        // Request code 1 marks the editor launch; onActivityResult checks only resultCode, so any
        // RESULT_OK triggers the refresh.
        startActivityForResult(new Intent(this, TeacherVoteEditActivity.class), 1);
    }

    @Override
    protected Class<? extends LoginActivity> getLoginActivityClass() {
        return TeacherLoginActivity.class;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pass_vote_list;
    }

    @Override
    protected void bindVote(final VoteState vote) {
        // The dialog is shown before the request, and VoteDetailCallback receives both this
        // activity and the tapped vote.
        progressDialog.show();
        voteRepository.loadVoteDetail(vote.getVote().getVoteId(),
                new VoteDetailCallback(this, vote));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            emptyPageView.hide();
            // Only an empty list shows the dialog during the refresh; otherwise the current rows
            // stay on screen.
            if (adapter.getCount() == 0) {
                progressDialog.show();
            }
            voteRepository.refreshVotes(refreshCallback);
        }
    }

    @Override
    public void onComplete() {
        loadData(true, true);
    }

    @Override
    protected void onListEmpty() {
        // An empty result shows the vote reload message on the empty page.
        emptyPageView.showMessage(R.string.empty_page_vote_reload);
    }

}
