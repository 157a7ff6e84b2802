package com.renvivex.libcare.ui.home;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.ViewIds;
import com.renvivex.libcare.avatars.AvatarHelper;
import com.renvivex.libcare.event.NoticeEvent;
import com.renvivex.libcare.task.ExecutorManager;
import com.renvivex.libcare.util.MessageCategory;
import com.renvivex.libcare.util.StringUtils;
import com.renvivex.libcare.widget.LifecycleBinder;
import com.renvivex.pass.dao.PassUser;

/**
 * Home tab with four sections: notices, homework, scores and votes. Each shows the newest item's
 * text and the unread count kept in the NoticeInfo table. A tap on a section clears its unread
 * count through the matching clear*Unread hook, which subclasses extend to open the section's list.
 */
public class MessageFragment extends LifecycleBinder {
    /**
     * NoticeInfo types of each section. Notices come as school (0) or teacher (1) notices, scores
     * as class (3) or personal (4) scores, and votes are saved as type 7.
     */
    static final int[] NOTICE_TYPES = {MessageCategory.CATEGORY_SCHOOL_NOTICE.getValue(),
            MessageCategory.CATEGORY_TEACHER_NOTICE.getValue()};
    static final int[] HOMEWORK_TYPES = {MessageCategory.CATEGORY_HOMEWORK.getValue()};
    static final int[] SCORE_TYPES = {MessageCategory.CATEGORY_CLASS_SCORE.getValue(),
            MessageCategory.CATEGORY_PERSONAL_SCORE.getValue()};
    static final int[] VOTE_TYPES = {7};

    protected TextView noticeContent;
    protected TextView homeworkContent;
    /** Public: the score summary may be filled by a subscriber class of the subclass. */
    public TextView scoreContent;
    protected TextView voteContent;
    TextView noticeUnread;
    TextView homeworkUnread;
    TextView scoreUnread;
    TextView voteUnread;
    private TextView headNameText;
    private ImageView headImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutResources.pass_message_main, container, false);
        headImage = (ImageView) view.findViewById(ViewIds.pass_msg_head_imageView);
        headNameText = (TextView) view.findViewById(ViewIds.pass_msg_head_name_textView);
        noticeContent = (TextView) view.findViewById(ViewIds.pass_msg_notice_content_textView);
        homeworkContent = (TextView) view.findViewById(ViewIds.pass_msg_homework_content_textView);
        scoreContent = (TextView) view.findViewById(ViewIds.pass_msg_score_content_textView);
        voteContent = (TextView) view.findViewById(ViewIds.pass_msg_vote_content_textView);
        noticeUnread = (TextView) view.findViewById(ViewIds.pass_msg_notice_unread_textView);
        homeworkUnread = (TextView) view.findViewById(ViewIds.pass_msg_homework_unread_textView);
        scoreUnread = (TextView) view.findViewById(ViewIds.pass_msg_score_unread_textView);
        voteUnread = (TextView) view.findViewById(ViewIds.pass_msg_vote_unread_textView);

        // One listener serves the four sections and tells them apart by view id.
        View.OnClickListener sectionListener = new MessageClickListener(this);
        view.findViewById(ViewIds.msg_notice_linearLayout).setOnClickListener(sectionListener);
        view.findViewById(ViewIds.msg_homework_linearLayout).setOnClickListener(sectionListener);
        view.findViewById(ViewIds.msg_score_linearLayout).setOnClickListener(sectionListener);
        view.findViewById(ViewIds.msg_vote_linearLayout).setOnClickListener(sectionListener);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so pushes are only applied while visible.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every return, so sections opened in between show their new state.
        loadSummaries();
    }

    /**
     * A pushed notice, homework or vote has been saved to NoticeInfo: reload what it changed.
     */
    public void onEventMainThread(NoticeEvent event) {
        loadSummaries();
    }

    private void loadSummaries() {
        PassUser user = PassSession.getInstance().getPassUser();
        // With no user in session (logged out) there is nothing to show; the main screen sends the
        // user to the login screen.
        if (user == null) {
            return;
        }
        showHeader(user);
        String userId = user.getUserId();
        loadNoticeSummary(userId);
        loadHomeworkSummary(userId);
        loadScoreSummary(userId);
        loadUnreadCounts(userId);
    }

    private void showHeader(PassUser user) {
        String name = TextUtils.isEmpty(user.getNickName()) ? user.getRealName() : user.getNickName();
        headNameText.setText(name);
        Drawable letter = AvatarHelper.createLetterDrawable(StringUtils.nullToEmpty(name));
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(letter)
                .showImageForEmptyUri(letter)
                .showImageOnFail(letter)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
        ImageLoader.getInstance().displayImage(user.getPhotoUri(), headImage, options);
    }

    /**
     * Shows the newest stored notice of this user in noticeContent.
     */
    protected void loadNoticeSummary(String userId) {
        bindToLifecycle(rx.Observable.create(new NoticeQuery(this, userId)))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new NoticeTextAction(this));
    }

    /**
     * Shows the newest stored homework of this user in homeworkContent.
     */
    protected void loadHomeworkSummary(String userId) {
        bindToLifecycle(rx.Observable.create(new HomeworkQuery(this, userId)))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new HomeworkTextAction(this));
    }

    /**
     * Shows the newest score summary saved in NoticeInfo in scoreContent. Apps that store their
     * scores in a table of their own override this.
     */
    protected void loadScoreSummary(String userId) {
        bindToLifecycle(rx.Observable.create(new NoticeInfoQuery(userId)))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ScoreSummaryAction(this));
    }

    /**
     * Applies the NoticeInfo unread counts to the four section badges and the newest vote summary
     * to voteContent.
     */
    private void loadUnreadCounts(String userId) {
        bindToLifecycle(rx.Observable.create(new NoticeInfoQuery(userId)))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new UnreadCountAction(this));
    }

    protected void clearNoticeUnread() {
        clearUnread(noticeUnread, NOTICE_TYPES);
    }

    protected void clearHomeworkUnread() {
        clearUnread(homeworkUnread, HOMEWORK_TYPES);
    }

    protected void clearScoreUnread() {
        clearUnread(scoreUnread, SCORE_TYPES);
    }

    protected void clearVoteUnread() {
        clearUnread(voteUnread, VOTE_TYPES);
    }

    /**
     * Hides the badge at once and sets the stored unread counts of these types to 0 in the
     * background.
     */
    private void clearUnread(TextView badge, int[] types) {
        badge.setVisibility(View.GONE);
        String userId = PassSession.getInstance().getUserId();
        if (!TextUtils.isEmpty(userId)) {
            ExecutorManager.getInstance().execute(new UnreadClearTask(userId, types));
        }
    }

    /**
     * Shows count on a badge (a home-tab section or a main-screen tab); a count of 0 hides it.
     * Counts over 99 show as "99+".
     */
    public static void showBadge(TextView badge, int count) {
        if (count > 0) {
            badge.setText(count > 99 ? "99+" : String.valueOf(count));
            badge.setVisibility(View.VISIBLE);
        } else {
            badge.setVisibility(View.GONE);
        }
    }
}
