/*
 * Receives the outcome of UpdateUserInfoTask; onError gets a code from PassUtils.toErrorCode.
 */
package com.renvivex.libcare.task;

public interface UpdateUserInfoCallback {

	public void onSuccess();
	
	public void onError(int errorCode);
	
}
