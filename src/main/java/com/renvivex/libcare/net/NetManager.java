package com.renvivex.libcare.net;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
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
        requestQueue = Volley.newRequestQueue(appContext);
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

    public void addRequest(Request<?> request) {
        request.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(8), 0, 1.0f));
        requestQueue.add(request);
    }

    public void cancelRequests(String scenarioTag) {
        requestQueue.cancelAll(scenarioTag);
    }
}
