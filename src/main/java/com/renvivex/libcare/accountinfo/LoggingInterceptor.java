package com.renvivex.libcare.accountinfo;

import retrofit.RequestInterceptor;

import in.srain.cube.b.a_2;

final class LoggingInterceptor implements RequestInterceptor {
    @Override
    public void intercept(RequestFacade request) {
        a_2.a("StrangerServiceManager", request.toString());
    }
}
