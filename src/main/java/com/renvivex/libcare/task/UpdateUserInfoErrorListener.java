/*
 * Forwards Volley errors for a user info update to the owning task's handleUpdateError. Instances
 * are made only through create, because the constructor is private.
 */
package com.renvivex.libcare.task;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class UpdateUserInfoErrorListener implements Response.ErrorListener{
	
	private final UpdateUserInfoTask task;
	
	private UpdateUserInfoErrorListener(UpdateUserInfoTask t){
		task = t;
	}
	
	public static Response.ErrorListener create(final UpdateUserInfoTask t){
		Response.ErrorListener listener = new UpdateUserInfoErrorListener(t);
		return listener;
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		task.handleUpdateError(arg0);
	}


}
