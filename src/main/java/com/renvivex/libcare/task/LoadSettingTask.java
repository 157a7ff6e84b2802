/*
 * Fetches the signed-in user's account settings with a GET request. The three returned flags are
 * stored in the session's SettingInfo and in the local database.
 */
package com.renvivex.libcare.task;

import com.android.volley.Request.Method;
import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.db.DbManager;
import com.renvivex.libcare.net.NetManager;
import com.renvivex.libcare.util.ApiConfig;
import com.renvivex.pass.dao.PassUser;
import com.renvivex.pass.dao.SettingInfo;
import com.renvivex.pass.dao.SettingInfoDao;

import in.srain.cube.util.CLog;

import org.json.JSONException;
import org.json.JSONObject;

public class LoadSettingTask implements Runnable{
	private static final String accountUrl = ApiConfig.baseUrl + "account/";
	

	@Override
	public void run() {
		final String TAG = "LoadSettingTask";
		CLog.d(TAG, "LoadSettingTask running.");
		final PassUser user = PassSession.getInstance().getPassUser();
		// With no signed-in user, nothing is requested.
		if (user != null) {
			final String url = accountUrl + user.getUserId() + "/config";
			LoadSettingRequest request = new LoadSettingRequest(this,
					Method.GET, url, new LoadSettingResponseListener(this),
					new LoadSettingErrorListener(this), user);
			NetManager.getInstance().addRequest(request);
		}
	}

	/**
	 * Acts only when statusCode is 200, and each flag is true only for the value 1. All three ints
	 * are read before any field is set, so a missing key throws JSONException with nothing
	 * changed. Example: data {PHONE_NUM_PUBLIC:1, NOTI_DND:0, HX_DND:2} gives publicNumber true,
	 * noticeDnd false and hxDnd false.
	 */
	final void saveSettings(JSONObject result) throws JSONException {

		int statusCode = result.getInt("statusCode");
		if (200 == statusCode) {
			JSONObject settings = result.getJSONObject("data");
			int phoneNum = settings.getInt("PHONE_NUM_PUBLIC");
			int noticeDnd = settings.getInt("NOTI_DND");
			int hxDnd = settings.getInt("HX_DND");
			SettingInfoDao settingDao = DbManager.getInstance().getDaoSession().getSettingInfoDao();
			SettingInfo settingInfo = PassSession.getInstance().getSettingInfo();
			settingInfo.setHxDnd(hxDnd == 1 ? true : false);
			settingInfo.setNoticeDnd(noticeDnd == 1 ? true : false);
			settingInfo.setPublicNumber(phoneNum == 1 ? true : false);
			settingDao.insertOrReplace(settingInfo);
		}
		
	}

	

}
