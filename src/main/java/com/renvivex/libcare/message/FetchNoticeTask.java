/*
 * Loads one notice on its own thread, local database first, then the server. run() looks the
 * notice up by id alone. A hit is dispatched straight away; a miss queues a GET whose listeners
 * call handleResponse or handleError. A reply with statusCode 200 is turned into a Notice, stored
 * with insertOrReplace for the current session user and then dispatched. Parse failures give -2
 * and other status codes give -3, all delivered through the owning NoticeFetcher's notice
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
import com.renvivex.libcare.util.PassUtils;
import com.renvivex.pass.dao.DaoSession;
import com.renvivex.pass.dao.Notice;
import com.renvivex.pass.dao.NoticeDao;
import com.renvivex.pass.dao.PassUser;

import de.greenrobot.dao.query.Query;

import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class FetchNoticeTask extends CrashSafeThread {

  private String noticeId;

  final NoticeFetcher owner;

  public FetchNoticeTask(NoticeFetcher owner, String noticeId) {
    this.owner = owner;
    this.noticeId = noticeId;
  }

  @Override
  public void run() {
    super.run();
    Notice notice = findLocalNotice(); // 先从数据库中找
    if (notice != null) {
      in.srain.cube.util.CLog.d("FetchSingleNoticeService", "already in local DB:" + noticeId);
      owner.dispatchNotice(notice);
    } else {
      in.srain.cube.util.CLog.d("FetchSingleNoticeService", "try to fetch from server:" + noticeId);
      PassUser passUser = PassSession.getInstance().getPassUser();
      // Same URL shape as homework fetches: the prefix, the notice id, then the user id and token
      // as query parameters.
      Request request = new StringRequest(Request.Method.GET,
          NoticeFetcher.URL_PREFIX + noticeId + "?userId=" + passUser.getUserId() + "&accessToken=" + passUser.getTokenId(),
          NoticeResponseListener2.create(this), NoticeErrorListener2.create(this));
      NetManager.getInstance().addRequest(request);
    }
  }

  /**
   * Called when the reply is delivered, after run() has returned, so the database write in
   * saveNotice happens on the delivering thread.
   */
  void handleResponse(String response) {
    try {
      JSONObject jsonObject = new JSONObject(response);

      //获得的data中的JSONObject数据
      saveNotice(jsonObject);
    } catch (JSONException e) {
      e.printStackTrace();
      in.srain.cube.util.CLog.e("FetchSingleNoticeService", e.getMessage());
      // -2 covers text that is not JSON and any required field missing from data, because each
      // getString, getLong and getInt in saveNotice throws JSONException.
      owner.dispatchNoticeError(-2);
    }
  }

  void handleError(VolleyError e) {
    owner.dispatchNoticeError(PassUtils.toErrorCode(e));
  }

  /**
   * The match is on notice id only, so a row stored for any receiver counts as a hit; when several
   * rows match, the first in query order is returned.
   */
  private Notice findLocalNotice() {
    DaoSession session = DbManager.getInstance().getDaoSession();
    NoticeDao noticeDao = session.getNoticeDao();
    Query<Notice> query = noticeDao.queryBuilder()
        .where(NoticeDao.Properties.NoticeId.eq(noticeId))
        .build();
    List<Notice> notices = query.list();
    if (notices != null && notices.size() > 0) {
      return query.list().get(0);
    }

    return null;
  }


  private void saveNotice(JSONObject jsonObject) throws JSONException {
    final int statusCode = jsonObject.getInt("statusCode"); //获得状态码
    if (200 == statusCode) {
      JSONObject listContents = jsonObject.getJSONObject("data");

      String id = listContents.getString("id");
      // postedAt is passed to new Date, which takes milliseconds since the epoch.
      long postedAt = listContents.getLong("postedAt");
      String classId = listContents.getString("classId");
      String thumnailPic = listContents.getString("thumbnailPic");
      String htmlText = listContents.getString("htmlText");
      int unreadCont = listContents.getInt("unreadCount");
      // 消息是否已读
      boolean isUnread = listContents.optBoolean("unread", true);
      String body = listContents.getString("body");
      int msgtype = listContents.getInt("type");

      Date date = new Date(postedAt);

      Notice notice = new Notice();

      notice.setNoticeId(id);
      notice.setPublishDate(date);
      notice.setTitle(listContents.getString("title"));
      notice.setSummary(listContents.getString("digest"));
      notice.setClassId(classId);
      notice.setContent(htmlText);
      notice.setThumbnailPic(thumnailPic);
      notice.setUnreadCount(unreadCont);
      notice.setNoticeType(msgtype);
      // optBoolean returns true when unread is absent, so such a notice is saved as not read.
      notice.setBody(body);

      // The read flag follows the reply's unread flag; the detail screen marks an unread notice read.
      notice.setHasRead(!isUnread);

      PassSession passSession = PassSession.getInstance();
      PassUser passUser = passSession.getPassUser();
      // The receiver is the session user at save time; findLocalNotice does not filter on it.
      notice.setReceiverId(passUser.getUserId());


      // 保存Notice到数据库
      DaoSession session = DbManager.getInstance().getDaoSession();
      NoticeDao noticeDao = session.getNoticeDao();

      // insertOrReplace overwrites a row with the same primary key, so fetching again refreshes
      // the stored notice instead of failing.
      noticeDao.insertOrReplace(notice);
      owner.dispatchNotice(notice);
    } else {
      owner.dispatchNoticeError(-3);
    }
  }

}
