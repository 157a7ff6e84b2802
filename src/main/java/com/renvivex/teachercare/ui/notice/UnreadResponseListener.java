package com.renvivex.teachercare.ui.notice;

import com.android.volley.Response;

final class UnreadResponseListener implements Response.Listener {

    private final UnreadListActivity activity;

    private UnreadResponseListener(UnreadListActivity activity) {
        this.activity = activity;
    }

    public static Response.Listener create(UnreadListActivity activity) {
        return new UnreadResponseListener(activity);
    }

    @Override
    public void onResponse(Object res) {
        // The request is a StringRequest, so the response object is the body String.
        activity.handleResponse((String) res);
    }
}
