package com.renvivex.teachercare.ui.notice;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.renvivex.libcare.ui.notice.NoticeDetailActivity;
import com.renvivex.libcare.ui.password.LoginActivity;
import com.renvivex.pass.dao.Notice;
import com.renvivex.teachercare.pro.R;
import com.renvivex.teachercare.ui.TeacherMainActivity;
import com.renvivex.teachercare.ui.auth.TeacherLoginActivity;

/**
 * Notice detail of the teacher app, opened from the notice list and from a reminder notification
 * with the notice id under "message_id". Its title-bar button lists the parents who have not read
 * the notice yet, and its reminder label opens the notice's reminder.
 */
public class TeacherNoticeDetailActivity extends NoticeDetailActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added after the base has cleared the title bar's right side.
        setRightView(createUnreadButton());
    }

    private View createUnreadButton() {
        Button button = new Button(this);
        button.setText(R.string.notice_detail_unread);
        button.setOnClickListener(NoticeUnreadClickListener.create(this));
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setTextColor(Color.WHITE);
        button.setTextSize(17);
        return button;
    }

    /**
     * The reminder label also shows when no reminder is set; a tap on it opens the reminder screen
     * of this notice, and coming back loads the notice again.
     */
    @Override
    protected void showNotice(Notice notice) {
        super.showNotice(notice);
        if (reminderText.getVisibility() != View.VISIBLE) {
            reminderText.setText(R.string.notice_detail_reminder_not_set);
            reminderText.setVisibility(View.VISIBLE);
        }
        reminderText.setOnClickListener(NoticeReminderClickListener.create(this));
    }

    void openReminder(View v) {
        Intent intent = new Intent(this, TeacherSetNoticeReminderActivity.class);
        intent.putExtra("message_id", notice.getNoticeId());
        startActivity(intent);
    }

    void openUnreadList(View v) {
        com.umeng.analytics.MobclickAgent.onEvent(this, "EV_NOTICE_CHECK_UNREAD");
        Intent intent = new Intent(this, UnreadListActivity.class);
        intent.putExtra("message_id", getIntent().getStringExtra("message_id"));
        // The loaded notice's own type; before it has loaded, a teacher notice is assumed.
        intent.putExtra("message_type", notice != null ? notice.getNoticeType().intValue() : 1);
        startActivity(intent);
    }

    /**
     * Opened from a notification with "is_back_to_main", leaving the screen goes to the main screen.
     */
    @Override
    protected void onExitToMain() {
        Intent intent = new Intent(this, TeacherMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    protected Class<? extends LoginActivity> getLoginActivityClass() {
        return TeacherLoginActivity.class;
    }
}
