/*
 * Click listener that forwards taps on the password confirm button to the activity's
 * onConfirmClick; the private constructor means instances come only from the static create
 * factory.
 */
package com.renvivex.libcare.ui.profile;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {

  private final ResetPasswordBaseActivity activity;

  @Override public void onClick(View v) {
    this.activity.onConfirmClick(v);
  }

  private ConfirmClickListener(ResetPasswordBaseActivity activity) {
    this.activity = activity;
  }

  static View.OnClickListener create(ResetPasswordBaseActivity activity) {
    return new ConfirmClickListener(activity);
  }
}
