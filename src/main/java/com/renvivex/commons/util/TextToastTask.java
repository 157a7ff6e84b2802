/*
 * Background-thread step for text toasts that only posts a TextToastRunnable to ToastUtil's
 * main-looper handler.
 */
package com.renvivex.commons.util;

import android.content.Context;

final class TextToastTask implements Runnable {
	final String text;
	final int duration;
	final Context context;
	TextToastTask(String text,int duration,Context context){
		this.text=text;
		this.duration=duration;
		this.context=context;
	}
	@Override
	public void run() {
		ToastUtil.mainHandler.post(new TextToastRunnable(this));
	}
}
