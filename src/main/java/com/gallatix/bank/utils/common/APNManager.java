/*
 * Decides whether the user should be sent to the APN settings screen. needSwitchAPN is true only
 * when a mobile connection is up, the preferred APN name contains "wap", and some row of the
 * current carrier table contains "net". Every check reads the system again on each call; only the
 * Context and ContentResolver taken at construction are kept. startAPNSettingActivity then opens
 * the system APN settings.
 */
package com.gallatix.bank.utils.common;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;

public class APNManager {

    private static final String TAG = "APNManager";

    private static final String TYPE_WAP = "wap";

    private static final String TYPE_NET = "net";

    private static final String URI_APN_CURRENT = "content://telephony/carriers/current";

    private static final String URI_APN_PREFER = "content://telephony/carriers/preferapn";

    private static final String COLUMN_NAME_APN = "apn";

    private Context mContext = null;

    private ContentResolver mResolver = null;


    public APNManager(Context context) {
        mContext = context;
        mResolver = mContext.getContentResolver();
    }

    /**
     * Get current apn
     *
     * @return name of the preferred apn, or null
     */
    private String getPreferAPNName() {
        // Only the first row of the preferred-APN query is read; a null or empty cursor leaves the
        // result null.
        Cursor cursor = mResolver.query(Uri.parse(URI_APN_PREFER),
                                        new String[]{COLUMN_NAME_APN}, null, null, null);
        String apnName = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                apnName = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_APN));
            }
            cursor.close();
        }

        LogFactory.d(TAG, "Current APN is " + apnName);

        return apnName;
    }

    /**
     * Determine if current apn is wap
     *
     * @return True for current apn is wap. other false
     */
    private boolean isWap() {
        String apnName = getPreferAPNName();
        if (apnName == null) {
            apnName = "";
        }
        // Null becomes empty, so the check is false; matching ignores case, so a name like "MyWAP"
        // lowercases to "mywap" and counts.
        return apnName.toLowerCase().contains(TYPE_WAP);
    }

    /**
     * Determine if exist net apn
     * @return True for exist. other false
     */
    private boolean existNet() {
        boolean ret = false;

        Cursor cursor = mResolver.query(Uri.parse(URI_APN_CURRENT),
                                        new String[]{COLUMN_NAME_APN}, null, null, null);
        // Stops at the first row whose lowercased name contains "net"; null names are skipped, and
        // a null or empty cursor yields false.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String apnName = cursor.getString(cursor.getColumnIndex(COLUMN_NAME_APN));
                if (apnName != null && apnName.toLowerCase().contains(TYPE_NET)) {
                    LogFactory.d(TAG, "APN can be switch to is " + apnName);
                    ret = true;
                    break;
                }
            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }

        return ret;
    }

    /**
     * Determine if need switch APN
     *
     * @return True for need. other false
     */
    public boolean needSwitchAPN() {
        // Short-circuit order means the two content queries run only when a mobile connection
        // exists, and existNet runs only when the preferred APN is a wap one.
        return isMobileNetwork() && isWap() && existNet();
    }

    /**
     * Start APN setting activity
     */
    public void startAPNSettingActivity() {
        Intent intent = new Intent(Settings.ACTION_APN_SETTINGS);
        mContext.startActivity(intent);
    }

    /**
     * Use mobile network or not
     *
     * @return True for use mobile network;other false
     */
    private boolean isMobileNetwork() {
        boolean ret   = false;
        ConnectivityManager connManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // The mobile network counts only when it is both available and connected; a device with no
        // mobile network gets null here and counts as not mobile.
        if (mobileInfo != null && mobileInfo.isAvailable() && mobileInfo.isConnected()) {
            ret = true;
        }

        LogFactory.d(TAG, "Current network is mobile ? " + ret);

        return ret;
    }
}
