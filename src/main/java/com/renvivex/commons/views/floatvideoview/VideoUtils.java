/*
 * Static helpers for file names, time labels and point matching.
 */
package com.renvivex.commons.views.floatvideoview;

import android.graphics.PointF;

import java.io.File;

public class VideoUtils {

    public static String getFileName(String path) {
        // A path with no separator gives -1, so the whole path is returned.
        int last = path.lastIndexOf(File.separator);
        return path.substring(last + 1);
    }

    /**
     * Rounds milliseconds half up to whole seconds, omits hours when zero and pads minutes and
     * seconds to two digits. For example, 3661500 becomes 3662 s, shown as "1:01:02", and 59499
     * becomes "00:59".
     */
    public static String formatTime(int time) {
        int s = 0;
        if (time % 1000 >= 500) {
            s = time / 1000 + 1;
        } else {
            s = time / 1000;
        }
        int h = s / 3600;
        int m = s / 60 % 60;
        int n = s % 60;
        StringBuilder b = new StringBuilder();
        if (h != 0)
            b.append(h + ":");
        if (m < 10)
            b.append("0" + String.valueOf(m) + ":");
        else
            b.append(String.valueOf(m) + ":");
        if (n < 10)
            b.append("0" + String.valueOf(n));
        else
            b.append(String.valueOf(n));
        return b.toString();
    }

    public static boolean isPointAt(PointF point, float xPos, float yPos) {
        float x = point.x;
        float y = point.y;
        // With a tolerance of zero, this holds only when both coordinates equal the given position
        // exactly.
        if ((x >= xPos - 0.000000f) && (x <= xPos + 0.000000f) && (y <= yPos + 0.000000f)
                && (y >= yPos - 0.000000f)) {
            return true;
        } else {
            return false;
        }

    }
}
