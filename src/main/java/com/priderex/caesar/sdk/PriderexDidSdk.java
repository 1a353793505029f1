/*
 * Provides one process-wide facade over an SDK implementation that PriderexDloadController loads
 * at run time. init builds a PriderexBaseContext holding the app id, key and server URL, then
 * loads the implementation, keeps it in the sdk field, pushes the three need* flags into it and
 * into the monitor service, and calls its init. Most other public methods forward to sdk only when
 * it is non-null, so calls made before loading finishes are dropped or return defaults.
 * generateDeviceId, setBgTry and setWebview depend on baseContext instead and go through
 * loadSdkInstance themselves, so init must come first. The need* setters count only when called
 * before init.
 */
package com.priderex.caesar.sdk;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

import com.priderex.caesar.sdk.dload.IPaegisMonitorService;
import com.priderex.caesar.sdk.dload.IPriderexJobService;
import com.priderex.caesar.sdk.dload.PriderexDloadController;
import com.priderex.caesar.sdk.dload.PriderexSdkInter;
import com.priderex.caesar.sdk.dload.PriderexServiceInter;

import java.util.Map;

/**
 * 可信身份平台Android SDK。
 */
public class PriderexDidSdk {
    /**
     * Log tag for the errors reported when a call arrives before the SDK has loaded.
     */
    private static final String TAG = PriderexDidSdk.class.getSimpleName();

    /**
     * Created lazily by getInstance; every field below belongs to this single instance for the
     * life of the process.
     */
    private static PriderexDidSdk instance = null;
    /**
     * Set only in the onLoadSdkSuccess callbacks of init and requestDeviceId; it stays null until
     * a load succeeds, and that null is what the checks in the forwarding methods test.
     */
    private PriderexSdkInter sdk = null;
    /**
     * Kept here by the setNeed* methods and copied into sdk and the monitor service during init;
     * changes made after init reach neither until init runs again.
     */
    private boolean needMonitor = false;
    private boolean needHotUpdate = false;
    private boolean needDynamicData = false;
    /**
     * Replaced on every init call and by the deprecated setWebview overload; null means init has
     * not run, which requestDeviceId reports as status 201.
     */
    private PriderexBaseContext baseContext = null;

    /**
     * Fetched from the controller during init; while it is null the two detectHijack methods do
     * nothing.
     */
    private IPaegisMonitorService monitorService = null;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private PriderexDidSdk() {
    }

    /**
     * Does nothing when baseContext is null; otherwise it asks the controller for the
     * implementation and attaches the WebView in the success callback. The loaded instance is not
     * stored in sdk here, and a load failure is only logged.
     */
    private void applyWebView(final WebView webview) {
        if (baseContext != null) {
            PriderexDloadController.getInstance(baseContext.getContext()).loadSdkInstance(new PriderexDloadController.SDKInitListener() {
                @Override
                public void onFail(String message) {
                    Log.e("payegisdemo", "SDK加载错误");
                }

                @Override
                public void onLoadJobSuccess(IPriderexJobService jobService) {

                }

                @Override
                public void onLoadServiceSuccess(PriderexServiceInter sdkInter) {

                }

                @Override
                public void onLoadSdkSuccess(PriderexSdkInter sdkInter) {
                    sdkInter.setWebview(baseContext, webview);
                }
            });
        }
    }

    /**
     * Fails at once with status 201 when init has not run. Otherwise it records tag and businessNo
     * on the shared context, then generates the ID either through the cached sdk or, if none is
     * cached yet, after loading and caching one. A load failure also reaches the callback as
     * status 201; a null callback is tolerated on both failure paths.
     */
    private void requestDeviceId(final String webUrl, final String tag, final String businessNo, final PriderexDidCallback callback) {
        if (baseContext == null) {
            if (callback != null) {
                PriderexDidMessage message = new PriderexDidMessage();
                message.setStatus(201);
                message.setMessage("请先调用init方法初始化sdk。");
                callback.actionFailed(message);
            }
        } else {
            // Written to the shared context before any load, so the ID generation below sees this
            // call's tag and business number; they also stay there for later calls.
            baseContext.setTag(tag);
            baseContext.setBusinessNo(businessNo);

            if (sdk == null) {
                PriderexDloadController.getInstance(baseContext.getContext()).loadSdkInstance(new PriderexDloadController.SDKInitListener() {
                    @Override
                    public void onFail(String message) {
                        if (callback != null) {
                            PriderexDidMessage message1 = new PriderexDidMessage();
                            message1.setStatus(201);
                            message1.setMessage("SDK加载错误");
                            callback.actionFailed(message1);
                        }
                    }

                    @Override
                    public void onLoadJobSuccess(IPriderexJobService jobService) {

                    }

                    @Override
                    public void onLoadServiceSuccess(PriderexServiceInter sdkInter) {

                    }

                    @Override
                    public void onLoadSdkSuccess(PriderexSdkInter sdkInter) {
                        // Caching the instance sends later requests down the direct branch below
                        // and also enables the forwarding methods.
                        sdk = sdkInter;
                        sdkInter.generateDeviceId(baseContext, webUrl, callback);
                    }
                });
            } else {
                sdk.generateDeviceId(baseContext, webUrl, callback);
            }
        }
    }

    /**
     * synchronized so that two threads making the first call at once cannot create two instances.
     */
    public static synchronized PriderexDidSdk getInstance() {
        if (instance == null) {
            instance = new PriderexDidSdk();
        }
        return instance;
    }


    /**
     * Activity中onPause周期回调的hijack逻辑。
     */
    public void detectHijackOnPause(Context context) {
        // No-op until init has loaded the SDK and the controller has returned a monitor service.
        if (monitorService != null)
            monitorService.init_onPause(context);
    }

    /**
     * Activity中onResume周期回调的hijack逻辑。
     */
    public void detectHijackOnResume(Context context) {
        if (monitorService != null)
            monitorService.init_onResume(context);
    }


    /**
     * 获取设备标识的便捷方法。
     *
     * @param webUrl   传给设备标识生成的参数。
     * @param callback 设备标识返回的回调接口。
     */
    public void generateDeviceId(String webUrl, PriderexDidCallback callback) {
        // Defaults the tag to EnumTag.OTHERS and the business number to an empty string.
        generateDeviceId(webUrl, EnumTag.OTHERS.toString(), "", callback);
    }

    /**
     * 获取设备标识的便捷方法。
     *
     * @param webUrl     传给设备标识生成的参数。
     * @param businessNo 业务编号。
     * @param callback   设备标识返回的回调接口。
     */
    public void generateDeviceId(String webUrl, String businessNo, PriderexDidCallback callback) {
        // Same as the four-argument form, with the tag defaulted to EnumTag.OTHERS.
        generateDeviceId(webUrl, EnumTag.OTHERS.toString(), businessNo, callback);
    }

    /**
     * 获取设备标识的方法。
     *
     * @param webUrl     传给设备标识生成的参数。
     * @param tag        业务标签。
     * @param businessNo 业务编号。
     * @param callback   设备标识返回的回调接口。
     */
    public void generateDeviceId(String webUrl, String tag, String businessNo, PriderexDidCallback callback) {
        requestDeviceId(webUrl, tag, businessNo, callback);
    }

    /**
     * 获取渠道号
     */
    public String getChannel(Context context) {
        // Returns an empty string while no SDK is loaded.
        if (sdk != null) {
            return sdk.getChannel(context);
        }
        return "";
    }


    /**
     * 获取dex包版本号
     */
    public String getDexVersion() {
        if (sdk != null) {
            return sdk.getVersion();
        }
        // Placeholder text returned while no SDK is loaded.
        return "未加载";
    }

    /**
     * 初始化sdk的方法。
     */
    public void init(final Application application, final String appId, final String appKey) {
        // Passes null as didServerUrl to the four-argument form.
        init(application, appId, appKey, null);
    }

    /**
     * 初始化sdk的方法。
     * 如果接入方有生成设备标识服务端不使用默认配置，必须调用此方法完成初始化。
     */
    public void init(final Application application, final String appId, final String appKey, final String didServerUrl) {
        // A new context replaces any earlier one, so a repeated init drops the tag and business
        // number that earlier generateDeviceId calls stored.
        baseContext = new PriderexBaseContext(application);
        baseContext.setAppId(appId);
        baseContext.setAppKey(appKey);
        baseContext.setDidServerUrl(didServerUrl);

        // On the first call the implementation is loaded through a callback; later calls reuse the
        // cached one and apply the flags directly.
        if (sdk == null) {
            final PriderexDloadController controller = PriderexDloadController.getInstance(application);
            controller.loadSdkInstance(new PriderexDloadController.SDKInitListener() {
                @Override
                public void onFail(String message) {

                }

                @Override
                public void onLoadJobSuccess(IPriderexJobService jobService) {

                }

                @Override
                public void onLoadServiceSuccess(PriderexServiceInter sdkInter) {

                }

                @Override
                public void onLoadSdkSuccess(PriderexSdkInter sdkInter) {
                    sdk = sdkInter;
                    // The flags are pushed before sdk.init is called, in the same order on both
                    // branches; this is why the setNeed* methods must be called before init.
                    sdk.setNeedHotUpdate(needHotUpdate);
                    sdk.setNeedDynamicData(needDynamicData);
                    sdk.setNeedMonitor(needMonitor);
                    // The monitor service is fetched only after a successful load, so the
                    // detectHijack methods stay inert until this point.
                    monitorService = controller.getMonitorService();
                    if (monitorService != null)
                        monitorService.setNeedMonitor(needMonitor);
                    sdk.init(application, appId, appKey, didServerUrl, 1);
                }
            });
        } else {
            sdk.setNeedHotUpdate(needHotUpdate);
            sdk.setNeedDynamicData(needDynamicData);
            sdk.setNeedMonitor(needMonitor);
            // Fetched again from the controller on each repeated init instead of being reused from
            // the first load.
            monitorService = PriderexDloadController.getInstance(application).getMonitorService();
            if (monitorService != null)
                monitorService.setNeedMonitor(needMonitor);
            sdk.init(application, appId, appKey, didServerUrl, 1);
        }
    }


    /**
     * App主动调用Kill掉进程的方法。
     */
    public void onKillProcess() {
        // Ignored while no SDK is loaded.
        if (sdk != null) {
            sdk.onKillProcess();
        }
    }

    /**
     * 注册监听动态数据变化的监听器 的方法。
     */

    public void registerMonitorListener(MonitorListener monitorListener) {
        // Unlike most forwarding methods, this one logs an error when the SDK is not loaded; the
        // listener is not queued for later registration.
        if (sdk != null) {
            sdk.registerListener(monitorListener);
        } else {
            Log.e(TAG, "请先初始化sdk");
        }
    }


    /**
     * 清除所有数据。
     */
    public void removeAll() {

        // Logs an error instead of clearing anything when no SDK is loaded.
        if (sdk != null) {
            sdk.removeAll();
        } else {
            Log.e(TAG, "请先初始化sdk");
        }
    }

    /**
     * 设置账号类型的方法。
     *
     * @param accountID   设置账号ID
     * @param accountType 设置账号类型 详见：EnumAccount类
     */
    public void setAccount(String accountID, EnumAccount accountType) {

        // Dropped without notice before the SDK has loaded, like the other setters that test sdk.
        if (sdk != null) {
            sdk.setAccount(accountID, accountType);
        }
    }

    /**
     * 设置App应用程序的超时时间。
     */
    public void setApplicationInterval(long interval) {

        if (sdk != null) {
            sdk.setApplicationInterval(interval);
        }
    }

    /**
     * 设置批量上传时事件数量的方法
     *
     * @param maxEventCount 设置条数
     */
    public void setBatchEventCount(int maxEventCount) {

        if (sdk != null) {
            sdk.setBatchEventCount(maxEventCount);
        }
    }

    /**
     * 设置后台缓存上传重试摘要
     *
     * @param isOpen true：开启   false：关闭
     */
    public void setBgTry(final boolean isOpen) {

        // Ignored when init has not run; otherwise the value is applied through a new
        // loadSdkInstance call rather than through the cached sdk field, so it does not depend on
        // that field being set.
        if (baseContext != null) {
            PriderexDloadController.getInstance(baseContext.getContext()).loadSdkInstance(new PriderexDloadController.SDKInitListener() {
                @Override
                public void onFail(String message) {
                    Log.e("payegisdemo", "SDK加载错误");
                }

                @Override
                public void onLoadJobSuccess(IPriderexJobService jobService) {

                }

                @Override
                public void onLoadServiceSuccess(PriderexServiceInter sdkInter) {

                }

                @Override
                public void onLoadSdkSuccess(PriderexSdkInter sdkInter) {
                    sdkInter.setBgTry(isOpen);
                }
            });
        }
    }

    /**
     * Debug模式开关
     *
     * @param mIfDebug true：开启   false：关闭
     */
    public void setDebugMode(boolean mIfDebug) {

        if (sdk != null) {
            sdk.setDebugMode(mIfDebug);
        }
    }

    /**
     * 设置是否需要动态数据。默认关闭，需要在init()之前调用
     *
     * @param needDynamicData true：开启   false：关闭
     */
    public void setNeedDynamicData(boolean needDynamicData) {
        // Only stored here; init copies it into the SDK.
        this.needDynamicData = needDynamicData;
    }

    /**
     * 设置是否需要热更新功能。默认关闭，需要在init()之前调用
     *
     * @param needHotUpdate true：开启   false：关闭
     */
    public void setNeedHotUpdate(boolean needHotUpdate) {
        this.needHotUpdate = needHotUpdate;
    }

    /**
     * 设置是否需要监控。默认关闭，需要在init()之前调用
     *
     * @param needMonitor true：开启   false：关闭
     */
    public void setNeedMonitor(boolean needMonitor) {
        this.needMonitor = needMonitor;
    }

    /**
     * 设置数据上报策略
     */
    public void setUploadPolicy(EnumUploadPolicy policy) {
        // Dropped without notice if called before the SDK finishes loading.
        if (sdk != null) {
            sdk.setUploadPolicy(policy);
        }
    }

    /**
     * webView 设置 action 设置 shouldOverrideUrlLoading, onReceivedTitle ,
     * onJsAlert, onJsConfirm, onJsPrompt起效
     */
    public void setWebview(WebView webView) {
        // Needs init to have run first, since applyWebView returns early when baseContext is null.
        applyWebView(webView);
    }

    /**
     * webView 设置 action 设置 shouldOverrideUrlLoading, onReceivedTitle ,
     * onJsAlert, onJsConfirm, onJsPrompt起效
     */
    @Deprecated
    public void setWebview(PriderexBaseContext context, WebView webView) {
        // Replaces the context built by init; later generateDeviceId calls then write their tag
        // and business number into this one.
        this.baseContext = context;
        applyWebView(webView);
    }

    /**
     * 敏感词语过滤
     *
     * @param sensitiveString    待过滤关键字
     * @param priderexDidCallback 回调函数
     */
    public void textFilter(String sensitiveString, PriderexDidCallback priderexDidCallback) {
        // While no SDK is loaded the callback is never invoked, so a caller waiting on it gets no
        // reply.
        if (sdk != null) {
            sdk.textFilter(sensitiveString, priderexDidCallback);
        }
    }

    /**
     * 进入应用程序时调用
     */
    public void trackApplicationBegin() {

        if (sdk != null) {
            sdk.trackApplicationBegin();
        }
    }

    /**
     * 退出应用程序时调用
     */
    public void trackApplicationEnd() {

        if (sdk != null) {
            sdk.trackApplicationEnd();
        }
    }

    /**
     * 自定义事件
     *
     * @param eventId 自定义事件id
     */
    public void trackCustomEvent(String eventId) {

        // Delegates with null for the key-value map.
        trackCustomEvent(eventId, null);
    }

    /**
     * 自定义事件
     *
     * @param eventId 自定义事件id
     * @param values  key-value键值
     */
    public void trackCustomEvent(String eventId, Map<String, String> values) {
        // No-op before the SDK has loaded.
        if (sdk != null) {
            sdk.trackCustomEvent(eventId, values);
        }
    }

    /**
     * 自定义事件开始
     *
     * @param eventId 自定义事件id
     */
    public void trackCustomEventBegin(String eventId) {
        trackCustomEventBegin(eventId, null);
    }

    /**
     * 自定义事件开始
     *
     * @param eventId 自定义事件id
     * @param values  key-value键值
     */
    public void trackCustomEventBegin(String eventId, Map<String, String> values) {
        if (sdk != null) {
            sdk.trackCustomEventBegin(eventId, values);
        }
    }

    /**
     * 自定义事件结束
     *
     * @param eventId 自定义事件id
     */
    public void trackCustomEventEnd(String eventId) {
        trackCustomEventEnd(eventId, null);
    }

    /**
     * 自定义事件结束
     *
     * @param eventId 自定义事件id
     * @param values  key-value键值
     */
    public void trackCustomEventEnd(String eventId, Map<String, String> values) {
        if (sdk != null) {
            sdk.trackCustomEventEnd(eventId, values);
        }
    }

    /**
     * 自定义计数事件
     *
     * @param eventId  自定义事件id
     * @param duration 持续时间
     */
    public void trackCustomKeyValueEventDuration(long duration, String eventId) {
        trackCustomKeyValueEventDuration(duration, eventId, null);
    }

    /**
     * 自定义计数事件
     *
     * @param eventId  自定义事件id
     * @param duration 持续时间
     * @param values   key-value键值
     */
    public void trackCustomKeyValueEventDuration(long duration, String eventId, Map<String, String> values) {
        if (sdk != null) {
            sdk.trackCustomKeyValueEventDuration(duration, eventId, values);
        }
    }

    /**
     * 全屏幕跳转的上下文设置（activity上下文调进来），页面名取其类名
     */
    public void trackPageViewBegin(Context context) {
        // The page name is the simple class name of the context; a context of class MainActivity
        // gives "MainActivity". A null context throws NullPointerException.
        trackPageViewBegin(context.getClass().getSimpleName());
    }

    /**
     * 全屏幕跳转的上下文设置（客户可自定义名称）
     *
     * @param pageName Activity Fragment
     */
    public void trackPageViewBegin(String pageName) {
        if (sdk != null) {
            sdk.trackPageViewBegin(pageName);
        }
    }

    /**
     * 全屏幕跳转的上下文设置（activity上下文调进来），页面名取其类名
     */
    public void trackPageViewEnd(Context context) {
        // Derives the name the same way as trackPageViewBegin(Context), so both calls made from
        // one Activity carry the same page name.
        trackPageViewEnd(context.getClass().getSimpleName());
    }


    /**
     * 全屏幕跳转的上下文设置结束调用
     *
     * @param pageName Activity Fragment
     */
    public void trackPageViewEnd(String pageName) {
        if (sdk != null) {
            sdk.trackPageViewEnd(pageName);
        }
    }

    /**
     * 解除注册监听动态数据变化的监听器 的方法。
     */
    public void unRegisterMonitorListener(MonitorListener monitorListener) {
        // Logs an error instead of ignoring the call when no SDK is loaded.
        if (sdk != null) {
            sdk.unRegisterListener(monitorListener);
        } else {
            Log.e(TAG, "请先初始化sdk");
        }
    }


}
