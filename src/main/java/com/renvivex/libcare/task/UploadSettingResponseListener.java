/*
 * Receives the settings upload response and only logs it. The body is not parsed, so callers get
 * no confirmation of success.
 */
package com.renvivex.libcare.task;

import com.android.volley.Response;

class UploadSettingResponseListener implements Response.Listener<String> {

    final UpdateSettingTask task;

    UploadSettingResponseListener(UpdateSettingTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(String res) {
        logResponse(res);
    }

    public void logResponse(String res) {
        in.srain.cube.util.CLog.d("UploadSettingTask", "res=" + res);
    }

}
