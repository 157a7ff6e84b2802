/*
 * Bridges Volley's error callback to ScoreListLoader. Each error response is forwarded to the
 * loader's deliverError, which turns it into an error code for the callback.
 */
package com.renvivex.teachercare.score;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ScoreErrorListener implements Response.ErrorListener {

    private final ScoreListLoader task;

    private ScoreErrorListener(ScoreListLoader task) {
        this.task = task;
    }

    public static Response.ErrorListener create(ScoreListLoader task) {
        return new ScoreErrorListener(task);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        task.deliverError(error);
    }
}
