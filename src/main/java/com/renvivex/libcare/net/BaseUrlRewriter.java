package com.renvivex.libcare.net;

import com.android.volley.toolbox.HurlStack;
import com.renvivex.libcare.util.ApiConfig;

/**
 * The services build their URLs once, from ApiConfig.baseUrl, which is itself a copy of
 * NetConfig.baseUrl taken when ApiConfig loads. This swaps that prefix for the value NetConfig.baseUrl
 * has when the request is sent, so a base URL set later (TeacherPassApplication.setBaseUrl, a test)
 * reaches every service. Other URLs pass unchanged.
 */
final class BaseUrlRewriter implements HurlStack.UrlRewriter {

    @Override
    public String rewriteUrl(String originalUrl) {
        String builtWith = ApiConfig.baseUrl;
        if (originalUrl.startsWith(builtWith)) {
            return NetConfig.baseUrl + originalUrl.substring(builtWith.length());
        }
        return originalUrl;
    }
}
