/*
 * Single shared comparator that orders Camera.Size objects by width, widest first, treating equal
 * widths as equal. Non-Size arguments throw ClassCastException.
 */
package com.renvivex.libcare.util;

import android.hardware.Camera;

import java.util.Comparator;

final class SizeComparator implements Comparator{
	
	private static final SizeComparator INSTANCE = new SizeComparator();

	private SizeComparator(){}
	
	public static Comparator getInstance(){
		return INSTANCE;
	}
	
	@Override
	public int compare(Object lhs, Object rhs) {
		return CameraUtils.compareSizes((Camera.Size)lhs, (Camera.Size)rhs);
	}

}
