/*
 * Background thread that reads the current user and client id from the session when it runs, not
 * when started. It builds an UploadClientIdRequest to the fixed update URL and queues it on
 * NetManager. The thread ends once the request is queued, and the listeners handle the reply
 * later.
 */
package com.renvivex.libcare.sync;

import com.android.volley.Request;
import com.android.volley.Response;
import com.renvivex.commons.thread.CrashSafeThread;
import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.net.NetManager;
import com.renvivex.pass.dao.PassUser;

import in.srain.cube.util.CLog;

class UploadClientIdTask extends CrashSafeThread {

    @Override
    public void run() {
        super.run();
        PassSession sessionManager = PassSession.getInstance();
        PassUser user = sessionManager.getPassUser();
        String clientId = sessionManager.getAccessToken();
        // Dereferences the user, so a user must still be set when the thread runs.
        CLog.d("UploadClientIdService", "going to upload client id to server:" + clientId + ", " + user.getUserName());
        Response.Listener<String> listener = new UploadSuccessListener(this, sessionManager);
        Response.ErrorListener errorListener = new UploadErrorListener(this);
        UploadClientIdRequest request = new UploadClientIdRequest(this, Request.Method.POST, ClientIdUploader.updateClientIdUrl, listener, errorListener, user, clientId);
        NetManager.getInstance().addRequest(request);
    }
}
