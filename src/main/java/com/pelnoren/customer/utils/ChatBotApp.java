/*
 * Holds one process-wide Context for SDK code that has none, such as DownloadFacade;
 * getApplicationContext returns null until it is set.
 */
package com.pelnoren.customer.utils;

import android.content.Context;

/**
 * 客服 SDK 持有的 Application Context
 */
public class ChatBotApp {
    private static Context applicationContext;

    public static void setApplicationContext(Context context) {
        // Keeps the application context rather than the one passed, so an Activity is not
        // retained; null throws.
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
