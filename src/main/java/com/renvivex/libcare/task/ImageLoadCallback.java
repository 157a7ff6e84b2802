/*
 * Callback contract for reporting that an image load has started, finished with a bitmap, or
 * failed with an error code.
 */
package com.renvivex.libcare.task;

import android.graphics.Bitmap;

/**
 * 图片加载并显示结果的回调函数。
 */
public interface ImageLoadCallback {

    public void onLoaded(Bitmap bitmap);

    public void onStart();

    public void onError(int errorCode);
}
