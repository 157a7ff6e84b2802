package com.renvivex.libcare.ui.password;

import com.renvivex.commons.util.ToastUtil;
import com.renvivex.libcare.StringResources;
import com.renvivex.libcare.ValueCallback;
import com.renvivex.libcare.util.PassUtils;

/**
 * Result of checking the SMS code. An accepted code is handed to onCodeVerified with the phone
 * number it was sent to.
 */
class CodeCheckCallback implements ValueCallback<Void> {
    final ForgotPasswordActivity page;
    final String userName;
    final String code;

    CodeCheckCallback(ForgotPasswordActivity page, String userName, String code) {
        this.page = page;
        this.userName = userName;
        this.code = code;
    }

    @Override
    public void onValueChanged(Void value) {
        page.progressDialog.dismiss();
        page.onCodeVerified(userName, code);
    }

    @Override
    public void onIndexChanged(int index) {
        page.progressDialog.dismiss();
        // Negative codes are local (network, timeout, parse) errors; a server status code means
        // the code was refused.
        if (index < 0) {
            PassUtils.showErrorToast(page, index);
        } else {
            ToastUtil.show(page, StringResources.password_reset_validate);
        }
    }
}
