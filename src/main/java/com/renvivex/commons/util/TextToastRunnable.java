/*
 * Main-thread counterpart of ResToastRunnable for literal text: it reuses or creates ToastUtil's
 * shared Toast under toastLock and shows it.
 */
package com.renvivex.commons.util;

import android.widget.Toast;

class TextToastRunnable implements Runnable {
	final TextToastTask task;
	TextToastRunnable(TextToastTask task){
		this.task=task;
	}
	@Override
	public void run() {
		synchronized (ToastUtil.toastLock) {
			if(ToastUtil.currentToast!=null){
				ToastUtil.currentToast.setText(task.text);
				ToastUtil.currentToast.setDuration(task.duration);
			}
			else
				ToastUtil.currentToast=Toast.makeText(task.context, task.text, task.duration);
			ToastUtil.currentToast.show();
		}
	}
}
