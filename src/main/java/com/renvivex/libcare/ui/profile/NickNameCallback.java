/*
 * Result callback for a nickname update. On success it writes the new nickname into the session
 * user, persists that user through the DAO, dismisses the progress dialog, shows a success toast
 * and closes the activity. On error it only dismisses the dialog and toasts a failure, leaving the
 * screen open for another try.
 */
package com.renvivex.libcare.ui.profile;

import com.renvivex.commons.util.ToastUtil;
import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.R;
import com.renvivex.libcare.db.DbManager;
import com.renvivex.libcare.task.UpdateUserInfoCallback;
import com.renvivex.pass.dao.PassUser;

class NickNameCallback implements UpdateUserInfoCallback {


  final UpdateNickNameBaseActivity activity;
  final String nickName;

  NickNameCallback(UpdateNickNameBaseActivity activity, String nickName) {
    this.activity = activity;
    this.nickName = nickName;
  }

  @Override public void onSuccess() {
    PassUser passUser = PassSession.getInstance().getPassUser();
    passUser.setNickName(this.nickName);
    DbManager.getInstance().getDaoSession().getPassUserDao().update(passUser);
    // progressDialog is non-null here because updateNickName creates it before the task is
    // started.
    this.activity.progressDialog.dismiss();
    ToastUtil.show(activity, R.string.update_nick_name_successfully);
    activity.finish();
  }

  /**
   * The code is not inspected; every failure shows the same message.
   */
  @Override public void onError(int code) {

    this.activity.progressDialog.dismiss();
    ToastUtil.show(activity, R.string.update_nick_name_failed);
  }
}
