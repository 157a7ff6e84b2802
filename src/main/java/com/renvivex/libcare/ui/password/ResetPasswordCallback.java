package com.renvivex.libcare.ui.password;

import com.renvivex.commons.util.ToastUtil;
import com.renvivex.libcare.StringResources;
import com.renvivex.libcare.ValueCallback;
import com.renvivex.libcare.util.PassUtils;

/**
 * Result of setting the new password after a forgotten one. Success stores the user name for the
 * login screen and opens it; failure leaves the screen open so the user can try again.
 */
class ResetPasswordCallback implements ValueCallback<Void> {
    final PasswordResetBaseActivity activity;

    ResetPasswordCallback(PasswordResetBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChanged(Void value) {
        activity.progressDialog.dismiss();
        activity.saveLastUserName(activity.userName);
        ToastUtil.show(activity, StringResources.password_reset_finish);
        activity.openLoginActivity();
        activity.finish();
    }

    @Override
    public void onIndexChanged(int code) {
        activity.progressDialog.dismiss();
        // Negative codes are local (network, timeout, parse) errors with their own messages; a
        // server status code means the reset was refused.
        if (code < 0) {
            PassUtils.showErrorToast(activity, code);
        } else {
            ToastUtil.show(activity, StringResources.reset_pwd_failed);
        }
    }
}
