/*
 * Saves changed settings to the local database. Then, for a signed-in user, it queues a POST to
 * the account config endpoint built with this task.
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

public class UpdateSettingTask implements Runnable {
	private static final String accountUrl = ApiConfig.baseUrl + "account/";
	SettingInfo settings;

	public UpdateSettingTask(SettingInfo setting) {
		settings = setting;
	}
	

	@Override
	public void run() {
		final PassUser user = PassSession.getInstance().getPassUser();
		final SettingInfoDao settingDao = DbManager.getInstance().getDaoSession().getSettingInfoDao();
		// Runs before the user check, so the local copy changes even when no upload follows.
		settingDao.update(settings);
		if (user != null) {
			final String url = accountUrl + user.getUserId() + "/config";
			UploadSettingRequest request = new UploadSettingRequest(this,
					Method.POST, url, new UploadSettingResponseListener(this),
					new UploadSettingErrorListener(this), user);
			NetManager.getInstance().addRequest(request);
		}
	}

}
