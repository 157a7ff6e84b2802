/*
 * Receives the outcome of posting a notice: success, or a numeric failure code.
 */
package com.renvivex.libcare.message;

public interface AddNoticeCallback {

  void onSuccess();

  void onFailure(int errorCode);
}
