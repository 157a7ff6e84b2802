/*
 * Background thread that loads one teacher score detail, first from the local database and
 * otherwise from the server. run looks up a stored TeacherScoreDetail by id and current user. A
 * hit is posted to the main thread; a miss queues a POST ScoreDetailRequest whose listeners call
 * back into handleResponse or handleError. On status 200, saveDetail writes the detail, its
 * students with their subject scores and rank trends, and its subjects with score distributions
 * inside one transaction, then calls onValueChanged. Failures go to onIndexChanged: -3 for a
 * non-200 status, -2 for malformed JSON, or the code from PassUtils.toErrorCode for network
 * errors.
 */
package com.renvivex.teachercare.score;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.renvivex.commons.thread.CrashSafeThread;
import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.ValueCallback;
import com.renvivex.libcare.db.DbManager;
import com.renvivex.libcare.net.NetManager;
import com.renvivex.libcare.util.PassUtils;
import com.renvivex.pass.dao.DaoSession;
import com.renvivex.pass.dao.FamilyRankTrend;
import com.renvivex.pass.dao.FamilyRankTrendDao;
import com.renvivex.pass.dao.FamilyScoreDetail;
import com.renvivex.pass.dao.FamilyScoreDetailDao;
import com.renvivex.pass.dao.PassUser;
import com.renvivex.pass.dao.SubjectScore;
import com.renvivex.pass.dao.SubjectScoreDao;
import com.renvivex.pass.dao.TeacherScoreDetail;
import com.renvivex.pass.dao.TeacherScoreDetailDao;
import com.renvivex.pass.dao.TeacherScoreDistribution;
import com.renvivex.pass.dao.TeacherScoreDistributionDao;
import com.renvivex.pass.dao.TeacherScoreSubject;
import com.renvivex.pass.dao.TeacherScoreSubjectDao;

import in.srain.cube.util.CLog;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ScoreDetailFetcher extends CrashSafeThread {

    /**
     * Package-private so ScoreDetailRequest.getParams can send it as the "id" form field.
     */
    String scoreDetailId;
    private ValueCallback<TeacherScoreDetail> callback;

    public ScoreDetailFetcher(String scoreDetailId, ValueCallback<TeacherScoreDetail> callback) {
        this.callback = callback;
        this.scoreDetailId = scoreDetailId;
    }

    @Override
    public void run() {
        super.run();

        // Returns null when no stored row matches, which sends control to the network branch.
        TeacherScoreDetail scoreDetail = queryLocalDetail();
        // A local hit is posted to the main thread and sends no request.
        if (scoreDetail != null) {
            CLog.d(TeacherScoreDetailService.TAG, "found in local DB");
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(LocalDetailRunnable.create(callback, scoreDetail));
            }
        } else {
            // The id is appended to the URL and also sent as a form field. Both listeners hold
            // this fetcher, so the reply comes back to handleResponse or handleError.
            ScoreDetailRequest request = new ScoreDetailRequest(this, Request.Method.POST,
                    TeacherScoreDetailService.MESSAGE_URL + scoreDetailId,
                    ScoreDetailResponseListener.create(this),
                    ScoreDetailErrorListener.create(this));

            // run returns as soon as the request is queued; the response is handled later, outside
            // this thread's run.
            NetManager.getInstance().addRequest(request);
        }
    }

    void handleResponse(String res) {
        CLog.d(TeacherScoreDetailService.TAG, "res=" + res);

        try {
            // A reply that is not a JSON object ends in onIndexChanged(-2). So does a
            // JSONException thrown part way through saveDetail, and rows written before it are
            // rolled back.
            JSONObject obj = new JSONObject(res);
            // check status code
            int statusCode = obj.optInt("statusCode");
            // optInt yields 0 when statusCode is missing, so such a reply takes the -3 branch.
            if (200 == statusCode) {
                saveDetail(obj);
            } else {
                if (callback != null) {
                    callback.onIndexChanged(-3);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();

            if (callback != null) {
                callback.onIndexChanged(-2);
            }
        }
    }

    void handleError(VolleyError error) {
        if (callback != null) {
            callback.onIndexChanged(PassUtils.toErrorCode(error));
        }
    }

    private TeacherScoreDetail queryLocalDetail() {
        PassUser user = PassSession.getInstance().getPassUser();

        TeacherScoreDetailDao scoreDetailDao = DbManager.getInstance().getDaoSession().getTeacherScoreDetailDao();
        // Matching on both the detail id and the receiver id keeps one user's stored details from
        // being served to another user. limit(1) keeps unique() to at most one row.
        return scoreDetailDao.queryBuilder().where(
                TeacherScoreDetailDao.Properties.ScoreDetailId.eq(scoreDetailId),
                TeacherScoreDetailDao.Properties.ReceiverId.eq(user.getUserId()))
                .limit(1)
                .build().unique();
    }

    private void saveDetail(JSONObject jsonObject) throws JSONException {
        // data.body
        JSONObject data = jsonObject.getJSONObject("data");
        // The body is itself a JSON string and is parsed a second time. optString gives "" when
        // body is missing, and parsing "" throws JSONException, which ends in code -2.
        JSONObject scoreDetail = new JSONObject(data.optString("body"));

        String examName = scoreDetail.optString("examName");
        String examClass = scoreDetail.optString("examClass");

        TeacherScoreDetail model = new TeacherScoreDetail();
        model.setExamName(examName);
        model.setExamClass(examClass);
        model.setScoreDetailId(scoreDetailId);
        // Stamped with the session user so queryLocalDetail finds this row on the next request
        // from the same user.
        model.setReceiverId(PassSession.getInstance().getUserId());

        // db
        DaoSession daoSession = DbManager.getInstance().getDaoSession();

        TeacherScoreDetailDao scoreDetailDao = daoSession.getTeacherScoreDetailDao();

        // The insertInTx and insertOrReplaceInTx calls inside nest in this outer transaction, so
        // their work is committed or dropped together with it.
        daoSession.getDatabase().beginTransaction();
        try {
            // save model first
            scoreDetailDao.insertInTx(model);

            // save students exam detail
            List<FamilyScoreDetail> familyDetailList = model.getFamilyScoreDetailList();

            JSONArray students = scoreDetail.getJSONArray("students");
            int length = students.length();
            for (int i = 0; i < length; i++) {
                // Each student row, with its subject scores and trends, is inserted as it is
                // parsed; the list only collects the in-memory objects.
                familyDetailList.add(parseFamilyScoreDetail(students.getJSONObject(i), model.getId()));
            }
            // Reorders only the in-memory list, for example class ranks 3, 1, 2 become 1, 2, 3;
            // the rows are already stored in JSON order.
            Collections.sort(familyDetailList,  FamilyScoreDetailComparator.getInstance());

            // save teacher subject data
            List<TeacherScoreSubject> subjectList = model.getTeacherScoreSubjectList();
            TeacherScoreSubjectDao subjectDao = daoSession.getTeacherScoreSubjectDao();

            JSONArray subjects = scoreDetail.getJSONArray("subjects");
            length = subjects.length();
            for (int i = 0; i < length; i++) {
                subjectList.add(parseTeacherSubject(subjects.getJSONObject(i), model.getId()));
            }
            Collections.sort(subjectList, TeacherSubjectComparator.getInstance());
            // Subject rows are stored in one batch after sorting, but each subject's distribution
            // row was already inserted while it was parsed.
            subjectDao.insertOrReplaceInTx(subjectList);

            // update
            scoreDetailDao.update(model);
            daoSession.getDatabase().setTransactionSuccessful();
        } finally {
            daoSession.getDatabase().endTransaction();
        }

        if (callback != null) {
            // Runs only after the transaction has committed. The callback gets the model with its
            // student and subject lists filled and sorted.
            callback.onValueChanged(model);
        }
    }

    /**
     * Inserts the student detail before parsing its children, so detail.getId() is set when the
     * subject scores and trends are linked to it.
     */
    private FamilyScoreDetail parseFamilyScoreDetail(JSONObject json, Long teacherDetailId) throws JSONException {

        DaoSession daoSession = DbManager.getInstance().getDaoSession();
        FamilyScoreDetail detail = new FamilyScoreDetail();
        FamilyScoreDetailDao scoreDetailDao = daoSession.getFamilyScoreDetailDao();

        // A missing examDate gives 0, so the stored date is the epoch.
        long examDate = json.optLong("examDate");
        int totalScore = json.optInt("totalScore");
        String examName = json.optString("examName");
        String studentName = json.optString("stuName");
        String examClass = json.optString("examClass");
        // A missing rank reads as 0, which sorts ahead of rank 1 in FamilyScoreDetailComparator.
        int classRank = json.optInt("classRank");
        int gradeRank = json.optInt("gradeRank");

        detail.setExamName(examName);
        detail.setStudentName(studentName);
        detail.setExamClass(examClass);
        detail.setTotalScore(totalScore);
        detail.setExamDate(new Date(examDate));
        detail.setClassRank(classRank);
        detail.setGradeRank(gradeRank);
        detail.setScoreDetailId(scoreDetailId);
        detail.setTeacherScoreDetailId(teacherDetailId);

        scoreDetailDao.insert(detail);

        // parse subject score
        JSONArray subjects = json.getJSONArray("subjects");

        SubjectScoreDao subjectScoreDao = daoSession.getSubjectScoreDao();

        int length = subjects.length();
        List<SubjectScore> subjectScores = detail.getSubjectScoreList();

        for (int i = 0; i < length; i++) {
            JSONObject subject = subjects.getJSONObject(i);

            int score = subject.optInt("score");
            int subjectCode = subject.optInt("subjectCode");
            String subjectName = subject.optString("subjectName");
            int subjectClassRank = subject.optInt("classRank");
            int subjectGradeRank = subject.optInt("gradeRank");
            int subjectAverage = subject.optInt("avgScore");
            int subjectGradeRankChange = subject.optInt("gradeRankChange");

            SubjectScore subjectScore = new SubjectScore();
            subjectScore.setScore(score);
            subjectScore.setSubjectCode(subjectCode);
            subjectScore.setSubjectName(subjectName);
            subjectScore.setClassRank(subjectClassRank);
            subjectScore.setGradeRank(subjectGradeRank);
            subjectScore.setAverageScore(subjectAverage);
            subjectScore.setGradeRankChange(subjectGradeRankChange);
            // Links each subject score to the student row inserted above.
            subjectScore.setFamilyScoreDetailId(detail.getId());

            subjectScores.add(subjectScore);
        }

        // Rows are stored in JSON order; the sort that follows reorders only the in-memory list by
        // subject code.
        subjectScoreDao.insertOrReplaceInTx(subjectScores);
        Collections.sort(subjectScores, SubjectScoreComparator.getInstance());

        // parse student rank trend
        JSONArray rankTrends = json.optJSONArray("rankTrends");
        if (rankTrends != null) {
            length = rankTrends.length();
            List<FamilyRankTrend> trendList = detail.getFamilyRankTrendList();
            FamilyRankTrendDao familyRankTrendDao = daoSession.getFamilyRankTrendDao();

            for (int i = 0; i < length; i++) {
                JSONObject trendJson = rankTrends.getJSONObject(i);
                String trendExamName = trendJson.optString("examName");
                int trendGradeRank = trendJson.optInt("gradeRank");

                FamilyRankTrend trend = new FamilyRankTrend();
                trend.setExamName(trendExamName);
                trend.setGradeRank(trendGradeRank);
                trend.setFamilyScoreDetailId(detail.getId());

                trendList.add(trend);
            }
            familyRankTrendDao.insertOrReplaceInTx(trendList);
        }

        // update family detail model
        scoreDetailDao.update(detail);

        return detail;
    }

    static int compareFamilyByClassRank(FamilyScoreDetail model1, FamilyScoreDetail model2) {
        // A negative result puts model1 first; for example, ranks 2 and 5 give 2 - 5 = -3, so rank
        // 2 sorts first.
        return model1.getClassRank() - model2.getClassRank();
    }

    static int compareSubjectScoresByCode(SubjectScore model1, SubjectScore model2) {
        // Ascending by subject code; a null code on model1 throws NullPointerException.
        return model1.getSubjectCode().compareTo(model2.getSubjectCode());
    }

    static int compareSubjectsByCode(TeacherScoreSubject model1, TeacherScoreSubject model2) {
        return model1.getSubjectCode().compareTo(model2.getSubjectCode());
    }

    private TeacherScoreSubject parseTeacherSubject(JSONObject json, Long detailId) throws JSONException {
        TeacherScoreSubject model = new TeacherScoreSubject();

        DecimalFormat format = new DecimalFormat("######0.0");

        String subjectName = json.optString("subjectName");
        int averageScore = json.optInt("avgScore");
        // rounded to one decimal place
        double excellentRate = Double.parseDouble(String.format(Locale.US, "%.1f", json.optDouble("excelentRate", 0)));
        int subjectCode = json.optInt("subjectCode");
        // Locale.US fixes '.' as the decimal separator that parseDouble expects; for example,
        // 85.26 formats to "85.3" and parses to 85.3. Missing rates default to 0.
        double passRate = Double.parseDouble(String.format(Locale.US, "%.1f", json.optDouble("passRate", 0)));
        double scoringRate = Double.parseDouble(String.format(Locale.US, "%.1f", json.optDouble("scoringRate", 0)));
        // Unlike the rates above, STDEV is not rounded; it defaults to 0 when absent.
        float STDEV = (float)json.optDouble("STDEV", 0.0f);

        model.setAverageScore(averageScore);
        model.setExcellentRate(excellentRate);
        model.setSubjectCode(subjectCode);
        model.setSubjectName(subjectName);
        model.setPassRate(passRate);
        model.setScoringRate(scoringRate);
        model.setSTDEV(STDEV);
        model.setTeacherScoreDetailId(detailId);

        // getJSONObject makes scoreDistribution required; if it is missing, the thrown
        // JSONException rolls back the whole save.
        JSONObject dist = json.getJSONObject("scoreDistribution");
        model.setTeacherScoreDistribution(parseScoreDistribution(dist));
        return model;
    }

    private TeacherScoreDistribution parseScoreDistribution(JSONObject json) throws JSONException {
        DaoSession session = DbManager.getInstance().getDaoSession();

        TeacherScoreDistribution model = new TeacherScoreDistribution();
        // Each key is a percentage band of the score range; a missing band counts as 0.
        int level1 = json.optInt("0-59%");
        int level2 = json.optInt("60-79%");
        int level3 = json.optInt("80-89%");
        int level4 = json.optInt("90-100%");

        model.setRangeLevel1Count(level1);
        model.setRangeLevel2Count(level2);
        model.setRangeLevel3Count(level3);
        model.setRangeLevel4Count(level4);

        TeacherScoreDistributionDao scoreDistributionDao = session.getTeacherScoreDistributionDao();
        // The distribution row is inserted here, before the subject that references it is stored
        // by insertOrReplaceInTx in saveDetail.
        scoreDistributionDao.insert(model);

        return model;
    }
}
