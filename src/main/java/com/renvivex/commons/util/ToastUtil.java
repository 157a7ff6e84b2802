/*
 * Shows toasts from any thread. Each show call starts a new thread whose task posts to a Handler
 * on the main looper, and there the single static currentToast is created once and later reused,
 * so each toast overwrites the previous text and duration. The overloads without a duration use
 * Toast.LENGTH_SHORT.
 */
package com.renvivex.commons.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {
	static Handler mainHandler=new Handler(Looper.getMainLooper());
	static Toast currentToast=null;
	static Object toastLock=new Object();
	public static void show(Context context,String text){
		show(context, text, Toast.LENGTH_SHORT);
	}
	
	public static void show(Context context,int resId){
		show(context, resId, Toast.LENGTH_SHORT);
	}
	
	public static void show(Context context,String text,int duration){
		new Thread(new TextToastTask(text,duration,context)).start();
	}
	
	public static void show(Context context,int resId,int duration){
		new Thread(new ResToastTask(resId,duration,context)).start();
	}
}
