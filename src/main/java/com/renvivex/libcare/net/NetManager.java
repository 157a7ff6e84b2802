/*
 * Holds one Volley RequestQueue for the app behind a lazily created singleton. init must supply a
 * Context before the first getInstance, or construction throws IllegalAccessError. Every queued
 * request gets the same retry policy, and requests can be cancelled in bulk by tag.
 */
package com.renvivex.libcare.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import java.util.concurrent.TimeUnit;

public class NetManager {
    private static NetManager instance;
    private RequestQueue requestQueue;
    private static Context appContext;

    private NetManager() {
        if (null == appContext) {
            throw new IllegalAccessError("should init content before init NetManager");
        }
        // The rewriter sends every request to the base URL current when it is sent.
        requestQueue = Volley.newRequestQueue(appContext, new HurlStack(new BaseUrlRewriter()));
    }

    public static void init(Context context) {
        appContext = context;
    }

    public static NetManager getInstance() {
        if (null == instance) {
            instance = new NetManager();
        }
        return instance;
    }

    /**
     * A null request (one its service could not build) is ignored.
     */
    public void addRequest(Request<?> request) {
        if (request == null) {
            return;
        }
        // An 8-second timeout with zero retries and a backoff multiplier of 1.0, so a slow request
        // fails once instead of being resent.
        request.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(8), 0, 1.0f));
        requestQueue.add(request);
    }

    public void cancelRequests(String scenarioTag) {
        // Cancels every queued or running request whose Volley tag equals scenarioTag.
        requestQueue.cancelAll(scenarioTag);
    }
}
