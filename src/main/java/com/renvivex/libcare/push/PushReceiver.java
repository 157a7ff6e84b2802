/*
 * Handles push broadcasts keyed by an integer action. One case parses the payload bytes as JSON
 * and asks a NoticeFetcher to sync the notice named by its value field. Its results come back
 * through PushReceiverCallback, which saves a summary and calls the matching on...Received hook.
 * The other case stores the pushed client id in the session and tries to upload it. The hooks do
 * nothing unless a subclass overrides them.
 */
package com.renvivex.libcare.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.sync.ClientIdUploader;
import com.renvivex.libcare.message.NoticeFetcher;
import com.renvivex.libcare.message.ResultCallback;
import com.renvivex.pass.dao.Homework;
import com.renvivex.pass.dao.Notice;
import com.renvivex.pass.dao.Vote;

import in.srain.cube.util.CLog;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PushReceiver extends BroadcastReceiver {
    /**
     * One callback per receiver instance, bound to this so its results reach this receiver's
     * hooks.
     */
    private ResultCallback callback = new PushReceiverCallback(this);
    protected Context context;

    protected void onNoticeReceived(Notice notice) {
        // do nothing
    }

    protected void onHomeworkReceived(Homework homework) {
        // do nothing
    }

    protected void onVoteReceived(Vote vote) {
        // do nothing
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Keeps the first Context delivered to this instance for use by subclasses.
        if (null == this.context) {
            this.context = context;
        }
        Bundle bundle = intent.getExtras();
        String data = "";
        switch (bundle.getInt("action")) {
            case 10001:
                // 获取透传（payload）数据
                byte[] payload = bundle.getByteArray("payload");
                bundle.getString("taskid");
                bundle.getString("messageid");

                // Decoded with the platform default charset; malformed JSON or a missing value key
                // is logged, and the broadcast is dropped.
                data = new String(payload);
                try {
                    JSONObject json = new JSONObject(data);
                    NoticeFetcher fetcher = new NoticeFetcher();
                    fetcher.setListCallback(this.callback);
                    fetcher.syncNotice(json.getString("value"));
                } catch (JSONException e) {
                    CLog.e("PushReceiver", "parse msa data failed");
                    e.printStackTrace();
                }
                break;
            case 10002:

                // 获取ClientID(CID)
                data = bundle.getString("clientid");
                CLog.d("PushReceiver", "client id=" + data);
                PassSession sessionManager = PassSession.getInstance();
                // The client id is kept through setAccessToken, and ClientIdUploader and
                // UploadClientIdTask read it back with getAccessToken.
                sessionManager.setAccessToken(data);
                ClientIdUploader.uploadClientId();
                break;
            default:
                break;
        }
    }
}
