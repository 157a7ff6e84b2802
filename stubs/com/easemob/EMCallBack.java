/*
 * Stand-in for the Easemob IM SDK's EMCallBack (com.easemob, not served by any registry): the outcome of a login or a
 * send, reported by the in-process IM in com.easemob.chat.
 */
package com.easemob;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
