/*
 * Static holder for screen density, width and height, filled by the first instance constructed;
 * both base activities construct one in onCreate.
 */
package com.renvivex.libcare.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;

public class ScreenMetrics {
	public static float density = 0.0f;
	public static int screenWidth = 0;
	public static int screenHeight = 0;
	public static double diagonalRatio = 0.0;
	public static double widthRatio = 0.0;
	public static double heightRatio = 0.0;
	private final Context context;
	
	public ScreenMetrics(Context context) {
		this.context = context;
		// 获取屏幕密度与尺寸（只获取一次）
		if (density < 0.1f) {
			DisplayMetrics dm = new DisplayMetrics();
			((Activity)this.context).getWindowManager().getDefaultDisplay().getMetrics(dm);
			density = dm.density;
			Display display = ((Activity)this.context).getWindowManager().getDefaultDisplay();
			Point outSize = new Point();
			display.getSize(outSize);
			screenWidth = outSize.x;
			screenHeight = outSize.y;
		}
	}
}
