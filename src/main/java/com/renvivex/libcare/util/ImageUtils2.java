/*
 * Turns an image URI into local cache paths and sizes an ImageView to fit a bitmap. Both path
 * methods keep only the text after the last '/' and place it in PathUtil's image directory. The
 * thumbnail path adds a "th" prefix to the file name. setScaledBitmap uses ScreenMetrics.density
 * to compute a target box.
 */
package com.renvivex.libcare.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.easemob.util.EMLog;
import com.easemob.util.PathUtil;

import com.renvivex.libcare.ui.ScreenMetrics;

public class ImageUtils2 {

	public static String getImageFilePath(String imageUri) {

		// If there is no '/', lastIndexOf returns -1, so the whole URI becomes the file name.
		String fileName = imageUri.substring(imageUri.lastIndexOf("/") + 1, imageUri.length());
		String filePath = PathUtil.getInstance().getImagePath() + "/" + fileName;

		EMLog.d("msg", "image path:" + filePath);

		return filePath;
	}

	public static String getThumbImageFilePath(String imageUri) {

		String fileName = imageUri.substring(imageUri.lastIndexOf("/") + 1, imageUri.length());
		String thumbImagePath = PathUtil.getInstance().getImagePath() + "/th" + fileName;

		EMLog.d("msg", "thum image path:" + thumbImagePath);

		return thumbImagePath;

	}
	
	/**
	 * Scales so that the side that overflows a 120-dp square the most fits it exactly, keeping the
	 * aspect ratio. Smaller bitmaps are enlarged. For example, at density 2 the box is 240 px, and
	 * a 480x240 bitmap gives ratios 2 and 1, so the view becomes 240x120. The view must already
	 * have layout params.
	 */
	public static void setScaledBitmap(ImageView imageView, Bitmap bitmap) {
		int bW = bitmap.getWidth();
		int bH = bitmap.getHeight();
		float rW = ScreenMetrics.density * 120;
		float rH = ScreenMetrics.density * 120;
		
		int dW;
		int dH;
		
		float ratioW = bW / rW;
		float ratioH = bH / rH;
		if (ratioW > ratioH) {
			dW = (int) (bW / ratioW);
			dH = (int) (bH / ratioW);
		} else {
			dW = (int) (bW / ratioH);
			dH = (int) (bH / ratioH);
		}
		imageView.getLayoutParams().width = dW;
		imageView.getLayoutParams().height = dH;
		imageView.setImageBitmap(bitmap);
	}
}
