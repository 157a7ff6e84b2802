/*
 * Refreshes one message from the server on its own thread, whatever is stored locally. run() only
 * queues a GET, and the reply reaches handleResponse, which branches on the data's type: 0 and 1
 * build a Notice, 2 a Homework, 7 a vote saved by VoteService. Notices and homework are inserted
 * only when no row exists for the id and session user. In each handled case the freshly parsed
 * object is reported through the owner's listCallback with its type. Failures also go to
 * listCallback: -2 for parse problems or an empty session user, -3 for a non-200 status, and
 * otherwise PassUtils.toErrorCode.
 */
package com.renvivex.libcare.message;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.renvivex.commons.thread.CrashSafeThread;
import com.renvivex.commons.util.StringUtils;
import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.db.DbManager;
import com.renvivex.libcare.models.VoteState;
import com.renvivex.libcare.net.NetManager;
import com.renvivex.libcare.vote.VoteService;
import com.renvivex.libcare.util.HomeworkParser;
import com.renvivex.libcare.util.PassUtils;
import com.renvivex.libcare.util.VoteParser;
import com.renvivex.pass.dao.DaoSession;
import com.renvivex.pass.dao.Homework;
import com.renvivex.pass.dao.HomeworkDao;
import com.renvivex.pass.dao.Notice;
import com.renvivex.pass.dao.NoticeDao;
import com.renvivex.pass.dao.PassUser;

import de.greenrobot.dao.query.Query;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

class SyncNoticeTask extends CrashSafeThread {

  private String noticeId;

  final NoticeFetcher owner;

  public SyncNoticeTask(NoticeFetcher owner, String noticeId) {
    this.owner = owner;
    this.noticeId = noticeId;
  }

  @Override
  public void run() {
    // Unlike FetchNoticeTask, there is no local lookup first, so every sync goes to the network.
    PassUser passUser = PassSession.getInstance().getPassUser();
    Request request = new StringRequest(Request.Method.GET,
        NoticeFetcher.URL_PREFIX + noticeId + "?userId=" + passUser.getUserId() + "&accessToken=" + passUser.getTokenId(),
        SyncResponseListener.create(this), SyncErrorListener.create(this));
    NetManager.getInstance().addRequest(request);
  }

  void handleResponse(String response) {
    try {
      JSONObject jsonObject = new JSONObject(response);

      in.srain.cube.util.CLog.d("FetchSingleNoticeService", response);
      //获得的data中的JSONObject数据
      handleJson(jsonObject);
    } catch (JSONException e) {
      e.printStackTrace();
      in.srain.cube.util.CLog.e("FetchSingleNoticeService", e.getMessage());
      // listCallback must be set. -2 covers unparseable JSON, missing required fields and an empty
      // session user id.
      owner.listCallback.onFailure(-2);
    }
  }

  void handleError(VolleyError e) {
    owner.listCallback.onFailure(PassUtils.toErrorCode(e));
  }

  private void handleJson(JSONObject jsonObject) throws JSONException {
    final int statusCode = jsonObject.getInt("statusCode"); //获得状态码
    if (200 == statusCode) {
      JSONObject listContents = jsonObject.getJSONObject("data");

      String id = listContents.getString("id");
      int messageType = listContents.getInt("type");
      // The receiver is the session user id when the reply is handled, not when the URL was built.
      String receiverId = PassSession.getInstance().getUserId();
      // Nothing is stored in this case, and listCallback receives a -2 failure.
      if (StringUtils.isEmpty(receiverId)) {
        // userId 为空的情况，不存储
        owner.listCallback.onFailure(-2);
        return;
      }

      // Types other than 0, 1, 2 and 7 match no case, so nothing is stored and listCallback gets
      // neither a result nor a failure.
      switch (messageType) {
        case 0:
        case 1: {
          String classId = listContents.getString("classId");
          String thumnailPic = listContents.getString("thumbnailPic");
          String htmlText = listContents.getString("htmlText");
          int unreadCont = listContents.getInt("unreadCount");
          // 消息是否已读
          boolean isRead = listContents.optBoolean("unread", true);
          String body = listContents.getString("body");
          long postedAt = listContents.getLong("postedAt");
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
          notice.setNoticeType(messageType);
          notice.setBody(body);
          notice.setReceiverId(receiverId);

          // The unread flag is inverted: unread false stores a read notice, while a missing flag
          // (default true) stores an unread one.
          notice.setHasRead(!isRead);

          // 保存Notice到数据库(如果不存在的话)
          DaoSession session = DbManager.getInstance().getDaoSession();
          NoticeDao noticeDao = session.getNoticeDao();
          // An existing row for this id and user is left as it is, so local state such as its read
          // flag survives a sync; the callback still gets the fresh server copy.
          if (findNotice(noticeDao, id, receiverId) == null) {
            noticeDao.insertOrReplace(notice);
          }
          owner.listCallback.onResult(notice, messageType);
          break;
        }
        case 2: { // 处理作业的消息
          // HomeworkParser builds the homework for the session user found above.
          Homework homework = HomeworkParser.parseHomework(listContents, receiverId);

          // 保存Homework到数据库
          DaoSession session = DbManager.getInstance().getDaoSession();
          HomeworkDao homeworkDao = session.getHomeworkDao();
          // Same keep-existing rule as for notices; here plain insert is used, and it runs only
          // when no row matched.
          if (findHomework(homeworkDao, id, receiverId) == null) {
            homeworkDao.insert(homework);
          }
          owner.listCallback.onResult(homework, messageType);
          break;
        }
        case 7: {
          // VoteParser builds the vote state for this receiver and VoteService.saveVote is handed
          // it; this case does no existence check of its own.
          VoteState voteState = VoteParser.parseVote(listContents, receiverId);
          VoteService service = new VoteService();
          service.saveVote(receiverId, voteState);
          // The callback gets the object from voteState.getVote(), not the VoteState itself.
          owner.listCallback.onResult(voteState.getVote(), messageType);
          break;
        }
      }


    } else {
      // For a non-200 status nothing is parsed or stored, and the failure code is -3.
      owner.listCallback.onFailure(-3);
    }
  }

  private Notice findNotice(NoticeDao dao, String id, String userId) {
    // unique() returns null when nothing matches; more than one row for the pair makes greenDAO
    // throw.
    Query<Notice> query = dao.queryBuilder().where(NoticeDao.Properties.NoticeId.eq(id), NoticeDao.Properties.ReceiverId.eq(userId)).build();
    return query.unique();
  }

  private Homework findHomework(HomeworkDao dao, String id, String userId) {
    Query<Homework> query = dao.queryBuilder().where(HomeworkDao.Properties.HomeworkId.eq(id), HomeworkDao.Properties.ReceiverId.eq(userId)).build();
    return query.unique();
  }
}
