/*
 * Logs Volley errors from the settings upload request. Nothing else happens, so local settings
 * stay as they are.
 */
package com.renvivex.libcare.task;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UploadSettingErrorListener implements Response.ErrorListener {

    final UpdateSettingTask task;
    UploadSettingErrorListener(UpdateSettingTask task) {
        this.task = task;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        in.srain.cube.util.CLog.e("UploadSettingTask", "error:" + volleyError);
    }
}
