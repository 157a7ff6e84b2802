/*
 * Password-change screen. onCreate inflates the layout, binds the three password fields and puts a
 * confirm button in the title bar. A tap reaches onConfirmClick through ConfirmClickListener; if
 * validation passes, a non-cancelable progress dialog is shown and the old and new passwords go to
 * ChangePasswordService with a ResetPasswordCallback. That callback dismisses the shared
 * progressDialog field and, on success, stores the new password's hash locally and finishes the
 * activity.
 */
package com.renvivex.libcare.ui.profile;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.renvivex.commons.util.ToastUtil;
import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.R;
import com.renvivex.libcare.password.ChangePasswordService;
import com.renvivex.libcare.ui.PassTitleBaseActivity;
import com.renvivex.libcare.util.PassUtils;
import com.umeng.analytics.MobclickAgent;

public abstract class ResetPasswordBaseActivity extends PassTitleBaseActivity {

  /** 原密码输入框. */
  protected EditText formerPassword;
  /** 新密码输入框. */
  protected EditText newPassword;
  /** 确认新密码输入框. */
  protected EditText confirmNewPassword;
  /** 修改密码进度条. */
  protected ProgressDialog progressDialog;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.me_reset_password);
    formerPassword = (EditText) findViewById(R.id.me_reset_password_former_exitText);
    newPassword = (EditText) findViewById(R.id.me_reset_password_new_exitText);
    confirmNewPassword = (EditText) findViewById(R.id.me_reset_password_confirm_exitText);
    initTitleBar();
  }

  private void initTitleBar() {
    getTitleHeaderBar().setTitle(getString(R.string.me_main_reset_password));
    setRightView(createConfirmButton());
  }

  private View createConfirmButton() {
    // Inflated with a null root and attachToRoot false, so setRightView decides where the button
    // is placed.
    View rightView =
        getLayoutInflater().inflate(R.layout.header_button, null, false);
    Button rightButton = (Button) rightView.findViewById(R.id.header_button);
    rightButton.setText(R.string.ok);
    rightButton.setOnClickListener(ConfirmClickListener.create(this));
    return rightView;
  }

  void onConfirmClick(View view) {

    // 校验合法性，合法后执行修改流程
    if (isInputValid()) {
      changePassword();
    }
  }

  /** 校验输入的新旧密码是否合法 */
  private boolean isInputValid() {
    PassSession.getInstance().getPassUser();

    String oldPwd = formerPassword.getText().toString();
    String newPwd = newPassword.getText().toString();
    String confirmNewPwd = confirmNewPassword.getText().toString();

    // Checks run in a fixed order and only the first failure is toasted: a three-character new
    // password with a different confirmation reports only the length error whenever the minimum is
    // above three.
    int minLength = getResources().getInteger(R.integer.password_min_length);
    if (newPwd.length() < minLength || confirmNewPwd.length() < minLength) {
      ToastUtil.show(this, R.string.reset_pwd_new_pwd_length);
      return false;
    } else if (!newPwd.equals(confirmNewPwd)) {
      ToastUtil.show(this, R.string.reset_pwd_new_and_confirm_inequal);
      return false;
    } else if (!PassUtils.hasNoChinese(newPwd)) {
      ToastUtil.show(this, R.string.reset_pwd_new_pwd_chinese);
      return false;
    } else if (oldPwd.equals(newPwd)) {
      ToastUtil.show(this, R.string.reset_pwd_new_and_old_equal);
      return false;
    } else {
      return true;
    }
  }

  /** 修改密码 */
  private void changePassword() {
    MobclickAgent.onEvent(this, "EV_SET_RESET_PWD");
    // Built once and reused on later attempts; it cannot be cancelled by back or outside taps, so
    // it stays up until the callback dismisses it.
    if (progressDialog == null) {
      progressDialog = new ProgressDialog(this);
      progressDialog.setCancelable(false);
      progressDialog.setCanceledOnTouchOutside(false);
      progressDialog.setIndeterminate(true);
      progressDialog.setTitle(R.string.me_main_reset_password);
    }
    progressDialog.show();
    String oldPwd = formerPassword.getText().toString();
    // The new password is handed to the callback so the success path can store its hash on the
    // local user.
    final String newPwd = newPassword.getText().toString();
    new ChangePasswordService().changePassword(oldPwd, newPwd,
        new ResetPasswordCallback(this, newPwd));
  }

}
