/*
 * Result hook for the chat login: success, or failure with a code.
 */
package com.renvivex.libcare.login;

public interface LoginCallback {

  void onSuccess();

  void onError(int code);

}
