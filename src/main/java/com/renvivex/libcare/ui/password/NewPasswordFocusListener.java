/*
 * Focus listener that PasswordResetBaseActivity attaches to the confirm-password box. When that
 * box gains focus while the new password is shorter than minLength or fails the hasNoChinese
 * check, it sends focus back to the new password and shows the length error. When the box loses
 * focus, it shows the mismatch error if the two boxes differ.
 */
package com.renvivex.libcare.ui.password;

import android.view.View;

import com.renvivex.libcare.util.PassUtils;

class NewPasswordFocusListener implements View.OnFocusChangeListener {

    final PasswordResetBaseActivity activity;

    NewPasswordFocusListener(PasswordResetBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean focused) {
        String newPwd = activity.newPasswordInput.getText().toString();
        String confirmPwd = activity.confirmPasswordInput.getText().toString();
        boolean notChinese = PassUtils.hasNoChinese(newPwd);
        // With minLength 6 and new password "abc", tapping the confirm box puts the cursor back at
        // position 3 in the new password box and shows the length error.
        if (focused && (newPwd.length() < activity.minLength || !PassUtils.hasNoChinese(newPwd))) {
            activity.newPasswordInput.setSelection(newPwd.length());
            activity.newPasswordInput.requestFocus();
            activity.lengthErrorText.setVisibility(View.VISIBLE);
        }
        // The mismatch error is hidden in every other case, including each time the confirm box
        // gains focus.
        if (!focused && notChinese && !confirmPwd.equals(newPwd)) {
            activity.compareErrorText.setVisibility(View.VISIBLE);
        } else {
            activity.compareErrorText.setVisibility(View.INVISIBLE);
        }
    }
}
