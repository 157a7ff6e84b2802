/*
 * Lazily created, process-wide bitmap cache keyed by string, capped at an eighth of the maximum
 * heap in bytes. A 64 MB heap gives 8 MB, beyond which the least recently used bitmaps are
 * dropped.
 */
package com.renvivex.libcare.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

public class ImageCache {
	private static ImageCache instance = null;
	private LruCache<String, Bitmap> cache = null;
	
	private ImageCache(){
		final int maxMemorySize = (int)(Runtime.getRuntime().maxMemory()/8);
		cache = new BitmapCache(this, maxMemorySize);
	}
	
	public static synchronized ImageCache getInstance(){
		if(instance == null){
			instance = new ImageCache();
		}
		return instance;
	}
	
	public Bitmap put(String key, Bitmap value){
		return cache.put(key, value);
	}
	
	public Bitmap get(String key){
		return cache.get(key);
	}
}
