package com.renvivex.teachercare.score;

import com.renvivex.libcare.ValueCallback;
import com.renvivex.libcare.util.ApiConfig;
import com.renvivex.pass.dao.TeacherGeneralScore;

import java.util.List;

/**
 * service to fetch the teacher general score model list
 */
public class TeacherGeneralScoreService {

    final static String EXAM_REPORT_DIGEST_URL = ApiConfig.baseUrl + "message/examReportDigest";

    /**
     * Static, so the value is shared by every instance of this service.
     */
    static int page = 0;

    /**
     * Fetches the first page.
     */
    public void fetchFirstPage(ValueCallback<List<TeacherGeneralScore>> callback) {
        ScoreListLoader loader = new ScoreListLoader(1, 0, callback);
        loader.start();
    }

    /**
     * Fetches the summary.
     */
    public void fetchSummary(ValueCallback<List<TeacherGeneralScore>> callback) {
        LocalScoreLoader loader = new LocalScoreLoader(callback);
        loader.start();
    }

    /**
     * Fetches the page after the current one.
     */
    public void fetchNextPage(ValueCallback<List<TeacherGeneralScore>> callback) {
        // page is read when this is called, and the loader gets page + 1, so page 0 gives 1.
        ScoreListLoader loader = new ScoreListLoader(2, page + 1, callback);
        loader.start();
    }
}
