/*
 * Helpers for network and storage checks, app version lookup and short text summaries of chat
 * messages. getNotificationContent builds on getMessageDigest, which reads its labels from string
 * resources.
 */
package com.renvivex.libcare.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.chat.EMMessage.Type;
import com.easemob.chat.TextMessageBody;
import com.renvivex.libcare.StringResources;

import in.srain.cube.util.CLog;

public class CommonUtils {
	/**
	 * 检测网络是否可用
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isNetworkAvailable(Context context) {
		// Returns false for a null context or when no network is active.
		if (context != null) {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getActiveNetworkInfo();
			if (info != null) {
				return info.isAvailable();
			}
		}
		return false;
	}
	

	public static boolean isSdCardMounted() {

		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * 获取消息摘要
	 * 
	 * @param message
	 * @param context
	 * @return
	 */
	public static String getMessageDigest(EMMessage message, Context context) {
		final String TAG = "CommonUtils";
		CLog.d(TAG, "getMessageDigest=" + message);
		String digest = "";
		// Location, image, voice, video and file messages give a resource label. Text gives its
		// body, prefixed with the voice call label when the is_voice_call attribute is true.
		// Unknown types log an error and give an empty string.
		switch (message.getType()) {
		case LOCATION:
			// Received locations return at once, with the label formatted using the sender's id;
			// sent ones get only the prefix label.
			if (message.direct == Direct.RECEIVE) {
				digest = String.format(
						getString2(context, StringResources.location_recv),
						message.getFrom());
				return digest;
			} else {
				digest = getString2(context, StringResources.location_prefix);
			}
			break;
		case IMAGE:
			digest = getString2(context, StringResources.picture);
			break;
		case VOICE:
			digest = getString2(context, StringResources.voice);
			break;
		case VIDEO:
			digest = getString2(context, StringResources.video);
			break;
		case TXT:
			if (!message.getBooleanAttribute("is_voice_call", false)) {
				TextMessageBody txtBody = (TextMessageBody) message.getBody();
				digest = txtBody.getMessage();
			} else {
				TextMessageBody txtBody = (TextMessageBody) message.getBody();
				digest = getString2(context, StringResources.voice_call) + txtBody.getMessage();
			}
			break;
		case FILE:
			digest = getString2(context, StringResources.file);
			break;
		default:
			CLog.e(TAG, "error, unknown type");
			return "";
		}

		return digest;
	}

	/**
	 * 获取通知信息
	 * 
	 * @param context
	 * @param message
	 * @return
	 */
	public static String getNotificationContent(Context context,
			com.easemob.chat.EMMessage message) {
		String content = getMessageDigest(message, context);

		// For text messages, each character in the listed surrogate ranges is replaced by the
		// emotion placeholder string.
		if (message.getType() == Type.TXT) {
			content = content.replaceAll("[\\uD83C-\\uDBFF\\uDC00-\\uDFFF]",
					context.getString(StringResources.chat_notification_emotion));
		}

		// Falls back to the sender id when the message has no nickName attribute; the result reads
		// "nickname: content".
		String nickName = message.getStringAttribute("nickName",
				message.getFrom());
		return nickName + ": " + content;
	}

	/**
	 * Reads a string resource by id through the context's resources.
	 */
	static String getString2(Context context, int resId) {
		return context.getResources().getString(resId);
	}
	
	/**
	 * 获取apk的版本号
	 * @param context
	 * @return
	 */
	public static String getAppVersionName(Context context) {
		// Returns an empty string when the version name is null or empty, or when the lookup
		// throws.
		String versionName = "";
		try {
			// ---get the package info---
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
			if (versionName == null || versionName.length() <= 0) {
				return "";
			}
		} catch (Exception e) {
			
		}
		return versionName;
	}
}
