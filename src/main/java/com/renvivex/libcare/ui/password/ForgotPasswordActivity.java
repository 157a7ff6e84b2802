package com.renvivex.libcare.ui.password;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renvivex.commons.util.ToastUtil;
import com.renvivex.libcare.DrawableResources;
import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.StringResources;
import com.renvivex.libcare.ViewIds;
import com.renvivex.libcare.password.ChangePasswordService;
import com.renvivex.libcare.util.PassUtils;

import in.srain.cube.mints.base.TitleBaseActivity;

/**
 * First step of a forgotten password: the user enters the phone number of the account, asks for an
 * SMS code (the button then counts down before it can ask again) and enters the code. Once the
 * server accepts the code, onCodeVerified gets the phone number as user name and the code, and
 * subclasses open the screen that sets the new password.
 */
public abstract class ForgotPasswordActivity extends TitleBaseActivity implements View.OnClickListener {
    /**
     * Seconds the get-code button stays disabled after a code was sent.
     */
    static final int COUNTDOWN_SECONDS = 60;

    /**
     * Text of the phone field before the latest edit; PhoneTextWatcher puts it back when an edit
     * is rejected.
     */
    String phone = "";
    int phoneLength = 11;
    EditText phoneEdit;
    EditText codeEdit;
    Button getCodeButton;
    TextView notExistText;
    /**
     * Created for each code request and started by VerifyCodeCallback once the code was sent.
     */
    Thread countdownThread;
    ProgressDialog progressDialog;
    private Button nextButton;
    private ChangePasswordService passwordService;
    /**
     * The number the last code was sent to; the code is checked against it.
     */
    private String requestedPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.pass_forgot_password);
        passwordService = new ChangePasswordService();
        initPageViews();
    }

    private void initPageViews() {
        getTitleHeaderBar().setTitle(getString(StringResources.password_forgot_head));
        getTitleHeaderBar().getRightViewContainer().removeAllViews();

        phoneEdit = (EditText) findViewById(ViewIds.pass_phone_num);
        codeEdit = (EditText) findViewById(ViewIds.valid_security_code);
        getCodeButton = (Button) findViewById(ViewIds.pass_password_get_identify);
        nextButton = (Button) findViewById(ViewIds.pass_reset_identity_code);
        notExistText = (TextView) findViewById(ViewIds.pass_user_not_exist_txt);

        findViewById(ViewIds.pass_forgot_back_imageview).setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // The get-code button is enabled by the watcher once the number is valid.
        phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
        getCodeButton.setEnabled(false);
        getCodeButton.setBackgroundResource(DrawableResources.btn_gray_pressed_shape_5);
        notExistText.setVisibility(View.INVISIBLE);

        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the user waits for the server's answer.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * True for an 11-digit number that PassUtils accepts as a phone number.
     */
    boolean isPhoneValid() {
        String text = phoneEdit.getText().toString();
        return text.length() == phoneLength && PassUtils.isPhoneNumber(text);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == ViewIds.pass_password_get_identify) {
            requestCode();
        } else if (viewId == ViewIds.pass_reset_identity_code) {
            checkCode();
        } else if (viewId == ViewIds.pass_forgot_back_imageview) {
            finish();
        }
    }

    /**
     * Locks the number and the button while the code is requested. VerifyCodeCallback starts the
     * countdown on success, or unlocks both on failure.
     */
    private void requestCode() {
        if (!isPhoneValid()) {
            ToastUtil.show(this, StringResources.password_reset_wrong_number);
            return;
        }
        requestedPhone = phoneEdit.getText().toString();
        getCodeButton.setEnabled(false);
        getCodeButton.setBackgroundResource(DrawableResources.btn_gray_pressed_shape_5);
        phoneEdit.setEnabled(false);
        progressDialog.setMessage(getString(StringResources.loading_data));
        progressDialog.show();
        // A thread runs only once, so every request gets a new countdown.
        countdownThread = new CountdownThread(this);
        passwordService.requestDynamicCode(requestedPhone, new VerifyCodeCallback(this));
    }

    private void checkCode() {
        // Without a code request on this screen, the number in the field is used.
        String userName = requestedPhone != null ? requestedPhone : phoneEdit.getText().toString();
        if (requestedPhone == null && !isPhoneValid()) {
            ToastUtil.show(this, StringResources.password_reset_wrong_number);
            return;
        }
        String code = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(this, StringResources.password_identify_code_required);
            return;
        }
        progressDialog.setMessage(getString(StringResources.password_identify_code_validating));
        progressDialog.show();
        passwordService.verifyCode(userName, code, new CodeCheckCallback(this, userName, code));
    }

    /**
     * One countdown step: a positive number of seconds shows on the disabled button; 0 ends the
     * countdown and lets the user ask for a new code.
     */
    final void showCountdown(int secondsLeft) {
        if (secondsLeft > 0) {
            getCodeButton.setText(getString(StringResources.password_forgot_reget) + "(" + secondsLeft + ")");
        } else {
            getCodeButton.setText(StringResources.password_forgot_reget);
            getCodeButton.setBackgroundResource(DrawableResources.btn_blue_confirm_shape_5);
            getCodeButton.setEnabled(true);
            phoneEdit.setEnabled(true);
        }
    }

    final void stopCountdown() {
        if (countdownThread != null && countdownThread.isAlive()) {
            countdownThread.interrupt();
        }
    }

    /**
     * The server accepted identityCode for userName (the phone number).
     */
    protected abstract void onCodeVerified(String userName, String identityCode);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopCountdown();
        // Dismissed here so the dialog window does not outlive the activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
