/*
 * Runs the account calls against the backend over Volley: login, IM info fetch, user info fetch
 * and logout. Each public method builds a request whose listener objects call back into the
 * package-level handlers here. Those handlers parse the JSON body and report through the caller's
 * ValueCallback: onValueChanged with the parsed value, or onIndexChanged with a code. The codes
 * set here are -2 when the JSON can't be parsed, -3 when the body's statusCode isn't 200, and -4
 * on a 401 at login; network failures are mapped by PassUtils.toErrorCode. Logout results are only
 * logged.
 */
package com.renvivex.libcare.login;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.renvivex.libcare.ValueCallback;
import com.renvivex.libcare.db.DbManager;
import com.renvivex.libcare.net.NetManager;
import com.renvivex.libcare.task.ExecutorManager;
import com.renvivex.libcare.task.FileDownloadTask;
import com.renvivex.libcare.util.ApiConfig;
import com.renvivex.libcare.util.PassUtils;
import com.renvivex.pass.dao.ClassInfo;
import com.renvivex.pass.dao.ImInfo;
import com.renvivex.pass.dao.MasterClassInfo;
import com.renvivex.pass.dao.PassUser;
import com.renvivex.pass.dao.StudentInfo;
import in.srain.cube.util.CLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpStatus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginService {

  /**
   * Endpoints are built on ApiConfig.baseUrl; imUrl ends in a slash because the account id is
   * appended to it on each call.
   */
  private static final String loginUrl = ApiConfig.baseUrl + "account/login";
  private static final String imUrl = ApiConfig.baseUrl + "account/im/";
  private static final String userInfoUrl = ApiConfig.baseUrl + "account/userinfo";
  private static final String logoutUrl = ApiConfig.baseUrl + "account/logout";

  /**
   * 用户名+密码登录. 登录用户信息或错误码通过callback返回.
   */
  public void login(String userName, String password, String reqTag, ValueCallback<PassUser> callback) {
    // The plain password goes into the request so the response handler can later store its md5
    // form on the user; the tag is set before the request is queued.
    final StringRequest request = createLoginRequest(userName, password, callback);
    request.setTag(reqTag);

    NetManager.getInstance().addRequest(request);
  }

  /**
   * Issues a GET to imUrl plus the account id, passing the access token to the request. The reply
   * goes through ImInfoResponseListener to parseImInfo, and failures go through
   * ImInfoErrorListener to onImInfoError.
   */
  public void fetchImInfo(String accountId, String accessToken, ValueCallback<ImInfo> callback) {
    ImInfoRequest imRequest = new ImInfoRequest(this, Request.Method.GET, imUrl + accountId,
        ImInfoResponseListener.create(callback), ImInfoErrorListener.create(callback), accessToken);

    NetManager.getInstance().addRequest(imRequest);
  }

  /**
   * Static because the listeners call it without a LoginService. Success needs the body's
   * statusCode to be 200 (HttpStatus.SC_OK) and all four data fields to be present. A missing
   * field throws JSONException and yields -2 rather than a partial ImInfo. The server key for the
   * resource id is the lower-case resourceid. With a null callback, every outcome is dropped.
   */
  static void parseImInfo(ValueCallback callback, String res) {
    CLog.d("LoginService", "res=" + res);
    try {
      JSONObject json = new JSONObject(res);
      int statusCode = json.getInt("statusCode");
      if (statusCode == HttpStatus.SC_OK) {
        JSONObject data = json.getJSONObject("data");
        ImInfo imInfo = new ImInfo();
        imInfo.setAccountId(data.getString("accountId"));
        imInfo.setImAccount(data.getString("imAccount"));
        imInfo.setImAccountPwd(data.getString("imAccountPwd"));
        imInfo.setResourceId(data.getString("resourceid"));

        if (callback != null) {
          callback.onValueChanged(imInfo);
        }
      } else {
        if (callback != null) {
          // -3: 服务器状态码错误
          callback.onIndexChanged(-3);
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
      if (callback != null) {
        // -2: json解析错误
        callback.onIndexChanged(-2);
      }
    }
  }

  /**
   * Turns a Volley failure into the code from PassUtils.toErrorCode; with a null callback the
   * failure is silently dropped.
   */
  static void onImInfoError(ValueCallback callback, VolleyError error) {
    if (callback != null) {
      callback.onIndexChanged(PassUtils.toErrorCode(error));
    }
  }

  /**
   * POSTs to userInfoUrl with the user attached to the request. The same user travels in the
   * response listener so that the parsed records can be tied to user.getId().
   */
  public void fetchUserInfo(PassUser user, String reqTag, ValueCallback<LoginResult> valueCallback) {
    final UserInfoRequest userInfoRequest = new UserInfoRequest(this, Request.Method.POST, userInfoUrl,
        UserInfoResponseListener.create(this, user, valueCallback), UserInfoErrorListener.create(valueCallback), user);

    userInfoRequest.setTag(reqTag);

    NetManager.getInstance().addRequest(userInfoRequest);
  }

  /**
   * Both the JSONObject construction and parseUserInfo can throw, so a malformed body or a missing
   * key anywhere in parseUserInfo ends as -2.
   */
  void handleUserInfoResponse(PassUser user, ValueCallback callback, String res) {
    CLog.d("LoginService", "res=" + res);
    try {
      JSONObject json = new JSONObject(res);
      parseUserInfo(json, user, callback);
    } catch (JSONException e) {
      e.printStackTrace();
      if (callback != null) {
        callback.onIndexChanged(-2);
      }
    }
  }

  static void onUserInfoError(ValueCallback callback, VolleyError error) {
    if (callback != null) {
      callback.onIndexChanged(PassUtils.toErrorCode(error));
    }
  }

  /**
   * Reads three arrays, masterClasses, classInfos and students, from the top level of the body
   * rather than from a data object. Every array and key is required: one missing key aborts the
   * whole parse with a JSONException, which the caller reports as -2, and nothing is delivered.
   * Empty arrays give empty lists. Class records get the local user id; student records do not.
   */
  private void parseUserInfo(JSONObject json, PassUser user, ValueCallback<LoginResult> callback) throws JSONException {
    int statusCode = json.getInt("statusCode");
    if (statusCode == HttpStatus.SC_OK) {
      DbManager.getInstance().getDaoSession();
      List<MasterClassInfo> masterClasses = new ArrayList<>();
      List<ClassInfo> classInfos = new ArrayList<>();
      List<StudentInfo> students = new ArrayList<>();
      JSONArray masterClassesArr = json.getJSONArray("masterClasses");
      final int masterClassesSize = masterClassesArr.length();
      for (int i = 0; i < masterClassesSize; i++) {
        JSONObject masterClassesObj = masterClassesArr.getJSONObject(i);
        String classId = masterClassesObj.getString("classId");
        String className = masterClassesObj.getString("className");
        int grade = masterClassesObj.getInt("grade");

        MasterClassInfo info = new MasterClassInfo();
        info.setPassUserId(user.getId());
        info.setClassId(classId);
        info.setClassName(className);
        info.setGrade(grade);

        masterClasses.add(info);
      }

      JSONArray classInfosArr = json.getJSONArray("classInfos");
      final int classInfosSize = classInfosArr.length();
      for (int i = 0; i < classInfosSize; i++) {
        JSONObject cObj = classInfosArr.getJSONObject(i);
        int status = cObj.getInt("status");
        String classId = cObj.getString("classId");
        String className = cObj.getString("className");
        int grade = cObj.getInt("grade");

        ClassInfo info = new ClassInfo();
        info.setPassUserId(user.getId()); //passUserId，user表的id
        info.setStatus(status);
        info.setClassId(classId);
        info.setClassName(className);
        info.setGrade(grade);

        classInfos.add(info);
      }

      JSONArray studentsArr = json.getJSONArray("students");
      final int studentsSize = studentsArr.length();
      for (int i = 0; i < studentsSize; i++) {
        JSONObject studentsObj = studentsArr.getJSONObject(i);

        String classId = studentsObj.getString("classId");
        String studentId = studentsObj.getString("studentId");
        String studentName = studentsObj.getString("studentName");
        String className = studentsObj.getString("className");
        int studentGrade = studentsObj.getInt("grade");

        StudentInfo stuInfo = new StudentInfo();
        stuInfo.setClassId(classId);
        stuInfo.setClassName(className);
        stuInfo.setGrade(studentGrade);
        stuInfo.setStudentId(studentId);
        stuInfo.setStudentName(studentName);

        students.add(stuInfo);
      }

      // The result is built only after all three loops finish, so the callback never receives
      // partial lists.
      LoginResult loginResult = new LoginResult();
      loginResult.classInfos = classInfos;
      loginResult.masterClasses = masterClasses;
      loginResult.students = students;
      if (callback != null) {
        callback.onValueChanged(loginResult);
      }
    } else {
      if (callback != null) {
        callback.onIndexChanged(-3);
      }
    }
  }

  /**
   * Returns null unless the body's statusCode is 200, and handleLoginResponse reports that null as
   * -3. Fields are read from the top level of the body.
   */
  private PassUser parsePassUser(JSONObject json) throws JSONException {
    PassUser user = null;
    final int statusCode = json.getInt("statusCode");
    if (HttpStatus.SC_OK == statusCode) {
      user = new PassUser();
      user.setRealName(json.getString("realName"));
      user.setUserName(json.getString("userName"));
      user.setNickName(json.getString("nickName"));
      String photoUri = json.getString("photoUri");
      // org.json's getString turns a JSON null into the text "null", so that case is stored as an
      // empty string instead.
      photoUri = "null".equals(photoUri) ? "" : photoUri;
      user.setPhotoUri(photoUri);
      user.setUserId(json.getString("uid"));
      user.setUserRole(json.getString("role"));
      user.setTokenId(json.getString("tokenId"));
      user.setLastLoginDate(new Date());
      user.setUserState(true);

      // 头像文件不存在时后台下载
      File file = new File(PassUtils.getHeadFilePath(user.getPhotoUri()));
      if (!file.exists()) {
        ExecutorManager.getInstance().execute(new FileDownloadTask(user.getPhotoUri(), file));
      }
    }

    return user;
  }

  /**
   * The password goes both into the request body and into the response listener, which needs it
   * later for handleLoginResponse.
   */
  private StringRequest createLoginRequest(String userName, String password, ValueCallback<PassUser> callback) {
    final StringRequest request = new LoginRequest(this, Request.Method.POST, loginUrl,
        PassLoginResponseListener.create(this, callback, password),
        PassLoginErrorListener.create(this, callback), userName, password);
    CLog.d("LoginService", "request=" + request);

    return request;
  }

  /**
   * The 401 check comes before parsePassUser, so wrong credentials give -4, while any other
   * non-200 statusCode gives -3 through the null user. The stored password is the md5 output,
   * which matches what LoginRequest sent, not the plain text.
   */
  void handleLoginResponse(ValueCallback callback, String password, String res) {
    CLog.d("LoginService", "res=" + res);
    try {
      JSONObject json = new JSONObject(res);

      int statusCode = json.getInt("statusCode");
      if (statusCode == HttpStatus.SC_UNAUTHORIZED) {
        // -4: 用户名或密码错误
        callbackError(callback, -4);
      } else {
        PassUser user = parsePassUser(json);
        if (user != null) {
          user.setPassword(PassUtils.md5(password));
          if (callback != null) {
            callback.onValueChanged(user);
          }
        } else {
          callbackError(callback, -3);
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
      callbackError(callback, -2);
    }
  }

  final void onLoginError(ValueCallback callback, VolleyError error) {
    CLog.e("LoginService", "" + error);
    callbackError(callback, PassUtils.toErrorCode(error));
  }

  /**
   * Shared null check for the error paths of the login flow.
   */
  private void callbackError(ValueCallback<PassUser> callback, int code) {
    if (callback != null) {
      callback.onIndexChanged(code);
    }
  }

  /**
   * Fire-and-forget: the shared singleton listeners only log the outcome, and nothing is reported
   * to the caller.
   */
  public void logout(String reqTag, String tokenId) {
    final LogoutRequest request = new LogoutRequest(this, Request.Method.POST, logoutUrl,
        LogoutResponseListener.getInstance(), LogoutErrorListener.getInstance(), tokenId, reqTag);
    if (request != null) {
      NetManager.getInstance().addRequest(request);
    }
  }

  static void logLogoutError(VolleyError error) {
    CLog.e("LoginService", "logout error: " + error);
  }

  static void logLogout(String res) {
    CLog.d("LoginService", "logout: " + res);
  }
}
