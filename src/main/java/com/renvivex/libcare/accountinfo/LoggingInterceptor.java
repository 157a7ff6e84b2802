/*
 * Writes the string form of each outgoing Retrofit request to the debug log under a fixed tag.
 */
package com.renvivex.libcare.accountinfo;

import retrofit.RequestInterceptor;

import in.srain.cube.util.CLog;

final class LoggingInterceptor implements RequestInterceptor {
    @Override
    public void intercept(RequestFacade request) {
        CLog.d("StrangerServiceManager", request.toString());
    }
}
