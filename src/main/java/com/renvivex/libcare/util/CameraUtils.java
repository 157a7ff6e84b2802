/*
 * Picks a camera size that matches a target aspect ratio within 0.02 and fits the given bounds,
 * preferring the widest.
 */
package com.renvivex.libcare.util;

import android.hardware.Camera.Size;

import java.util.Collections;
import java.util.List;

public class CameraUtils {
	
	/**
	 * calculate the optimal size of the camera
	 * @param size
	 * @param aspectRatio
	 * @param h : the max height
	 * @param w : the max width
	 */
	public static Size getOptimalSize(List<Size> size, float aspectRatio, int h, int w) {
        Size optimalSize = null;
        // Sorts the caller's list in place, widest first, so the first match is the widest fitting
        // size. Returns null if no size matches.
        Collections.sort(size, SizeComparator.getInstance());
        int index = 0;
        for (Size s : size) {
            if (isAspectRatioMatch(s, aspectRatio)) {
                if(s.width <= w && s.height <= h){
                	optimalSize = size.get(index);
                	break;
                }
            }
            index++;
        }

        return optimalSize;
    }
	
	private static final double ASPECT_RATIO_TOLERANCE = 0.02;
	
	/**
	 * Example: 1280x720 gives 1.7778 and matches a ratio of 1.7778, while 800x480 gives 1.667, off
	 * by 0.111, so it does not match.
	 */
	public static boolean isAspectRatioMatch(Size size, float ratio) {
        float fSize = (float) size.width / size.height;
        return Math.abs(fSize - ratio) <= ASPECT_RATIO_TOLERANCE;
    }
	
	static int compareSizes(Size a, Size b){
		return (a.width == b.width) ? 0 :  ((a.width < b.width) ? 1 : -1);
	}
	
}
