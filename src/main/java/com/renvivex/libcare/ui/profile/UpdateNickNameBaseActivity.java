/*
 * Nickname editing screen. onCreate binds the edit field with a NickNameTextWatcher and puts a
 * Save button in the title bar, and onResume refills the field from the session user's nickname.
 * Save goes through SaveClickListener to isNickNameValid and then updateNickName, which shows a
 * progress dialog and runs an UpdateUserInfoTask on the shared executor. The task's
 * NickNameCallback updates the local user and finishes the screen, or dismisses the dialog and
 * reports failure.
 */
package com.renvivex.libcare.ui.profile;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.R;
import com.renvivex.libcare.task.ExecutorManager;
import com.renvivex.libcare.task.UpdateUserInfoTask;
import com.renvivex.libcare.ui.PassTitleBaseActivity;
import com.renvivex.pass.dao.PassUser;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public abstract class UpdateNickNameBaseActivity extends PassTitleBaseActivity {

  /** 更新昵称输入框. */
  protected EditText nickNameEdit;
  /** 保存按钮. */
  protected Button saveButton;
  /** 更新昵称进度框. */
  protected ProgressDialog progressDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.update_nick_name_main);
    nickNameEdit = (EditText) findViewById(R.id.update_nick_name_editText);
    nickNameEdit.addTextChangedListener(new NickNameTextWatcher(this));
    initTitleBar();
  }

  private void initTitleBar() {

    getTitleHeaderBar().setTitle(getString(R.string.update_nick_name_title));
    setRightView(createSaveButton());
  }

  private View createSaveButton() {
    View rightView =
        getLayoutInflater().inflate(R.layout.header_button, null, false);
    Button rightButton = (Button) rightView.findViewById(R.id.header_button);
    rightButton.setOnClickListener(new SaveClickListener(this));
    rightButton.setText(R.string.save);
    saveButton = rightButton;
    return rightView;
  }

  final boolean isNickNameValid(String nickName) {

    // Trimming only affects the check: "   " is rejected, while " ab " passes and is sent with its
    // spaces.
    return !nickName.trim().isEmpty();
  }

  void updateNickName(String nickName) {

    MobclickAgent.onEvent(this, "EV_SET_CHANGE_NAME");
    // Created once and reused across attempts; non-cancelable so it stays until NickNameCallback
    // dismisses it.
    if (progressDialog == null) {
      progressDialog = new ProgressDialog(this);
      progressDialog.setIndeterminate(true);
      progressDialog.setTitle(R.string.update_nick_name_title);
      progressDialog.setCancelable(false);
      progressDialog.setCanceledOnTouchOutside(false);
    }
    progressDialog.show();
    PassUser passUser = PassSession.getInstance().getPassUser();

    HashMap<String, String> params = new HashMap<String, String>();
    params.put("nickName", nickName);
    // The request carries the session user's token id as accessToken next to the new nickname.
    params.put("accessToken", passUser.getTokenId());
    UpdateUserInfoTask task = new UpdateUserInfoTask(params);
    task.setCallback(new NickNameCallback(this, nickName));
    ExecutorManager.getInstance().execute(task);
  }

  @Override
  protected void onResume() {
    super.onResume();
    PassSession passSession = PassSession.getInstance();
    PassUser passUser = passSession.getPassUser();
    // Runs on every return to the foreground, so any unsaved edit in the field is replaced by the
    // stored nickname.
    nickNameEdit.setText(passUser.getNickName());
  }

}
