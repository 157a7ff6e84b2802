/*
 * Starts an EaseMob chat login with the given account and password; the outcome reaches the caller
 * through a HuanxinLoginCallback that wraps the supplied LoginCallback.
 */
package com.renvivex.libcare.login;

import com.easemob.chat.EMChatManager;
import in.srain.cube.util.CLog;

public class HuanxinLoginService {

  public HuanxinLoginService() {
  }

  public void login2(String imAccount, String imAccountPwd, LoginCallback callback) {
    CLog.d("LoginHuanxinService", "try to login huan xin with " + imAccount);

    EMChatManager.getInstance().login(imAccount, imAccountPwd, new HuanxinLoginCallback(this, callback));
  }

}
