/*
 * Forwards a successful user info update response to the owning task. The raw Object is cast to
 * String, the type a StringRequest delivers.
 */
package com.renvivex.libcare.task;

import com.android.volley.Response;

final class UpdateUserInfoSuccessListener implements Response.Listener {
	
	private final UpdateUserInfoTask task;

	private UpdateUserInfoSuccessListener(UpdateUserInfoTask t){
		task = t;
	}
	
	public static Response.Listener create(final UpdateUserInfoTask t){
		Response.Listener listener = new UpdateUserInfoSuccessListener(t);
		return listener;
	}
	
	@Override
	public void onResponse(Object arg0) {
		task.handleUpdateSuccess((String)arg0);
	}
}
