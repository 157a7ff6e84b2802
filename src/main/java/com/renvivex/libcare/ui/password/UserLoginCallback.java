/*
 * Handles the first step of login: when the account login returns a PassUser, it logs the elapsed
 * time, changes the progress message and lets checkUser refuse the user. It then requests the user
 * info with a UserInfoCallback that keeps this object as its parent. The activity and the service
 * stored here are read by the later steps of the chain.
 */
package com.renvivex.libcare.ui.password;

import com.renvivex.libcare.StringResources;
import com.renvivex.libcare.ValueCallback;
import com.renvivex.libcare.login.LoginService;
import com.renvivex.libcare.util.PassUtils;
import com.renvivex.libcare.util.TypeUtils;
import com.renvivex.pass.dao.PassUser;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class UserLoginCallback implements ValueCallback<PassUser> {
    final LoginActivity loginActivity;
    final LoginService loginRequest;

    UserLoginCallback(LoginActivity loginActivity, LoginService loginRequest) {
        this.loginActivity = loginActivity;
        this.loginRequest = loginRequest;
    }

    @Override
    public void onValueChanged(PassUser user) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", TypeUtils.getType(loginActivity.getApplicationContext()));
        // Duration measured from doLogin's loginStartTime; with a press at 1000 ms and this reply
        // at 2200, the logged value is 1200.
        MobclickAgent.onEventValue(loginActivity, "EV_IM_LOGIN_SUCCESS", params, (int) (System.currentTimeMillis() - loginActivity.loginStartTime));
        loginActivity.progressDialog.setMessage(loginActivity.getString(StringResources.login_in_progress_get_user_info));
        // If checkUser refuses the user, the chain stops silently with no toast; only the dialog
        // is closed.
        if (!loginActivity.checkUser(user)) {
            loginActivity.dismissProgress();
            return;
        }
        // Uses the "BaseLoginActivity" tag so that cancelling the dialog also stops this request.
        loginRequest.fetchUserInfo(user, "BaseLoginActivity", new UserInfoCallback(this, user));
    }

    @Override
    public void onIndexChanged(int resId) {
        // Any error from the first step closes the dialog and shows the toast chosen by resId.
        loginActivity.dismissProgress();
        PassUtils.showErrorToast(loginActivity, resId);
    }
}
