/*
 * Runs on the main thread and shows a string-resource toast through ToastUtil's single shared
 * Toast, guarded by toastLock.
 */
package com.renvivex.commons.util;

import android.widget.Toast;

class ResToastRunnable implements Runnable {
	final ResToastTask task;
	ResToastRunnable(ResToastTask task){
		this.task=task;
	}
	@Override
	public void run() {
		synchronized (ToastUtil.toastLock) {
			// An existing toast is retargeted and reshown, so a new message replaces the old one
			// instead of queueing.
			if(ToastUtil.currentToast!=null){
				ToastUtil.currentToast.setText(task.resId);
				ToastUtil.currentToast.setDuration(task.duration);
			}
			else
				ToastUtil.currentToast=Toast.makeText(task.context, task.resId, task.duration);
			ToastUtil.currentToast.show();
		}
	}
}
