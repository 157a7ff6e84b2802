package com.renvivex.libcare.message;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.db.DbManager;
import com.renvivex.libcare.net.NetManager;
import com.renvivex.libcare.util.ApiConfig;
import com.renvivex.libcare.util.HomeworkParser;
import com.renvivex.libcare.util.MessageCategory;
import com.renvivex.libcare.util.PassUtils;
import com.renvivex.pass.dao.Homework;
import com.renvivex.pass.dao.HomeworkDao;
import com.renvivex.pass.dao.Notice;
import com.renvivex.pass.dao.NoticeDao;
import com.renvivex.pass.dao.PassUser;

import in.srain.cube.util.CLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the notice or homework list page by page and marks notices read. Each page is parsed into
 * Notice or Homework rows for the session user, merged into the local tables (a row already stored
 * for the same message keeps its row id and its reminder), and handed to the listener that is set.
 * Listeners are called on the thread Volley delivers on, the main thread.
 */
public class NoticeListService {

  private static final String TAG = "NoticeListService";
  /**
   * Pages of the notice (type 0 or 1) and homework (type 2) lists: refId is the page, from 0.
   */
  private static final String LIST_URL = ApiConfig.baseUrl + "message/list";
  private static final String READ_URL = ApiConfig.baseUrl + "message/read";

  /**
   * 1 for the notice list, 2 for the homework list. It is what a first page with data reports to
   * onNoticePage / onFirstPageLoaded; an empty first page reports 0.
   */
  private final int kind;

  /**
   * The last page loaded. A first page resets it to 0, and loadNextPage asks for the page after it.
   */
  private int refId = 0;
  /**
   * As the last reply said. While false, loadNextPage answers with an empty page at once.
   */
  private boolean hasMore = true;

  private NoticeListCallback noticeListener;
  private HomeworkListCallback homeworkListener;

  public NoticeListService(int kind) {
    this.kind = kind;
  }

  public void setNoticeListener(NoticeListCallback noticeListener) {
    this.noticeListener = noticeListener;
  }

  public void setHomeworkListener(HomeworkListCallback homeworkListener) {
    this.homeworkListener = homeworkListener;
  }

  public void loadFirstPage(MessageCategory category) {
    requestPage(0, category);
  }

  public void loadNextPage(MessageCategory category) {
    if (hasMore) {
      requestPage(refId + 1, category);
    } else if (category == MessageCategory.CATEGORY_HOMEWORK) {
      if (homeworkListener != null) {
        homeworkListener.onNextPageLoaded(new ArrayList<Homework>(), false);
      }
    } else if (noticeListener != null) {
      noticeListener.onNoticeLoaded(new ArrayList<Notice>(), false);
    }
  }

  private void requestPage(int page, MessageCategory category) {
    NoticeListRequest request = new NoticeListRequest(this, Request.Method.POST, LIST_URL,
        NoticeResponseListener.create(this, page, category), NoticeErrorListener.create(this),
        page, category.getValue());
    NetManager.getInstance().addRequest(request);
  }

  /**
   * page is the refId the reply answers: 0 goes to the first-page callbacks, a later page to the
   * next-page ones. A statusCode other than 200 reports -3, a body without statusCode, hasMore or
   * a required message field reports -2.
   */
  void parseCategoryResponse(int page, MessageCategory category, String response) {
    CLog.d(TAG, "page=" + page + ", res=" + response);
    try {
      JSONObject json = new JSONObject(response);
      if (200 != json.getInt("statusCode")) {
        notifyFailure(-3);
        return;
      }
      boolean more = json.getBoolean("hasMore");
      JSONArray data = json.getJSONArray("data");
      String receiverId = PassSession.getInstance().getUserId();
      if (category == MessageCategory.CATEGORY_HOMEWORK) {
        List<Homework> homeworks = new ArrayList<Homework>();
        for (int i = 0; i < data.length(); i++) {
          homeworks.add(HomeworkParser.parseHomework(data.getJSONObject(i), receiverId));
        }
        saveHomeworks(homeworks);
        updatePaging(page, more);
        deliverHomeworks(page, homeworks, more);
      } else {
        List<Notice> notices = new ArrayList<Notice>();
        for (int i = 0; i < data.length(); i++) {
          notices.add(parseNotice(data.getJSONObject(i), receiverId));
        }
        saveNotices(notices);
        updatePaging(page, more);
        deliverNotices(page, notices, more);
      }
    } catch (JSONException e) {
      CLog.e(TAG, "" + e.getMessage());
      notifyFailure(-2);
    }
  }

  private void updatePaging(int page, boolean more) {
    refId = page;
    hasMore = more;
  }

  private void deliverHomeworks(int page, List<Homework> homeworks, boolean more) {
    if (homeworkListener == null) {
      return;
    }
    if (page == 0) {
      homeworkListener.onFirstPageLoaded(homeworks, homeworks.isEmpty() ? 0 : kind);
    } else {
      homeworkListener.onNextPageLoaded(homeworks, more);
    }
  }

  private void deliverNotices(int page, List<Notice> notices, boolean more) {
    if (noticeListener == null) {
      return;
    }
    if (page == 0) {
      noticeListener.onNoticePage(notices, notices.isEmpty() ? 0 : kind);
    } else {
      noticeListener.onNoticeLoaded(notices, more);
    }
  }

  /**
   * The fields of a list entry, as in the message detail. hasRead is the reverse of the reply's
   * unread flag (unread when it is missing).
   */
  private Notice parseNotice(JSONObject item, String receiverId) throws JSONException {
    Notice notice = new Notice();
    notice.setNoticeId(item.getString("id"));
    notice.setPublishDate(new Date(item.getLong("postedAt")));
    notice.setTitle(item.getString("title"));
    notice.setSummary(item.getString("digest"));
    notice.setClassId(item.getString("classId"));
    notice.setContent(item.getString("htmlText"));
    notice.setThumbnailPic(item.getString("thumbnailPic"));
    notice.setUnreadCount(item.getInt("unreadCount"));
    notice.setNoticeType(item.getInt("type"));
    notice.setBody(item.getString("body"));
    notice.setHasRead(!item.optBoolean("unread", true));
    notice.setReceiverId(receiverId);
    return notice;
  }

  /**
   * A notice stored before for the same receiver keeps its row id, its reminder and a read flag
   * that is set, so the write replaces that row instead of adding a second one, and a notice read
   * here is not marked unread.
   */
  private void saveNotices(List<Notice> notices) {
    NoticeDao noticeDao = DbManager.getInstance().getDaoSession().getNoticeDao();
    for (Notice notice : notices) {
      List<Notice> stored = noticeDao.queryBuilder()
          .where(NoticeDao.Properties.NoticeId.eq(notice.getNoticeId()),
              NoticeDao.Properties.ReceiverId.eq(notice.getReceiverId()))
          .list();
      if (stored.size() > 0) {
        notice.setId(stored.get(0).getId());
        notice.setAlarmId(stored.get(0).getAlarmId());
        notice.setHasRead(notice.getHasRead() || Boolean.TRUE.equals(stored.get(0).getHasRead()));
      }
    }
    if (notices.size() > 0) {
      noticeDao.insertOrReplaceInTx(notices);
    }
  }

  /**
   * Same rule as saveNotices: a homework stored before for the same receiver keeps its row id.
   */
  private void saveHomeworks(List<Homework> homeworks) {
    HomeworkDao homeworkDao = DbManager.getInstance().getDaoSession().getHomeworkDao();
    for (Homework homework : homeworks) {
      List<Homework> stored = homeworkDao.queryBuilder()
          .where(HomeworkDao.Properties.HomeworkId.eq(homework.getHomeworkId()),
              HomeworkDao.Properties.ReceiverId.eq(homework.getReceiverId()))
          .list();
      if (stored.size() > 0) {
        homework.setId(stored.get(0).getId());
      }
    }
    if (homeworks.size() > 0) {
      homeworkDao.insertOrReplaceInTx(homeworks);
    }
  }

  /**
   * The error is not tied to a list, so it goes to whichever listener is set.
   */
  void handleCategoryError(VolleyError volleyError) {
    CLog.e(TAG, "list error: " + volleyError);
    notifyFailure(PassUtils.toErrorCode(volleyError));
  }

  private void notifyFailure(int errorCode) {
    if (noticeListener != null) {
      noticeListener.onFailure(errorCode);
    }
    if (homeworkListener != null) {
      homeworkListener.onLoadFailed(errorCode);
    }
  }

  /**
   * Tells the server the session user has read this notice. Once it agrees, the notice is stored
   * as read with the unread count the server sends back. Nothing is sent without a session user.
   */
  public void markRead(Notice notice) {
    PassUser passUser = PassSession.getInstance().getPassUser();
    if (passUser == null) {
      return;
    }
    NoticeMessageRequest request = new NoticeMessageRequest(this, Request.Method.POST, READ_URL,
        MarkReadResponseListener.create(this, notice), SharedErrorListener.getInstance(),
        passUser.getUserId(), passUser.getTokenId(), notice.getNoticeId());
    NetManager.getInstance().addRequest(request);
  }

  void handleMarkReadResponse(Notice notice, String response) {
    CLog.d(TAG, "mark read: " + response);
    try {
      JSONObject json = new JSONObject(response);
      if (200 == json.getInt("statusCode")) {
        notice.setHasRead(true);
        notice.setUnreadCount(json.getJSONObject("data").getInt("unreadCount"));
        DbManager.getInstance().getDaoSession().getNoticeDao().insertOrReplace(notice);
      }
    } catch (JSONException e) {
      CLog.e(TAG, "mark read: " + e.getMessage());
    }
  }

  static void handleMarkReadError(VolleyError volleyError) {
    CLog.e(TAG, "mark read error: " + volleyError);
  }
}
