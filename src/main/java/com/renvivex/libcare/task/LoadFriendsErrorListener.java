/*
 * Receives Volley errors for the friend-list request and only logs them. No state changes and
 * nothing is retried, so stored friends stay as they were.
 */
package com.renvivex.libcare.task;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LoadFriendsErrorListener implements Response.ErrorListener {

    final LoadFriendsTask task;

    LoadFriendsErrorListener(LoadFriendsTask task) {
        this.task = task;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        in.srain.cube.util.CLog.e("LoadFriendsTask", "got error:" + volleyError);
    }
}
