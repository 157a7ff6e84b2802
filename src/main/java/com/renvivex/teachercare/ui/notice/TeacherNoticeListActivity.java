package com.renvivex.teachercare.ui.notice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renvivex.libcare.ui.notice.NoticeAdapter;
import com.renvivex.libcare.ui.notice.NoticeListActivity;
import com.renvivex.libcare.ui.password.LoginActivity;
import com.renvivex.pass.dao.Notice;
import com.renvivex.teachercare.pro.R;
import com.renvivex.teachercare.ui.auth.TeacherLoginActivity;
import com.renvivex.teachercare.ui.notice.add.TeacherNoticeAddActivity;

/**
 * The teacher's notice list, opened from the home tab with request code 1. Its add button opens
 * the notice form, and a notice opens its detail. When a newer notice is known on leaving, it goes
 * back to the home tab under "message".
 */
public class TeacherNoticeListActivity extends NoticeListActivity {

    @Override
    protected NoticeAdapter createAdapter() {
        return new NoticeAdapter(this, R.layout.pass_notice_item, notices);
    }

    /**
     * Teachers may send notices, so the add bar at the bottom of the list is shown.
     */
    @Override
    protected void setupViews() {
        addNoticeBgLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Reached from the add button; opens the notice form.
     */
    @Override
    protected void openAddNotice() {
        Intent intent = new Intent(this, TeacherNoticeAddActivity.class);
        // Request code 1 must match the check in onActivityResult.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onNoticeClick(Notice notice) {
        Intent intent = new Intent(this, TeacherNoticeDetailActivity.class);
        intent.putExtra("message_id", notice.getNoticeId());
        startActivity(intent);
    }

    /**
     * Called when a refresh leaves the list empty.
     */
    @Override
    protected void showEmptyView() {
        emptyPageView.showMessage(R.string.empty_page_notice_reload);
    }

    /**
     * A tap on the empty page reloads the list.
     */
    @Override
    public void onComplete() {
        refreshNotices(true, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            // The sent text is the newest notice; the list then fetches it from the server.
            latestBody = data.getStringExtra("message");
            emptyPageView.hide();
            refreshNotices(false, false);
        }
    }

    /**
     * Runs just before the screen finishes. Only a newer notice than the home tab shows is handed
     * back; otherwise the home tab reloads its summary itself.
     */
    @Override
    protected void onExitPage() {
        if (latestBody != null) {
            Intent intent = new Intent();
            intent.putExtra("message", latestBody);
            setResult(Activity.RESULT_OK, intent);
        }
    }

    @Override
    protected Class<? extends LoginActivity> getLoginActivityClass() {
        return TeacherLoginActivity.class;
    }
}
