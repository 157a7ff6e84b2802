package com.renvivex.libcare.ui.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.PassApplication;
import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.StringResources;
import com.renvivex.libcare.ViewIds;
import com.renvivex.libcare.login.LoginService;
import com.renvivex.libcare.task.ExecutorManager;
import com.renvivex.libcare.task.UpdateSettingTask;
import com.renvivex.libcare.ui.profile.FontSizeActivity;
import com.renvivex.libcare.util.CommonUtils;
import com.renvivex.pass.dao.PassUser;
import com.renvivex.pass.dao.SettingInfo;

import in.srain.cube.util.CLog;

/**
 * "Me" tab: entries for the personal info, password and font size screens, the three settings
 * (chat do-not-disturb, notice do-not-disturb, phone number public) and logout. Subclasses name the
 * screens each entry opens.
 */
public abstract class MeFragment extends Fragment {
    /**
     * Labels of FontSizeActivity.fontSizes, in the same order.
     */
    private static final int[] FONT_SIZE_LABELS = {
            StringResources.me_update_font_size_preview_small,
            StringResources.me_update_font_size_preview_standard,
            StringResources.me_update_font_size_preview_big,
            StringResources.me_update_font_size_preview_bigger,
            StringResources.me_update_font_size_preview_biggest};

    CompoundButton chatDndToggle;
    CompoundButton noticeDndToggle;
    CompoundButton openNumberToggle;
    private TextView fontSizeText;
    private CompoundButton.OnCheckedChangeListener toggleListener;

    protected abstract void openPersonalInfo();

    protected abstract void openResetPassword();

    protected abstract void openFontSize();

    /**
     * Called after the session has been cleared; opens the login screen.
     */
    protected abstract void logout();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutResources.pass_me_main, container, false);
        View.OnClickListener itemListener = new MeItemClickListener(this);
        view.findViewById(ViewIds.me_main_personal_info_view).setOnClickListener(itemListener);
        view.findViewById(ViewIds.me_main_reset_password_view).setOnClickListener(itemListener);
        view.findViewById(ViewIds.me_main_font_size_view).setOnClickListener(itemListener);
        view.findViewById(ViewIds.me_main_logout_view).setOnClickListener(itemListener);
        fontSizeText = (TextView) view.findViewById(ViewIds.me_main_font_current_size_textView);
        chatDndToggle = (CompoundButton) view.findViewById(ViewIds.me_main_chat_dnd_toggleButton);
        noticeDndToggle = (CompoundButton) view.findViewById(ViewIds.me_main_notice_dnd_toggleButton);
        openNumberToggle = (CompoundButton) view.findViewById(ViewIds.me_main_open_number_toggleButton);
        toggleListener = new SettingToggleListener(this);
        TextView versionText = (TextView) view.findViewById(ViewIds.me_main_version_textView);
        versionText.setText(CommonUtils.getAppVersionName(getActivity()));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Settings may have changed on the font size screen or been loaded from the server since.
        showSettings();
        com.umeng.analytics.MobclickAgent.onPageStart("Me");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Turned to, the tab shows the current settings, but only once its view exists: the pager
        // sets the flag before creating it.
        if (isVisibleToUser && getView() != null) {
            showSettings();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("Me");
    }

    private void showSettings() {
        if (PassSession.getInstance().getPassUser() == null) {
            return;
        }
        SettingInfo setting = PassSession.getInstance().getSettingInfo();
        // The listener is detached while the stored values are shown, so showing them saves nothing.
        bindToggle(chatDndToggle, setting.getHxDnd());
        bindToggle(noticeDndToggle, setting.getNoticeDnd());
        bindToggle(openNumberToggle, setting.getPublicNumber());

        int[] sizes = FontSizeActivity.fontSizes;
        for (int i = 0; i < sizes.length; i++) {
            if (setting.getFontSize() != null && sizes[i] == setting.getFontSize()) {
                fontSizeText.setText(FONT_SIZE_LABELS[i]);
            }
        }
    }

    private void bindToggle(CompoundButton toggle, Boolean value) {
        toggle.setOnCheckedChangeListener(null);
        toggle.setChecked(Boolean.TRUE.equals(value));
        toggle.setOnCheckedChangeListener(toggleListener);
    }

    /**
     * Stores the toggled setting in the session's SettingInfo, then saves it locally and on the
     * server.
     */
    final void onSettingToggled(CompoundButton toggle, boolean checked) {
        SettingInfo setting = PassSession.getInstance().getSettingInfo();
        if (toggle == chatDndToggle) {
            setting.setHxDnd(checked);
        } else if (toggle == noticeDndToggle) {
            setting.setNoticeDnd(checked);
        } else if (toggle == openNumberToggle) {
            setting.setPublicNumber(checked);
        }
        ExecutorManager.getInstance().execute(new UpdateSettingTask(setting));
    }

    /**
     * Tells the server the token is no longer used, clears the session, the stored user and the
     * chat login, then lets the subclass open the login screen and closes the main screen.
     */
    final void logoutUser() {
        PassUser user = PassSession.getInstance().getPassUser();
        CLog.d("MeFragment", "logout " + (user == null ? null : user.getUserId()));
        if (user != null) {
            new LoginService().logout("MeFragment", user.getTokenId());
        }
        PassApplication.getInstance().logout2(null);
        logout();
        getActivity().finish();
    }
}
