package com.renvivex.teachercare.ui.notice;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class UnreadErrorListener implements Response.ErrorListener {

    private final UnreadListActivity activity;

    private UnreadErrorListener(UnreadListActivity activity) {
        this.activity = activity;
    }

    public static Response.ErrorListener create(UnreadListActivity activity) {
        return new UnreadErrorListener(activity);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.handleError(error);
    }
}
