/*
 * Save-button listener that reads the nickname field and starts the update only when
 * isNickNameValid accepts it; blank or whitespace-only input is ignored without a message.
 */
package com.renvivex.libcare.ui.profile;

import android.view.View;

class SaveClickListener implements View.OnClickListener {

  final UpdateNickNameBaseActivity activity;

  SaveClickListener(UpdateNickNameBaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {

    String nickName = this.activity.nickNameEdit.getText().toString();

    if (this.activity.isNickNameValid(nickName)) {
      this.activity.updateNickName(nickName);
    }
  }
}
