/*
 * Receives the password-change result for ResetPasswordBaseActivity. onValueChanged is the success
 * path: it dismisses the progress dialog, stores the MD5 of the new password on the session user,
 * persists that user and closes the screen. onIndexChanged carries a failure code; 707 is shown as
 * a wrong old password and any other code as a generic failure.
 */
package com.renvivex.libcare.ui.profile;

import com.renvivex.commons.util.ToastUtil;
import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.R;
import com.renvivex.libcare.ValueCallback;
import com.renvivex.libcare.db.DbManager;
import com.renvivex.libcare.util.PassUtils;
import com.renvivex.pass.dao.PassUser;

class ResetPasswordCallback implements ValueCallback<Void> {

  final ResetPasswordBaseActivity activity;

  final String newPassword;

  ResetPasswordCallback(ResetPasswordBaseActivity activity, String newPassword) {

    this.activity = activity;
    this.newPassword = newPassword;
  }



  @Override
  public void onValueChanged(Void value) {

    activity.progressDialog.dismiss();

    // 成功重置密码后更新本地user数据表中的password
    PassUser passUser = PassSession.getInstance().getPassUser();
    passUser.setPassword(PassUtils.md5(this.newPassword));
    DbManager.getInstance().getDaoSession().getPassUserDao().update(passUser);
    ToastUtil.show(activity, R.string.reset_pwd_successful);
    activity.finish();
  }

  @Override
  public void onIndexChanged(int code) {

    activity.progressDialog.dismiss();
    if (707 == code) {
      ToastUtil.show(activity, R.string.reset_pwd_old_pwd_incorrect);
    } else {
      ToastUtil.show(activity, R.string.reset_pwd_failed);
    }
  }
}
