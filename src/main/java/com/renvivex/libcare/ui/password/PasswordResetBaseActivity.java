/*
 * Abstract screen for setting a new password. It receives userName and identityCode as intent
 * extras and checks the new password against minLength, the hasNoChinese check and the confirm
 * box. It then calls ChangePasswordService.resetPassword with a ResetPasswordCallback. Small
 * listener classes hold this activity and call its package-visible methods and views. Subclasses
 * choose the login screen that openLoginActivity opens.
 */
package com.renvivex.libcare.ui.password;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvivex.libcare.DrawableResources;
import com.renvivex.libcare.IntegerResources;
import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.StringResources;
import com.renvivex.libcare.ViewIds;
import com.renvivex.libcare.password.ChangePasswordService;
import com.renvivex.libcare.util.PassUtils;

import in.srain.cube.mints.base.TitleBaseActivity;

public abstract class PasswordResetBaseActivity extends TitleBaseActivity {

    private ImageView passwordEyeView;
    EditText newPasswordInput;
    EditText confirmPasswordInput;
    Button resetButton;
    private ChangePasswordService resetService;
    /**
     * userName and identityCode come unchanged from the starting intent and are passed unchanged
     * to resetPassword.
     */
    String userName;
    private String identityCode;
    TextView lengthErrorText;
    TextView compareErrorText;
    /**
     * Whether the new password box currently shows plain text; togglePasswordVisibility flips it.
     */
    private boolean passwordVisible;
    ProgressDialog progressDialog;
    /**
     * The listeners are built during construction, before onCreate, but they only read the view
     * fields when they fire, which is after initPageViews has assigned those fields.
     */
    private View.OnFocusChangeListener confirmFocusListener = new NewPasswordFocusListener(this);
    private View.OnFocusChangeListener newPasswordFocusListener = new PhoneFocusListener(this);
    private TextWatcher newPasswordWatcher = new PhoneTextWatcher2(this);
    private TextWatcher confirmPasswordWatcher = new PasswordTextWatcher(this);
    int maxLength;
    int minLength;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.pass_reset_password);
        userName = getIntent().getStringExtra("userName");
        identityCode = getIntent().getStringExtra("identityCode");
        // Both bounds are read from integer resources; minLength is the bound checked in
        // submitNewPassword and NewPasswordFocusListener.
        maxLength = getResources().getInteger(IntegerResources.password_max_length);
        minLength = getResources().getInteger(IntegerResources.password_min_length);
        resetService = new ChangePasswordService();
        initPageViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().setBackgroundDrawableResource(DrawableResources.transparent_bg);
    }

    private void initPageViews() {
        // The dialog is built before the views and is reused for each submit.
        initProgressDialog();

        getTitleHeaderBar().setTitle(getString(StringResources.password_reset_title));
        // Clears the right side of the title bar so the screen has no action buttons there.
        getTitleHeaderBar().getRightViewContainer().removeAllViews();

        newPasswordInput = (EditText) findViewById(ViewIds.pass_password_editText);
        confirmPasswordInput = (EditText) findViewById(ViewIds.pass_confirm_password_editText);
        passwordEyeView = (ImageView) findViewById(ViewIds.pass_password_eyes_checkBox);
        resetButton = (Button) findViewById(ViewIds.pass_password_reset_btn);
        lengthErrorText = (TextView) findViewById(ViewIds.pass_password_length_error);
        compareErrorText = (TextView) findViewById(ViewIds.pass_password_compare_error);
        passwordEyeView.setOnClickListener(ResetPasswordEyeClickListener.create(this));
        resetButton.setOnClickListener(ResetPasswordButtonClickListener.create(this));
        newPasswordInput.setOnFocusChangeListener(newPasswordFocusListener);
        newPasswordInput.addTextChangedListener(newPasswordWatcher);
        confirmPasswordInput.addTextChangedListener(confirmPasswordWatcher);
        confirmPasswordInput.setOnFocusChangeListener(confirmFocusListener);
    }

    /**
     * Switches only the new password box between plain and masked text, with matching icons; the
     * confirm box keeps its own transformation.
     */
    void togglePasswordVisibility(View view) {
        if (!passwordVisible) {
            passwordVisible = true;
            passwordEyeView.setImageResource(DrawableResources.pass_view_password);
            newPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            passwordVisible = false;
            passwordEyeView.setImageResource(DrawableResources.pass_hide_password);
            newPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the cursor back at the end of the text after the transformation changes.
        String pwd = newPasswordInput.getText().toString();
        if (!TextUtils.isEmpty(pwd)) {
            newPasswordInput.setSelection(pwd.length());
        }
    }

    void onConfirmClicked(View view) {
        submitNewPassword();
    }

    /**
     * Checks run in order, and only the first failure is reported: length or the hasNoChinese
     * check, then equality with the confirm box, then the request is sent.
     */
    private synchronized void submitNewPassword() {
        String newPassword = newPasswordInput.getText().toString();
        String confirmPassword = confirmPasswordInput.getText().toString();
        // With minLength 6, "abc12" fails here whatever the confirm box holds, and the mismatch
        // error is hidden so that only the length error shows.
        if (newPassword.length() < minLength || !PassUtils.hasNoChinese(newPassword)) {
            lengthErrorText.setVisibility(View.VISIBLE);
            newPasswordInput.setSelection(newPassword.length());
            compareErrorText.setVisibility(View.INVISIBLE);
        } else if (!newPassword.equals(confirmPassword)) {
            compareErrorText.setVisibility(View.VISIBLE);
        } else {
            // The dialog cannot be cancelled, so it stays up until ResetPasswordCallback handles
            // the result.
            progressDialog.show();
            resetService.resetPassword(userName, identityCode, newPassword, new ResetPasswordCallback(this));
        }
    }

    /**
     * Sets only last_user_name; a later LoginActivity.onCreate shows this name, and that
     * activity's onDestroy resets it to last_login_name.
     */
    void saveLastUserName(String userName) {
        SharedPreferences.Editor editor = getSharedPreferences("care_login", 0).edit();
        editor.putString("last_user_name", userName);
        editor.putString("password", "");
        editor.commit();
    }

    final void openLoginActivity() {
        startActivity(new Intent(this, getLoginActivityClass()));
    }

    /**
     * Subclasses return the LoginActivity type that openLoginActivity starts after the reset.
     */
    protected abstract Class<? extends LoginActivity> getLoginActivityClass();

    private void initProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            // Not cancelable and not closed by an outside touch, unlike the login dialog, so a
            // reset in progress cannot be dismissed by the user.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(getString(StringResources.password_reset_title));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed and set to null when the screen is destroyed, so no dialog stays attached to
        // it.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
