/*
 * Runs on a throwaway background thread started by ToastUtil and only hands the toast work to the
 * main-looper handler.
 */
package com.renvivex.commons.util;

import android.content.Context;

final class ResToastTask implements Runnable {
	final int resId;
	final int duration;
	final Context context;
	ResToastTask(int resId,int duration,Context context){
		this.resId=resId;
		this.duration=duration;
		this.context=context;
	}
	@Override
	public void run() {
		ToastUtil.mainHandler.post(new ResToastRunnable(this));
	}
}
