/*
 * Playback callbacks of seven methods, taking untyped Object values for paths, error type and
 * failure member, int positions, and a Bitmap.
 */
package com.renvivex.commons.views.floatvideoview;

import android.graphics.Bitmap;

public interface PlayerCallback {

    void reset();

    void seekTo(int currentPosition);

    void onScreenshot(Bitmap bitmap);

    void setDataSource(Object path);

    void setDataSourceAt(Object path, int currentPosition);

    void onError(Object type);

    void onFailed(Object member);
}
