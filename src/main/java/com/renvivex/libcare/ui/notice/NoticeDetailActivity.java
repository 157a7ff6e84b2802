/*
 * Base screen that shows one notice. onStart reads the message id and two flags from the intent,
 * shows a progress dialog that cannot be dismissed by the user, and asks a NoticeFetcher to load
 * the notice. NoticeLoadCallback later calls showNotice on the UI thread to fill in the body,
 * publish time, reminder line and type icon. When the screen is opened with isOnlyShowDetail, the
 * shown notice is also saved as a summary. Back finishes the screen, and first calls the
 * onExitToMain hook if is_back_to_main was set and a user is in the session.
 */
package com.renvivex.libcare.ui.notice;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvivex.libcare.ColorResourceIds;
import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.StringResources;
import com.renvivex.libcare.ViewIds;
import com.renvivex.libcare.DrawableResources;
import com.renvivex.libcare.message.NoticeFetcher;
import com.renvivex.libcare.message.NoticeListService;
import com.renvivex.libcare.sync.NoticeInfoSync;
import com.renvivex.libcare.ui.PassTitleBaseActivity;
import com.renvivex.libcare.util.StringUtils;
import com.renvivex.pass.dao.Notice;
import com.renvivex.pass.dao.NoticeAlarmInfo;
import com.renvivex.pass.dao.NoticeInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class NoticeDetailActivity extends PassTitleBaseActivity {

    /**
     * Formats publish times as zero-padded year-month-day plus a 24-hour hour and minute, using
     * the default locale and time zone.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    protected TextView contentText;
    protected ImageView typeIcon;
    protected TextView typeText;
    protected TextView publishTimeText;
    protected TextView reminderText;
    protected ProgressDialog progressDialog;
    protected Notice notice;
    /**
     * Created in onCreate; NoticeLoadCallback uses it to mark a freshly loaded notice as read.
     */
    NoticeListService noticeListService;
    private NoticeAlarmInfo alarmInfo;
    private boolean reminderEnabled;
    protected boolean onlyShowDetail;
    protected boolean backToMain;

    protected AlertDialog alertDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeaderTitle(StringResources.notice_detail_title_family);
        this.setContentView(LayoutResources.pass_notice_detail);
        noticeListService = new NoticeListService(1);
        findViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The reminder line is hidden again on every start and shown only if the loaded notice has
        // an enabled alarm.
        reminderText.setVisibility(View.GONE);
        // Loading runs in onStart, not onCreate, so the notice is fetched again each time the
        // screen comes back to the foreground.
        loadNotice();
    }

    private void loadNotice() {
        Intent intent = getIntent();
        // With no intent or no extras, nothing is fetched and progressDialog is not created, so
        // the views keep their layout defaults.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                onlyShowDetail = bundle.getBoolean("isOnlyShowDetail", false);
                backToMain = bundle.getBoolean("is_back_to_main", false);
                String messageId = bundle.getString("message_id");
                NoticeFetcher fetcher = new NoticeFetcher();
                fetcher.setNoticeCallback(new NoticeLoadCallback(this));
                // The dialog is created before the fetch starts so it exists when the callback
                // dismisses it. Because back and outside touches cannot cancel it, only the
                // callback's success or error path closes it.
                progressDialog = new ProgressDialog(this);
                progressDialog.setTitle(StringResources.notice_loading_message);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                fetcher.fetchNotice(messageId);
            }
        }
    }

    protected void showNotice(Notice notice) {
        this.notice = notice;
        this.alarmInfo = notice.getNoticeAlarmInfo();
        // The reminder counts as set only when an alarm record exists and its enabled flag is
        // true; a disabled record leaves the reminder line hidden.
        this.reminderEnabled = alarmInfo != null && alarmInfo.getAlarmEnabled();

        contentText.setText(this.notice.getBody());

        publishTimeText.setText(DATE_FORMAT.format(this.notice.getPublishDate()));
        if (reminderEnabled) {
            reminderText.setTextColor(getResources().getColor(ColorResourceIds.gray_normal));
            reminderText.setText(StringResources.notice_detail_reminder_set_done);
            reminderText.setVisibility(View.VISIBLE);
        }
        // Type 0 is a school notice, type 1 a family notice
        int type = this.notice.getNoticeType();
        // Types other than 0 and 1 leave the icon and label as they were in the layout.
        if (type == 0) {
            typeIcon.setImageResource(DrawableResources.pass_notice_item_school);
            typeText.setText(StringResources.notice_item_head_school);
        } else if (1 == type) {
            typeIcon.setImageResource(DrawableResources.pass_notice_item_family);
            typeText.setText(StringResources.notice_item_head_family);
        }

        // Only screens opened just to show the detail write the notice summary back.
        if (onlyShowDetail) {
            saveNoticeInfo(notice.getNoticeType(), notice.getPublishDate(), notice.getBody(),
                    notice.getReceiverId(), notice.getNoticeId());
        }
    }

    /**
     * Builds a NoticeInfo with an unread count of 0, the given type, date and receiver, and hands
     * it to NoticeInfoSync with a false flag.
     */
    private void saveNoticeInfo(int type, Date date, String summary, String receiverId, String msgid) {
        NoticeInfoSync sync = new NoticeInfoSync();
        NoticeInfo notice = new NoticeInfo();
        notice.setType(type);
        // The summary is the body passed through StringUtils.ellipsize with a limit of 40.
        notice.setSummary(StringUtils.ellipsize(summary, 40));
        notice.setPublishDate(date);
        notice.setUnreadCount(0);
        notice.setReceiverId(receiverId);
        sync.saveNoticeInfoWithReadFlag(notice, null, false);
    }

    private void findViews() {
        // Clears every view from the title bar's right container, so this screen shows no
        // right-side actions.
        getTitleHeaderBar().getRightViewContainer().removeAllViews();
        contentText = (TextView) findViewById(ViewIds.notice_detail_content_textView);
        publishTimeText = (TextView) findViewById(ViewIds.notice_detail_head_time_textView);
        reminderText = (TextView) findViewById(ViewIds.notice_detail_head_reminder_textView);
        typeIcon = (ImageView) findViewById(ViewIds.pass_notice_type_image);
        typeText = (TextView) findViewById(ViewIds.notice_detail_type_textView);
    }

    @Override
    protected boolean processBackPressed() {
        exitPage();
        return true;
    }

    private void exitPage() {
        // The main-screen hook runs only when the intent asked for it and the session still has a
        // user. In either case the activity then finishes.
        if (backToMain && PassSession.getInstance().getPassUser() != null) {
            onExitToMain();
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    /**
     * Hook for subclasses that need to act before the screen finishes when returning to main; it
     * does nothing by default.
     */
    protected void onExitToMain() {
    }
}
