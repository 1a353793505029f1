// Stand-in for the app's volley request-queue holder (not part of volley itself): one shared
// RequestQueue made by volley's own Volley.newRequestQueue.
package com.android.volley;

import android.content.Context;

import com.android.volley.toolbox.Volley;

public class NetRequest {

    private static RequestQueue queue;

    public static synchronized RequestQueue getInstance(Context context) {
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return queue;
    }
}
