/*
 * Writes one boolean into the private preferences file chatbot_config; apply() saves to disk in
 * the background.
 */
package com.pelnoren.customer.utils;

import android.content.Context;

public class SharedPreferencesUtil {
    private static final String FILE_NAME = "chatbot_config";

    public static void saveBooleanData(Context context, String key, boolean value) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

}
