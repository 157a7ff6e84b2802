/*
 * Loads one homework on its own thread, using the local database first and the server only as a
 * fallback. run() looks the homework up by id and receiver. On a hit it dispatches the row at
 * once; otherwise it queues a GET whose listeners call handleResponse or handleError. A fetched
 * homework is stored with insertOrReplace before it is dispatched, so the next fetch for the same
 * pair is served locally. Results and failures go through the owning NoticeFetcher's homework
 * callback.
 */
package com.renvivex.libcare.message;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.renvivex.commons.thread.CrashSafeThread;
import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.db.DbManager;
import com.renvivex.libcare.net.NetManager;
import com.renvivex.libcare.util.HomeworkParser;
import com.renvivex.libcare.util.PassUtils;
import com.renvivex.pass.dao.DaoSession;
import com.renvivex.pass.dao.Homework;
import com.renvivex.pass.dao.HomeworkDao;
import com.renvivex.pass.dao.PassUser;

import org.json.JSONException;
import org.json.JSONObject;

class FetchHomeworkTask extends CrashSafeThread {

  private String homeworkId;
  private String receiverId;

  final NoticeFetcher owner;

  public FetchHomeworkTask(NoticeFetcher owner, String homeworkId, String receiverId) {
    this.owner = owner;
    this.homeworkId = homeworkId;
    this.receiverId = receiverId;
  }

  @Override
  public void run() {
    super.run();
    Homework notice = findLocalHomework(); // 先从数据库中找
    if (notice != null) {
      in.srain.cube.util.CLog.d("FetchSingleNoticeService", "already in local DB:" + homeworkId);
      owner.dispatchHomework(notice);
    } else {
      in.srain.cube.util.CLog.d("FetchSingleNoticeService", "try to fetch from server:" + homeworkId);
      PassUser passUser = PassSession.getInstance().getPassUser();
      // A GET carries no form body, so the user id and token travel in the query string after the
      // homework id.
      Request request = new StringRequest(Request.Method.GET,
          NoticeFetcher.URL_PREFIX + homeworkId + "?userId=" + passUser.getUserId() + "&accessToken=" + passUser.getTokenId(),
          HomeworkResponseListener.create(this), HomeworkErrorListener.create(this));
      NetManager.getInstance().addRequest(request);
    }
  }

  /**
   * Runs when the reply is delivered, after run() has already returned, on whatever thread the
   * listener is called.
   */
  void handleResponse(String response) {
    try {
      JSONObject jsonObject = new JSONObject(response);
      handleJson(jsonObject);
    } catch (JSONException e) {
      e.printStackTrace();
      in.srain.cube.util.CLog.e("FetchSingleNoticeService", e.getMessage());
      // -2 covers text that is not JSON, a reply without statusCode or data, and any JSONException
      // raised while the homework is handled.
      owner.dispatchHomeworkError(-2);
    }
  }

  void handleError(VolleyError e) {
    owner.dispatchHomeworkError(PassUtils.toErrorCode(e));
  }

  private Homework findLocalHomework() {
    DaoSession session = DbManager.getInstance().getDaoSession();
    HomeworkDao noticeDao = session.getHomeworkDao();

    // unique() returns null when no row matches the id and receiver pair, which sends the request
    // to the server; more than one matching row makes greenDAO throw.
    return noticeDao.queryBuilder()
        .where(HomeworkDao.Properties.HomeworkId.eq(homeworkId), HomeworkDao.Properties.ReceiverId.eq(receiverId))
        .build().unique();
  }


  private void handleJson(JSONObject jsonObject) throws JSONException {
    final int statusCode = jsonObject.getInt("statusCode"); //获得状态码
    if (200 == statusCode) {
      JSONObject listContents = jsonObject.getJSONObject("data");

      // The receiver passed in, not the session user, is stored with the homework, so the row
      // carries the same pair that findLocalHomework searches for.
      Homework homework = HomeworkParser.parseHomework(listContents, receiverId);

      // 保存Homework到数据库
      DaoSession session = DbManager.getInstance().getDaoSession();
      HomeworkDao noticeDao = session.getHomeworkDao();

      noticeDao.insertOrReplace(homework);
      owner.dispatchHomework(homework);
    } else {
      // For any statusCode other than 200, nothing is stored and the failure code is -3.
      owner.dispatchHomeworkError(-3);
    }
  }

}
