/*
 * Volley success listener that casts each response to String and passes it to handleResponse on
 * its ScoreDetailFetcher. Because the listener is raw-typed, a response that is not a String would
 * throw ClassCastException.
 */
package com.renvivex.teachercare.score;

import com.android.volley.Response;

final class ScoreDetailResponseListener implements Response.Listener {

    private final ScoreDetailFetcher task;

    private ScoreDetailResponseListener(ScoreDetailFetcher task) {
        this.task = task;
    }

    public static Response.Listener create(ScoreDetailFetcher task) {
        return new ScoreDetailResponseListener(task);
    }

    @Override
    public void onResponse(Object res) {
        task.handleResponse((String)res);
    }
}
