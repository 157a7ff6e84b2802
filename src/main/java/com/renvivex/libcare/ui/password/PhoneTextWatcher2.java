/*
 * Watches the new-password field and caps its length at owner.maxLength by restoring the text from
 * before the edit. As the field changes, it toggles the length error and whether the confirm field
 * is enabled.
 */
package com.renvivex.libcare.ui.password;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.renvivex.libcare.util.PassUtils;

class PhoneTextWatcher2 implements TextWatcher {
  private String lastText;

  final PasswordResetBaseActivity owner;

  PhoneTextWatcher2(final PasswordResetBaseActivity owner) {
    this.owner = owner;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count,
      int after) {
    lastText = s.toString();

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Over the limit, the text is reverted and the error is shown, but the confirm field's enabled
    // state is left as it was.
    if (s.length() > owner.maxLength) {
      owner.newPasswordInput.setText(lastText);
      owner.newPasswordInput.setSelection(owner.newPasswordInput.length());
      owner.lengthErrorText.setVisibility(View.VISIBLE);
      owner.compareErrorText.setVisibility(View.INVISIBLE);
    } else if (!PassUtils.hasNoChinese(s.toString())) {
      owner.lengthErrorText.setVisibility(View.VISIBLE);
      owner.compareErrorText.setVisibility(View.INVISIBLE);
      owner.confirmPasswordInput.setEnabled(false);
      return;
    } else {
      owner.lengthErrorText.setVisibility(View.INVISIBLE);
      owner.confirmPasswordInput.setEnabled(true);
    }
  }

  @Override
  public void afterTextChanged(Editable s) {
    // Any edit hides the mismatch message; it can reappear only when the confirm field is next
    // edited.
    owner.compareErrorText.setVisibility(View.INVISIBLE);
  }
}
