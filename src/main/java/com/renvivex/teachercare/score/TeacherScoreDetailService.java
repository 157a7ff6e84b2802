package com.renvivex.teachercare.score;

import com.renvivex.libcare.ValueCallback;
import com.renvivex.libcare.util.ApiConfig;
import com.renvivex.pass.dao.TeacherScoreDetail;

import in.srain.cube.util.CLog;

public class TeacherScoreDetailService {

    /**
     * This URL is built once, when this class is initialized. Later changes to ApiConfig.baseUrl
     * do not reach it.
     */
    final static String MESSAGE_URL = ApiConfig.baseUrl + "message/";

    static final String TAG = "TeacherScoreDetailService";


    public void fetchScoreDetail(String scoreDetailId, ValueCallback<TeacherScoreDetail> callback) {
        CLog.d(TAG, "scoreId=" + scoreDetailId);

        // Every call starts a new thread, even for an id that is already being fetched.
        ScoreDetailFetcher fetcher = new ScoreDetailFetcher(scoreDetailId, callback);
        fetcher.start();
    }

}
