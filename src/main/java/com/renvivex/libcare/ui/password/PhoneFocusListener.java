/*
 * When the watched view loses focus, this shows the length error if the new password is shorter
 * than owner.minLength or is rejected by PassUtils.hasNoChinese; gaining focus hides the error.
 */
package com.renvivex.libcare.ui.password;

import android.view.View;

import com.renvivex.libcare.util.PassUtils;

class PhoneFocusListener implements View.OnFocusChangeListener {
  final PasswordResetBaseActivity owner;

  PhoneFocusListener(final PasswordResetBaseActivity owner) {
    this.owner = owner;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    String pwd = owner.newPasswordInput.getText().toString();
    if (!hasFocus &&
        ((pwd.length() < owner.minLength ||
          !PassUtils.hasNoChinese(pwd)))) {
      owner.lengthErrorText.setVisibility(View.VISIBLE);
    } else {
      owner.lengthErrorText.setVisibility(View.INVISIBLE);
    }
  }
}
