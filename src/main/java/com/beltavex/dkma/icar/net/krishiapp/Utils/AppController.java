/*
 * Application subclass that stores itself as a static instance in onCreate, so static helpers such
 * as isNetworkConnected can reach a Context. It also builds, on first use, one Volley queue that
 * every addToRequestQueue call shares.
 */
package com.beltavex.dkma.icar.net.krishiapp.Utils;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class AppController extends Application {

    /**
     * Base address of the server every request is built on.
     */
    public static String BASE_URL = "http://203.0.113.10/krishiapi/";

    private static AppController mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized AppController getInstance() {
        // Null until onCreate has run.
        return mInstance;
    }

    public static boolean isNetworkConnected() {
        return Utils.isNetworkAvailable(mInstance);
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        req.setTag(tag);
        // The queue is created on the first call and reused afterwards.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        mRequestQueue.add(req);
    }
}
