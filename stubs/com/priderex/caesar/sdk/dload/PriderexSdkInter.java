// Stand-in for the Priderex device-identification SDK loader (com.priderex.caesar.sdk.dload), not
// bundled with the app: the loaded SDK's calls.
package com.priderex.caesar.sdk.dload;

import android.app.Application;
import android.content.Context;
import android.webkit.WebView;

import com.priderex.caesar.sdk.EnumAccount;
import com.priderex.caesar.sdk.EnumUploadPolicy;
import com.priderex.caesar.sdk.MonitorListener;
import com.priderex.caesar.sdk.PriderexBaseContext;
import com.priderex.caesar.sdk.PriderexDidCallback;

import java.util.Map;

public interface PriderexSdkInter {
    void init(Application application, String appId, String appKey, String didServerUrl, int mode);

    void generateDeviceId(PriderexBaseContext context, String webUrl, PriderexDidCallback callback);

    void setWebview(PriderexBaseContext context, WebView webView);

    String getChannel(Context context);

    String getVersion();

    void setNeedHotUpdate(boolean need);

    void setNeedDynamicData(boolean need);

    void setNeedMonitor(boolean need);

    void setDebugMode(boolean debug);

    void setBgTry(boolean open);

    void onKillProcess();

    void registerListener(MonitorListener listener);

    void unRegisterListener(MonitorListener listener);

    void removeAll();

    void setAccount(String accountId, EnumAccount accountType);

    void setApplicationInterval(long interval);

    void setBatchEventCount(int count);

    void setUploadPolicy(EnumUploadPolicy policy);

    void textFilter(String text, PriderexDidCallback callback);

    void trackApplicationBegin();

    void trackApplicationEnd();

    void trackCustomEvent(String eventId, Map<String, String> values);

    void trackCustomEventBegin(String eventId, Map<String, String> values);

    void trackCustomEventEnd(String eventId, Map<String, String> values);

    void trackCustomKeyValueEventDuration(long duration, String eventId, Map<String, String> values);

    void trackPageViewBegin(String pageName);

    void trackPageViewEnd(String pageName);
}
