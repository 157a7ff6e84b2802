/*
 * Text watcher for the phone box of ForgotPasswordActivity. It keeps the box to digits and to at
 * most phoneLength characters by restoring the previous text, and it enables the get-code button
 * only while the page reports a valid phone. It shows a toast when a full-length entry is not a
 * phone number.
 */
package com.renvivex.libcare.ui.password;

import android.text.Editable;
import android.text.TextWatcher;

import com.renvivex.commons.util.ToastUtil;
import com.renvivex.libcare.DrawableResources;
import com.renvivex.libcare.StringResources;
import com.renvivex.libcare.util.PassUtils;

class PhoneTextWatcher implements TextWatcher {
    final ForgotPasswordActivity page;

    PhoneTextWatcher(ForgotPasswordActivity page) {
        this.page = page;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Keeps the text from before each edit so that onTextChanged can restore it.
        page.phone = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!PassUtils.isDigits(s.toString()) || s.length() > page.phoneLength) {
            // Restoring the text starts this watcher again with the earlier text, which passes the
            // check, so the restore does not loop; with phoneLength 11, typing a 12th digit brings
            // back the earlier 11 digits.
            page.phoneEdit.setText(page.phone);
            page.phoneEdit.setSelection(page.phoneEdit.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A valid phone enables the button and turns it blue; every other case disables it and
        // turns it grey.
        if (page.isPhoneValid()) {
            page.getCodeButton.setBackgroundResource(DrawableResources.btn_blue_confirm_shape_5);
            page.getCodeButton.setEnabled(true);
        } else if (s.length() == page.phoneLength && !PassUtils.isPhoneNumber(s.toString())) {
            ToastUtil.show(page, StringResources.password_reset_wrong_number);
            page.getCodeButton.setEnabled(false);
            page.getCodeButton.setBackgroundResource(DrawableResources.btn_gray_pressed_shape_5);
        } else {
            page.getCodeButton.setEnabled(false);
            page.getCodeButton.setBackgroundResource(DrawableResources.btn_gray_pressed_shape_5);
        }
    }

}
