/*
 * Ignores upload errors; the session stays not logged in, so the next
 * ClientIdUploader.uploadClientId call tries again.
 */
package com.renvivex.libcare.sync;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UploadErrorListener implements Response.ErrorListener {

    final UploadClientIdTask task;

    UploadErrorListener(UploadClientIdTask task) {
        this.task = task;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
