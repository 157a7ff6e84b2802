/*
 * Result handler for the verification-code request on ForgotPasswordActivity. On success it starts
 * the countdown and moves focus to the code box. On failure it stops any running countdown and
 * makes the get-code button and phone box usable again. The button text depends on whether the
 * index is 404.
 */
package com.renvivex.libcare.ui.password;

import android.view.View;

import com.renvivex.commons.util.ToastUtil;
import com.renvivex.libcare.DrawableResources;
import com.renvivex.libcare.StringResources;
import com.renvivex.libcare.ValueCallback;

class VerifyCodeCallback implements ValueCallback<Void> {
    final ForgotPasswordActivity page;

    VerifyCodeCallback(ForgotPasswordActivity page) {
        this.page = page;
    }

    @Override
    public void onValueChanged(Void newValue) {
        // The countdown thread is started before the dialog is dismissed, so it begins as soon as
        // the request succeeds.
        page.countdownThread.start();
        page.progressDialog.dismiss();
        page.notExistText.setVisibility(View.INVISIBLE);
        page.codeEdit.requestFocus();
    }

    @Override
    public void onIndexChanged(int index) {
        page.progressDialog.dismiss();
        // An index of 404 shows the not-exist notice and the first-request button text; any other
        // index shows a fixed error toast and the request-again text.
        if (404 == index) {
            page.notExistText.setVisibility(View.VISIBLE);
            page.getCodeButton.setText(StringResources.password_forgot_verify_get);
        } else {
            page.notExistText.setVisibility(View.INVISIBLE);
            ToastUtil.show(page, "获取验证码出错");
            page.getCodeButton.setText(StringResources.password_forgot_reget);
        }
        // The countdown is interrupted only if it exists and is still running.
        if (page.countdownThread != null && page.countdownThread.isAlive()) {
            page.countdownThread.interrupt();
        }

        page.getCodeButton.setBackgroundResource(DrawableResources.btn_blue_confirm_shape_5);
        page.getCodeButton.setEnabled(true);
        // The phone box is enabled again so that the user can correct the number before asking for
        // a new code.
        page.phoneEdit.setEnabled(true);
    }
}
