/*
 * Drives four password operations over Volley: changing the password of the user in the current
 * session, requesting a dynamic code for a user name, verifying that code, and resetting the
 * password with it. Each public method builds a POST request object holding its form fields, a
 * response listener and an error listener, then queues it on the shared NetManager. The listeners
 * call back into the matching handler here, which reads statusCode from the JSON body and reports
 * through the ValueCallback: onValueChanged(null) on 200, otherwise onIndexChanged with the code.
 * Parse failures report -2, and network errors report either -3 or a code from
 * PassUtils.toErrorCode.
 */
package com.renvivex.libcare.password;

import com.android.volley.VolleyError;
import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.ValueCallback;
import com.renvivex.libcare.net.NetManager;
import com.renvivex.libcare.util.ApiConfig;
import com.renvivex.libcare.util.PassUtils;
import com.renvivex.pass.dao.PassUser;

import org.json.JSONException;
import org.json.JSONObject;

import in.srain.cube.util.CLog;

public class ChangePasswordService {
    private static final String changePasswordUrl = ApiConfig.baseUrl + "account/password/";
    private static final String dynamicCodeUrl = ApiConfig.baseUrl + "account/dynamic/code";
    private static final String verifyCodeUrl = ApiConfig.baseUrl + "account/dynamic/verify";
    private static final String resetPasswordUrl = ApiConfig.baseUrl + "account/dynamic/password";

    /**
     * Needs a logged-in session because the user id is appended to the URL; for example, user id
     * 42 posts to account/password/42. A null session user throws a NullPointerException before
     * anything is queued.
     */
    public void changePassword(String oldPassword, String newPassword, ValueCallback<Void> callback) {
        PassUser passUser = PassSession.getInstance().getPassUser();

        PasswordChangeRequest request =
                new PasswordChangeRequest(this, com.android.volley.Request.Method.POST,
                        changePasswordUrl+passUser.getUserId(),
                        PasswordChangeResponseListener.create(this, callback),
                        PasswordChangeErrorListener.create(callback),
                        oldPassword, newPassword);
        NetManager.getInstance().addRequest(request);
    }

    /**
     * A body that is not JSON, or that has no integer statusCode, reports -2 instead of a server
     * status.
     */
    final void onChangePasswordResponse(ValueCallback callback, String res) {
        CLog.d("ChangePasswordService", "res=" + res);
        try {
            parseStatusCode(new JSONObject(res), callback);
        } catch (JSONException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onIndexChanged(-2);
            }
        }
    }

    /**
     * This is static because the error listener holds only the callback. PassUtils.toErrorCode
     * turns the VolleyError into the index that is reported.
     */
    static void onChangePasswordError(ValueCallback callback, VolleyError error) {
        if (callback != null) {
            callback.onIndexChanged(PassUtils.toErrorCode(error));
        }
    }

    /**
     * All four response handlers use this method. A statusCode of 200 delivers null to
     * onValueChanged, and any other code goes unchanged to onIndexChanged; for example, 400 gives
     * onIndexChanged(400). A null callback is skipped, but a JSONException from getInt propagates
     * to the caller.
     */
    private void parseStatusCode(JSONObject jo, ValueCallback<Void> callback) throws JSONException {
        int code = jo.getInt("statusCode");
        if (200 == code) {
            if (callback != null) {
                callback.onValueChanged(null);
            }
        } else {
            if (callback != null) {
                callback.onIndexChanged(code);
            }
        }
    }

    /**
     * First step of a reset: asks the server to issue a dynamic code for userName. No session is
     * read here.
     */
    public void requestDynamicCode(String userName, ValueCallback<Void> callback) {
        DynamicCodeRequest request =
                new DynamicCodeRequest(this, com.android.volley.Request.Method.POST, dynamicCodeUrl,
                        DynamicCodeResponseListener.create(this, callback),
                        DynamicCodeErrorListener.create(callback),
                        userName);
        NetManager.getInstance().addRequest(request);
    }

    /**
     * Requires a non-null callback, because a parse failure calls onIndexChanged(-2) on it
     * directly.
     */
    final void onDynamicCodeResponse(ValueCallback callback, String res) {
        try {
            parseStatusCode(new JSONObject(res), callback);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onIndexChanged(-2);
        }
    }

    /**
     * Every transport failure maps to -3, whatever the VolleyError contains.
     */
    static void onDynamicCodeError(ValueCallback callback, VolleyError error) {
        callback.onIndexChanged(-3);
    }

    /**
     * Sends the user name together with the code the user received. Success is a statusCode of 200
     * from the server.
     */
    public void verifyCode(String userName, String code, ValueCallback<Void> callback) {
        VerifyCodeRequest request =
                new VerifyCodeRequest(this, com.android.volley.Request.Method.POST, verifyCodeUrl,
                        VerifyCodeResponseListener.create(this, callback),
                        VerifyCodeErrorListener.create(callback),
                        userName, code);
        NetManager.getInstance().addRequest(request);
    }

    final void onVerifyCodeResponse(ValueCallback callback, String res) {
        CLog.d("ChangePasswordService", "res=" + res);
        try {
            parseStatusCode(new JSONObject(res), callback);
        } catch (JSONException e) {
            callback.onIndexChanged(-2);
        }
    }

    /**
     * As with dynamic-code errors, any failure becomes -3 and the callback must be non-null.
     */
    static void onVerifyCodeError(ValueCallback callback, VolleyError error) {
        callback.onIndexChanged(-3);
    }

    /**
     * Final step of a reset: the server receives the user name, the dynamic code and the new
     * password, which ResetPasswordRequest hashes before sending.
     */
    public void resetPassword(String userName, String code, String newPassword, ValueCallback<Void> callback) {
        ResetPasswordRequest request =
                new ResetPasswordRequest(this, com.android.volley.Request.Method.POST, resetPasswordUrl,
                        ResetPasswordResponseListener.create(this, callback),
                        ResetPasswordErrorListener.create(callback),
                        userName, code, newPassword);
        NetManager.getInstance().addRequest(request);
    }

    void onResetPasswordResponse(ValueCallback callback, String res) {
        CLog.d("ChangePasswordService", "res=" + res);
        try {
            parseStatusCode(new JSONObject(res), callback);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onIndexChanged(-2);
        }
    }

    /**
     * Unlike the two code steps, errors here keep their detail through PassUtils.toErrorCode. The
     * callback must be non-null.
     */
    static void onResetPasswordError(ValueCallback callback, VolleyError error) {
        callback.onIndexChanged(PassUtils.toErrorCode(error));
    }
}
