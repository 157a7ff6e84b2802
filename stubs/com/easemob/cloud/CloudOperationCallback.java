/*
 * Stand-in for the Easemob IM SDK's CloudOperationCallback (com.easemob.cloud, not served by any registry): the
 * outcome of an HttpFileManager download.
 */
package com.easemob.cloud;

public interface CloudOperationCallback {

    /** result: the local path the file was written to. */
    void onSuccess(String result);

    void onError(String message);

    /** progress: percent done, 0 to 100. */
    void onProgress(int progress);
}
