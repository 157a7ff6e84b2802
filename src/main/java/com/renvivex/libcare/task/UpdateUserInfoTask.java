/*
 * POSTs the given params as form fields to the signed-in user's account endpoint. It reports the
 * outcome to an optional callback, with errors mapped to an int code.
 */
package com.renvivex.libcare.task;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.net.NetManager;
import com.renvivex.libcare.util.ApiConfig;
import com.renvivex.libcare.util.PassUtils;
import com.renvivex.pass.dao.PassUser;

import in.srain.cube.util.CLog;

import java.util.Map;

public class UpdateUserInfoTask implements Runnable {
	private static final String accountUrl  = ApiConfig.baseUrl + "account/";
	Map<String,String> params;
	private UpdateUserInfoCallback callback;
	
	public UpdateUserInfoTask(Map<String,String> param) {
		params = param;
	}

	@Override
	public void run() {
		PassUser user = PassSession.getInstance().getPassUser();
		// With no signed-in user, no request is sent and the callback is never called.
		if (user != null) {
			String url = accountUrl + user.getUserId();
			UpdateUserInfoRequest request = new UpdateUserInfoRequest(this, Request.Method.POST, url, 
					UpdateUserInfoSuccessListener.create(this), UpdateUserInfoErrorListener.create(this));
			NetManager.getInstance().addRequest(request);
		}
	}

	/**
	 * callback is read when the response arrives, so setCallback works if it is called before
	 * then. With no callback set, the result is only logged.
	 */
	void handleUpdateSuccess(String result){
		final String TAG = "UpdateUserInfoTask";
		CLog.d(TAG, "res=" + result);
		
		if (callback != null) {
			callback.onSuccess();
		}
	}

	void handleUpdateError(VolleyError error){
		final String TAG = "UpdateUserInfoTask";
		CLog.e(TAG, "error:" + error);
		
		if (callback != null) {
			callback.onError(PassUtils.toErrorCode(error));
		}
	}
	
	public void setCallback(UpdateUserInfoCallback callback) {
		this.callback = callback;
	}
}
