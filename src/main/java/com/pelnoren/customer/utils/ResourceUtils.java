/*
 * Looks up Android resource ids by name at runtime, using Resources.getIdentifier on the
 * application's own package. The typed helpers only fix the resource type string. getResString
 * turns the id it finds into the string's text.
 */
package com.pelnoren.customer.utils;

import android.content.Context;
import android.content.res.Resources;

public class ResourceUtils {

    /**
     * 查询资源 id
     */
    public static int getIdByName(Context context, String resourceType, String resName) {
        // The lookup always runs through the application context, so the package and resources
        // come from the application even when an Activity is passed in.
        context = context.getApplicationContext();
        String pkgName = context.getPackageName();
        Resources resources = context.getResources();
        // getIdentifier returns 0 when no resource matches the name and type, so callers must
        // treat 0 as "not found".
        int resid = resources.getIdentifier(resName, resourceType, pkgName);
        return resid;
    }

    /**
     * 查询指定layout布局文件的id
     */
    public static int getResLayoutId(Context context, String layoutName) {
        return getIdByName(context, "layout", layoutName);
    }

    /**
     * 查询指定string文件的id
     */
    public static int getResStrId(Context context, String resName) {
        return getIdByName(context, "string", resName);
    }

    /**
     * 查询资源文件中的color文件id
     */
    public static int getResColorId(Context context, String colorName) {
        return getIdByName(context, "color", colorName);
    }

    public static int getDrawableId(Context context, String drawableName) {
        return getIdByName(context, "drawable", drawableName);
    }



    /**
     * 查询资源文件中的value
     */
    public static String getResString(Context context, String resName) {
        // If resName does not exist, id 0 is passed to getString, which throws
        // Resources.NotFoundException instead of returning null.
        return context.getResources().getString(getResStrId(context, resName));
    }

    /**
     * 查询资源文件中的id；
     */
    public static int getResId(Context context, String resName) {
        return getIdByName(context, "id", resName);
    }

}
