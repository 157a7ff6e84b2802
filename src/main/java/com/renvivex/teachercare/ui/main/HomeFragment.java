/*
 * Teacher home tab. Each summary row clears its unread count through the base class and then opens
 * the teacher list for notices, homework, scores or votes. Notices and homework open for a result
 * with request codes 1 and 2. On return, RESULT_OK shows the returned message text, while
 * RESULT_CANCELED reloads that summary for the session user. The score summary comes from the
 * local database: LatestScoreQuery runs on an io thread, and ExamNameSubscriber writes the exam
 * name on the main thread.
 */
package com.renvivex.teachercare.ui.main;

import android.app.Activity;
import android.content.Intent;

import com.renvivex.commons.util.StringUtils;
import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.ui.home.MessageFragment;
import com.renvivex.teachercare.ui.homework.TeacherHomeworkListActivity;
import com.renvivex.teachercare.ui.notice.TeacherNoticeListActivity;
import com.renvivex.teachercare.ui.score.TeacherScoreListActivity;
import com.renvivex.teachercare.ui.vote.TeacherVoteListActivity;

import rx.schedulers.Schedulers;

/**
 * 教联主页
 */
public class HomeFragment extends MessageFragment {

    @Override
    protected void clearNoticeUnread() {
        super.clearNoticeUnread();
        Intent intent = new Intent(getActivity(), TeacherNoticeListActivity.class);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void clearHomeworkUnread() {
        super.clearHomeworkUnread();
        Intent intent = new Intent(getActivity(), TeacherHomeworkListActivity.class);
        startActivityForResult(intent, 2);
    }

    @Override
    protected void clearScoreUnread() {
        super.clearScoreUnread();

        Intent intent = new Intent(getActivity(), TeacherScoreListActivity.class);
        startActivity(intent);
    }

    @Override
    protected void clearVoteUnread() {
        super.clearVoteUnread();

        Intent intent = new Intent(getActivity(), TeacherVoteListActivity.class);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // A RESULT_OK return must carry an intent. Its message extra is shown ellipsized at
            // 40.
            String content = data.getStringExtra("message");
            noticeContent.setText(com.renvivex.libcare.util.StringUtils.ellipsize(content, 40));
        } else if (requestCode == 1 && resultCode == Activity.RESULT_CANCELED) {
            // The summary is reloaded only when the session holds a non-empty user id.
            String userId = PassSession.getInstance().getUserId();
            if (!StringUtils.isEmpty(userId)) {
                loadNoticeSummary(userId);
            }
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            String content = data.getStringExtra("message");
            homeworkContent.setText(com.renvivex.libcare.util.StringUtils.ellipsize(content, 40));
        } else if (requestCode == 2 && resultCode == Activity.RESULT_CANCELED) {
            String userId = PassSession.getInstance().getUserId();
            if (!StringUtils.isEmpty(userId)) {
                loadHomeworkSummary(userId);
            }
        }
        // The base class still receives every result, after the teacher-specific handling above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void loadScoreSummary(String userId) {
        // The database lookup runs on Schedulers.io, and the result is delivered on the Android
        // main thread, where the view can be updated.
        bindToLifecycle(rx.Observable.just(userId))
                .map(new LatestScoreQuery(this))
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ExamNameSubscriber(this));
    }
}
