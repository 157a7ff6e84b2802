/*
 * Password login screen. doLogin starts a chain of callbacks: UserLoginCallback, then
 * UserInfoCallback, then ImInfoCallback, then HuanxinLoginCallback. Each one reads this activity's
 * package-visible fields (progressDialog, usernameInput, loginManager, loginStartTime) and calls
 * saveLoginData, dismissProgress and registerPush at the end. The "care_login" preferences keep
 * last_user_name for the input box and last_login_name for the last successful login, and the
 * password entry is always written as empty. A layout listener scrolls the form when the soft
 * keyboard appears, and cancelling the progress dialog cancels requests tagged
 * "BaseLoginActivity".
 */
package com.renvivex.libcare.ui.password;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.igexin.sdk.PushManager;
import com.renvivex.libcare.DrawableResources;
import com.renvivex.libcare.LayoutResources;
import com.renvivex.libcare.PassApplication;
import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.StringResources;
import com.renvivex.libcare.ViewIds;
import com.renvivex.libcare.db.DbManager;
import com.renvivex.libcare.net.NetManager;
import com.renvivex.libcare.sync.ClientIdUploader;
import com.renvivex.libcare.login.HuanxinLoginService;
import com.renvivex.libcare.login.LoginResult;
import com.renvivex.libcare.login.LoginService;
import com.renvivex.pass.dao.ClassInfo;
import com.renvivex.pass.dao.ClassInfoDao;
import com.renvivex.pass.dao.DaoSession;
import com.renvivex.pass.dao.ImInfo;
import com.renvivex.pass.dao.ImInfoDao;
import com.renvivex.pass.dao.MasterClassInfo;
import com.renvivex.pass.dao.MasterClassInfoDao;
import com.renvivex.pass.dao.PassUser;
import com.renvivex.pass.dao.PassUserDao;
import com.renvivex.pass.dao.StudentInfo;
import com.renvivex.pass.dao.StudentInfoDao;
import com.umeng.analytics.MobclickAgent;

public class LoginActivity extends android.support.v4.app.FragmentActivity implements
        DialogInterface.OnCancelListener, View.OnClickListener {

    private static final String CARE_LOGIN_PREF = "care_login";
    /**
     * Package-visible so the callbacks can change its message; dismissProgress sets it back to
     * null, and doLogin then builds a new one.
     */
    ProgressDialog progressDialog;
    private EditText passwordInput;
    private ImageView passwordEyeView;
    /**
     * Set by onCancel so that the next onBackPressed cancels the tagged network requests and does
     * not close the screen.
     */
    private boolean cancelRequested = false;
    private TextView conflictText;
    EditText usernameInput;
    private Button loginButton;
    private TextView forgotPasswordText;
    private View rootView;
    /**
     * Tracks whether the last layout pass saw the keyboard, so the scroll is applied once per
     * appearance and not on every layout.
     */
    private boolean keyboardShown;
    /**
     * Password typed before the last onPause, kept only in memory; onStart puts it back into the
     * box, while the preferences store an empty password.
     */
    private String pausedPassword;
    HuanxinLoginService loginManager;
    /**
     * Set in doLogin and read by UserLoginCallback and HuanxinLoginCallback to time the login from
     * the button press.
     */
    long loginStartTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.pass_login);
        initLoginService();
        initViews();
        restoreLastUser();
        onViewsReady();
        listenForLayout(rootView, loginButton);
        PassApplication.getInstance().initUmengUpdate();
    }

    private void listenForLayout(View rootLayout, View targetView) {
        ViewTreeObserver.OnGlobalLayoutListener listener = KeyboardLayoutListener.create(this, targetView);
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    /**
     * The keyboard height is found as the root view height minus the bottom of the visible window
     * frame; a result above 100 counts as the keyboard being open.
     */
    void adjustScrollForKeyboard(View targetView) {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        int screenHeight = rootView.getRootView().getHeight();
        int keypadHeight = screenHeight - rect.bottom;
        // If the keyboard is already open and was handled before, returning here keeps later
        // layout passes from resetting the scroll.
        if (keypadHeight > 100 && keyboardShown) {
            return;
        }
        if (keypadHeight > 100) {
            // keyboard probably just became visible
            int[] location = new int[2];
            targetView.getLocationInWindow(location);
            // Scrolls just far enough to put the target's bottom edge at the frame bottom; a
            // button at y 1300 that is 100 high, with the frame bottom at 1200, gives scrollY 200.
            int scrollY = location[1] + targetView.getHeight() - rect.bottom;
            rootView.scrollTo(0, scrollY);
            keyboardShown = true;
        } else {
            // keyboard probably just became hidden
            rootView.scrollTo(0, 0);
            // Any height of 100 or less counts as hidden, so the form scrolls back to the top.
            keyboardShown = false;
        }
    }

    private void initLoginService() {
        loginManager = new HuanxinLoginService();
    }

    private void initViews() {
        rootView = findViewById(ViewIds.pass_login_view);
        forgotPasswordText = (TextView) findViewById(ViewIds.pass_login_forgotpassword_textview);
        forgotPasswordText.setOnClickListener(this);

        loginButton = (Button) findViewById(ViewIds.pass_login_button);
        loginButton.setOnClickListener(this);
        usernameInput = (EditText) findViewById(ViewIds.pass_login_username_editText);
        passwordInput = (EditText) findViewById(ViewIds.pass_login_password_editText);
        passwordEyeView = (ImageView) findViewById(ViewIds.pass_login_password_eyes_checkBox);
        passwordEyeView.setOnTouchListener(PasswordEyeTouchListener.create(this));

        conflictText = (TextView) findViewById(ViewIds.pass_login_conflict_textView);
    }

    /**
     * Shows the password as plain text while the eye is pressed and masks it again on release,
     * changing the icon to match; other actions only move the cursor.
     */
    boolean onPasswordEyeTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                passwordEyeView.setImageResource(DrawableResources.pass_password_show);
                passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                break;
            case MotionEvent.ACTION_UP:
                passwordEyeView.setImageResource(DrawableResources.pass_password_hide);
                passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
        }
        // Puts the cursor back at the end of the text after the transformation method changes.
        String pwd = passwordInput.getText().toString();
        if (!TextUtils.isEmpty(pwd)) {
            passwordInput.setSelection(pwd.length());
        }
        // Returning true consumes ACTION_DOWN, which Android needs before it will deliver the
        // matching ACTION_UP to this listener.
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs after onCreate and after each return from the background, so the username is set
        // from the preferences again and the password comes from pausedPassword.
        restoreCredentials();
    }

    private void restoreLastUser() {
        SharedPreferences sp = getSharedPreferences(CARE_LOGIN_PREF, 0);
        String lastUserName = sp.getString("last_user_name", "");
        usernameInput.setText(lastUserName);
        // Focus goes to the password box only when a previous name was stored, so a user who has
        // logged in before can type the password straight away.
        if (!"".equals(lastUserName)) {
            passwordInput.requestFocus();
        }
    }

    /**
     * Called only after a full successful login; writing last_login_name here is what onDestroy
     * relies on.
     */
    final void saveLastUserName(String userName) {
        SharedPreferences sp = getSharedPreferences(CARE_LOGIN_PREF, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("last_user_name", userName);
        editor.putString("last_login_name", userName);
        editor.putString("password", "");
        editor.commit();
    }

    /**
     * Called from onPause: keeps the typed name in the preferences for onStart and keeps the
     * password only in pausedPassword.
     */
    private void saveCredentials(String userName, String password) {
        SharedPreferences sp = getSharedPreferences(CARE_LOGIN_PREF, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("last_user_name", userName);
        editor.putString("password", "");
        editor.commit();
        pausedPassword = password;
    }

    private void restoreCredentials() {
        SharedPreferences sp = getSharedPreferences(CARE_LOGIN_PREF, 0);
        String userName = sp.getString("last_user_name", "");
        // pausedPassword is null until the first onPause, so the first onStart clears the password
        // box.
        String password = pausedPassword != null ? pausedPassword : "";
        usernameInput.setText(userName);
        passwordInput.setText(password);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.pass_login_forgotpassword_textview) {
            onForgotPassword();
        } else if (id == ViewIds.pass_login_button) {
            // Hides the keyboard first when it is open, which also lets adjustScrollForKeyboard
            // scroll the form back.
            if (keyboardShown) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                View focusView = getWindow().getCurrentFocus();
                imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
            }
            doLogin();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();

        // The conflict notice depends on the account_conflict extra of the intent that started the
        // screen; it is never hidden again here.
        if (intent.getBooleanExtra("account_conflict", false)) {
            conflictText.setVisibility(View.VISIBLE);
        }
        PassSession.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PassSession.getInstance().clearCurrentActivity(this);
        // Saves the current input on every pause, so rotating or leaving the app keeps the name
        // and the in-memory password.
        saveCredentials(usernameInput.getText().toString(), passwordInput.getText().toString());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only dismisses the dialog; the field stays set, so a later doLogin reuses the same
        // dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SharedPreferences sp = getSharedPreferences("care_login", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("password", "");
        // Replaces the typed name with the last successfully logged-in name, so a name that was
        // typed but never logged in with does not carry over to the next launch.
        editor.putString("last_user_name", sp.getString("last_login_name", ""));
        editor.commit();
        dismissProgress();
    }

    /**
     * Empty name or password only shows a toast; otherwise it starts the timer, shows the progress
     * dialog and sends the first request.
     */
    private void doLogin() {
        final String userName = usernameInput.getText().toString();
        final String password = passwordInput.getText().toString();
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            Toast.makeText(this, StringResources.login_input_name_password_toast, Toast.LENGTH_SHORT).show();
        } else {
            loginStartTime = System.currentTimeMillis();
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                // Cancelable, but not by an outside touch, so only the back key cancels it and
                // triggers onCancel.
                progressDialog.setCancelable(true);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setOnCancelListener(this);
            }
            String msg = getString(StringResources.pass_login_in_progress);
            progressDialog.setMessage(msg);
            progressDialog.show();
            LoginService loginService = new LoginService();
            // The tag "BaseLoginActivity" is also used by UserLoginCallback for fetchUserInfo and
            // by onBackPressed for cancelRequests, so one cancel stops either request.
            loginService.login(userName, password, "BaseLoginActivity", new UserLoginCallback(this, loginService));
        }
    }

    /**
     * Stores one logged-in user: all earlier PassUser rows are deleted, then the user, its IM
     * info, master classes, classes and students are inserted, each child pointing to the user's
     * id.
     */
    void saveLoginData(PassUser user, LoginResult userInfo, ImInfo imInfo) {
        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        PassUserDao userDao = daoSession.getPassUserDao();
        userDao.deleteAll();
        // The user row is inserted before the loops below, which copy user.getId() into each
        // child's passUserId.
        userDao.insert(user);
        ImInfoDao imInfoDao = daoSession.getImInfoDao();
        imInfoDao.insert(imInfo);
        user.setImInfo(imInfo);
        user.getMasterClassInfoList().addAll(userInfo.masterClasses);
        MasterClassInfoDao masterClassInfoDao = daoSession.getMasterClassInfoDao();
        for (MasterClassInfo masterClass : userInfo.masterClasses) {
            masterClass.setPassUserId(user.getId());
            masterClassInfoDao.insert(masterClass);
        }
        user.getClassInfoList().addAll(userInfo.classInfos);
        ClassInfoDao classInfoDao = daoSession.getClassInfoDao();
        for (ClassInfo classInfo : userInfo.classInfos) {
            classInfo.setPassUserId(user.getId());
            classInfoDao.insert(classInfo);
        }
        StudentInfoDao studentInfoDao = daoSession.getStudentInfoDao();
        for (StudentInfo student : userInfo.students) {
            student.setPassUserId(user.getId());
        }
        // Students go in through one insertInTx call, and only when the list is not empty.
        if (userInfo.students.size() > 0) {
            studentInfoDao.insertInTx(userInfo.students);
        }
        // Runs last so that the stored user row reflects the IM info and the lists attached above.
        userDao.update(user);
        PassSession.getInstance().setPassUser(user);
    }

    /**
     * Setting the field to null makes doLogin build a new dialog next time.
     */
    final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Gate used by UserLoginCallback after the first login step; it always allows the user here
     * and is protected so subclasses can refuse one.
     */
    protected boolean checkUser(PassUser user) {
        return true;
    }

    /**
     * Stores the push client id in the session when there is one, then uploads it in any case.
     */
    protected void registerPush() {
        String accessToken = PushManager.getInstance().getClientid(this.getApplicationContext());
        if (accessToken != null) {
            PassSession.getInstance().setAccessToken(accessToken);
        }
        ClientIdUploader.uploadClientId();
    }

    /**
     * Only logs an analytics event; subclasses can override it to open the reset flow.
     */
    protected void onForgotPassword() {
        MobclickAgent.onEvent(this, "EV_PWD_FORGOT");
    }

    protected void onViewsReady() {
    }

    @Override
    public void onBackPressed() {
        // With cancelRequested set, this back press cancels the tagged requests and clears the
        // flag instead of closing the screen; a second back press then closes it.
        if (cancelRequested) {
            cancelRequested = false;
            NetManager.getInstance().cancelRequests("BaseLoginActivity");
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Called when the progress dialog is cancelled; it routes through onBackPressed so that
     * cancelling the dialog and pressing back share one path.
     */
    @Override
    public void onCancel(DialogInterface dialogInterface) {
        cancelRequested = true;
        onBackPressed();
    }
}
