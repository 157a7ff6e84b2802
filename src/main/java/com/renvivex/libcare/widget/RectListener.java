/*
 * Receives a rectangle through onRectChanged when its source reports a change.
 */
package com.renvivex.libcare.widget;

import android.graphics.Rect;

public interface RectListener {
    void onRectChanged(Rect rect);
}
