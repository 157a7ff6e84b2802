package com.renvivex.libcare.ui.profile;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the save button only while the nickname field holds more than blanks.
 */
class NickNameTextWatcher implements TextWatcher {

  final UpdateNickNameBaseActivity activity;

  NickNameTextWatcher(UpdateNickNameBaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    // The watcher is added before the title bar creates the save button.
    if (activity.saveButton != null) {
      activity.saveButton.setEnabled(activity.isNickNameValid(s.toString()));
    }
  }
}
