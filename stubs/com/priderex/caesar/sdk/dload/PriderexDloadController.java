// Stand-in for the Priderex device-identification SDK loader (com.priderex.caesar.sdk.dload), not
// bundled with the app: it loads the SDK's downloaded native
// library and classes. Neither ships with the app, so every load reports onFail, and no dynamic
// library is loaded.
package com.priderex.caesar.sdk.dload;

import android.content.Context;

public class PriderexDloadController {
    public static String mSdkFloder = "";
    private static PriderexDloadController instance;

    public interface SDKInitListener {
        void onFail(String message);

        void onLoadJobSuccess(IPriderexJobService jobService);

        void onLoadServiceSuccess(PriderexServiceInter serviceInter);

        void onLoadSdkSuccess(PriderexSdkInter sdkInter);
    }

    public static synchronized PriderexDloadController getInstance(Context context) {
        if (instance == null) {
            instance = new PriderexDloadController();
        }
        return instance;
    }

    public void loadSdkInstance(SDKInitListener listener) {
        listener.onFail("SDK not present");
    }

    public IPaegisMonitorService getMonitorService() {
        return null;
    }

    public static boolean getLoadDynamicSo() {
        return false;
    }

    public static void markVersion(String version, boolean loaded) {
    }
}
