package com.renvivex.libcare.accountinfo;

import com.renvivex.libcare.net.NetConfig;

import retrofit.Endpoint;

/**
 * Retrofit asks an Endpoint for its URL on every call, so this one follows NetConfig.baseUrl even
 * when the base URL is set after the client was built.
 */
final class BaseUrlEndpoint implements Endpoint {
    @Override
    public String getUrl() {
        return NetConfig.baseUrl;
    }

    @Override
    public String getName() {
        return "school server";
    }
}
