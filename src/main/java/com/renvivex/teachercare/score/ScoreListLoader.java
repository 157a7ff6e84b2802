/*
 * Fetches one page of exam score summaries from the server, stores them in the local database and
 * reports them to a callback. run builds a ScoreRequest that posts to the digest URL, with
 * ScoreResponseListener and ScoreErrorListener both wired back to this loader, and queues it on
 * NetManager. run returns without waiting for the reply. On success, parseResponse turns each JSON
 * item into a TeacherGeneralScore, upserts it by exam id and receiver id, and passes the whole
 * list to onValueChanged. Failures arrive as an int through onIndexChanged: a Volley-derived code,
 * -3 or -2.
 */
package com.renvivex.teachercare.score;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.renvivex.commons.thread.CrashSafeThread;
import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.ValueCallback;
import com.renvivex.libcare.db.DbManager;
import com.renvivex.libcare.net.NetManager;
import com.renvivex.libcare.util.PassUtils;
import com.renvivex.pass.dao.PassUser;
import com.renvivex.pass.dao.TeacherGeneralScore;
import com.renvivex.pass.dao.TeacherGeneralScoreDao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import in.srain.cube.util.CLog;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取汇总版本的网络任务
 */
class ScoreListLoader extends CrashSafeThread {
    /**
     * ScoreResponseListener reads this field directly to report -2. When it is null, results and
     * errors are silently dropped.
     */
    ValueCallback<List<TeacherGeneralScore>> callback;
    /**
     * Holds the page argument given to the constructor. ScoreRequest sends it as refId, and
     * ScoreResponseListener copies it into TeacherGeneralScoreService.page after a parse that
     * throws nothing.
     */
    int refId;
    /**
     * Sent unchanged as the type form parameter of the request.
     */
    int scoreType;

    public ScoreListLoader(int scoreType, int page, ValueCallback<List<TeacherGeneralScore>> callback) {
        this.callback = callback;
        this.scoreType = scoreType;
        this.refId = page;
    }

    @Override
    public void run() {
        super.run();
        // The request holds this loader so that getParams can read refId and scoreType when Volley
        // builds the body. Both listeners also call back into this same loader.
        ScoreRequest request = new ScoreRequest(this, Request.Method.POST, TeacherGeneralScoreService.EXAM_REPORT_DIGEST_URL, new ScoreResponseListener(this), ScoreErrorListener.create(this));
        NetManager.getInstance().addRequest(request);
    }

    /**
     * Maps the Volley error to an int with PassUtils.toErrorCode and reports it through
     * onIndexChanged rather than onValueChanged.
     */
    void deliverError(VolleyError error) {
        if (callback != null) {
            callback.onIndexChanged(PassUtils.toErrorCode(error));
        }
    }

    /**
     * A statusCode other than 200 reports -3 through onIndexChanged. A missing statusCode, data or
     * body throws JSONException, which ScoreResponseListener reports as -2; rows saved before the
     * throw stay saved.
     */
    void parseResponse(JSONObject res) throws JSONException {
        int statusCode = res.getInt("statusCode");
        if (200 == statusCode) {
            PassUser user = PassSession.getInstance().getPassUser();
            TeacherGeneralScoreDao dao = DbManager.getInstance().getDaoSession().getTeacherGeneralScoreDao();

            // An empty data array is not an error: the loop is skipped and an empty list reaches
            // onValueChanged.
            JSONArray jscores = res.getJSONArray("data");
            int count = jscores.length();
            List<TeacherGeneralScore> scores = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                JSONObject jsonScore = jscores.getJSONObject(i);
                // Top-level fields use opt getters, so a missing id, classId, postedAt or
                // unreadCount is not an error. For example, a missing postedAt yields 0 and so a
                // publish date at the epoch.
                String examId = jsonScore.optString("id");
                String classId = jsonScore.optString("classId");
                long postTime = jsonScore.optLong("postedAt");
                int unreadCount = jsonScore.optInt("unreadCount");
                JSONObject body = jsonScore.getJSONObject("body");
                // Inside body every field is optional as well, so a missing averageScore becomes 0
                // and a missing examDate becomes the epoch.
                long examDate = body.optLong("examDate");
                int average = body.optInt("averageScore");
                String examName = body.optString("examName");
                String className = body.optString("examClass");
                TeacherGeneralScore score = new TeacherGeneralScore();
                score.setClassName(className);
                score.setClassId(classId);
                score.setAverageScore(average);
                score.setExamDate(new Date(examDate));
                score.setExamId(examId);
                score.setPublishDate(new Date(postTime));
                // The receiver id comes from the current session user, not from the response. This
                // is what lets LocalScoreLoader's receiver filter find the saved rows.
                score.setReceiverId(user.getUserId());
                score.setExamName(examName);
                // When saveScore finds an existing row, it copies that row's database id onto
                // score, so the list entry handed to the callback carries that id.
                saveScore(dao, score);
                scores.add(score);
            }
            if (callback != null) {
                callback.onValueChanged(scores);
            }
        } else {
            if (callback != null) {
                callback.onIndexChanged(-3);
            }
        }
    }

    /**
     * Upserts by the pair of exam id and receiver id. limit(1) followed by unique() yields the
     * first matching row, or null when none matches, in which case score is inserted as a new row.
     */
    private void saveScore(TeacherGeneralScoreDao dao, TeacherGeneralScore score) {
        TeacherGeneralScore first = dao.queryBuilder().where(TeacherGeneralScoreDao.Properties.ExamId.eq(score.getExamId())
                ,TeacherGeneralScoreDao.Properties.ReceiverId.eq(score.getReceiverId()))
                .limit(1).build().unique();
        // Updating the stored row instead of inserting keeps a single row per exam and user. Its
        // classId, examId and receiverId are left as they were.
        if (first != null) {
            copyScoreFields(score, first);
            dao.updateInTx(first);
        } else {
            CLog.d("ScoreListService", "new score:" + score.getExamId() + ", name=" + score.getExamName());
            dao.insertInTx(score);
        }
    }

    /**
     * Copies exam name, publish date, exam date, average score and class name from data onto
     * first, then gives data first's id, so both objects describe the same stored row.
     */
    private void copyScoreFields(TeacherGeneralScore data, TeacherGeneralScore first) {
        first.setExamName(data.getExamName());
        first.setPublishDate(data.getPublishDate());
        first.setExamDate(data.getExamDate());
        first.setAverageScore(data.getAverageScore());
        first.setClassName(data.getClassName());
        data.setId(first.getId());
    }
}
