/*
 * Runs the last step of the password login chain: once the IM account login succeeds, it saves the
 * user and class data, fills the session, closes the progress dialog, logs timing events and
 * registers for push. It reaches earlier results through its parent chain. parent is the
 * ImInfoCallback that holds the LoginResult, parent.parent is the UserInfoCallback that holds the
 * PassUser, and parent.parent.parent is the UserLoginCallback that holds the LoginActivity. On
 * failure it closes the dialog, shows a fixed toast and logs one failure event.
 */
package com.renvivex.libcare.ui.password;

import com.easemob.chat.EMChatManager;
import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.StringResources;
import com.renvivex.libcare.login.LoginCallback;
import com.renvivex.libcare.util.PassUtils;
import com.renvivex.libcare.util.TypeUtils;
import com.renvivex.commons.util.ToastUtil;
import com.renvivex.pass.dao.ImInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class HuanxinLoginCallback implements LoginCallback {
    final ImInfoCallback parent;
    final ImInfo imInfo;
    /**
     * Time in milliseconds taken just before login2 was called, so the second timing event below
     * covers only the IM login step.
     */
    final long startTime;

    HuanxinLoginCallback(ImInfoCallback imInfoCallback, ImInfo imInfo, long start) {
        this.parent = imInfoCallback;
        this.imInfo = imInfo;
        this.startTime = start;
    }

    @Override
    public void onSuccess() {
        // The name is read from the input box at the moment of success, and saveLastUserName
        // writes it as both last_user_name and last_login_name; LoginActivity.onDestroy later
        // falls back to last_login_name.
        parent.parent.parent.loginActivity.saveLastUserName(parent.parent.parent.loginActivity.usernameInput.getText().toString());
        parent.parent.parent.loginActivity.saveLoginData(parent.parent.user, parent.userInfo, imInfo);

        // The nickname comes from the PassUser that UserInfoCallback kept from the first login
        // step.
        EMChatManager.getInstance().updateCurrentUserNick(parent.parent.user.getNickName());
        PassSession.getInstance().setFriends(PassUtils.getFriendMap(parent.parent.user));
        PassSession.getInstance().setSettingInfo(PassUtils.getOrCreateSettingInfo(parent.parent.user));
        parent.parent.parent.loginActivity.dismissProgress();
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", TypeUtils.getType(parent.parent.parent.loginActivity.getApplicationContext()));
        // Logs two durations: the whole login since doLogin set loginStartTime, then the IM step
        // alone since startTime; with doLogin at 1000 ms, IM start at 3000 and success at 4500,
        // the values are 3500 and 1500.
        MobclickAgent.onEventValue(parent.parent.parent.loginActivity, "EV_LOGIN_SUCCESS", params, (int) (System.currentTimeMillis() - parent.parent.parent.loginActivity.loginStartTime));
        MobclickAgent.onEventValue(parent.parent.parent.loginActivity, "EV_HUANGXIN_LOGIN_SUCCESS", params, (int) (System.currentTimeMillis() - startTime));
        // Push registration runs after setPassUser in saveLoginData, so the session already holds
        // the logged-in user.
        parent.parent.parent.loginActivity.registerPush();
    }

    @Override
    public void onError(int resId) {
        // resId is not used; the toast always shows login_im_failed, and the event type "Huanxin"
        // separates this failure from the "IM" one logged by ImInfoCallback.
        parent.parent.parent.loginActivity.dismissProgress();
        ToastUtil.show(parent.parent.parent.loginActivity, parent.parent.parent.loginActivity.getString(StringResources.login_im_failed));
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "Huanxin");
        MobclickAgent.onEvent(parent.parent.parent.loginActivity, "EV_LOGIN_FAILED", params);
    }
}
