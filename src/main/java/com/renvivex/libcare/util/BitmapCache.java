/*
 * LRU cache of bitmaps weighed in bytes, each entry counting rowBytes times height, so maxSize is
 * a byte budget. For example, a 120x120 ARGB_8888 bitmap counts 480 x 120 = 57,600.
 */
package com.renvivex.libcare.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapCache extends LruCache<String, Bitmap>{
		
		final ImageCache owner;

		BitmapCache(ImageCache owner, int maxSize) {
			super(maxSize);
			this.owner = owner;
		}

		@Override
		protected int sizeOf(String key, Bitmap value) {
			return bitmapSize(key, value);
		}
		
		protected int bitmapSize(String key, Bitmap value){
			return value.getRowBytes() * value.getHeight();
		}
}
