/*
 * Background thread for start-up work: it marks the chat SDK app as initialised, turns on push for
 * the application context, runs the application's update setup, then queues friend loading and
 * setting loading on the shared executor.
 */
package com.renvivex.libcare.ui;

import com.easemob.chat.EMChat;
import com.igexin.sdk.PushManager;
import com.renvivex.libcare.PassApplication;
import com.renvivex.libcare.task.ExecutorManager;
import com.renvivex.libcare.task.LoadFriendsTask;
import com.renvivex.libcare.task.LoadSettingTask;

class AppInitThread extends Thread {
    final BaseMainActivity owner;

    AppInitThread(BaseMainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        super.run();

        EMChat.getInstance().setAppInited();
        PushManager.getInstance().turnOnPush(owner.getApplicationContext());

        PassApplication.getInstance().initUmengUpdate();

        // Both tasks are only queued here; run returns without waiting for them.
        ExecutorManager.getInstance().execute(new LoadFriendsTask());
        ExecutorManager.getInstance().execute(new LoadSettingTask());
    }
}
