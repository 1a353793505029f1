/*
 * Runs an environment check and reports the outcome through an optional listener. with() lazily
 * builds one shared instance through Builder, which stores the application context. appDivision()
 * and setLocalTestingListener() configure that instance by chaining before startInspect() runs.
 * The check fails if the given path splits on '/' into more than six parts, then fails if the
 * ADB-enabled setting is on, and otherwise reports success. isAllowMockLocation() is only logged
 * and does not change the result.
 */
package com.example.lib_location_detection;

import android.content.Context;
import android.location.Criteria;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.example.lib_location_detection.listener.LocalTestingListener;

/**
 * 主要判断应用分发路径是否为官方渠道，以及是否开启了 adb 调试
 */
public class LocalTestingTools {

    /** 单例*/
    static volatile LocalTestingTools singleton = null;

    private static final String TAG = LocalTestingTools.class.getSimpleName();
    private Context mContext;
    /** 应用分发路径，是否为应用市场或者官方*/
    private String appDivisionPath;
    private LocalTestingListener localTestingListener;


    /**
     * This public constructor skips the shared instance and keeps the context as given, unlike
     * Builder, which switches to the application context.
     */
    public LocalTestingTools(Context context) {
        this.mContext = context;
    }

    /** 通过该静态方法传递上下文对象*/
    public static LocalTestingTools with(Context context) {
        // Double-checked locking: the outer test avoids the lock once the instance exists, and the
        // inner test stops two threads that both saw null from each building one. The volatile
        // field publishes the finished instance. Only the first caller's context is used, and
        // later contexts are ignored.
        if (singleton == null) {
            synchronized (LocalTestingTools.class) {
                if (singleton == null) {
                    singleton = new LocalTestingTools.Builder(context).build();
                }
            }
        }
        return singleton;
    }

    public LocalTestingTools appDivision(String path) {
        // A null or empty path throws instead of being stored, so any path set earlier on the
        // shared instance stays in place.
        if (TextUtils.isEmpty(path)) {
            throw new NullPointerException("The application appDivisionPath passed is empty\n\n");
        }
        this.appDivisionPath = path;
        return this;
    }

    /** 开始检测*/
    public void startInspect() {
        Log.d(TAG, "appDivisionPath:" + appDivisionPath);
        /** 检测分发渠道是否为正经app*/
        if (!TextUtils.isEmpty(appDivisionPath)) {
            // The leading slash yields an empty first part, so /data/app/x/base.apk splits into 5
            // parts and passes, while seven or more parts fail.
            String[] divisionPath = appDivisionPath.split("/");
            Log.d(TAG, "divisionPath.length==" + divisionPath.length);
            if (divisionPath == null || divisionPath.length <= 6) {
                Log.d(TAG, "示例--->正经app");
            } else {
                if (localTestingListener != null) {
                    localTestingListener.inspectFail("检测到非官方app,即将退出...");
                }
                // Returning here skips the ADB check, so inspectFail and inspectSuccess never both
                // fire.
                return;
            }
        }
        // Called only for logging, yet on API above 22 it registers and then removes a test GPS
        // provider as a side effect.
        Log.d(TAG, "isAllowMockLocation:" + isAllowMockLocation());
        // Reads ADB_ENABLED with a default of 0, so a missing setting counts as off; any positive
        // value fails the check.
        boolean enableAdb = (Settings.Secure.getInt(mContext.getContentResolver(), Settings.Global.ADB_ENABLED, 0) > 0);
        Log.d(TAG, "enableAdb:" + enableAdb);
        if (enableAdb) {
            if (localTestingListener != null) {
                localTestingListener.inspectFail("检测到开启了开启位置模拟功能,即将退出...");
            }
            return;
        }
        if (localTestingListener != null) {
            localTestingListener.inspectSuccess();
        }

    }


    /**
     * 判断是否允许模拟位置
     *
     * @return true 允许
     */
    public boolean isAllowMockLocation() {
        boolean canMockPosition = false;
        // Up to API 22 the answer is read from the ALLOW_MOCK_LOCATION setting; newer versions are
        // probed by trying to register a test provider.
        if (Build.VERSION.SDK_INT <= 22) {
            canMockPosition = Settings.Secure.getInt(mContext.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, 0) != 0;
        } else {
            try {
                LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                String providerStr = LocationManager.GPS_PROVIDER;
                LocationProvider provider = locationManager.getProvider(providerStr);
                // Copies the real GPS provider's properties when one exists; otherwise it
                // registers one with fixed high-power, fine-accuracy properties.
                if (provider != null) {
                    locationManager.addTestProvider(
                            provider.getName()
                            , provider.requiresNetwork()
                            , provider.requiresSatellite()
                            , provider.requiresCell()
                            , provider.hasMonetaryCost()
                            , provider.supportsAltitude()
                            , provider.supportsSpeed()
                            , provider.supportsBearing()
                            , provider.getPowerRequirement()
                            , provider.getAccuracy());
                } else {
                    locationManager.addTestProvider(providerStr, true, true, false,
                            false, true, true, true, Criteria.POWER_HIGH, Criteria.ACCURACY_FINE);
                }
                locationManager.setTestProviderEnabled(providerStr, true);
                locationManager.setTestProviderStatus(providerStr, LocationProvider.AVAILABLE, null, System.currentTimeMillis());
                // 模拟位置可用
                canMockPosition = true;
                // Reaching this point means no SecurityException was thrown; the test provider is
                // then disabled and removed so the probe leaves none behind.
                locationManager.setTestProviderEnabled(providerStr, false);
                locationManager.removeTestProvider(providerStr);
            } catch (SecurityException e) {
                // A SecurityException, thrown when the app may not add test providers, means
                // false; other exceptions are not caught and reach the caller.
                canMockPosition = false;
            }
        }
        return canMockPosition;
    }

    public static class Builder {
        private Context context;

        public Builder(Context context) {
            // Null is rejected up front, and the stored context is the application context, so the
            // long-lived shared instance does not hold a shorter-lived context.
            if (context == null) {
                throw new IllegalArgumentException("Context cannot be empty");
            }
            // Application Context
            this.context = context.getApplicationContext();
        }

        public LocalTestingTools build() {
            return new LocalTestingTools(context);
        }

    }

    /**
     * Optional. While it is null, results are silent and startInspect just returns.
     */
    public LocalTestingTools setLocalTestingListener(LocalTestingListener localTestingListener) {
        // Replaces any earlier listener; returning this allows chaining before startInspect.
        this.localTestingListener = localTestingListener;
        return this;
    }


}
