/*
 * Bridges the EaseMob login result to a LoginCallback: on success it loads groups and
 * conversations into memory, fetches the group list from the server into PassSession, and then
 * reports success; on error it forwards only the numeric code. Progress is only logged.
 */
package com.renvivex.libcare.login;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.renvivex.libcare.PassSession;
import in.srain.cube.util.CLog;

import java.util.List;

class HuanxinLoginCallback implements EMCallBack {

  final HuanxinLoginService loginService;
  final LoginCallback callback;

  HuanxinLoginCallback(HuanxinLoginService loginService, LoginCallback callback) {
    this.loginService = loginService;
    this.callback = callback;
  }

  /**
   * Runs after the chat login succeeds. If the server group fetch fails, the exception is only
   * printed, so the caller still gets onSuccess and PassSession's groups are left unchanged.
   */
  @Override public void onSuccess() {
    // 加载所有群组到memory
    EMGroupManager.getInstance().loadAllGroups();
    // 加载所有会话到memory
    EMChatManager.getInstance().loadAllConversations();

    try {
      List<EMGroup> groups = EMGroupManager.getInstance().getGroupsFromServer();
      for (EMGroup group : groups) {
        CLog.d("LoginHuanxinService", "group:" + group.getGroupId() + ", name=" + group.getGroupName());
      }
      PassSession.getInstance().setGroups(groups);
    } catch (EaseMobException e) {
      e.printStackTrace();
    }

    if (callback != null) {
      callback.onSuccess();
    }
  }

  /**
   * The message text is dropped here because LoginCallback carries only the code.
   */
  @Override public void onError(int code, String msg) {
    CLog.e("LoginHuanxinService", "onError code=%d, msg=", code, msg);
    if (callback != null) {
      callback.onError(code);
    }
  }

  @Override public void onProgress(int progress, String info) {
    CLog.d("LoginHuanxinService", "onProgress code=%d, msg=", progress, info);
  }
}
