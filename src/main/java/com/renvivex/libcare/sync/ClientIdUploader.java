/*
 * Starts a client id upload only when a user is set, a client id is stored and the session is not
 * yet marked logged in. A successful upload calls setLoggedIn(true), which this check reads back
 * through isLoggedIn.
 */
package com.renvivex.libcare.sync;

import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.util.ApiConfig;
import com.renvivex.pass.dao.PassUser;

public class ClientIdUploader {

    final static String updateClientIdUrl = ApiConfig.baseUrl + "message/updateClientId";

    public static void uploadClientId() {
        PassSession session = PassSession.getInstance();
        PassUser user = session.getPassUser();
        String clientId = session.getAccessToken();
        if (null != user && null != clientId && !session.isLoggedIn()) {
            new UploadClientIdTask().start();
        }
    }
}
