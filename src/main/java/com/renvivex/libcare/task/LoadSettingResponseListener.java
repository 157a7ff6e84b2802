/*
 * Parses the settings response body as JSON and hands it to LoadSettingTask.saveSettings.
 * Malformed JSON or missing keys only print a stack trace, so stored settings stay unchanged.
 */
package com.renvivex.libcare.task;

import com.android.volley.Response;

import in.srain.cube.util.CLog;

import org.json.JSONException;
import org.json.JSONObject;

class LoadSettingResponseListener implements Response.Listener<String>{
	final LoadSettingTask task;
	
	LoadSettingResponseListener(LoadSettingTask t) {
		task = t;
	}
	
	@Override
	public void onResponse(String arg0) {
		handleResponse(arg0);
	}
	
	public void handleResponse(String res){
		final String TAG = "LoadSettingTask";
		CLog.d(TAG, "res="+res);
		
		JSONObject result;
		try {
			result = new JSONObject(res);
			task.saveSettings(result);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
