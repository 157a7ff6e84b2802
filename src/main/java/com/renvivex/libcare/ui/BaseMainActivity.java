package com.renvivex.libcare.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.StringResources;
import com.renvivex.libcare.ViewIds;
import com.renvivex.libcare.db.DbManager;
import com.renvivex.libcare.event.NoticeEvent;
import com.renvivex.libcare.ui.home.BaseContactFragment;
import com.renvivex.libcare.ui.home.MeFragment;
import com.renvivex.libcare.ui.home.MessageFragment;
import com.renvivex.libcare.ui.home.NewsFragment;
import com.renvivex.libcare.widget.MenuIconTabButton;
import com.renvivex.pass.dao.NoticeInfo;
import com.renvivex.pass.dao.NoticeInfoDao;
import com.renvivex.pass.dao.PassUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Main screen with four tabs (messages, contacts, news, me) in a pager. Subclasses supply the four
 * fragments and the login screen. The tab buttons show unread badges: stored notice counts on the
 * message tab, unread chat messages on the contact tab. A screen without a signed-in user goes to
 * the login screen, and an "account_conflict" extra (the account was signed in elsewhere) shows the
 * conflict dialog, which signs out.
 */
public abstract class BaseMainActivity extends BaseChatActivity implements ViewPager.OnPageChangeListener {
    /**
     * Labels of the tabs, by page index.
     */
    private static final int[] TAB_TITLES = {StringResources.main_navigate_message,
            StringResources.main_navigate_contact, StringResources.main_navigate_news,
            StringResources.main_navigate_me};

    ViewPager viewPager;
    /**
     * Tab button view id to page index; TabClickListener looks the clicked tab up here.
     */
    final Map<Integer, Integer> tabIndexById = new HashMap<Integer, Integer>();
    private final List<MenuIconTabButton> tabButtons = new ArrayList<MenuIconTabButton>();
    private final List<Fragment> fragments = new ArrayList<Fragment>();
    private TextView messageUnreadText;
    private TextView contactUnreadText;
    private TextView newsUnreadText;
    private final Handler handler = new Handler();
    /**
     * Set once the conflict dialog was shown, so the login screen is told why it opens.
     */
    private boolean accountConflict;

    protected abstract MessageFragment createMessageFragment();

    protected abstract BaseContactFragment createContactFragment();

    protected abstract NewsFragment createNewsFragment();

    protected abstract MeFragment createMeFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.pass_main);
        initPages();
        // The other pages are set up after the first one has been shown.
        handler.post(new DelayedInitRunnable(this));
        // Background set-up (chat, push, friends, settings) needs a signed-in user; without one,
        // onStart sends the user to the login screen.
        if (PassSession.getInstance().getPassUser() != null) {
            new AppInitThread(this).start();
        }
    }

    private void initPages() {
        fragments.add(createMessageFragment());
        fragments.add(createContactFragment());
        fragments.add(createNewsFragment());
        fragments.add(createMeFragment());

        addTab(ViewIds.pass_main_message_button, 0);
        addTab(ViewIds.pass_main_contact_button, 1);
        addTab(ViewIds.pass_main_news_button, 2);
        addTab(ViewIds.pass_main_me_button, 3);
        messageUnreadText = (TextView) findViewById(ViewIds.pass_main_message_unread_textView);
        contactUnreadText = (TextView) findViewById(ViewIds.pass_main_contact_unread_textView);
        newsUnreadText = (TextView) findViewById(ViewIds.pass_main_news_unread_textView);

        viewPager = (ViewPager) findViewById(ViewIds.pass_main_viewpager);
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(this);
        tabButtons.get(0).setIconAlpha(1f);
    }

    private void addTab(int buttonId, int index) {
        MenuIconTabButton button = (MenuIconTabButton) findViewById(buttonId);
        button.setOnClickListener(new TabClickListener(this));
        tabButtons.add(button);
        tabIndexById.put(buttonId, index);
    }

    /**
     * Deferred set-up: keeps all pages alive once created, and marks the current tab.
     */
    void finishPageSetup() {
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        selectTab(viewPager.getCurrentItem());
    }

    /**
     * Jumps from page current to page target without the sliding animation.
     */
    void switchPage(int current, int target) {
        if (current == target) {
            return;
        }
        viewPager.setCurrentItem(target, false);
        selectTab(target);
    }

    private void selectTab(int index) {
        for (int i = 0; i < tabButtons.size(); i++) {
            tabButtons.get(i).setIconAlpha(i == index ? 1f : 0f);
        }
        setTitle(TAB_TITLES[index]);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An account conflict reported while this screen runs arrives here; onResume checks it.
        setIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.post(new ResetUiRunnable(this));
    }

    /**
     * A pushed notice, homework or vote was saved: its unread count changed.
     */
    public void onEventMainThread(NoticeEvent event) {
        refreshUnreadBadges();
    }

    /**
     * Arrives on the chat SDK's thread; the badges are updated on the UI thread.
     */
    @Override
    protected void onNewMessage(EMMessage message) {
        super.onNewMessage(message);
        runOnUiThread(new ResetUiRunnable(this));
    }

    /**
     * Message tab: the stored unread counts of notices, homework, scores and votes. Contact tab:
     * unread chat messages. The news tab has no source of unread items, so its badge stays hidden.
     */
    void refreshUnreadBadges() {
        int noticeUnread = 0;
        PassUser user = PassSession.getInstance().getPassUser();
        if (user != null) {
            List<NoticeInfo> infos = DbManager.getInstance().getDaoSession().getNoticeInfoDao()
                    .queryBuilder()
                    .where(NoticeInfoDao.Properties.ReceiverId.eq(user.getUserId()))
                    .build()
                    .list();
            for (NoticeInfo info : infos) {
                if (info.getUnreadCount() != null) {
                    noticeUnread += info.getUnreadCount();
                }
            }
        }
        MessageFragment.showBadge(messageUnreadText, noticeUnread);

        int chatUnread = 0;
        for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
            chatUnread += conversation.getUnreadMsgCount();
        }
        MessageFragment.showBadge(contactUnreadText, chatUnread);
        newsUnreadText.setVisibility(View.GONE);
    }

    /**
     * The login check: with no user in session, the login screen opens as the only screen and this
     * one closes. After an account conflict the login screen is told so.
     */
    @Override
    void restartToLogin() {
        // A screen already on its way out has opened the login screen before.
        if (isFinishing() || PassSession.getInstance().getPassUser() != null) {
            return;
        }
        Intent intent = new Intent(this, getLoginActivityClass());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        if (accountConflict) {
            intent.putExtra("account_conflict", true);
        }
        startActivity(intent);
        finish();
    }

    /**
     * Shows the conflict dialog once for an intent that carries "account_conflict".
     */
    void runAccountCheck() {
        if (getIntent().getBooleanExtra("account_conflict", false)) {
            getIntent().removeExtra("account_conflict");
            showAccountConflictDialog();
        }
    }

    @Override
    protected void showAccountConflictDialog() {
        accountConflict = true;
        super.showAccountConflictDialog();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // While sliding, the two tabs crossfade: the leaving one fades out as the next fades in.
        if (positionOffset > 0 && position + 1 < tabButtons.size()) {
            tabButtons.get(position).setIconAlpha(1 - positionOffset);
            tabButtons.get(position + 1).setIconAlpha(positionOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only the scroll position and the selected page change the tabs.
    }
}
