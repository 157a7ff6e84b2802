/*
 * Logs Volley errors from the settings load request and leaves stored settings as they are.
 */
package com.renvivex.libcare.task;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import in.srain.cube.util.CLog;

class LoadSettingErrorListener implements Response.ErrorListener{
	
	final LoadSettingTask task;
	LoadSettingErrorListener(LoadSettingTask t) {
		task = t;
	}
	
	@Override
	public void onErrorResponse(VolleyError arg0) {
		final String TAG = "LoadSettingTask";
		CLog.e(TAG, "got error:" + arg0);
	}

}
