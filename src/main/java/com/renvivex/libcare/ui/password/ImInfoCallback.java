/*
 * Handles the third step of login. It receives the IM account for the user, changes the progress
 * message and starts the IM login with a HuanxinLoginCallback. That callback keeps this object as
 * its parent so that it can read userInfo later. An error here ends the chain with a toast chosen
 * by resId and an "IM" failure event.
 */
package com.renvivex.libcare.ui.password;

import com.renvivex.libcare.StringResources;
import com.renvivex.libcare.ValueCallback;
import com.renvivex.libcare.login.LoginResult;
import com.renvivex.libcare.util.PassUtils;
import com.renvivex.pass.dao.ImInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class ImInfoCallback implements ValueCallback<ImInfo> {
    final UserInfoCallback parent;
    /**
     * LoginResult from the user-info step; it holds the class, master class and student lists that
     * saveLoginData stores after the IM login succeeds.
     */
    final LoginResult userInfo;

    ImInfoCallback(UserInfoCallback userInfoCallback, LoginResult userInfo) {
        this.parent = userInfoCallback;
        this.userInfo = userInfo;
    }

    @Override
    public void onValueChanged(ImInfo imInfo) {
        // start is taken before login2 so the duration HuanxinLoginCallback reports covers only
        // the IM login call.
        long start = System.currentTimeMillis();
        String huanxin = parent.parent.loginActivity.getString(StringResources.login_in_progress_im);
        parent.parent.loginActivity.progressDialog.setMessage(huanxin);
        parent.parent.loginActivity.loginManager.login2(imInfo.getImAccount(), imInfo.getImAccountPwd(),
                new HuanxinLoginCallback(this, imInfo, start));
    }

    @Override
    public void onIndexChanged(int resId) {
        // The dialog is closed before the toast so that the error is shown over the login form.
        parent.parent.loginActivity.dismissProgress();
        PassUtils.showErrorToast(parent.parent.loginActivity, resId);
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "IM");
        MobclickAgent.onEvent(parent.parent.loginActivity, "EV_LOGIN_FAILED", params);
    }
}
