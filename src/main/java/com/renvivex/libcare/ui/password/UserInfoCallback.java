/*
 * Handles the second step of login: once the user info arrives, it asks the same LoginService for
 * the IM account using the user's id and token. It passes the info on to an ImInfoCallback, and on
 * error it closes the dialog and shows a toast chosen by resId.
 */
package com.renvivex.libcare.ui.password;

import com.renvivex.libcare.ValueCallback;
import com.renvivex.libcare.login.LoginResult;
import com.renvivex.libcare.util.PassUtils;
import com.renvivex.pass.dao.PassUser;

class UserInfoCallback implements ValueCallback<LoginResult> {
    final UserLoginCallback parent;
    final PassUser user;

    UserInfoCallback(UserLoginCallback userLoginCallback, PassUser user) {
        this.parent = userLoginCallback;
        this.user = user;
    }

    @Override
    public void onValueChanged(LoginResult userInfo) {
        // The LoginService kept by UserLoginCallback is reused, so the IM request goes through the
        // same service as the earlier steps.
        parent.loginRequest.fetchImInfo(user.getUserId(), user.getTokenId(), new ImInfoCallback(this, userInfo));
    }

    @Override
    public void onIndexChanged(int resId) {
        // Unlike the other failure handlers, this one logs no analytics event.
        parent.loginActivity.dismissProgress();
        PassUtils.showErrorToast(parent.loginActivity, resId);
    }
}
