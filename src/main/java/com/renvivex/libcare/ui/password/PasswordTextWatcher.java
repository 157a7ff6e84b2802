/*
 * Watches the confirm-password field and caps its length at owner.maxLength. After each edit it
 * recolours the reset button and updates the mismatch message by comparing the field with the new
 * password.
 */
package com.renvivex.libcare.ui.password;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.renvivex.libcare.DrawableResources;
import com.renvivex.libcare.util.PassUtils;

class PasswordTextWatcher implements TextWatcher {
  private String lastText;

  final PasswordResetBaseActivity owner;

  PasswordTextWatcher(final PasswordResetBaseActivity owner) {
    this.owner = owner;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count,
      int after) {
    lastText = s.toString();
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // setText re-enters this watcher with the restored text, which stops there if that text was
    // within the limit; the cursor then goes to the end.
    if (s.length() > owner.maxLength) {
      owner.confirmPasswordInput.setText(lastText);
      owner.confirmPasswordInput.setSelection(owner.confirmPasswordInput
          .length());
    }
  }

  @Override
  public void afterTextChanged(Editable s) {
    owner.compareErrorText.setVisibility(View.INVISIBLE);
    String password1 = owner.newPasswordInput.getText().toString();
    String password2 = owner.confirmPasswordInput.getText().toString();
    boolean hasNoChinese = PassUtils.hasNoChinese(password1);
    if (hasNoChinese &&  password2.equals(password1)) {
      owner.resetButton
          .setBackgroundResource(DrawableResources.btn_blue_confirm_shape_5);
    } else if (hasNoChinese && !password2.equals(password1)) {
      owner.resetButton
          .setBackgroundResource(DrawableResources.btn_gray_pressed_shape_5);
    }
    // The mismatch message shows only once the confirm text stops being a prefix of the new
    // password: with a new password of "abc123", confirm "abc" stays quiet while "abd" shows the
    // message.
    if (password1.length() > 0 && hasNoChinese && !password1.startsWith(password2)) {

      owner.compareErrorText.setVisibility(View.VISIBLE);
    } else {
      owner.compareErrorText.setVisibility(View.INVISIBLE);
    }
  }
}
