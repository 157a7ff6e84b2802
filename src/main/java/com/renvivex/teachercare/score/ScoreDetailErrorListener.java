/*
 * Volley error listener that forwards each failed score detail request to handleError on the
 * ScoreDetailFetcher it was created with, which turns the error into a callback code.
 */
package com.renvivex.teachercare.score;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ScoreDetailErrorListener implements Response.ErrorListener {

    private final ScoreDetailFetcher task;

    private ScoreDetailErrorListener(ScoreDetailFetcher task) {
        this.task = task;
    }

    public static Response.ErrorListener create(ScoreDetailFetcher task) {
        return new ScoreDetailErrorListener(task);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        task.handleError(error);
    }
}
