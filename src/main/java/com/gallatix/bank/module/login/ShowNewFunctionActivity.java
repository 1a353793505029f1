/*
 * Startup screen that shows first-launch guide pages, finds a working server, checks for an app
 * update, restores a saved session and loads the app's feature configuration before opening the
 * main page. Control runs from installViews to showGPSContacts (location permission), then
 * initNext (pages and the phone-state check), then requestIpListH, which tries each address in
 * Contant.IpList in turn and falls back to the URL last saved under DEFAULT_IP_URL. gotofirst
 * calls requestapkUpgrade after a one-second delay. Once the app is current or the update dialog
 * has been handled, doAfterUpdate either validates the stored session token, which can lead to
 * requestLoginByNoPas and gotoLogin, or goes straight to requestappInit, whose success path ends
 * in goHome. The steps share state: start and total limit discovery, cont and max limit retries,
 * and ip_url carries the chosen server until the upgrade check confirms it.
 */
package com.gallatix.bank.module.login;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.appstatus.AppStatusManager;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.AdverList;
import com.gallatix.bank.constant.AdverType;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.IconList;
import com.gallatix.bank.constant.IconType;
import com.gallatix.bank.constant.ProtocolConfig;
import com.gallatix.bank.constant.appConfig;
import com.gallatix.bank.constant.ebmenu.BusinessHelpInfoManager;
import com.gallatix.bank.constant.me.MeGridMenu;
import com.gallatix.bank.entity.transcode.ejyhapkupgrade.InPacketapkUpgradeBody;
import com.gallatix.bank.entity.transcode.ejyhapkupgrade.InPacketapkUpgradeEntity;
import com.gallatix.bank.entity.transcode.ejyhapkupgrade.OutPacketapkUpgradeEntity;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.entity.transcode.ejyhappinit.InPacketappInitBody;
import com.gallatix.bank.entity.transcode.ejyhappinit.InPacketappInitEntity;
import com.gallatix.bank.entity.transcode.ejyhappinit.OutPacketappInitEntity;
import com.gallatix.bank.entity.transcode.ejyhappinit.appFunctionArea;
import com.gallatix.bank.entity.transcode.ejyhappinit.blackList;
import com.gallatix.bank.entity.transcode.ejyhgetprotocol.InPacketgetProtocolBody;
import com.gallatix.bank.entity.transcode.ejyhgetprotocol.InPacketgetProtocolEntity;
import com.gallatix.bank.entity.transcode.ejyhgetprotocol.OutPacketgetProtocolEntity;
import com.gallatix.bank.entity.transcode.ejyhgetuserinfo.InPacketgetUserInfoBody;
import com.gallatix.bank.entity.transcode.ejyhgetuserinfo.InPacketgetUserInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhgetuserinfo.OutPacketgetUserInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhloadserverinfomap.OutPacketloadServerInfoMapEntity;
import com.gallatix.bank.entity.transcode.ejyhloginbyspecialloginway.InPacketloginBySpecialLoginWayEntity;
import com.gallatix.bank.entity.transcode.ejyhloginbyspecialloginway.OutPacketloginBySpecialLoginWayEntity;
import com.gallatix.bank.entity.transcode.ejyhvalidtoken.InPacketvalidTokenEntity;
import com.gallatix.bank.entity.transcode.ejyhvalidtoken.OutPacketValidTokenEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.global.settinginfo.SettingManager;
import com.gallatix.bank.module.server.LocServer;
import com.gallatix.bank.module.user.UserLoginActivity;
import com.gallatix.bank.module.user.UserLoginCheckActivity;
import com.gallatix.bank.module.user.UserRegisterActivity;
import com.gallatix.bank.module.user.helper.LockHelper;
import com.gallatix.bank.module.user.helper.LoginHelper;
import com.gallatix.bank.network.sessionmanager.SessionManager;
import com.gallatix.bank.tools.DownloadApkTools;
import com.gallatix.bank.tools.LifeBannerListTools;
import com.gallatix.bank.utils.PermissionChecker;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.DialogFactory;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.PhoneUtil;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.utils.common.SpUtils;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.encrpyt.NoCardAdapter;
import com.gallatix.bank.utils.encrpyt.NoCardEncryptEntity;
import com.gallatix.bank.utils.file.FileUtil;
import com.gallatix.bank.utils.mpos.MposContant;
import com.gallatix.bank.utils.mpos.adapter.MposTypeEnum;
import com.gallatix.bank.view.grid9.PageControlView;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.EwbHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Helpers used unqualified below (startDoHttp, getInPacketEntity, praseResult, showProgress,
 * dismissDialog, showDialogTip, mContext, isSetting, isLiving, dialogApk) come from
 * AbsContentActivity or its ancestors. Every network step after discovery posts to
 * Contant.MODULE_USER, so requestIpListH must have set that URL before any of them runs.
 */
public class ShowNewFunctionActivity extends AbsContentActivity {

    /**
     * Request code for the two location permissions in LOCATIONGPS. onRequestPermissionsResult
     * matches on it and either reruns showGPSContacts or carries on to initNext without location.
     */
    private static final int BAIDU_READ_PHONE_STATE = 1000;//定位权限请求


    /**
     * Request code matched in onActivityResult; a result with it reruns showGPSContacts, so the
     * GPS and permission check repeats when the user comes back.
     */
    private static final int PRIVATE_CODE = 1315;//开启GPS权限

    /**
     * Message code checked by mHandler; such a message shows the server-unavailable dialog only
     * after every address in Contant.IpList has been tried.
     */
    private static int GET_IP_FINISH = 1001;
    /**
     * Preference key for the last server URL that passed the upgrade check. requestapkUpgrade
     * writes it, and requestIpListH reads it back once every listed address has failed.
     */
    private static String DEFAULT_IP_URL = "DEFAULT_IP_URL";
    static final String[] LOCATIONGPS = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Index of the page shown before the latest swipe. onPageSelected compares it with the new
     * position to choose the slide direction, then overwrites it.
     */
    private int currIndex = 0;//当前页卡编号
    private boolean result = false;
    /**
     * Number of server addresses requestIpListH has already tried, raised by one per attempt and
     * never lowered in this class. Zero means discovery has not started, and the guide-page click
     * and swipe handlers test for that so they launch discovery only once.
     */
    private int start = 0;

    /**
     * Number of candidate server addresses. requestIpListH stops trying them and uses the
     * DEFAULT_IP_URL fallback once start reaches this value.
     */
    private final int total = Contant.IpList.length;
    /**
     * Server base URL taken from discovery or from the saved fallback. It is stored under
     * DEFAULT_IP_URL only after the upgrade check against that server succeeds.
     */
    private String ip_url;
    private String mLogRootPath = "";
    private final String FILE_PATH_MIDDLE_FILENAME = "image";
    private LocationManager lm;

    /**
     * True on a first launch, as reported by BusinessFactory. It decides whether guide pages are
     * shown and whether server discovery waits until the user reaches the last page.
     */
    private boolean isOnce=false;
    /**
     * Non-daemon timer that gotofirst uses to delay the upgrade check. onDestroy cancels it and
     * sets it to null, and gotofirst builds a new one when it finds null.
     */
    private Timer timer = new Timer(false);
    /**
     * view is the landing page, which is always shown. view1 to view3 are the guide pages and are
     * inflated only on a first launch. views is the list given to the pager adapter, which keeps
     * that same list object.
     */
    View view1 = null, view2 = null, view3 = null, view4 = null, view = null;
    ArrayList<View> views = new ArrayList<View>();
    MPagerAdapter mPagerAdapter = null;
    /**
     * Set during a discovery attempt once that attempt's seconds counter reaches 10 to 12. It is
     * reset to false whenever a new address is tried.
     */
    private boolean mIsSendIpUmeng;
    /**
     * APK size, stored by appUpdateDialog together with apkVersion. initDownload reads both,
     * including when it runs later from the storage permission callback.
     */
    private int downloadSize;

    private boolean mIsSendUriUmeng;

    /**
     * Text of the update dialog, rebuilt from the server's version, size and tips each time
     * showUpdateDialog runs.
     */
    private String message1;
    /**
     * Main-thread handler. Besides GET_IP_FINISH messages it carries the delayed upgrade retries
     * posted by requestapkUpgrade, and onDestroy drops both with removeCallbacksAndMessages(null).
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == GET_IP_FINISH) {
                // The dialog appears only when the address list is used up (start >= total) and
                // result is still false.
                if (start >= total && (!result)) {
                    result = false;
                    showDialogTip(ValueUtil.getString(R.string.string_version_code_server_is_no_open));
                }
            }
        }
    };

    /**
     * These settings are applied before super.onCreate, so any base-class setup that runs inside
     * it already sees the hidden navigation bar and the normal app status.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Contant.isBackToTop = false;
        setNavigationBar(this, View.GONE);
        setHideToolbar(true);
        AppStatusManager.getInstance().setAppStatus(AppStatusManager.STATUS_NORMAL);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setActionBarGone();
        Log.d(TAG, "initTitleBar:隐藏不显示");
    }

    /**
     * Only View.GONE does anything. It sets SYSTEM_UI_FLAG_HIDE_NAVIGATION on the decor view,
     * which replaces any other system UI flags set there. Any other value leaves the window
     * unchanged, so this cannot bring the bar back.
     */
    public static void setNavigationBar(Activity activity, int visible) {
        View decorView = activity.getWindow().getDecorView();
        if (View.GONE == visible) {
            int option = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(option);

        }
    }

    /**
     * Builds the screen and starts the startup chain. showGPSContacts ends in initNext, either at
     * once or after the location answer arrives in onRequestPermissionsResult. BankApp is
     * initialised before the layout is set and before the chain starts.
     */
    @Override
    protected void installViews() {
        hideToolBar();
        BankApp.getApp().init();
        setContentView(R.layout.show_new_function_activity);
        showGPSContacts();//请求定位权限

        Log.d(TAG, "initTitleBar:installViews");
    }

    //获取开启gps权限
    public void showGPSContacts() {
        // Decides whether to ask for location permission before continuing. Only when the GPS
        // provider is on, the device runs API 23 or later and fine location is not granted does it
        // request LOCATIONGPS and stop; the answer arrives in onRequestPermissionsResult. In every
        // other case it restarts the location service (stop, then start), clears isSetting so
        // onResume will not rerun requestConfigure, and calls initNext to build the pages.
        lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean ok = lm.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);

        if (ok) {
            if (Build.VERSION.SDK_INT >= 23) {
                int checkPermission = ContextCompat.checkSelfPermission(ShowNewFunctionActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION);
                if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ShowNewFunctionActivity.this, LOCATIONGPS, BAIDU_READ_PHONE_STATE);
                } else {
                    LocServer.stopService();
                    LocServer.startService();
                    isSetting = false;

                    initNext();
                }
            } else {
                LocServer.stopService();
                LocServer.startService();
                isSetting = false;
                initNext();
            }
        } else {
            LocServer.stopService();
            LocServer.startService();
            isSetting = false;
            initNext();
        }


    }

    private boolean isDebug = true;

    /**
     * Handles returns from other screens. PRIVATE_CODE reruns the GPS check. Request code 3 asks
     * PermissionChecker again for phone-state access and goes on to requestConfigure when it
     * reports the permission is present.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case PRIVATE_CODE:
                showGPSContacts();
                break;
            case 3: {
                if (PermissionChecker.getInstance().requestReadPhoneState(ShowNewFunctionActivity.this)) {
                    requestConfigure();
                }
            }
            break;
        }
    }


    /**
     * Writes the display size into the DisplayMetrics object from BankApp and shows a warning
     * toast if getRootAhth reports a rooted device, then fills the ViewPager. A first launch gets
     * three guide pages followed by the landing page, or only the landing page for channel
     * OEM0006; later launches get only the landing page. It ends with the phone-state check: if
     * that passes, requestConfigure runs now; otherwise the READ_PHONE_STATE branch of
     * onRequestPermissionsResult is the other path to requestConfigure.
     */
    private void initNext() {
        //获取手机分辨率参数
        Display display = getWindowManager().getDefaultDisplay();  // Activity#getWindowManager()
        DisplayMetrics displayMetrics = BankApp.getApp().getDisplayMetrics();
        display.getMetrics(displayMetrics);
        LogFactory.e("ShowNewFunctionActivity", "getMetrics |x pix=" + displayMetrics.widthPixels + "|y pix=" + displayMetrics.heightPixels);

        //检查Root
        if (getRootAhth()) {
            // is root
            CommonUtils.showToast("发现您当前的手机已经root，会存在较大的风险，建议您使用非root的手机系统");
        }
        mViewPager = (ViewPager) findViewById(R.id.viewpager);

        mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());

        LayoutInflater mLi = LayoutInflater.from(this);
        this.view = mLi.inflate(R.layout.navigate_view, null);
        ImageView view = (ImageView) this.view.findViewById(R.id.hello_layout);
        //第一次进入登录界面
        isOnce = BusinessFactory.getSystemInstance().isOneceCome();

        Log.d(TAG, "isOnce:" + isOnce);
        if (isOnce) {
            view1 = mLi.inflate(R.layout.navigate_view1, null);
            view2 = mLi.inflate(R.layout.navigate_view2, null);
            view3 = mLi.inflate(R.layout.navigate_view3, null);
            ImageView iv01 = (ImageView) view1.findViewById(R.id.navImage1);
            ImageView iv02 = (ImageView) view2.findViewById(R.id.navImage1);
            ImageView iv03 = (ImageView) view3.findViewById(R.id.navImage1);
            // Tapping the third guide image starts server discovery, but only on a first launch
            // and only while no address has been tried (start == 0). Repeated taps, or a later
            // swipe to the landing page, therefore cannot start a second round.
            iv03.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isOnce && start == 0) {

                        showProgress(null);
                        //获取动态ip
                        requestIpListH(Contant.IpList, 0);
                    }
                }
            });

            //清除功能配置
            MeGridMenu.saveDDFListToNative(null);
            MeGridMenu.saveMeListToNative(null);
            MeGridMenu.saveAddListToNative(null);
            // On a first launch the cached DDF, Me and Add menu lists are wiped, the menu-config
            // flag is set to true and the saved LOGIN_ID is emptied. gotoLogin then finds no
            // earlier login ID and simply stores the new one.
            PreferenceManager.save(new Object[]{Contant.MENU_CONFIG, true});
            PreferenceManager.save(new Object[]{"LOGIN_ID", ""});

            // Channel module_four gets its own three guide images; every other build gets the
            // generic ones. Glide loads them into the guide ImageViews.
            if (Contant.APP_MODULE.equals("module_four")) {
                Glide.with(this).load(R.drawable.oem001).into(iv01);
                Glide.with(this).load(R.drawable.oem002).into(iv02);
                Glide.with(this).load(R.drawable.oem003).into(iv03);
            } else {
                Glide.with(this).load(R.drawable.iv_guide_page1).into(iv01);
                Glide.with(this).load(R.drawable.iv_guide_page2).into(iv02);
                Glide.with(this).load(R.drawable.iv_guide_page3).into(iv03);
            }


        } else {
            navigateCompay = (TextView) this.view.findViewById(R.id.navigate_page_company);
            navigateCopyRight = (TextView) this.view.findViewById(R.id.navigate_page_copyright);
            if (!appConfig.getInstance().getCompanyName().equals("-1")) {
                navigateCompay.setText(appConfig.getInstance().getCompanyName());
            } else {
                navigateCompay.setText(getString(R.string.module_more_version_title2));
            }
            if (!appConfig.getInstance().getCopyright().equals("-1")) {
                navigateCopyRight.setText(appConfig.getInstance().getCopyright());
            } else {
                navigateCopyRight.setText(getString(R.string.module_more_version_title1));
            }


        }

        // Page order matters to MyOnPageChangeListener. With guide pages the list is [guide1,
        // guide2, guide3, landing], so position 3 is the landing page, and swiping to it starts
        // server discovery. Channel OEM0006 gets only the landing page, which is why
        // requestConfigure starts discovery directly for that channel.
        if (isOnce) {
            if (Contant.APP_MODULE.equals("module_four")) {
                views.add(view1);
                views.add(view2);
                views.add(view3);
            } else if (Contant.MOBILE_CHANNEL.equals("OEM0006")) {
                // 该渠道不显示引导页
            } else {
                views.add(view1);
                views.add(view2);
                views.add(view3);
            }
            views.add(this.view);
        } else {
            views.add(this.view);
        }

        // The adapter receives the views list itself, not a copy. Clearing views in onDestroy
        // therefore also empties the adapter.
        mPagerAdapter = new MPagerAdapter(views);
        mViewPager.setAdapter(mPagerAdapter);
        mPagerAdapter.notifyDataSetChanged();
        if (PermissionChecker.getInstance().requestReadPhoneState(ShowNewFunctionActivity.this)) {
            requestConfigure();
        }
    }

    //请求服务器IP
    private void requestConfigure() {
        // isDebug is set to false right before the test, so the server-list branch runs. It starts
        // discovery behind a progress dialog when this is not a first launch, and also on channel
        // OEM0006 even on a first launch. Other first launches do nothing here and wait for the
        // guide-image tap or the swipe to the landing page.
        isDebug = false;

        // 对该服务器进测试
        if (isDebug) {

            httpApi = mContext.getResources().getString(R.string.http_api);
            if (TextUtils.isEmpty(httpApi)) {
                Contant.setSERVER_URL("http://192.168.3.55:8147");
            } else {
                Contant.setSERVER_URL(httpApi);
            }
            Contant.setMODULE_USER();// 赋值
            Contant.setUPLOAD_FILE();
            gotofirst();
        } else {

            if (!isOnce) {
                showProgress(null);
                requestIpListH(Contant.IpList, 0);
            } else if (Contant.MOBILE_CHANNEL.equals("OEM0006")) {
                showProgress(null);
                requestIpListH(Contant.IpList, 0);
            }
        }
    }

    /**
     * Continues the startup chain after a permission dialog. Granted phone-state access leads to
     * requestConfigure. A storage answer (READ_WRITE_STATE or code 100) starts the APK download if
     * granted and moves on to doAfterUpdate either way, unless the result array is empty. Granted
     * location reruns showGPSContacts; denied location continues to initNext without it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PermissionChecker.READ_PHONE_STATE: {
                try {
                    // An empty result array or an exception while handling the answer ends in the
                    // IMEI failure dialog instead of moving on.
                    if (grantResults == null || grantResults.length <= 0) {
                        showDialogTip("获取IMEI权限失败");
                        return;
                    }
                    // A grant is checked again with checkSelfPermission before requestConfigure is
                    // retried. If that check still fails, nothing happens and the flow waits.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.checkSelfPermission(ShowNewFunctionActivity.this, Manifest.permission.READ_PHONE_STATE) != android.content.pm.PackageManager.PERMISSION_GRANTED) {

                        } else {
                            // 进行重试操作

                            requestConfigure();

                        }
                    } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
                        // After a denial, shouldShowRequestPermissionRationale returns false when
                        // the system will no longer show the prompt. The dialog therefore sends
                        // the user to the app's permission settings instead of asking again.
                        showImeiDialog("请在设置-应用-示例钱包-权限中开启IMEI号权限，已正常使用示例钱包");
                    } else {
                        showDialogTip("获取IMEI权限失败");
                    }
                } catch (Exception e) {
                    showDialogTip("获取IMEI权限失败");
                }
                break;
            }
            case PermissionChecker.READ_WRITE_STATE: {
                if (grantResults == null || grantResults.length <= 0) {
                    return;
                }
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initDownload();
                } else {
                    doAfterUpdate();
                }
                return;
            }
            case 100: {
                if (grantResults == null || grantResults.length <= 0) {
                    return;
                }
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initDownload();
                } else {
                    doAfterUpdate();
                }
                return;
            }
            case BAIDU_READ_PHONE_STATE:
                // Denied location does not stop startup. The location service is still restarted
                // and initNext runs, the same path taken when GPS is off.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showGPSContacts();
                } else {
                    LocServer.stopService();
                    LocServer.startService();
                    isSetting = false;
                    initNext();
                }
                break;
            default:
                break;
        }
    }

    /**
     * While isSetting is true (showGPSContacts clears it), coming back to this screen retries the
     * phone-state path. A non-empty device ID means the permission is now available and
     * requestConfigure runs; an empty one shows the IMEI failure dialog.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isSetting) {
            String deviceId = "";
            try {
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                deviceId = telephonyManager.getDeviceId();
                if (isSetting) {
                    if (!TextUtils.isEmpty(deviceId)) {
                        requestConfigure();
                    } else {
                        showDialogTip("imei权限获取失败");
                    }
                }
            } catch (Exception e) {
                // If getDeviceId throws, deviceId is still the empty string, so this branch shows
                // the failure dialog. It reaches requestConfigure only when the exception came
                // after a non-empty ID was read.
                if (isSetting) {
                    if (!TextUtils.isEmpty(deviceId)) {
                        requestConfigure();
                    } else {
                        showDialogTip("imei权限获取失败");
                    }
                }
            }
        }
    }


    /**
     * Retry counter shared by requestapkUpgrade, requestappInit, requestappInitNOjump and
     * requestGetProtocol; only doAfterUpdate resets it. With max = 3 a request is sent up to four
     * times, but retries used by one of these calls count against the others until the next reset.
     */
    private int cont = 0;
    private int max = 3;
    /**
     * Tries the server addresses one at a time. Each call posts a load-server-info request to
     * url[index]. A usable node in the reply sets the server URLs and moves on to gotofirst; a
     * failure or an unparseable reply calls this method again with index + 1. Starting from start
     * == 0, start rises with index: for total = 3 the calls post to url[0], url[1] and url[2], and
     * the fourth call sees start == 3 and takes the fallback branch without reading url[3].
     */
    private void requestIpListH(final String[] url,final int index) {
        EwbHttp Http = new EwbHttp();
        if (start >= total) {
            // Every address has failed, so the URL saved under DEFAULT_IP_URL by an earlier
            // successful upgrade check is used if one exists. gotofirst runs either way; with no
            // saved URL the upgrade check goes to whatever Contant.MODULE_USER already holds.
            String u = PreferenceManager.getValueByKey(DEFAULT_IP_URL);
            if (!u.isEmpty()) {
                ip_url = u;
                Contant.setSERVER_URL(u);// 赋值
                Contant.setMODULE_USER(); // 赋值
                Contant.setUPLOAD_FILE();

            }
            gotofirst();
        } else {
            start++;// 下一个IP地址
            OutPacketloadServerInfoMapEntity oplsi = new OutPacketloadServerInfoMapEntity();
            Requestsecurity requestsecurity = new Requestsecurity();
            // PostRequest builds the body from the function name, a new Requestsecurity, the
            // entity and index. If StringEntity cannot be built, the error is only logged and
            // entity stays null for the post.
            String map = PostRequest.getPostString(oplsi.getFunctionName(),
                    requestsecurity, oplsi,index);
            HttpEntity entity = null;
            try {
                entity = new StringEntity(map);

            } catch (Exception e1) {
                Log.d(TAG, "tag-n debug requestIpListH..e1.:" + e1.getMessage());
            }

            // 外层计时器，开启
            mTimesUriIp = 0;
            // Each attempt restarts the seconds counter. Any earlier timer is cancelled, and a new
            // daemon timer ticks once per second after a one-second delay. From tick 10 to tick 12
            // it sets mIsSendIpUmeng and logs the address still pending. requestapkUpgrade cancels
            // this timer once a server has been chosen.
            mIsSendIpUmeng = false;
            if (mTimerUriIp != null) {
                mTimerUriIp.cancel();
            }
            mTimerUriIp = new Timer(true);
            mTimerUriIp.schedule(new TimerTask() {

                @Override
                public void run() {
                    mTimesUriIp = mTimesUriIp + 1;
                    LogFactory.d("testTime1外", "time=" + mTimesUriIp + ";urlip=" + url[index]);
                    if (mTimesUriIp >= 10 && mTimesUriIp <= 12) {
                        if (!mIsSendIpUmeng) {
                            mIsSendIpUmeng = true;
                        }
                        LogFactory.d("testTime1内", "urlip=" + url[index]);
                    }
                }
            }, 1000, 1000);
            Http.post(url[index], entity, "text/xml",
                    new AjaxCallBack<Object>() {

                        @SuppressWarnings("unchecked")
                        @Override
                        public void onSuccess(Object t) {
                            super.onSuccess(t);
                            String response = (String) t;
                            try {
                                // Only the first entry of responsebody.mposServer.nodeList is
                                // read. A missing key or a value of the wrong type throws inside
                                // this try, and that is handled like a failed request by moving to
                                // the next address.
                                JSONObject node = new JSONObject(
                                        response.toString())
                                        .getJSONObject("responsebody")
                                        .getJSONObject("mposServer")
                                        .getJSONArray("nodeList")
                                        .getJSONObject(0);
                                String protocol = (String) node.get("protocol");
                                String ip = (String) node.get("ip");
                                if (ip != null) {
                                    String port = (String) node.get("port");
                                    Contant.targetIp = ip;
                                    String URL;
                                    String portStr = "" + port;
                                    if (TextUtils.isEmpty(portStr)) {
                                        URL = protocol + "://" + ip;
                                    } else {
                                        URL = protocol + "://" + ip + ":"
                                                + port;
                                    }

                                    ip_url = URL;
                                    Log.d(TAG, "URL: " + URL);
                                    Contant.setSERVER_URL(URL);// 赋值
                                    Contant.setMODULE_USER();
                                    Contant.setUPLOAD_FILE();// 赋值
                                    LogFactory.d("testTime2外", "time=" + mTimesUri + ";url=" + Contant.MODULE_USER);
                                    gotofirst();
                                } else {
                                    requestIpListH(url,index + 1);
                                }

                            } catch (Exception e) {
                                Log.d(TAG, "tag-n debug requestIpListH...:" + e.getMessage());
                                requestIpListH(url,index + 1);
                            }
                        }

                        @Override
                        public void onFailure(Throwable t, int errorNo,
                                              String strMsg) {
                            super.onFailure(t, errorNo, strMsg);
                            // A transport failure moves to the next address, just as a bad reply
                            // does.
                            requestIpListH(url,index + 1);

                        }
                    });

        }

    }


    /**
     * Closes the progress dialog and schedules requestapkUpgrade one second later. Timer tasks run
     * on the timer's own thread, so the call is passed to runOnUiThread, because it shows dialogs
     * and starts requests. The timer is rebuilt if onDestroy has set it to null.
     */
    private void gotofirst() {
        dismissDialog();

        if (timer == null) {
            timer = new Timer(false);
        }
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // 获取版本信息
                        requestapkUpgrade();
                    }
                });
            }
        }, 1000);

    }

    private String apkVersion = "";

    // 检查更新接口
    public void requestapkUpgrade() {
        // Asks the server whether this version must or may be updated. It first cancels the
        // discovery timer, because a server has now been chosen. It then starts a second seconds
        // counter; both the reply and onDestroy cancel it.
        showProgress(null);
        // 外层计时器，关闭
        if (mTimerUriIp != null) {
            mTimerUriIp.cancel();
        }

        final OutPacketapkUpgradeEntity oplie = new OutPacketapkUpgradeEntity();
        oplie.setSysType("1");
        oplie.setVersion(PhoneUtil.getVersionName());
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(oplie.getFunctionName(),
                requestsecurity, oplie);

        // 内层计时器，开启

        mTimesUri = 0;
        mIsSendUriUmeng = false;
        if (mTimerUri != null) {
            mTimerUri.cancel();
        }
        mTimerUri = new Timer(true);
        mTimerUri.schedule(new TimerTask() {

            @Override
            public void run() {
                mTimesUri = mTimesUri + 1;
                // After 40 seconds with no reply the flag is set once, and every tick up to 60
                // logs the server URL still being waited on.
                if (mTimesUri >= 40 && mTimesUri <= 60) {
                    if (!mIsSendUriUmeng) {
                        mIsSendUriUmeng = true;
                    }
                    LogFactory.d("testTime2内","url=" + Contant.MODULE_USER);
                }
            }
        }, 1000, 1000);

        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        // The reply stops the wait counter. A successful reply also confirms the
                        // chosen server, so ip_url is saved under DEFAULT_IP_URL as the fallback
                        // for later launches.
                        if (mTimerUri != null) {
                            mTimerUri.cancel();
                        }
                        InPacketapkUpgradeEntity ipack = getInPacketEntity(
                                oplie.getFunctionName(), response.toString());
                        boolean suc = praseResult(ipack);

                        if (suc) {
                            if (ip_url != null) {
                                PreferenceManager.save(new Object[]{DEFAULT_IP_URL, ip_url});
                            }
                            // 获得版本更新类型："3" 为最新版本，"1" 为强制更新
                            String upgradeFlag = ipack.getResponsebody()
                                    .getUpgradeFlag();
                            // A flag other than "3", including null, leads to the update dialog,
                            // and the server's APK version is recorded instead of the installed
                            // one. The update is forced unless the flag is present and not "1":
                            // null gives a forced dialog, while "2" gives an update-or-skip
                            // dialog.
                            boolean isLastestVersion = false;
                            if (upgradeFlag != null) {
                                if (upgradeFlag.equals("3")) {
                                    isLastestVersion = true;
                                } else {
                                    isLastestVersion = false;
                                }
                            }
                            if (isLastestVersion) {

                                SettingManager.getInstance().setAppServiceVersion(PhoneUtil.getVersionName());
                                // 继续下一步
                                doAfterUpdate();
                            } else {
                                SettingManager.getInstance().setAppServiceVersion(ipack.getResponsebody()
                                        .getApkVersion());
                                boolean isFouceUpdate = true;
                                if (upgradeFlag != null) {
                                    if (upgradeFlag.equals("1")) {

                                        isFouceUpdate = true;
                                    } else {
                                        isFouceUpdate = false;
                                    }
                                }
                                showUpdateDialog(isFouceUpdate, ipack.getResponsebody());
                            }
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "onErrorResponse: " + error.getMessage());
                // Network errors are retried through mHandler after one second, up to max times
                // against the shared cont counter. After that the server-unavailable dialog is
                // shown. Running the retry through the handler keeps it on the main thread and
                // lets onDestroy cancel it.
                if (cont < max) {
                    cont++;
                    LogFactory.e("onErrorResponse", "retry cont=" + cont);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            requestapkUpgrade();
                        }
                    }, 1000);
                } else {
                    showDialogTip(getString(R.string.string_version_code_server_is_no_open));
                }

            }
        });
    }

    /**
     * Builds and shows the update prompt, but only while the activity is alive (isLiving). The
     * size is the APK size in bytes divided by 1024 twice and truncated: "15728640" becomes 15.0
     * and is shown as 15M, and an unparseable size is shown as 0M. A forced update offers only the
     * update action; an optional one adds a second action that goes straight to doAfterUpdate.
     */
    private void showUpdateDialog(boolean isFouce, final InPacketapkUpgradeBody inpacket) {
        if (!isLiving) {
            return;
        }
        message1 = "";
        if (inpacket != null) {

            float size = 0;
            try {
                size = Float.valueOf(inpacket.getApkSize()) / 1024 / 1024;

            } catch (Exception e) {
                e.printStackTrace();
            }
            message1 = getString(R.string.module_apkupdate_dialog_new_version) + inpacket.getApkVersion() + "\n"
                    + getString(R.string.module_apkupdate_dialog_apk_size) + (int) size + "M\n"
                    + getString(R.string.module_apkupdate_dialog_updateinfo) + "\n" + inpacket.getApkTips();
            Log.d(TAG, "inpacket.getApkSize():" + inpacket.getApkSize());

            if (isFouce) {
                showUpdateDialogAPKMust(
                        message1,
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Log.d(TAG, "inpacket.getApkSize()*******:" + inpacket.getApkSize());
                                // The click passes the raw size string through parseApkSize, so
                                // the download gets the byte count as an int, not the megabyte
                                // figure shown in the message.
                                appUpdateDialog(parseApkSize(inpacket.getApkSize()), inpacket.getApkVersion());

                            }
                        });
            } else {
                showUpdateDialogAPK(
                        message1,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Log.d(TAG, "inpacket.getApkSize():" + inpacket.getApkSize());
                                appUpdateDialog(parseApkSize(inpacket.getApkSize()), inpacket.getApkVersion());

                            }
                        }, new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                doAfterUpdate();
                            }
                        });
            }

        }
    }


    /**
     * Parses a size string as a double and truncates it, so "1234.9" gives 1234. Null or
     * non-numeric text is caught and gives 0. Values beyond the int range are clamped to
     * Integer.MAX_VALUE by the cast.
     */
    private static int parseApkSize(String apkSize) {
        try {
            return (int) Double.parseDouble(apkSize);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Closes c when it is not null and prints an IOException instead of rethrowing it.
     * DownLoadPic's finally block uses it, so a failed close cannot replace the outcome of the
     * download.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the server's APK download path through an ACTION_VIEW intent in an app chooser. It
     * then cancels and purges the delay timer so no scheduled task runs afterwards.
     */
    @SuppressWarnings("unused")
    private void browserUpdate(InPacketapkUpgradeBody inpacket) {
        Uri uri = Uri.parse(inpacket.getApkDownloadPath());
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(Intent.createChooser(it, getString(R.string.module_apkupdate_show_ie_title)));
        timer.cancel();
        timer.purge();

    }

    /**
     * Stores size and version in fields before the permission check, because initDownload reads
     * them and can also be reached later from onRequestPermissionsResult. When PermissionChecker
     * reports no storage access, only a toast is shown here.
     */
    private void appUpdateDialog(int size, String version) {
        this.downloadSize = size;
        this.apkVersion = version;
        boolean hasMorePermission = PermissionChecker.getInstance().requestReadWriteState(ShowNewFunctionActivity.this);
        if (hasMorePermission) {
            initDownload();
        } else {
            showToast("权限获取失败");
        }
    }

    @Override
    protected void registerEvents() {

    }

    /**
     * Starts the APK download with the stored size and version, then calls doAfterUpdate as soon
     * as download() returns.
     */
    private void initDownload() {
        DownloadApkTools.getInstance().with().bindTotalSize(downloadSize).bindVersion(apkVersion).download();
        doAfterUpdate();
    }

    /**
     * Next step after the update check. cont is reset so the following requests get fresh retries.
     * A saved session_id leads to validToken, which may log the user back in; with no token
     * requestappInit runs directly. Separately, when a last-login member code is stored
     * (non-zero), requestgetUserInfo is sent as well, so two requests can be in flight at once.
     */
    private void doAfterUpdate() {
        cont = 0;

        String token = PreferenceManager.getValueByKey("session_id");

        if (!TextUtils.isEmpty(token)) {
            validToken();
        } else {
            requestappInit(ProtocolConfig.UserProtocol);
        }

        if (LockHelper.getInstance().getLastLoginMemberCode() != 0l) {
            requestgetUserInfo();

        }

    }

    /**
     * Asks the server whether the saved session token is still valid. The branch that matters
     * needs a stored last-login member code and tokenValid equal to "0": the saved session id, MAC
     * key and PIN key are restored and requestLoginByNoPas logs in. Every other successful reply,
     * including one with no body or no tokenValid, goes to requestappInit. A reply that
     * praseResult rejects triggers neither.
     */
    private void validToken() {
        final OutPacketValidTokenEntity validTokenEntity = new OutPacketValidTokenEntity();
        String token = PreferenceManager.getValueByKey("session_id");
        if (!TextUtils.isEmpty(token)) {
            validTokenEntity.setToken(token);
        } else {
            validTokenEntity.setToken("0");
        }
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(validTokenEntity.getFunctionName(),
                requestsecurity, validTokenEntity);

        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        InPacketvalidTokenEntity ipae = getInPacketEntity(
                                validTokenEntity.getFunctionName(), response.toString());

                        boolean suc = praseResult(ipae);
                        if (suc) {
                            if (ipae.getResponsebody() != null && ipae.getResponsebody().getTokenValid() != null) {
                                if (LockHelper.getInstance().getLastLoginMemberCode() != 0l) {
                                    if (ipae.getResponsebody().getTokenValid().equals("0")) {
                                        // The restore and the login run on the UI thread.
                                        // SessionManager gets the session id and initKeys receives
                                        // the keys before requestLoginByNoPas builds its request.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                UserRegisterActivity.registerFlag = true;
                                                String macKey = PreferenceManager.getValueByKey("mac_key");
                                                String pinKey = PreferenceManager.getValueByKey("pin_key");
                                                String sessionId = PreferenceManager.getValueByKey("session_id");
                                                SessionManager.getInstance().setSession(sessionId);

                                                initKeys(macKey, pinKey);

                                                requestLoginByNoPas();
                                            }
                                        });
                                    } else {
                                        requestappInit(ProtocolConfig.UserProtocol);
                                    }
                                } else {
                                    requestappInit(ProtocolConfig.UserProtocol);
                                }
                            } else {
                                requestappInit(ProtocolConfig.UserProtocol);
                            }
                        }

                    }
                });


    }

    /**
     * Fetches the profile of the last-logged-in member and stores its special_type in LockHelper
     * as the login type for the last username. Only a successful reply changes anything.
     */
    public void requestgetUserInfo() {

        final OutPacketgetUserInfoEntity opaui = new OutPacketgetUserInfoEntity();
        opaui.setMemberCode(LockHelper.getInstance().getLastLoginMemberCode());
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(opaui.getFunctionName(),
                requestsecurity, opaui);

        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        InPacketgetUserInfoEntity ipae = getInPacketEntity(
                                opaui.getFunctionName(), response.toString());

                        boolean suc = praseResult(ipae);
                        if (suc) {
                            InPacketgetUserInfoBody body = ipae.getResponsebody();

                            String type = body.getSpecial_type();
                            LockHelper.getInstance().setLoginTypeByUserName(
                                    LockHelper.getInstance().getLastLoginUsername(),
                                    type);
                        }

                    }
                });
    }

    /**
     * Loads the app's startup configuration, applies it and then opens the main page. The request
     * carries the help-file timestamp (a fixed fallback string when there is none), the current
     * member code as text, the protocol id from pc, the protocol number saved from an earlier
     * reply, and the session token or "0". On success the reply is written into preferences and
     * static holders in the order below, and the function-area step decides whether goHome is
     * reached.
     */
    public void requestappInit(final ProtocolConfig pc) {
        showProgress(null);
        final OutPacketappInitEntity opae = new OutPacketappInitEntity();
        opae.setMd5("");
        if (BusinessHelpInfoManager.getTimestampFromHelpFile(mContext) != null) {
            opae.setUpTimestamp(BusinessHelpInfoManager.getTimestampFromHelpFile(mContext));
        } else {
            opae.setUpTimestamp("1234567890");
        }
        opae.setMemberCode(BusinessFactory.getUserInstance()
                .getUserInformation().getMemberCode() + "");
        opae.setProtocolId(pc.getId());
        String protocolNum = PreferenceManager.getValueByKey("protocol_no");
        opae.setpNo(protocolNum);
        String token = PreferenceManager.getValueByKey("session_id");
        if (!TextUtils.isEmpty(token)) {
            opae.setToken(token);
        } else {
            opae.setToken("0");
        }
        opae.setTheme("1");
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(opae.getFunctionName(),
                requestsecurity, opae);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        LogFactory.d("test", "appInitResponse:" + response);
                        InPacketappInitEntity ipae = getInPacketEntity(
                                opae.getFunctionName(), response.toString());

                        boolean suc = praseResult(ipae);
                        if (suc) {
                            InPacketappInitBody responsebody = ipae
                                    .getResponsebody();

                            // 保存信息缓存到本地
                            SpUtils.saveBoolean(ShowNewFunctionActivity.this, "auth", responsebody.isAuth());
                            // An empty or null SDK ad flag is stored as "0", so this method never
                            // leaves sdkadflag empty.
                            if (TextUtils.isEmpty(responsebody.getSdkADFlag())) {
                                SpUtils.saveString(ShowNewFunctionActivity.this, "sdkadflag", "0");
                            } else {
                                SpUtils.saveString(ShowNewFunctionActivity.this, "sdkadflag", responsebody.getSdkADFlag());
                            }

                            SpUtils.saveString(ShowNewFunctionActivity.this, "AUTH_CHANNEL", responsebody.getAuthChannel());
                            // Login advertisement fields are saved only when that block is
                            // present; otherwise the earlier CONTENT_URL, TEXT and
                            // ADVERTISEMENT_ID values stay.
                            if (responsebody.getLogInAdvertisement() != null) {
                                SpUtils.saveString(ShowNewFunctionActivity.this, "CONTENT_URL", responsebody.getLogInAdvertisement().getContentUrl());
                                SpUtils.saveString(ShowNewFunctionActivity.this, "TEXT", responsebody.getLogInAdvertisement().getText());
                                SpUtils.saveString(ShowNewFunctionActivity.this, "ADVERTISEMENT_ID", responsebody.getLogInAdvertisement().getAdvertisementId());
                            }
                            // 广告信息
                            if (responsebody != null
                                    && responsebody.getAdverList() != null
                                    && responsebody.getAdverList().size() > 0) {
                                // The ad list and the life banners are replaced only when the
                                // reply has at least one entry, so an empty list keeps the earlier
                                // ones.
                                AdverList.setList(AdverType.AdverDDF.getId(),
                                        responsebody.getAdverList());
                            }

                            if (responsebody != null
                                    && responsebody.getLifeBannerList() != null
                                    && responsebody.getLifeBannerList().size() > 0) {
                                LifeBannerListTools.getInstance().saveLifeBanner(responsebody.getLifeBannerList());
                            }

                            if (responsebody != null) {
                                if (responsebody.getAgreement() != null) {
                                    // The agreement text is written to the protocol file for pc,
                                    // and its number, version and new-flow flag are saved. The
                                    // saved protocol_no is what the next init request sends as
                                    // pNo.
                                    FileUtil.SaveFileProtocol(
                                            pc,
                                            responsebody.getAgreement()
                                                    .getContent());
                                    Object[] o1 = {"protocol_no",
                                            responsebody.getAgreement().getpNo()};// 协议编号
                                    Object[] o2 = {"protocol_version",
                                            responsebody.getAgreement()
                                                    .getVersion()};// 协议版本
                                    Object[] o3 = {"protocol_isNewFlow",
                                            responsebody.getAgreement().getIsNewFlow()};// 是否为新流程
                                    PreferenceManager.save(o1);
                                    PreferenceManager.save(o2);
                                    PreferenceManager.save(o3);
                                }
                                if (responsebody != null
                                        && responsebody.getBlackList() != null) {
                                    BusinessFactory.getDeviceInstance().setList(
                                            responsebody.getBlackList());
                                }
                            }
                            //处理为后台隐藏的mpos设备配置
                            if (responsebody != null
                                    && responsebody.getSlotCardBlackList() != null) {

                                // Filters the card-reader device lists against the server's list.
                                // Flag "03" changes nothing, "02" empties all three lists, and any
                                // other flag keeps only devices whose model appears in the server
                                // list. For example, MPOS [A, B, C] with server models [B] becomes
                                // [B], and a model named twice on the server list adds its device
                                // twice. The kept devices are collected into new lists first and
                                // swapped in afterwards, so no list changes while it is being
                                // scanned.
                                String flag = responsebody.getSlotCardBlackList().getLimitFlag();
                                List<blackList> list = responsebody.getSlotCardBlackList().getBlackList();
                                List<MposTypeEnum> MPOS_DEVICE_LIST_TEMP_ALL = new ArrayList<MposTypeEnum>();
                                List<MposTypeEnum> MPOS_DEVICE_LIST_TEMP_HEAD = new ArrayList<MposTypeEnum>();
                                List<MposTypeEnum> MPOS_DEVICE_LIST_TEMP_BLUE = new ArrayList<MposTypeEnum>();

                                if (flag.equals("03")) {
                                } else if (flag.equals("02")) {
                                    //清空全部设备
                                    MposContant.MPOS_DEVICE_LIST.clear();
                                    MposContant.AMPOS_DEVICE_LIST.clear();
                                    MposContant.HEAD_DEVICE_LIST.clear();
                                } else {

                                    // The MPOS and head-device lists are matched one server entry
                                    // at a time, so the kept devices follow the server list's
                                    // order: MPOS [A, B] with server [B, A] becomes [B, A]. The
                                    // AMPOS list is matched one device at a time, so it keeps its
                                    // own order.
                                    for (blackList black : list) {
                                        for (int i = 0; i < MposContant.MPOS_DEVICE_LIST.size(); i++) {
                                            if (black.getDiviceModel().equals(MposContant.MPOS_DEVICE_LIST.get(i).getDeviceModel())) {
                                                MPOS_DEVICE_LIST_TEMP_ALL.add(MposContant.MPOS_DEVICE_LIST.get(i));
                                            }
                                        }
                                        for (int i = 0; i < MposContant.HEAD_DEVICE_LIST.size(); i++) {
                                            if (black.getDiviceModel().equals(MposContant.HEAD_DEVICE_LIST.get(i).getDeviceModel())) {
                                                MPOS_DEVICE_LIST_TEMP_HEAD.add(MposContant.HEAD_DEVICE_LIST.get(i));
                                            }
                                        }
                                    }
                                    for (int i = 0; i < MposContant.AMPOS_DEVICE_LIST.size(); i++) {
                                        for (int j = 0; j < list.size(); j++) {
                                            if (list.get(j).getDiviceModel().equals(MposContant.AMPOS_DEVICE_LIST.get(i).getDeviceModel())) {
                                                MPOS_DEVICE_LIST_TEMP_BLUE.add(MposContant.AMPOS_DEVICE_LIST.get(i));
                                            }
                                        }
                                    }
                                    MposContant.MPOS_DEVICE_LIST.clear();
                                    MposContant.MPOS_DEVICE_LIST.addAll(MPOS_DEVICE_LIST_TEMP_ALL);

                                    MposContant.HEAD_DEVICE_LIST.clear();
                                    MposContant.HEAD_DEVICE_LIST.addAll(MPOS_DEVICE_LIST_TEMP_HEAD);

                                    MposContant.AMPOS_DEVICE_LIST.clear();
                                    MposContant.AMPOS_DEVICE_LIST.addAll(MPOS_DEVICE_LIST_TEMP_BLUE);
                                }

                            }

                            if (responsebody != null) {
                                // 功能配置版本变化时清除本地菜单
                                int functionConfigVersion = responsebody.getFunctionConfigVersion();
                                // The menu cache is cleared when the server's function-config
                                // version differs from the saved icon_V (default 0) and is not -1;
                                // the new version is saved in every case. For example, a saved 5
                                // and a new 6 clear the menus and save 6. A new -1 keeps the menus
                                // but saves -1, so the next real version, say 6, differs and
                                // clears them.
                                Object[] iconV_new = {"icon_V", functionConfigVersion};
                                Object[] iconV_old = {"icon_V", 0};
                                int oldv = (int) PreferenceManager.get(iconV_old);
                                if (functionConfigVersion != -1
                                        && functionConfigVersion - oldv != 0) {
                                    MeGridMenu.saveDDFListToNative(null);
                                    MeGridMenu.saveMeListToNative(null);
                                    MeGridMenu.saveAddListToNative(null);
                                }

                                PreferenceManager.save(iconV_new);

                            }
                            if (responsebody != null
                                    && responsebody.getFunctionModel() != null) {
                                // Function models are appended to the static BankApp.functionModel
                                // rather than replacing it, so every successful init adds its
                                // entries again.
                                BankApp.functionModel.addAll(responsebody.getFunctionModel());
                            }
                            if (responsebody != null && responsebody.getPersonalConfig() != null) {
                                com.gallatix.bank.entity.transcode.ejyhappinit.appConfig appInfo = responsebody.getPersonalConfig();
                                appConfig.getInstance().setCompanyName(appInfo.getCompanyName());
                                appConfig.getInstance().setCopyright(appInfo.getCopyright());
                                appConfig.getInstance().setFinancialProductName(appInfo.getFinancialProductName());
                                appConfig.getInstance().setNavigationPageTitle(appInfo.getNavigationPageTitle());
                                appConfig.getInstance().setWebsiteUrl(appInfo.getWebsiteUrl());
                                appConfig.getInstance().setFirstPageImageUrl(appInfo.getFirstPageImageUrl());

                                appConfig.getInstance().setOemLogoUrl(appInfo.getOemLogoUrl());
                                appConfig.getInstance().setBackgroundImageUrl(appInfo.getBackgroundImageUrl());
                                appConfig.getInstance().setFontColor(appInfo.getFontColor());
                                Object[] o1 = {"oem_company_name", appInfo.getCompanyName()};
                                Object[] o2 = {"oem_copyright_name", appInfo.getCopyright()};
                                PreferenceManager.save(o1);
                                PreferenceManager.save(o2);

                                if (appInfo.getFirstPageImageUrl() != null && !appInfo.getFirstPageImageUrl().equals("")) {
                                    String old = PreferenceManager.getValueByKey("oem_page_url_name");

                                    if (!appInfo.getFirstPageImageUrl().equals(old)) {
                                        final Object[] o3 = {"oem_page_url_name", appInfo.getFirstPageImageUrl()};
                                        // The welcome image URL is saved only after DownLoadPic
                                        // reports success, so a failed download is tried again on
                                        // the next init. The background and logo URLs below are
                                        // saved as soon as their downloads start, whether or not
                                        // those downloads finish.
                                        new DownLoadPic(appInfo.getFirstPageImageUrl(), "welcome") {
                                            @Override
                                            protected void onPostExecute(Void aVoid) {
                                                super.onPostExecute(aVoid);
                                                if (success) {
                                                    PreferenceManager.save(o3);
                                                }
                                            }
                                        }.execute();
                                        Log.d("appInfo", "appInfo.getFirstPageImageUrl(): " + appInfo.getFirstPageImageUrl());
                                    }
                                }

                                if (appInfo.getBackgroundImageUrl() != null && !appInfo.getBackgroundImageUrl().equals("")) {
                                    String old = PreferenceManager.getValueByKey("oem_mainbg_url_name");

                                    if (!appInfo.getBackgroundImageUrl().equals(old)) {
                                        new DownLoadPic(appInfo.getBackgroundImageUrl(), "mainbg").execute();
                                        Object[] o4 = {"oem_mainbg_url_name", appInfo.getBackgroundImageUrl()};
                                        PreferenceManager.save(o4);
                                    }
                                }

                                if (appInfo.getOemLogoUrl() != null && !appInfo.getOemLogoUrl().equals("")) {
                                    String old = PreferenceManager.getValueByKey("oem_logo_url_name");

                                    if (!appInfo.getOemLogoUrl().equals(old)) {
                                        new DownLoadPic(appInfo.getOemLogoUrl(), "oemlogo").execute();
                                        Object[] o5 = {"oem_logo_url_name", appInfo.getOemLogoUrl()};
                                        PreferenceManager.save(o5);
                                    }
                                }

                            }
                            // 获取功能列表
                            if (responsebody != null
                                    && responsebody.getFunctionArea() != null) {
                                HashMap<String, List<FunctionList>> map = new HashMap<String, List<FunctionList>>();
                                HashMap<String, List<appFunctionArea>> areaMap = new HashMap<String, List<appFunctionArea>>();

                                // Builds the icon maps from the function areas. An empty area list
                                // shows the not-enabled dialog and stops here without opening the
                                // main page.
                                if (responsebody.getFunctionArea().size() <= 0) {
                                    showDialogTip("功能未开启");
                                } else {
                                    List<FunctionList> ddfFunctionList = new ArrayList<FunctionList>();
                                    List<appFunctionArea> ddfFunctionArea = new ArrayList<appFunctionArea>();
                                    boolean isRefuseIn = true;
                                    // Areas for page "00" are skipped. Disabled functions
                                    // (isEnabled == 0) are removed in place from each area's own
                                    // list. Page "01" then supplies the Me icons, and page "02"
                                    // areas are collected into one DDF function list and one DDF
                                    // area list. Unless at least one "01" area still has an
                                    // enabled function, isRefuseIn stays true and only the
                                    // not-enabled dialog is shown.
                                    for (appFunctionArea appList : responsebody
                                            .getFunctionArea()) {

                                        String page = appList.getPage();
                                        if ("00".equals(page)) {
                                            continue;
                                        }
                                        List<FunctionList> functionList = appList
                                                .getFunctionList();
                                        // A null function list is allowed: the removal loop is
                                        // skipped and the size check below drops the area.
                                        Iterator<FunctionList> iter = functionList != null
                                                ? functionList.iterator() : null;
                                        while (iter != null && iter.hasNext()) {
                                            if (iter.next().getIsEnabled() == 0) {
                                                iter.remove();
                                            }
                                        }

                                        if (functionList != null
                                                && functionList.size() > 0) {
                                            if (page.equals("01")) {
                                                isRefuseIn = false;
                                                map.put(IconType.IconME.getId(),
                                                        functionList);
                                                for (int i = 0; i < functionList
                                                        .size(); i++) {
                                                    Log.d(TAG, "page.equals(\"01\"):" + functionList.get(i).getDisplayName());
                                                }
                                                // IconList.setMap receives the same map object that
                                                // later also gets the DDF entry, so the Me and DDF
                                                // entries end up in one map.
                                                IconList.setMap(map);
                                            } else if (page.equals("02")) {

                                                ddfFunctionArea.add(appList);
                                                ddfFunctionList
                                                        .addAll(functionList);
                                            }
                                        }
                                    }

                                    Log.d(TAG, "IconList:" + IconList.getAreaMap().size() + "   " + IconList.getMap().size());
                                    if (isRefuseIn) {
                                        showDialogTip("功能未开启");
                                    } else {
                                        map.put(IconType.IconDDF.getId(),
                                                ddfFunctionList);
                                        IconList.setMap(map);

                                        areaMap.put(IconType.IconDDF_AllArea.getId(),
                                                ddfFunctionArea);
                                        IconList.setAreaMap(areaMap);

                                        // goHome is reached only here. When IconList reports an
                                        // empty map, the whole init request is sent again, and
                                        // that resend does not count against cont.
                                        if (IconList.getMap().size() <= 0) {
                                            requestappInit(ProtocolConfig.UserProtocol);
                                        } else {
                                            goHome();
                                        }
                                    }
                                }
                            }
                        }

                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors are retried after a one-second pause, up to max times against the
                        // shared cont counter, always with ProtocolConfig.UserProtocol rather than
                        // pc. After that the server-unavailable dialog is shown.
                        if (cont < max) {
                            cont++;
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            LogFactory.e("onErrorResponse", "retry cont=" + cont);
                            requestappInit(ProtocolConfig.UserProtocol);
                        } else {
                            showDialogTip(getString(R.string.string_version_code_server_is_no_open));
                        }
                    }
                });
    }

    //登陆页面初始化接口不跳转直接登陆

    public void requestappInitNOjump(final ProtocolConfig pc) {
        // Sends the same request as requestappInit and handles it mostly the same way, but never
        // calls goHome. It skips the sdkadflag and life-banner steps and handles the function
        // areas before the function models and branding. Its not-enabled cases return early, so in
        // those cases function models and branding are not applied. The welcome image URL is saved
        // as soon as its download starts, and retries resend with the same pc.
        showProgress(null);
        final OutPacketappInitEntity opae = new OutPacketappInitEntity();
        opae.setMd5("");
        if (BusinessHelpInfoManager.getTimestampFromHelpFile(mContext) != null) {
            opae.setUpTimestamp(BusinessHelpInfoManager.getTimestampFromHelpFile(mContext));
        } else {
            opae.setUpTimestamp("1234567890");
        }
        opae.setMemberCode(BusinessFactory.getUserInstance()
                .getUserInformation().getMemberCode() + "");
        opae.setProtocolId(pc.getId());
        String protocolNum = PreferenceManager.getValueByKey("protocol_no");
        opae.setpNo(protocolNum);
        String token = PreferenceManager.getValueByKey("session_id");
        if (!TextUtils.isEmpty(token)) {
            opae.setToken(token);
        } else {
            opae.setToken("0");
        }
        opae.setTheme("1");
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(opae.getFunctionName(),
                requestsecurity, opae);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        LogFactory.d("test", "appInitResponse:" + response);
                        InPacketappInitEntity ipae = getInPacketEntity(
                                opae.getFunctionName(), response.toString());

                        boolean suc = praseResult(ipae);
                        if (suc) {
                            InPacketappInitBody responsebody = ipae
                                    .getResponsebody();

                            // 保存信息缓存到本地
                            SpUtils.saveBoolean(ShowNewFunctionActivity.this, "auth", responsebody.isAuth());
                            SpUtils.saveString(ShowNewFunctionActivity.this, "AUTH_CHANNEL", responsebody.getAuthChannel());

                            if (responsebody.getLogInAdvertisement() != null) {
                                SpUtils.saveString(ShowNewFunctionActivity.this, "CONTENT_URL", responsebody.getLogInAdvertisement().getContentUrl());
                                SpUtils.saveString(ShowNewFunctionActivity.this, "TEXT", responsebody.getLogInAdvertisement().getText());
                                SpUtils.saveString(ShowNewFunctionActivity.this, "ADVERTISEMENT_ID", responsebody.getLogInAdvertisement().getAdvertisementId());
                            }
                            // 广告信息
                            if (responsebody != null
                                    && responsebody.getAdverList() != null
                                    && responsebody.getAdverList().size() > 0) {
                                AdverList.setList(AdverType.AdverDDF.getId(),
                                        responsebody.getAdverList());
                            }

                            if (responsebody != null) {
                                if (responsebody.getAgreement() != null) {
                                    FileUtil.SaveFileProtocol(
                                            pc,
                                            responsebody.getAgreement()
                                                    .getContent());
                                    Object[] o1 = {"protocol_no",
                                            responsebody.getAgreement().getpNo()};// 协议编号
                                    Object[] o2 = {"protocol_version",
                                            responsebody.getAgreement()
                                                    .getVersion()};// 协议版本
                                    Object[] o3 = {"protocol_isNewFlow",
                                            responsebody.getAgreement().getIsNewFlow()};// 是否为新流程
                                    PreferenceManager.save(o1);
                                    PreferenceManager.save(o2);
                                    PreferenceManager.save(o3);
                                }
                                if (responsebody != null
                                        && responsebody.getBlackList() != null) {
                                    BusinessFactory.getDeviceInstance().setList(
                                            responsebody.getBlackList());
                                }
                            }
                            //处理为后台隐藏的mpos设备配置
                            if (responsebody != null
                                    && responsebody.getSlotCardBlackList() != null) {

                                String flag = responsebody.getSlotCardBlackList().getLimitFlag();
                                List<blackList> list = responsebody.getSlotCardBlackList().getBlackList();
                                List<MposTypeEnum> MPOS_DEVICE_LIST_TEMP_ALL = new ArrayList<MposTypeEnum>();
                                List<MposTypeEnum> MPOS_DEVICE_LIST_TEMP_HEAD = new ArrayList<MposTypeEnum>();
                                List<MposTypeEnum> MPOS_DEVICE_LIST_TEMP_BLUE = new ArrayList<MposTypeEnum>();

                                if (flag.equals("03")) {
                                } else if (flag.equals("02")) {
                                    //清空全部设备
                                    MposContant.MPOS_DEVICE_LIST.clear();
                                    MposContant.AMPOS_DEVICE_LIST.clear();
                                    MposContant.HEAD_DEVICE_LIST.clear();
                                } else {

                                    for (blackList black : list) {
                                        for (int i = 0; i < MposContant.MPOS_DEVICE_LIST.size(); i++) {
                                            if (black.getDiviceModel().equals(MposContant.MPOS_DEVICE_LIST.get(i).getDeviceModel())) {
                                                MPOS_DEVICE_LIST_TEMP_ALL.add(MposContant.MPOS_DEVICE_LIST.get(i));
                                            }
                                        }
                                        for (int i = 0; i < MposContant.HEAD_DEVICE_LIST.size(); i++) {
                                            if (black.getDiviceModel().equals(MposContant.HEAD_DEVICE_LIST.get(i).getDeviceModel())) {
                                                MPOS_DEVICE_LIST_TEMP_HEAD.add(MposContant.HEAD_DEVICE_LIST.get(i));
                                            }
                                        }
                                    }
                                    for (int i = 0; i < MposContant.AMPOS_DEVICE_LIST.size(); i++) {
                                        for (int j = 0; j < list.size(); j++) {
                                            if (list.get(j).getDiviceModel().equals(MposContant.AMPOS_DEVICE_LIST.get(i).getDeviceModel())) {
                                                MPOS_DEVICE_LIST_TEMP_BLUE.add(MposContant.AMPOS_DEVICE_LIST.get(i));
                                            }
                                        }
                                    }
                                    MposContant.MPOS_DEVICE_LIST.clear();
                                    MposContant.MPOS_DEVICE_LIST.addAll(MPOS_DEVICE_LIST_TEMP_ALL);

                                    MposContant.HEAD_DEVICE_LIST.clear();
                                    MposContant.HEAD_DEVICE_LIST.addAll(MPOS_DEVICE_LIST_TEMP_HEAD);

                                    MposContant.AMPOS_DEVICE_LIST.clear();
                                    MposContant.AMPOS_DEVICE_LIST.addAll(MPOS_DEVICE_LIST_TEMP_BLUE);
                                }

                            }

                            if (responsebody != null) {
                                // 功能配置版本变化时清除本地菜单
                                int functionConfigVersion = responsebody.getFunctionConfigVersion();
                                Object[] iconV_new = {"icon_V", functionConfigVersion};
                                Object[] iconV_old = {"icon_V", 0};
                                int oldv = (int) PreferenceManager.get(iconV_old);
                                if (functionConfigVersion != -1
                                        && functionConfigVersion - oldv != 0) {
                                    MeGridMenu.saveDDFListToNative(null);
                                    MeGridMenu.saveMeListToNative(null);
                                    MeGridMenu.saveAddListToNative(null);
                                }

                                PreferenceManager.save(iconV_new);

                            }
                            // 获取功能列表
                            if (responsebody != null
                                    && responsebody.getFunctionArea() != null) {
                                HashMap<String, List<FunctionList>> map = new HashMap<String, List<FunctionList>>();
                                HashMap<String, List<appFunctionArea>> areaMap = new HashMap<String, List<appFunctionArea>>();

                                if (responsebody.getFunctionArea().size() <= 0) {
                                    showDialogTip("功能未开启");
                                    return;
                                } else {
                                    List<FunctionList> ddfFunctionList = new ArrayList<FunctionList>();
                                    List<appFunctionArea> ddfFunctionArea = new ArrayList<appFunctionArea>();
                                    boolean isRefuseIn = true;
                                    for (appFunctionArea appList : responsebody
                                            .getFunctionArea()) {

                                        String page = appList.getPage();
                                        if ("00".equals(page)) {
                                            continue;
                                        }
                                        List<FunctionList> functionList = appList
                                                .getFunctionList();
                                        Iterator<FunctionList> iter = functionList
                                                .iterator();
                                        while (iter.hasNext()) {
                                            if (iter.next().getIsEnabled() == 0) {
                                                iter.remove();
                                            }
                                        }

                                        if (functionList != null
                                                && functionList.size() > 0) {
                                            if (page.equals("01")) {
                                                isRefuseIn = false;
                                                map.put(IconType.IconME.getId(),
                                                        functionList);
                                                for (int i = 0; i < functionList
                                                        .size(); i++) {
                                                    Log.d(TAG, "page.equals(\"01\"):" + functionList.get(i).getDisplayName());
                                                }
                                                IconList.setMap(map);
                                            } else if (page.equals("02")) {

                                                ddfFunctionArea.add(appList);
                                                ddfFunctionList
                                                        .addAll(functionList);
                                            }
                                        }
                                    }

                                    Log.d(TAG, "IconList:" + IconList.getAreaMap().size() + "   " + IconList.getMap().size());
                                    if (isRefuseIn) {
                                        showDialogTip("功能未开启");
                                        return;
                                    } else {
                                        map.put(IconType.IconDDF.getId(),
                                                ddfFunctionList);
                                        IconList.setMap(map);

                                        areaMap.put(IconType.IconDDF_AllArea.getId(),
                                                ddfFunctionArea);
                                        IconList.setAreaMap(areaMap);

                                    }
                                }
                            }
                            if (responsebody != null
                                    && responsebody.getFunctionModel() != null) {
                                BankApp.functionModel.addAll(responsebody.getFunctionModel());
                            }
                            if (responsebody != null && responsebody.getPersonalConfig() != null) {
                                com.gallatix.bank.entity.transcode.ejyhappinit.appConfig appInfo = responsebody.getPersonalConfig();
                                appConfig.getInstance().setCompanyName(appInfo.getCompanyName());
                                appConfig.getInstance().setCopyright(appInfo.getCopyright());
                                appConfig.getInstance().setFinancialProductName(appInfo.getFinancialProductName());
                                appConfig.getInstance().setNavigationPageTitle(appInfo.getNavigationPageTitle());
                                appConfig.getInstance().setWebsiteUrl(appInfo.getWebsiteUrl());
                                appConfig.getInstance().setFirstPageImageUrl(appInfo.getFirstPageImageUrl());

                                appConfig.getInstance().setOemLogoUrl(appInfo.getOemLogoUrl());
                                appConfig.getInstance().setBackgroundImageUrl(appInfo.getBackgroundImageUrl());
                                appConfig.getInstance().setFontColor(appInfo.getFontColor());

                                Object[] o1 = {"oem_company_name", appInfo.getCompanyName()};
                                Object[] o2 = {"oem_copyright_name", appInfo.getCopyright()};
                                PreferenceManager.save(o1);
                                PreferenceManager.save(o2);

                                if (appInfo.getFirstPageImageUrl() != null && !appInfo.getFirstPageImageUrl().equals("")) {
                                    String old = PreferenceManager.getValueByKey("oem_page_url_name");

                                    if (!appInfo.getFirstPageImageUrl().equals(old)) {
                                        new DownLoadPic(appInfo.getFirstPageImageUrl(), "welcome").execute();
                                        Log.d("appInfo", "appInfo.getFirstPageImageUrl(): " + appInfo.getFirstPageImageUrl());
                                        Object[] o3 = {"oem_page_url_name", appInfo.getFirstPageImageUrl()};
                                        PreferenceManager.save(o3);
                                    }
                                }

                                if (appInfo.getBackgroundImageUrl() != null && !appInfo.getBackgroundImageUrl().equals("")) {
                                    String old = PreferenceManager.getValueByKey("oem_mainbg_url_name");

                                    if (!appInfo.getBackgroundImageUrl().equals(old)) {
                                        new DownLoadPic(appInfo.getBackgroundImageUrl(), "mainbg").execute();
                                        Object[] o4 = {"oem_mainbg_url_name", appInfo.getBackgroundImageUrl()};
                                        PreferenceManager.save(o4);
                                    }
                                }

                                if (appInfo.getOemLogoUrl() != null && !appInfo.getOemLogoUrl().equals("")) {
                                    String old = PreferenceManager.getValueByKey("oem_logo_url_name");

                                    if (!appInfo.getOemLogoUrl().equals(old)) {
                                        new DownLoadPic(appInfo.getOemLogoUrl(), "oemlogo").execute();
                                        Object[] o5 = {"oem_logo_url_name", appInfo.getOemLogoUrl()};
                                        PreferenceManager.save(o5);
                                    }
                                }

                            }
                        }

                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (cont < max) {
                            cont++;
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            LogFactory.e("onErrorResponse", "retry cont=" + cont);
                            requestappInitNOjump(pc);
                        } else {
                            showDialogTip(getString(R.string.string_version_code_server_is_no_open));
                        }
                    }
                });
    }

    /**
     * Logs the last user back in without a password through the special-login request with type
     * "3". NoCardAdapter encrypts the member code followed by "3" (member code 1001 gives "10013")
     * together with a constant string. The encrypted PIN goes into fingerPwd, and the encrypted
     * data and random value go into Requestsecurity. Login id and mobile are both the last
     * username.
     */
    private void requestLoginByNoPas() {
        Log.d(TAG, "tag-n debug requestLoginByNoPas...");
        dismissDialog();
        showProgress(ValueUtil.getString(R.string.string_user_set_lock_tip02));
        String lastLoginUsername = LockHelper.getInstance().getLastLoginUsername();
        NoCardEncryptEntity noCardEncrypt = NoCardAdapter.getInstance().noCardEncrypt(
                (LockHelper.getInstance().getLastLoginMemberCode() + "3"), "000000");

        final OutPacketloginBySpecialLoginWayEntity opfpe = new OutPacketloginBySpecialLoginWayEntity();
        opfpe.setMemberCode(LockHelper.getInstance().getLastLoginMemberCode());
        opfpe.setType("3");
        opfpe.setLoginID(lastLoginUsername);
        opfpe.setMobile(lastLoginUsername);
        opfpe.setFingerPwd(noCardEncrypt.getmEnPin1());
        opfpe.setCreateChannel("APP");
        if (BankApp.getApp().getCurrentAddress() != null) {
            // The location is sent only when BankApp has a current address, with coordinates as
            // "longitude:latitude"; for example, 1.5 and 2.5 give "1.5:2.5".
            opfpe.setCoord(BankApp.getApp().getCurrentAddress().getLongitude() + ":" + BankApp.getApp().getCurrentAddress().getLatitude());
            opfpe.setCity(BankApp.getApp().getCurrentAddress().getCity());
            opfpe.setZone(BankApp.getApp().getCurrentAddress().getDistrict());
            opfpe.setProvince(BankApp.getApp().getCurrentAddress().getProvince());
            opfpe.setLocateSource(BankApp.getApp().getCurrentAddress().getSDKName());
            opfpe.setAddress(BankApp.getApp().getCurrentAddress().getAddress());
        }
        // mLoginId is set before the request because gotoLogin compares it with the saved LOGIN_ID
        // when the reply arrives.
        UserLoginCheckActivity.mLoginId = lastLoginUsername;
        Requestsecurity requestsecurity = new Requestsecurity();
        requestsecurity.setData(noCardEncrypt.getmEnDate());
        requestsecurity.setRandom(noCardEncrypt.getmRandom());
        String request = PostRequest.getPostString(opfpe.getFunctionName(), requestsecurity, opfpe);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, request,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        LogFactory.d("test", "loginBySpecialResponse" + response);
                        InPacketloginBySpecialLoginWayEntity rp = getInPacketEntity(
                                opfpe.getFunctionName(), response.toString());
                        boolean res = praseResult(rp);

                        if (res) {
                            // 获取广告数据
                            AdverList.setList(AdverType.AdverLogin.getId(),
                                    (rp.getResponsebody().getAdverList()));
                            // On success the login ads are stored, LoginHelper completes the login
                            // through gotoLogin, and a sticky Login event is posted so that
                            // subscribers registering later still receive it.
                            helper = new LoginHelper(mContext, rp.getResponsebody(), "3");
                            gotoLogin(helper);
                            EventBus.getDefault().postSticky(new Login());
                        } else {
                            dismissDialog();
                        }

                    }
                });
    }

    private LoginHelper helper;

    //登陆完成后请求
    private void gotoLogin(LoginHelper helper) {
        // Records who logged in, then reloads the configuration. If a different LOGIN_ID was saved
        // earlier, the cached DDF and Me menus are cleared and the menu-config flag is set, while
        // the Add list is left alone. The same id, or no earlier id, just saves the id.
        // requestappInit then leads to goHome on success.
        helper.loginSucessFromMain();
        Object[] o4 = {"LOGIN_ID", UserLoginCheckActivity.mLoginId};
        if (!TextUtils.isEmpty(PreferenceManager.getValueByKey("LOGIN_ID"))) {
            if (UserLoginCheckActivity.mLoginId.equals(PreferenceManager.getValueByKey("LOGIN_ID"))) {
                PreferenceManager.save(o4);
            } else {
                MeGridMenu.saveDDFListToNative(null);
                MeGridMenu.saveMeListToNative(null);
                PreferenceManager.save(new Object[]{Contant.MENU_CONFIG, true});
                PreferenceManager.save(o4);
            }
        } else {
            PreferenceManager.save(o4);
        }
        Log.d(TAG, "进入主界面登录");
        requestappInit(ProtocolConfig.UserProtocol);
    }


    /**
     * Refreshes the stored protocol text for pc by sending the MD5 of the current file. When the
     * reply carries content, the file is overwritten and the number and version are saved; the
     * new-flow flag is not. Error retries share cont with the other requests.
     */
    @Override
    public void requestGetProtocol(final ProtocolConfig pc) {
        showProgress(null);
        final OutPacketgetProtocolEntity oplie = new OutPacketgetProtocolEntity();

        String md5FromFile = FileUtil.getMd5FromFile(pc);
        oplie.setMd5(md5FromFile);
        oplie.setProtocolId(pc.getId());
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(oplie.getFunctionName(),
                requestsecurity, oplie);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        InPacketgetProtocolEntity ipack = getInPacketEntity(
                                oplie.getFunctionName(), response.toString());
                        boolean suc = praseResult(ipack);

                        if (suc) {
                            InPacketgetProtocolBody responsebody = ipack
                                    .getResponsebody();

                            if (responsebody.getContent() != null) {
                                FileUtil.SaveFileProtocol(pc,
                                        responsebody.getContent());
                                Object[] o1 = {"protocol_no",
                                        responsebody.getpNo()};// 协议编号
                                Object[] o2 = {"protocol_version",
                                        responsebody.getVersion()};// 协议版本
                                PreferenceManager.save(o1);
                                PreferenceManager.save(o2);
                            }
                        }

                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (cont < max) {
                            cont++;
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            LogFactory.e("onErrorResponse", "retry cont=" + cont);
                            requestGetProtocol(pc);
                        } else {
                            showDialogTip(getString(R.string.string_version_code_server_is_no_open));
                        }
                    }
                });
    }

    /**
     * 结束当前页面，然后打开登录页面
     */
    public void startbutton() {
        // Leaves for the login screen. The delay timer is cancelled so no pending upgrade check
        // fires, a preference keyed by the installed version name is set to "1", and this activity
        // finishes after starting UserLoginActivity.
        timer.cancel();
        timer.purge();
        String versionName = PhoneUtil.getVersionName();
        PreferenceManager.save(new String[]{versionName, "1"});

        startActivity(new Intent(this, UserLoginActivity.class));
        finish();
    }

    @Override
    public void refresh(Object... param) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows the exit dialog instead of leaving. Returning false without calling super
        // skips the default handling for this key; every other key goes to the superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // 捕获返回按键
            DialogFactory.newExitDialog(ShowNewFunctionActivity.this).show();
            return false;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onDestroy() {
        // Stops everything that could call back into this activity: pending handler retries, both
        // seconds counters, the delay timer and the APK dialog. The timers are set to null, which
        // gotofirst handles by creating a new one. views is cleared and set to null, and because
        // the adapter holds the same list, the adapter becomes empty too.
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        if (mTimerUriIp != null) {
            mTimerUriIp.cancel();
            mTimerUriIp.purge();
            mTimerUriIp = null;
        }
        if (mTimerUri != null) {
            mTimerUri.cancel();
            mTimerUri.purge();
            mTimerUri = null;
        }
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if (dialogApk != null) {
            dialogApk.dismiss();
            dialogApk = null;
        }
        views.clear();
        views = null;
        System.gc();
    }

    /**
     * Recycles the bitmap behind one page's hello_layout background and releases its m_ican and
     * navImage1 images. The background is cast to BitmapDrawable, so it must be one; a bitmap that
     * is already recycled is left alone.
     */
    private void recycleBitmap(View view) {
        if (view != null) {
            View hello_layout = view.findViewById(R.id.hello_layout);
            if (hello_layout != null) {
                BitmapDrawable drawable = (BitmapDrawable) hello_layout.getBackground();
                Bitmap bitmap = drawable.getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }

            ImageView m_ican = (ImageView) view.findViewById(R.id.m_ican);
            if (m_ican != null) {
                releaseImageViewResouce(m_ican);
            }
            ImageView navImage1 = (ImageView) view.findViewById(R.id.navImage1);
            if (navImage1 != null) {
                releaseImageViewResouce(navImage1);
            }
        }

    }

    /**
     * Recycles bmp if it is still live, then sets an empty BitmapDrawable as the background so the
     * view no longer points at the recycled bitmap when it draws. hello_layout must not be null.
     */
    public void destoryBitmapCach(View hello_layout, Bitmap bmp) {
        if (bmp != null && !bmp.isRecycled()) {
            try {
                bmp.recycle();
                System.gc();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        hello_layout.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * Opens the main page class chosen by Contant with FLAG_ACTIVITY_CLEAR_TOP, so an existing
     * instance in the task is brought forward and the activities above it are cleared.
     */
    private void goHome() {
        Intent intent = new Intent(mContext, Contant.getMainPageActivity());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }

    /**
     * 页卡切换监听
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Builds a 300 ms slide from the previous page index to the new one when the move is
         * exactly one page, then stores the new index. On a first launch, reaching position 3 or 4
         * before any address has been tried starts server discovery. With the four first-launch
         * pages, position 3 is the landing page.
         */
        public void onPageSelected(int position) {
            Animation animation = null;
            switch (position) {
                case 0:
                    if (currIndex == position + 1) {
                        animation = new TranslateAnimation(position + 1, position, 0, 0);
                    }
                    break;
                case 1:
                    if (currIndex == position - 1) {

                        animation = new TranslateAnimation(position - 1, position, 0, 0);
                    } else if (currIndex == position + 1) {
                        animation = new TranslateAnimation(position + 1, position, 0, 0);
                    }
                    break;

                case 2:
                    if (currIndex == position - 1) {
                        //  往左滑动了
                        animation = new TranslateAnimation(position - 1, position, 0, 0);
                    } else if (currIndex == position + 1) {
                        //	  往回滑动了
                        animation = new TranslateAnimation(position + 1, position, 0, 0);
                    }
                    break;
                case 3:
                    if (currIndex == position - 1) {
                        //  往左滑动了
                        animation = new TranslateAnimation(position - 1, position, 0, 0);
                    } else if (currIndex == position + 1) {
                        //	  往回滑动了
                        animation = new TranslateAnimation(position + 1, position, 0, 0);
                    }
                    if (isOnce && start == 0) {
                        showProgress(null);
                        //获取动态ip
                        requestIpListH(Contant.IpList, 0);
                    }
                    break;
                case 4:
                    if (currIndex == position - 1) {
                        //  往左滑动了
                        animation = new TranslateAnimation(position - 1, position, 0, 0);
                    } else if (currIndex == position + 1) {
                        //	  往回滑动了
                        animation = new TranslateAnimation(position + 1, position, 0, 0);
                    }
                    if (isOnce && start == 0) {
                        //如果滑动第五个界面的时候
                        showProgress(null);
                        //获取动态ip
                        requestIpListH(Contant.IpList, 0);
                    }
                    break;

                default:
                    break;
            }
            currIndex = position;
            animation.setFillAfter(true);// True:图片停在动画结束位置

            animation.setDuration(300);
        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        public void onPageScrollStateChanged(int arg0) {

        }
    }

    private ViewPager mViewPager;
    /**
     * Pager adapter over a fixed list of page views. Each position maps to the view at that index,
     * and the view itself serves as the page key, so isViewFromObject compares by identity.
     */
    private class MPagerAdapter extends PagerAdapter {
        private List<View> views = new ArrayList<View>();

        public MPagerAdapter(List<View> list) {
            // Keeps the caller's list object itself, not a copy.
            views = list;
        }

        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        /**
         * Removes the page's view from the pager but leaves it in the list, so instantiateItem can
         * add it back later.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));// 删除页卡
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title is the position as text; for example, position 2 gives "2".
            return position + "";
        }

        /**
         * 这个方法用来实例化页卡
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position));// 添加页卡
            return views.get(position);
        }

        /**
         * Frees the bitmaps of every page by calling recycleBitmap on each view in the list.
         */
        public void destoryBitmapCache() {
            for (View v : views) {
                recycleBitmap(v);
            }
        }

    }

    private TextView navigateCompay, navigateCopyRight;
    private PageControlView pcv;
    /**
     * mTimesUriIp and mTimerUriIp count seconds for the current discovery attempt; mTimesUri and
     * mTimerUri do the same for the upgrade request. These are daemon timers, and each is replaced
     * by a new one whenever its request starts.
     */
    private int mTimesUriIp;
    private Timer mTimerUriIp = new Timer(true);
    private int mTimesUri;
    private Timer mTimerUri = new Timer(true);
    private String httpApi;

    /**
     * Downloads one branding image to <picture root>/image/<name>.tpng; for example, the name
     * "welcome" gives welcome.tpng. onPreExecute prepares the file on the main thread,
     * doInBackground fetches the image and writes it, and success tells an onPostExecute override
     * whether the write completed.
     */
    class DownLoadPic extends AsyncTask<Void, Void, Void> {
        private URL url;
        private File file;
        private String fileName;
        boolean success;

        public DownLoadPic(String urlString, String filename) {
            this.fileName = filename + ".tpng";
            try {
                // A malformed URL leaves url null. doInBackground then returns at once and success
                // stays false.
                this.url = new URL(urlString);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The root comes from FileUtil.getPicPath, or from the external storage directory when
            // that is empty. It is written to the activity field mLogRootPath, which all
            // DownLoadPic tasks share.
            mLogRootPath = FileUtil.getPicPath();
            if (TextUtils.isEmpty(mLogRootPath)) {
                try {
                    mLogRootPath = Environment.getExternalStorageDirectory().getPath();
                } catch (Exception e) {
                    LogFactory.d(TAG, ValueUtil.getString(R.string.string_CrashHandler_tip01));
                }
            }
            String filePath = mLogRootPath + File.separator + FILE_PATH_MIDDLE_FILENAME + File.separator;
            File dir = new File(filePath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            file = new File(dir, fileName);
            // An existing file is deleted and an empty one created before the download starts, so
            // a failed download leaves an empty file where the old image was.
            if (file.exists()) {
                file.delete();
            }
            try {
                file.createNewFile();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            if (url == null) {
                return null;
            }
            HttpURLConnection conn = null;
            InputStream inStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                conn = (HttpURLConnection) url.openConnection();
                // Only the connect time is limited, to 5 seconds. For a status of 400 or above,
                // getInputStream throws an IOException, which is caught, and success stays false.
                conn.setConnectTimeout(5000);
                conn.setRequestMethod("GET");
                inStream = conn.getInputStream();

                // Only a 200 reply is saved. The whole body is read into memory in 10 KB chunks
                // and written to the file in one go, and success is set only after that write.
                if (conn.getResponseCode() == 200) {

                    ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();

                    byte[] buffer = new byte[1024 * 10];
                    int len = 0;
                    while ((len = inStream.read(buffer)) != -1) {
                        arrayOutputStream.write(buffer, 0, len);
                    }
                    arrayOutputStream.close();
                    inStream.close();
                    byte[] data = arrayOutputStream.toByteArray();

                    fileOutputStream = new FileOutputStream(file);
                    fileOutputStream.write(data);
                    fileOutputStream.close();
                    success = true;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The streams are closed and the connection disconnected on every path, including
                // after an IOException.
                closeQuietly(inStream);
                closeQuietly(fileOutputStream);
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return null;
        }
    }

}
