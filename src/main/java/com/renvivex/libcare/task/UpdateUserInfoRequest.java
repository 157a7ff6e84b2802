/*
 * String request whose form parameters are taken from the owning task's params map.
 */
package com.renvivex.libcare.task;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class UpdateUserInfoRequest extends StringRequest{
	
	final UpdateUserInfoTask task;

	UpdateUserInfoRequest(UpdateUserInfoTask t,
			int method,
			String url,
			Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
		task = t;
	}
	
	/**
	 * Builds a fresh copy of task.params on each call, so changes to the task's map show in the
	 * next call. A null map throws NullPointerException.
	 */
	@Override
	protected Map<String, String> getParams() throws AuthFailureError {
		return new HashMap(task.params);
	}
	

}
