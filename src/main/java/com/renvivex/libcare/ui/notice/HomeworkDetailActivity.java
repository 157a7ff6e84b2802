/*
 * Shows one homework item that is fetched by the message id carried in the launch intent. onCreate
 * lays out the screen, finds the views and sets up the title bar, and only then does loadHomework
 * start the fetch behind a blocking progress dialog, with a HomeworkLoadCallback bound to this
 * activity. showHomework fills the views and, when the screen was opened only to show the detail,
 * also stores a notice record. Both back paths go through exitPage, which can run the
 * onExitWithUser hook for subclasses before the activity finishes.
 */
package com.renvivex.libcare.ui.notice;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvivex.commons.util.StringUtils;
import com.renvivex.libcare.DrawableResources;
import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.StringResources;
import com.renvivex.libcare.ViewIds;
import com.renvivex.libcare.sync.NoticeInfoSync;
import com.renvivex.libcare.message.NoticeFetcher;
import com.renvivex.libcare.ui.PassTitleBaseActivity;
import com.renvivex.libcare.util.DateUtils;
import com.renvivex.libcare.util.Option;
import com.renvivex.libcare.util.SubjectNameResources;
import com.renvivex.pass.dao.Homework;
import com.renvivex.pass.dao.NoticeInfo;
import com.renvivex.pass.dao.PassUser;

import java.util.Date;

public abstract class HomeworkDetailActivity extends PassTitleBaseActivity {

    private ImageView subjectImage;
    private TextView titleView;
    private TextView timeView;
    private TextView unreadView;
    private TextView teacherView;
    private TextView contentView;
    private View bottomLayout;
    private Button contactButton;
    /**
     * Set from the launch extra isOnlyShowDetail; when it is true, showHomework also saves a
     * notice record.
     */
    private boolean onlyShowDetail;
    /**
     * Set from the extra is_back_to_main; it decides whether exitPage calls onExitWithUser.
     */
    private boolean backToMain;
    /**
     * Protected, so subclasses and code in the same package can reach the dialog that is shown
     * while loading.
     */
    protected ProgressDialog progressDialog;

    private Homework homework;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.homework_detail);
        findViews();
        initTitleBar();
        // This reads the launch extras and starts the fetch. It runs after
        // findViews, so the views exist when the result is shown.
        loadHomework();
    }

    private void loadHomework() {
        PassUser passUser = PassSession.getInstance().getPassUser();
        Intent intent = getIntent();
        // Without a logged-in user nothing is loaded, and the views stay empty.
        if (null != passUser && null != intent) {
            Bundle extras = intent.getExtras();
            onlyShowDetail = extras.getBoolean("isOnlyShowDetail", false);
            backToMain = extras.getBoolean("is_back_to_main", false);
            String messageId = getIntent().getStringExtra("message_id");

            // An empty or missing message_id skips the fetch, so no dialog appears.
            if (!StringUtils.isEmpty(messageId)) {
                NoticeFetcher bulk = new NoticeFetcher();
                // The callback is registered before fetchHomework is called, so a result delivered
                // right away still has a receiver.
                bulk.setHomeworkCallback(new HomeworkLoadCallback(this));
                progressDialog = new ProgressDialog(this);
                progressDialog.setTitle(StringResources.notice_loading_message);
                // Neither the back key nor a touch outside the dialog closes it while loading is
                // in progress.
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                bulk.fetchHomework(messageId, passUser.getUserId());
            }
        }
    }

    private void findViews() {
        subjectImage = (ImageView) findViewById(ViewIds.homework_detail_subject_imageView);
        titleView = (TextView) findViewById(ViewIds.homework_detail_title_textView);
        timeView = (TextView) findViewById(ViewIds.homework_detail_time_textView);
        unreadView = (TextView) findViewById(ViewIds.homework_detail_unread_textView);
        teacherView = (TextView) findViewById(ViewIds.homework_detail_teacher_textView);
        contentView = (TextView) findViewById(ViewIds.homework_detail_content_textView);
        bottomLayout = findViewById(ViewIds.homework_detail_bottom_layout);
        contactButton = (Button) findViewById(ViewIds.homework_detail_contact_btn);
    }

    private void initTitleBar() {
        this.setHeaderTitle(StringResources.notice_teacher_homework_detail);
        getTitleHeaderBar().getRightViewContainer().removeAllViews();
        getTitleHeaderBar().getLeftViewContainer().setOnClickListener(ViewClickListener.createListener(this));
    }

    /**
     * The title-bar back and the system back key both end in exitPage.
     */
    void onBackClicked(View view) {
        exitPage();
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    /**
     * An empty hook for subclasses; exitPage runs it only when backToMain is set and a user is
     * still logged in.
     */
    protected void onExitWithUser() {
    }

    void showHomework(Homework homework) {
        this.homework = homework;
        // Looks up the subject's drawable by subject type; a type missing from the map gets the
        // generic subject image instead.
        Integer subjectResId = SubjectNameResources.subjectNameResIds.get(this.homework.getSubjectType());
        if (subjectResId != null) {
            subjectImage.setBackgroundResource(subjectResId);
        } else {
            subjectImage.setBackgroundResource(DrawableResources.pass_common_subject);
        }
        titleView.setText(Option.getLabel(this.homework.getSubjectType().intValue()));
        timeView.setText(DateUtils.formatDateTime(this.homework.getPublishDate()));
        // The unread count is formatted into the localized unread string.
        unreadView.setText(getString(StringResources.notice_item_unread, this.homework.getUnreadCount()));
        // The publisher's name is followed by the localized teacher suffix.
        teacherView.setText(this.homework.getPublishName() + getString(StringResources.address_role_suffix_teacher));
        contentView.setText(this.homework.getBody());
        if (onlyShowDetail) {
            // Type 2 marks the saved record, which takes the homework's publish date, body and
            // receiver id.
            saveReminder(2, homework.getPublishDate(), this.homework.getBody(), this.homework.getReceiverId(), this.homework.getHomeworkId());
        }
    }

    private void saveReminder(int type, Date date, String body, String receiverId, String msgId) {
        NoticeInfoSync infoSync = new NoticeInfoSync();
        NoticeInfo info = new NoticeInfo();
        info.setType(type);
        // The body is shortened with ellipsize at length 40 to make the summary.
        info.setSummary(com.renvivex.libcare.util.StringUtils.ellipsize(body, 40));
        info.setPublishDate(date);
        // The record starts with an unread count of zero and is saved with a null second argument
        // and a false flag.
        info.setUnreadCount(0);
        info.setReceiverId(receiverId);
        infoSync.saveNoticeInfoWithReadFlag(info, null, false);
    }

    private void exitPage() {
        if (backToMain && null != PassSession.getInstance().getPassUser()) {
            onExitWithUser();
        }
        // finish runs on every exit path, whether or not the hook ran.
        finish();
    }

}
