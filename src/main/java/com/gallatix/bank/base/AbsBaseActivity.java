/*
 * Base activity that screens extend. It wraps each subclass layout inside a shared frame with a
 * title bar, owns a Volley request queue, and centralises progress overlays, tip dialogs, error
 * alerts, network checks and APK installation. On creation it first checks the app status, and
 * only in the normal state does it build the frame, call the subclass hooks installViews and
 * registerEvents, and register on EventBus. Network results come back through
 * refreshWithException, which unpacks a RefreshUIEntity and either forwards data to the subclass
 * refresh or shows an error here. Several dialog fields and the background and lock flags are
 * static, so all activities extending this class share them.
 */
package com.gallatix.bank.base;

import android.Manifest.permission;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.appstatus.AppStatusManager;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.GlobalConstant;
import com.gallatix.bank.entity.transcode.ejyhcashier.DrawCardListBean;
import com.gallatix.bank.entity.transcode.ejyhcashier.QuickPayCardListBean;
import com.gallatix.bank.exception.FroadException;
import com.gallatix.bank.framework.exception.BaseException;
import com.gallatix.bank.framework.task.NetCommonTaskType;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.screentimeout.ScreenManager;
import com.gallatix.bank.module.event.InstallApkEvent;
import com.gallatix.bank.module.incrementservice.CommonWebViewActivity;
import com.gallatix.bank.module.login.ShowNewFunctionActivity;
import com.gallatix.bank.module.mainpage.MainPageActivity;
import com.gallatix.bank.module.server.LocServer;
import com.gallatix.bank.module.splashcard.SplashCardActivity;
import com.gallatix.bank.net.RefreshUIEntity;
import com.gallatix.bank.network.timeout.TimeOutManager;
import com.gallatix.bank.tools.ResultTools;
import com.gallatix.bank.utils.common.ActivityIdHelper;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.ConfigUtils;
import com.gallatix.bank.utils.common.DialogFactory;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.SystemInfoUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.view.LineTextEditView;
import com.gallatix.bank.view.TitleBar;
import com.gallatix.bank.view.VerificationCodeView;
import com.gallatix.bank.widget.dialog.DiaLogShow;
import com.gallatix.bank.widget.dialog.DiaLogShowForUpdateApk;
import com.gallatix.bank.widget.dialog.DiaLogShowNew;
import com.gallatix.bank.widget.dialog.DiaLogShowShortCutPay;

import java.io.File;
import java.lang.reflect.Field;
import java.security.SecureRandom;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 基础布局抽象类
 * 统一调用其分装的接口
 */
public abstract class AbsBaseActivity extends Activity {

    private final static int INSTALL_APP_REQUESTCODE = 19;
    /**
     * Request code used both when opening the unknown-sources settings page and when matching the
     * permission result in onRequestPermissionsResult.
     */
    public final static int INSTALL_PACKAGES_REQUESTCODE = 18;
    /**
     * Static, so one tip dialog reference is shared by every instance of every subclass. Each
     * dialog builder below dismisses whatever this holds, if it is showing, before replacing it,
     * so a new tip does not pile on top of an older one shown through this field.
     */
    protected static DiaLogShow dialog;
    protected static DiaLogShowForUpdateApk dialogApk;
    protected static DiaLogShowForUpdateApk dialogApkMust;
    //新的弹窗
    protected static DiaLogShowNew dialogNew;
    /**
     * Public and static so the shortcut-pay dialog built by showShortCutPayDialog stays reachable
     * from other classes and from its own leftTopBtDo callback.
     */
    public static DiaLogShowShortCutPay dialogShortCutPay;
    //是否处于后台状态
    protected static boolean isBackground = false;
    //回到前台时是否需要屏幕解锁
    protected static boolean isNeedLock = true;
    /**
     * Close icon inside the three-argument progress overlay. It is looked up after that overlay is
     * shown and is made visible 15 seconds later only when that call passes flag true.
     */
    protected ImageView dismissDialog;
    /*
     * 全局常量
     */
    protected BankApp mGlobal = BankApp.getApp();
    /**
     * Simple class name of the concrete subclass, filled in by initBaseData.
     */
    protected String mActivityName;
    /**
     * Volley queue built once per activity in initBaseData on an HurlStack that uses the TLS
     * socket factory. The null check there keeps a queue that already exists.
     */
    protected RequestQueue mRequestQueue;
    /*
     * 业务常量
     */

    protected Context mContext;
    /*
     * 基础布局
     */
    protected LinearLayout mBaseLayout;
    /*
     * 抬头栏
     */
    protected TitleBar mTitleBar;
    /*
     * 进度条
     */
    protected AlertDialog mProgressAlert;
    protected ProgressDialog mProgressDialog;
    /**
     * Identifier generated from this instance when the object is constructed. Subclasses can
     * replace it through setmActivityId.
     */
    protected String mActivityId = ActivityIdHelper.generateActivityId(this);
    protected boolean hasLoadedFlag = false;
    /**
     * True between onResume and the next onPause or onStop. Most tip-dialog builders check it and
     * do nothing when it is false, so a dialog requested while the screen is paused is dropped
     * rather than queued.
     */
    protected boolean isLiving = false;
    protected boolean isSuccess = true;
    /**
     * Package-private exit confirmation. exitApp and exitAppFromLoginView dismiss it and rebuild
     * it, and onDestroy dismisses it so it does not outlive the window.
     */
    Dialog exitDialog;
    /**
     * Platform spinner from showNativeProgress, kept apart from mProgressAlert. dismissDialog
     * closes both.
     */
    private ProgressDialog mNativeProgressDialog;
    /**
     * Instance field used only for the install prompt, so that prompt never replaces the shared
     * static tip dialog.
     */
    private DiaLogShow installApkDialog;
    /**
     * 是否隐藏,默认不隐藏
     */
    private boolean isHideToolbar = false;

    /**
     * Sentinel meaning no keyboard position has been recorded yet. mPWD_KeyBoard_Position_Y starts
     * at this value.
     */
    private final int DEFAULT_DETA = -10000;
    protected int mPWD_KeyBoard_Position_Y = DEFAULT_DETA;
    protected boolean isFirst = false;

    /**
     * APK chosen in the install prompt. installPermissions and onRequestPermissionsResult read it,
     * and installAPK clears it just before it launches the installer.
     */
    public File installFile;

    /**
     * Touches the content area only when the requested visibility differs from the current one, so
     * repeated calls with the same value do nothing.
     */
    protected void setContentVisiblity(int visiblity) {
        if (visiblity != mBaseLayout.getVisibility()) {
            mBaseLayout.setVisibility(visiblity);
            if (mBaseLayout.getVisibility() == View.VISIBLE) {
            }
        }
    }


    /**
     * Every touch anywhere in the window restarts the screen-timeout timer before normal dispatch,
     * so inactivity is measured from the last touch. The restart is skipped while the application
     * has no timeout manager.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //点击屏幕时重置计时器
        if (BankApp.mScreenTimeoutManager != null) {
            BankApp.mScreenTimeoutManager.restartTimer();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }


    //设置是否隐藏toolbar
    public void setHideToolbar(boolean isHide) {
        // Takes effect only if set before onCreate reaches hideToolBar inside initBaseData. A call
        // made after that just stores the flag and does not hide the bar.
        this.isHideToolbar = isHide;
    }

    /**
     * Order matters here. initBaseData must run before installViews because it installs the base
     * layout and finds mBaseLayout, which the overridden setContentView inflates into.
     * initTitleBar then wires the back button on the title bar that was found.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // A force-killed status hands off to restartApp and skips all setup. If the status is
        // neither force-killed nor normal, neither branch runs and the frame is never built.
        final int appStatus = AppStatusManager.getInstance().getAppStatus();
        // -1: 应用被系统回收，需要重启；2: 正常状态
        if (appStatus == AppStatusManager.STATUS_FORCE_KILLED) {
            restartApp();
        } else if (appStatus == AppStatusManager.STATUS_NORMAL) {
            // Reports this activity to the application object unless a subclass opts out through
            // needObserver. onStop, onResume and onDestroy report to it under the same check.
            if (needObserver()) {
                BankApp.getApp().sonActivityOnCreate(this);
            }
            initBaseData();
            installViews();
            initTitleBar();
            registerEvents();
            this.initTabBar();

            // EventBus rejects registering the same subscriber twice, so any earlier registration
            // is removed first.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            EventBus.getDefault().register(this);

        }
    }

    /**
     * Runs on the main thread for each InstallApkEvent that is posted. The prompt appears after
     * the 200 ms delay used by showInstallApkDialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void installApk(InstallApkEvent installApkEvent) {
        if (installApkEvent != null) {
            showInstallApkDialog(getString(R.string.please_install_apk), installApkEvent.getFile());
        }
    }

    private void unRegisterBroadcast() {
    }

    public String getmActivityId() {
        return mActivityId;
    }

    public void setmActivityId(String mActivityId) {
        this.mActivityId = mActivityId;
    }

    private void initTabBar() {
    }

    /*
     * 设置标题栏
     */
    protected void initTitleBar() {
        // Does nothing when the layout has no title bar. Otherwise the left button finishes this
        // activity.
        if (mTitleBar != null) {
            mTitleBar.setImageLeftBtn(R.drawable.main_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setClickable(false);
                    AbsBaseActivity.this.finish();
                    v.setClickable(true);
                }
            });
        }
    }

    /**
     * 初始化变量
     */
    private void initBaseData() {
        mContext = this;
        mActivityName = this.getClass().getSimpleName();
        // Calls the superclass version because this class overrides setContentView to inflate into
        // mBaseLayout, and mBaseLayout does not exist until this base layout is installed.
        super.setContentView(R.layout.base_activity);
        mTitleBar = (TitleBar) findViewById(R.id.titlebar);
        // Container that the overridden setContentView methods and addErrorView fill with subclass
        // views below the title bar.
        mBaseLayout = (LinearLayout) findViewById(com.garrator.ocrsdk.R.id.content);
        // Runs before any subclass view exists, so only a setHideToolbar call made before onCreate
        // changes the result.
        hideToolBar();
        // The boolean argument does not affect how the factory is built.
        SSLSocketFactory sslSocketFactory = initSSLSocketFactory(true);
        HurlStack stack = new HurlStack(null, sslSocketFactory);
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(mContext, stack);
        }


    }

    /*
     * 设置http，https
     */
    private SSLSocketFactory initSSLSocketFactory(boolean b) {
        // Passing null key and trust managers to init selects the platform defaults. If setup
        // throws, the exception is discarded and null is returned, in which case HurlStack applies
        // no custom factory to its connections.
        SSLSocketFactory sslSocketFactory = null;

        try {
            // 使用系统默认的证书校验
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(null, null, new SecureRandom());

            sslSocketFactory = ssl.getSocketFactory();
        } catch (Exception e) {

        }
        return sslSocketFactory;
    }

    /**
     * Inflates into mBaseLayout instead of replacing the window content, so the title bar stays.
     * Calling it before onCreate has installed the frame would hit a null mBaseLayout.
     */
    @Override
    public void setContentView(int id) {
        LayoutInflater inflater = LayoutInflater.from(this);
        inflater.inflate(id, mBaseLayout);
    }

    @Override
    public void setContentView(View view) {
        // Appends to the content area, keeping the title bar and any views already added.
        mBaseLayout.addView(view);
    }

    /**
     * Clears the content area and shows only the given view. The title bar above it is kept.
     */
    public void addErrorView(View view) {
        mBaseLayout.removeAllViews();
        mBaseLayout.addView(view);
    }

    /**
     * Inflates with the host activity's context when this one is embedded. Because the root is
     * null, the view gets no layout params from a parent before it is appended.
     */
    public void addContentViewInGroup(int resId) {
        Context context = this.getCurrentParent();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(resId, null);
        mBaseLayout.addView(view);
    }

    protected boolean isDebug() {
        return ConfigUtils.isDebug();
    }

    /**
     * Shows only the exception text, as a no-title alert on the parent activity with no button
     * callback.
     */
    private void showExceptionDialog(
            boolean isCloseActivity,
            String title,
            String exception) {
        DialogInterface.OnClickListener onClickListener = null;
        DialogFactory.showNotitleAlert(this.getParent(),
                exception, "", onClickListener);
    }

    public void showAlert(String title,
                          String msg) {
        // Empty messages fall back to a generic server-error text. A message containing a specific
        // authentication text gets the login-failure title. AbsContentActivity instances show the
        // alert on getParent(), and other activities show it on themselves.
        if (ValueUtil.isStrEmpty(msg)) {
            msg = ValueUtil.getString(R.string.string_get_data_from_server_error);
        }
        if (msg.contains(ValueUtil.getString(R.string.string_is_mbank_sdcard_authUser))) {
            title = ValueUtil.getString(R.string.string_login_fail);
        }
        if (this instanceof AbsContentActivity) {
            DialogFactory.showAlert(this.getParent(), msg, title);

        } else {
            DialogFactory.showAlert(this, msg, title);
        }
    }

    public void showAlertDelayFinished(
            String title,
            String msg) {
        // The button broadcasts the password-clear action before exiting the whole app, so
        // receivers of that action get it before the app closes.
        DialogInterface.OnClickListener finishAlertOnclicker = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,
                                int which) {
                // 发送清除广播
                sendCleanPwdBroadcast();
                BankApp.getApp().exitApp();
            }
        };
        if (this instanceof AbsContentActivity) {
            DialogFactory.showAlert(this.getParent(), msg, title,
                    finishAlertOnclicker);
        } else {
            DialogFactory.showAlert(this, msg, title,
                    finishAlertOnclicker);
        }
    }

    public void showAlertDelayFinishSelf(
            String title,
            String msg) {
        // Like showAlertDelayFinished, but the button only finishes this activity and the alert
        // has no title bar.
        DialogInterface.OnClickListener finishAlertOnclicker = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,
                                int which) {
                finish();
            }
        };
        if (this instanceof AbsContentActivity) {
            DialogFactory.showNotitleAlert(this.getParent(), msg, title,
                    finishAlertOnclicker);

        } else {
            DialogFactory.showNotitleAlert(this, msg, title,
                    finishAlertOnclicker);
        }
    }

    /**
     * 显示错误提示信息
     *
     * @param errorcode
     * @param errorMsg
     */
    public void callShowErrorAlert(
            String errorcode,
            String errorMsg,
            VerificationCodeView verificationCodeView,
            LineTextEditView mPWDLineTextEditView) {
        // Closes any spinner first so the alert is not hidden behind it. It then empties the
        // verification code box and stops its countdown, and clears the password field, so the
        // user must type both again. Either view may be null.
        dismissDialog();
        showAlert(getString(R.string.verify_alert_title),
                errorMsg);
        if (verificationCodeView != null) {
            verificationCodeView.setEditText("");
            verificationCodeView.cancelCountDown();
        }
        if (mPWDLineTextEditView != null) {
            mPWDLineTextEditView.setEditContent("");
        }
    }

    /**
     * 关闭进度条和提示框
     */
    public void onDismiss() {
        // Nulling mProgressAlert makes isProgressBarShow report false. The shared tip dialog is
        // only dismissed, and its reference is kept.
        if (mProgressAlert != null && mProgressAlert.isShowing()) {
            mProgressAlert.dismiss();
            mProgressAlert = null;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /*
     * 显示进度条
     */
    public void showProgress(String msg) {
        // Replaces any earlier overlay and the shared tip dialog, then builds a full-screen alert
        // that neither back nor an outside touch can close. The layout is set on the window after
        // show because an AlertDialog installs its own content when first shown, which would
        // overwrite content set earlier.
        Log.d("showProgress", "showProgress:::" + msg);
        if (StringUtil.isEmpty(msg)) {
            msg = ValueUtil.getString(R.string.string_please_waiting);
        }

        if (mProgressAlert != null) {
            mProgressAlert.dismiss();
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Nothing is built while mContext is null, which is the case when onCreate skipped
        // initBaseData.
        if (mContext != null) {
            Log.d("showProgress", "showProgress:::正在创建..");
            mProgressAlert = new AlertDialog.Builder(mContext,
                    R.style.ProgressTheme).create();
            mProgressAlert.setCancelable(false);
            mProgressAlert.setCanceledOnTouchOutside(false);
            mProgressAlert.requestWindowFeature(Window.FEATURE_NO_TITLE);
            //Activity 正在结束时不显示，避免 BadTokenException
            if (!isFinishing()) {
                mProgressAlert.show();
                Log.d("showProgress", "showProgress:::---》显示成功");
            }
            Log.d("showProgress", "showProgress:::---》显示成功");
            Window window = mProgressAlert.getWindow();
            window.setContentView(R.layout.mp_progressbar);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            TextView tvTipMsg = (TextView) mProgressAlert
                    .findViewById(R.id.tvTipMsg);
            tvTipMsg.setText(msg);
        }
    }

    /*
     * 显示进度条
     */
    public void showProgress(String msg, boolean isCancelable) {
        // Unlike the one-argument form, this shows the overlay without checking isFinishing,
        // except for a finishing CommonWebViewActivity. isCancelable goes to
        // setCanceledOnTouchOutside, and in the platform Dialog a true value there also makes the
        // dialog cancelable.
        if (StringUtil.isEmpty(msg)) {
            msg = ValueUtil.getString(R.string.string_please_waiting);
        }

        if (mProgressAlert != null) {
            mProgressAlert.dismiss();
            mProgressAlert = null;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        mProgressAlert = new AlertDialog.Builder(mContext,
                R.style.ProgressTheme).create();
        mProgressAlert.setCancelable(false);
        mProgressAlert.setCanceledOnTouchOutside(isCancelable);
        mProgressAlert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (mContext instanceof CommonWebViewActivity) {
            if (!((CommonWebViewActivity) mContext).isFinishing()) {
                mProgressAlert.show();
            }
        } else {
            mProgressAlert.show();
        }
        Window window = mProgressAlert.getWindow();
        window.setContentView(R.layout.mp_progressbar);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        TextView tvTipMsg = (TextView) mProgressAlert
                .findViewById(R.id.tvTipMsg);
        tvTipMsg.setText(msg);
    }

    /*
     * 显示进度条
     */
    public void showProgress(String msg, boolean isCancelable, boolean flag) {
        // Adds a close icon to the overlay. With flag true, a Handler posts a task that reveals
        // the icon after 15000 ms, so a long wait can be closed by hand. Tapping the icon
        // dismisses the overlay but keeps the mProgressAlert reference.
        if (StringUtil.isEmpty(msg)) {
            msg = ValueUtil.getString(R.string.string_please_waiting);
        }

        if (mProgressAlert != null) {
            mProgressAlert.dismiss();
            mProgressAlert = null;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        mProgressAlert = new AlertDialog.Builder(mContext,
                R.style.ProgressTheme).create();
        mProgressAlert.setCancelable(false);
        mProgressAlert.setCanceledOnTouchOutside(isCancelable);
        mProgressAlert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mProgressAlert.show();
        Window window = mProgressAlert.getWindow();
        window.setContentView(R.layout.mp_progressbar);
        dismissDialog = (ImageView) mProgressAlert.findViewById(R.id.dialog_dismiss);
        dismissDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mProgressAlert.dismiss();
            }
        });
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        TextView tvTipMsg = (TextView) mProgressAlert
                .findViewById(R.id.tvTipMsg);
        tvTipMsg.setText(msg);
        if (flag) {
            // new Handler() binds to the calling thread's looper, so this method needs a thread
            // that has one, normally the main thread.
            Handler mHanler = new Handler();
            mHanler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissDialog.setVisibility(View.VISIBLE);
                }
            }, 15000);
        }
    }

    public boolean isProgressBarShow() {
        // dismissDialog keeps the reference while onDismiss nulls it, and after either one this
        // reports false, through isShowing or through the null check.
        return mProgressAlert != null && mProgressAlert.isShowing();
    }

    /**
     * 显示等待框
     *
     * @param msg
     */
    protected void showNativeProgress(String msg) {
        String s;
        // Only null falls back to the waiting text. An empty string is shown as it is. The spinner
        // attaches to the host activity when this one is embedded.
        if (msg == null) {
            s = ValueUtil.getString(R.string.string_please_waiting);
        } else {
            s = msg;
        }
        this.mNativeProgressDialog = DialogFactory.newProgressDialog(
                this.getCurrentParent(), s);
        this.mNativeProgressDialog.setCanceledOnTouchOutside(false);
        this.mNativeProgressDialog.setCancelable(false);
        this.mNativeProgressDialog.show();
    }

    /**
     * 关闭进度条
     */
    public void dismissDialog() {
        // Closes both spinners but keeps their references, so calling it again only repeats
        // dismiss. Tip dialogs are left alone, which is why the dialog builders also dismiss the
        // shared dialog themselves.
        if (mProgressAlert != null)
            mProgressAlert.dismiss();
        if (mNativeProgressDialog != null) {
            mNativeProgressDialog.dismiss();
        }
    }

    /*
     * 子类需要重写此方法，设置是否需要观察
     */
    protected boolean needObserver() {
        // The default opts every subclass into the application's activity tracking.
        return true;
    }

    /*
     * 子类需要重写此方法，安装视图
     */
    protected abstract void installViews();

    /*
     * 刷新请求数据
     */
    public abstract void refresh(Object... param);

    /*
     * 注册事件
     */
    protected abstract void registerEvents();

    /**
     * 获得最上层的Activity
     *
     * @return
     */
    protected Activity getRootParent() {
        // Walks getParent to the top. For an activity that is not embedded it returns the activity
        // itself.
        Activity parentActivity = this;
        while (parentActivity.getParent() != null) {
            parentActivity = parentActivity.getParent();
        }
        return parentActivity;
    }

    /**
     * Dialogs still showing when their activity is destroyed are reported as leaked windows, so
     * the tip dialog, spinners and exit dialog are all closed here. EventBus is unregistered so no
     * further event reaches this instance.
     */
    @Override
    protected void onDestroy() {
        if (needObserver()) {
            BankApp.getApp().sonActivityOnDestory(this);
        }
        dismissTipDialog();
        dismissDialog();
        super.onDestroy();
        unRegisterBroadcast();
        if (this.exitDialog != null) {
            this.exitDialog.dismiss();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    /*
     * 获得当前的父窗口
     */
    public Activity getCurrentParent() {
        // Used as the dialog context so that embedded activities show dialogs through their host.
        return getParent() != null ? getParent() : this;
    }

    @Override
    protected void onPause() {

        // Clears isLiving before the superclass call, so tip dialogs requested from now on are
        // skipped. The soft keyboard is hidden only when some view holds focus.
        isLiving = false;
        super.onPause();
        if (getCurrentFocus() != null) {
            SystemInfoUtil.hideKeyBoard(this);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reports the stop to the application object under the same needObserver check used in
        // onCreate, and marks the screen as not living.
        if (needObserver()) {
            BankApp.getApp().sonActivityOnStop(this);
        }
        isLiving = false;
    }

    /**
     * Static flag read by onResume. After setBackground(true), whichever activity resumes next
     * consumes it.
     */
    public static boolean isBackground() {
        return isBackground;
    }

    public static void setBackground(boolean isBackground) {
        AbsBaseActivity.isBackground = isBackground;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen counts as activity, so the timeout timer starts again here as it
        // does on touch.
        if (BankApp.mScreenTimeoutManager != null) {
            BankApp.mScreenTimeoutManager.restartTimer();
        }
        if (needObserver()) {
            BankApp.getApp().sonActivityOnResume(this);
        }
        isLiving = true;

        // On the first resume after the app was marked background, the flag is cleared and then
        // either the unlock broadcast is sent, or, when locking was switched off, locking is
        // re-enabled unless this resume follows an activity result. Example: with isNeedLock false
        // and fromActivityResult true, no broadcast is sent and fromActivityResult becomes false.
        // The next return from background also sends none but sets isNeedLock back to true, so the
        // return after that locks.
        if (isBackground) {
            //从后台回来
            isBackground = false;
            if (isNeedLock) {
                ScreenManager.sendBroadcast("您长时间未操作应用，出于安全考虑，请先进行屏幕解锁");
            } else {
                if (fromActivityResult) {
                    fromActivityResult = false;
                } else {
                    isNeedLock = true;
                }
            }
        }
    }

    /**
     * 是否返回过
     */
    boolean fromActivityResult = false;

    /**
     * Consumes every key while the activity is finishing, so a back press during the finish does
     * not reach the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isFinishing()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void hideToolBar() {
        // mTitleBar must already be found. This runs from initBaseData right after the base layout
        // is installed.
        if (isHideToolbar) {
            mTitleBar.setActionBarGone();
        }
        Log.d("initTitleBar", "hideToolBar:隐藏" + isHideToolbar);
    }

    /**
     * Entry point for network results. A single RefreshUIEntity is unpacked: a success code sends
     * its data to refresh, and the timeout code closes the spinner and broadcasts a re-login
     * message. Otherwise an attached exception, then commonErrorCodeProcess, then the plain error
     * path decide between showing a dialog here and handing a BaseException to refresh. Any
     * exception thrown on the way is logged and the spinner is closed.
     */
    public void refreshWithException(Object... param) {
        try {
            // A non-null array that is not exactly one RefreshUIEntity is ignored. Only a null
            // array reaches the unknown-exception branch.
            if (param != null) {
                if (param.length == 1
                        && param[0] instanceof RefreshUIEntity) {
                    RefreshUIEntity mRE = (RefreshUIEntity) param[0];
                    String errorCode = mRE.getErrorCode();
                    String errorInfo = mRE.getErrorInfo();
                    FroadException exception = mRE
                            .getmException();
                    boolean exceptionProcess = mRE
                            .isExceptionProcess();
                    boolean commonErrorCodeProcess = mRE
                            .isCommonErrorCodeProcess();
                    Object object = mRE.getObject();

                    // Success is judged by isSucessedResCode, so a subclass overriding it changes
                    // what counts as success. Example: "000000" with the default check calls
                    // refresh(taskType, object, null) and returns. Any other non-empty code except
                    // the timeout code falls through to the checks below.
                    if (!ValueUtil.isStrEmpty(errorCode)) {
                        boolean successFlag = this
                                .isSucessedResCode(errorCode);

                        if (successFlag) {
                            refresh(mRE.getTaskType(), object, null);
                            return;
                        } else if (errorCode
                                .equals("EBMCBS99")) {
                            // 登录超时
                            this.dismissDialog();
                            TimeOutManager.sendBroadcast(ValueUtil.getString(R.string.string_please_relogin_timeout));
                            return;
                        }
                    }

                    // With exceptionProcess set, the error is shown here: a no-title alert on the
                    // parent for embedded activities, showErrorMessage otherwise. Without it, the
                    // subclass receives a BaseException built from the task's JYM value. The task
                    // type must then be a NetCommonTaskType, or the cast throws into the catch
                    // below.
                    if (exception != null) {
                        String errorMessage = exception
                                .getmExceptionDescrpition();
                        if (exceptionProcess) {
                            this.dismissDialog();
                            if (this.getParent() != null) {
                                this.showExceptionDialog(
                                        mRE.isExceptionCloseActivity(),
                                        getString(R.string.data_error_alert_title),
                                        errorMessage);
                            } else {
                                this.showErrorMessage(errorMessage);
                            }
                        } else {
                            NetCommonTaskType taskType = (NetCommonTaskType) mRE
                                    .getTaskType();
                            refresh(
                                    mRE.getTaskType(),
                                    null,
                                    new BaseException(taskType.getJYM(),
                                            errorMessage));
                        }
                    } else if (commonErrorCodeProcess) {
                        // Both code and info must be present for the server's own text to be
                        // shown. Otherwise a generic server-error text is used.
                        if (!ValueUtil.isStrEmpty(errorCode)
                                && !ValueUtil.isStrEmpty(errorInfo)) {

                            this.dismissDialog();
                            if (this.getParent() != null) {
                                this.showExceptionDialog(
                                        mRE.isExceptionCloseActivity(),
                                        getString(R.string.data_error_alert_title),
                                        errorInfo);
                            } else {
                                this.showErrorMessage(errorInfo);
                            }
                        } else {
                            this.showErrorMessage(SERVICE_INFO_ERROR);
                        }
                    } else {
                        // Remaining failures go to the subclass with the raw code and info,
                        // together with any data object the entity carried.
                        refresh(mRE.getTaskType(), object,
                                new BaseException(errorCode, errorInfo));
                    }
                }
            } else {
                refresh(
                        null,
                        null,
                        new BaseException(UNKNOW_EXCEPTION_CODE,
                                UNKNOW_EXCEPTION_MSG));
            }
        } catch (Exception e) {
            // Runtime failures in the handling above end here, so a half-processed result still
            // leaves no spinner on screen.
            CommonUtils.handleExcetionLog(this.mContext, e);
            dismissDialog();
        }

    }

    /**
     * Subclasses can override this to accept other success codes. A null code never counts as
     * success.
     */
    protected boolean isSucessedResCode(String code) {
        return (code != null) && (code.equals("000000"));
    }

    /**
     * Used when refreshWithException receives a null array. The two message texts below are
     * resolved once per instance, at construction.
     */
    private final String UNKNOW_EXCEPTION_CODE = "froad unknow exception";
    private final String UNKNOW_EXCEPTION_MSG = ValueUtil
            .getString(R.string.string_please_refresh_by_unknown_error);
    private final String SERVICE_INFO_ERROR = ValueUtil
            .getString(R.string.string_please_refresh_by_server_error);

    public void showErrorMessage(Bundle error) {
        // A null bundle yields a null message, which showErrorMessage(String) turns into the
        // server-busy text.
        String msg = doObtainErrorMessage(error);
        showErrorMessage(msg);
    }

    protected String doObtainErrorMessage(Bundle error) {
        return error == null ? null : error.getString("ErrorInfoKey");
    }

    /*
     * 获得提示消息
     */
    protected String doObtainErrorMessage(BaseException error) {
        // Null-safe accessor that subclasses can use to turn a refresh exception into display
        // text.
        return error == null ? null : error.getErrorMessage();
    }

    /*
     * 显示错误消息
     */
    public void showErrorMessage(String msg) {
        // Closes spinners first. A null or empty message becomes the server-busy text. The
        // no-title alert has no callback, so closing it leaves the current screen in place.
        dismissDialog();
        if (msg == null || msg.equals("")) {
            msg = ValueUtil.getString(R.string.string_server_busy);
        }
        if (this instanceof AbsContentActivity) {
            DialogFactory.showNotitleAlert(this.getParent(), msg, "",
                    null);
        } else {
            DialogFactory.showNotitleAlert(this, msg, "",
                    null);
        }
    }

    /*
     * 显示错误消息,并且不回退上个页面
     */
    public void showErrorMessageNoBack(String msg) {
        String title = getString(R.string.data_error_alert_title);
        // A null message is replaced by the data-error text. Either way it goes through showAlert,
        // which has its own fallback for empty text.
        if (msg != null) {
            showAlert(title, msg);
        } else {
            showAlert(title,
                    ValueUtil.getString(R.string.string_getdata_from_server_error));
        }
    }

    /*
     * 处理错误消息刷新任务
     */
    public void showErrorMessage(Object error) {
        // Only Bundle errors are shown. Null and any other type are ignored without a message.
        if (error != null) {
            if (error instanceof Bundle) {
                Bundle bundle = (Bundle) error;
                this.showErrorMessage(bundle);
            }
        }
    }

    /**
     * Writes the mShowing field declared in the dialog's superclass by reflection. Setting it to
     * false inside a button handler makes the platform treat the dialog as already hidden, so the
     * automatic dismiss after the click does nothing and the dialog stays open. Setting it to true
     * restores normal closing. Any reflection failure is ignored, and the dialog then behaves as
     * usual.
     */
    public void setDialogAutoDismiss(DialogInterface dialog, boolean isAuto) {
        try {
            // 通过反射修改 mShowing，控制点击按钮后弹窗是否关闭
            Field field = dialog.getClass().getSuperclass()
                    .getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, isAuto);
        } catch (Exception e) {
            ;
        }
    }

    /**
     * 发送密码清除广播
     */
    private void sendCleanPwdBroadcast() {
        // Sent through the application's last tracked activity rather than this one, so that field
        // must be non-null when the alert button is pressed.
        Intent intent = new Intent(GlobalConstant.CLEAN_PWD_ACTION);
        BankApp.getApp().mLastActivity
                .sendBroadcast(intent);
    }

    /**
     * wap and net split mobile connections by whether the extra info mentions wap. error is the
     * default when no other case matched.
     */
    public enum NetState {
        wifi, wap, net, nonet, error
    }

    public NetState checkNetState() {
        // 默认为未知状态
        NetState re = NetState.error;
        // Example: a mobile connection whose extra info is "Wap.Example" lowercases to contain
        // "wap" and returns wap. A mobile connection with null extra info stays error, and any
        // type other than mobile or wifi also stays error. No active or available network gives
        // nonet.
        ConnectivityManager manager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netWrokInfo = manager.getActiveNetworkInfo();
        if (netWrokInfo == null || !netWrokInfo.isAvailable()) {
            // NetworkInfo对象为空 则代表没有网络
            re = NetState.nonet;
        } else if (netWrokInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            // 移动网络下 判断是wap还是net
            String extraInfo = netWrokInfo.getExtraInfo();
            if (extraInfo != null) {
                if (extraInfo.toLowerCase().contains("wap")) {
                    re = NetState.wap;
                } else {
                    re = NetState.net;
                }
            }
        } else if (netWrokInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            re = NetState.wifi;
        }
        return re;
    }

    private void showNetErrorAlert(String tips, NetState state) {
        // On a wap connection there are two buttons: settings opens the APN settings and then
        // exits the app, and exit only exits. Every other state gets a single button that exits.
        // Each path ends in exitApp.
        String alertTitleString = ValueUtil
                .getString(R.string.string_network_error);
        if (state != null && state == NetState.wap) {
            DialogFactory
                    .showAlertTwoBtnForWapNet(
                            mContext,
                            tips,
                            alertTitleString,
                            ValueUtil
                                    .getString(R.string.string_settings),
                            ValueUtil
                                    .getString(R.string.string_exit),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface arg0, int arg1) {
                                    DialogFactory.dismissAlertDialog();
                                    startAPNSettingActivity();
                                    BankApp.getApp()
                                            .exitApp();
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface arg0, int arg1) {
                                    DialogFactory.dismissAlertDialog();
                                    BankApp.getApp().exitApp();
                                }
                            });
        } else {
            DialogFactory.showAlert(mContext, tips, alertTitleString,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(
                                DialogInterface arg0, int arg1) {
                            DialogFactory.dismissAlertDialog();
                            BankApp.getApp().exitApp();
                        }
                    });
        }
    }

    public void startAPNSettingActivity() {
        // Started from mContext, which is this activity once initBaseData has run.
        Intent intent = new Intent(Settings.ACTION_APN_SETTINGS);
        mContext.startActivity(intent);
    }

    public void exitApp() {

        // Each call discards any earlier exit dialog and then shows a new one unless the activity
        // is finishing, so repeated calls never stack two exit dialogs.
        if (this.exitDialog != null) {
            exitDialog.dismiss();
            exitDialog = null;
        }
        if (this.exitDialog == null && !isFinishing()) {

            this.exitDialog = DialogFactory.newExitDialog(this);
            exitDialog.show();
        }

    }

    public void exitAppFromLoginView() {
        // Same steps as exitApp, but uses the login-screen variant of the exit dialog from
        // DialogFactory.
        if (this.exitDialog != null) {
            exitDialog.dismiss();
            exitDialog = null;
        }
        if (this.exitDialog == null && !isFinishing()) {
            this.exitDialog = DialogFactory.newExitDialogFromLogin(this);
            exitDialog.show();
        }
    }


    public void dismissTipDialog() {
        // Only the shared dialog reference is nulled after dismissal. dialogNew is dismissed but
        // kept. Both fields are static, so this can close a dialog that another activity opened.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        if ((dialogNew != null) && dialogNew.isShowing()) {
            dialogNew.dismiss();
        }
    }

    public void showDialogTip(final String message) {

        // Posts after 200 ms through a Handler on the calling thread's looper and then runs the
        // builder on the UI thread. The builder still checks isLiving at that time, so a screen
        // paused during the delay shows nothing.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        dialog(message);
                    }
                });
            }
        }, 200);
    }

    public void showDialogTipJump(final String message, final String retcode) {
        // Same delayed path. The confirm button of the resulting dialog opens SplashCardActivity
        // with the jump-to-common extra set to true.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        dialogJump(message, retcode);
                    }
                });
            }
        }, 200);
    }

    public void showNotificationDialog(final String message) {
        // Same delayed path. The resulting dialog offers cancel or go to settings, and the
        // settings button calls toSetting.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        dialogNotification(message);
                    }
                });
            }
        }, 200);
    }

    public void showInstallApkDialog(final String message, final File file) {
        // Entry used by the InstallApkEvent subscriber. The file stays captured in the closure
        // until the user presses install.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        dialogInstallApk(message, file);
                    }
                });
            }
        }, 200);
    }


    public void showImeiDialog(final String message) {

        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        imeiDialog(message);
                    }
                });
            }
        }, 200);
    }

    public void newdialog(final String message) {
        // A zero delay still defers the dialog to a later pass of the message loop, after the
        // caller's current work has finished.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        dialogToMainPage(message);
                    }
                });
            }
        }, 0);
    }

    public void showDialogTip(final String message, final boolean isFinish) {
        // isFinish decides whether confirming also finishes this activity. The resulting dialog
        // cannot be closed with back.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        dialog(message, isFinish);
                    }
                });
            }
        }, 200);
    }

    public void showLocalDialog(final String message) {
        // Same delayed path. Both buttons of the resulting dialog lead to the app details
        // settings.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        initLocalDialog(message);
                    }
                });
            }
        }, 200);
    }

    public void showDialogTip(final String title, final String message) {
        // Same delayed path, with a caller-supplied title. Neither button of the resulting dialog
        // runs extra code.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        dialog(title, message);
                    }
                });
            }
        }, 200);
    }

    private void dialogToMainPage(String message) {
        // Confirming starts MainPageActivity. On ShowNewFunctionActivity, every dismissal,
        // including the one inside the confirm handler, also runs exitApp.
        if (isLiving) {
            dismissDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            try {
                dialog = new DiaLogShow(mContext, getResources().getString(
                        R.string.tip), message, getResources().getString(
                        R.string.confirm)) {
                    @Override
                    public void rightBtDo() {

                    }

                    @Override
                    public void leftBtDo() {
                        dismissTipDialog();
                        startActivity(new Intent(AbsBaseActivity.this.mContext, MainPageActivity.class));

                    }
                };
                if (mContext instanceof ShowNewFunctionActivity) {
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            BankApp.getApp().exitApp();
                        }
                    });
                }
                dialog.show();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Public flag set to true when imeiDialog or initLocalDialog send the user to the app details
     * page. Nothing in this class resets it.
     */
    public boolean isSetting = false;

    private void imeiDialog(String message) {
        // The settings button opens this app's details page for result with request code 3, and
        // exit quits the whole app. Outside touches do not close the dialog, but back still can,
        // since only setCanceledOnTouchOutside is changed.
        if (isLiving) {
            dismissDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            try {
                dialog = new DiaLogShow(mContext, getResources().getString(
                        R.string.tip), message, getResources().getString(
                        R.string.string_exit), getResources().getString(
                        R.string.string_settings)) {
                    @Override
                    public void rightBtDo() {
                        dismissTipDialog();
                        Intent intent = new Intent(
                                "android.settings.APPLICATION_DETAILS_SETTINGS");
                        Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, 3);
                        isSetting = true;
                    }

                    @Override
                    public void leftBtDo() {
                        BankApp.getApp().exitApp();
                    }
                };
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }

    }

    private void dialog(String message) {
        // On ShowNewFunctionActivity, both the confirm button and any other dismissal exit the
        // app. Elsewhere, confirming only closes the dialog.
        if (isLiving) {
            dismissDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            try {
                dialog = new DiaLogShow(mContext, getResources().getString(
                        R.string.tip), message, getResources().getString(
                        R.string.confirm)) {
                    @Override
                    public void rightBtDo() {

                    }

                    @Override
                    public void leftBtDo() {
                        dismissTipDialog();
                        if (AbsBaseActivity.this.mContext instanceof ShowNewFunctionActivity) {
                            BankApp.getApp().exitApp();
                        }
                    }
                };

                if (mContext instanceof ShowNewFunctionActivity) {
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            BankApp.getApp().exitApp();
                        }
                    });
                }
                dialog.show();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    private void dialogJump(String message, final String retcode) {
        // Unlike most builders, this one does not check isLiving, so it also runs while the screen
        // is not in the foreground.
        dismissDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        try {
            dialog = new DiaLogShow(mContext, getResources().getString(
                    R.string.tip), message, getResources().getString(
                    R.string.confirm)) {
                @Override
                public void rightBtDo() {

                }

                @Override
                public void leftBtDo() {
                    dismissTipDialog();
                    Intent intent = new Intent(AbsBaseActivity.this.mContext, SplashCardActivity.class);
                    intent.putExtra(Contant.JUMP_TO_COMMON, true);
                    startActivity(intent);
                }
            };
            dialog.show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }

    private void dialogNotification(final String message) {
        // The settings button closes the dialog and calls toSetting. The cancel button only closes
        // it.
        if (isLiving) {
            dismissDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            try {
                dialog = new DiaLogShow(mContext, getResources().getString(
                        R.string.tip), message, getResources().getString(
                        R.string.cancel), getResources().getString(
                        R.string.go_setting)) {
                    @Override
                    public void rightBtDo() {
                        dismissTipDialog();
                        toSetting();
                    }

                    @Override
                    public void leftBtDo() {
                        dismissTipDialog();
                    }
                };
                if (mContext instanceof ShowNewFunctionActivity) {
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                        }
                    });
                }
                dialog.show();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    private void dialogInstallApk(String message, final File file) {
        // Replaces any earlier install prompt that is still showing. This prompt lives in its own
        // field, so the shared tip dialog stays as it is.
        dismissDialog();
        if (installApkDialog != null && installApkDialog.isShowing()) {
            installApkDialog.dismiss();
        }
        try {
            installApkDialog = new DiaLogShow(mContext, getResources().getString(
                    R.string.tip), message, getResources().getString(
                    R.string.cancel), getResources().getString(
                    R.string.go_install)) {
                @Override
                public void rightBtDo() {
                    dismissTipDialog();
                    // The chosen file is stored before installPermissions runs, because every path
                    // there reads installFile.
                    installFile = file;
                    installPermissions();
                }

                @Override
                public void leftBtDo() {
                    dismissTipDialog();
                }
            };
            installApkDialog.show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }


    public void toSetting() {
        // Both branches target this app's own package, so the settings page opens on this app's
        // entry.
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9+ opens the app-details settings page; the branch below covers API 8 and older. The
        // result comes back with request code ResultTools.NOTIFICATION.
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", this.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction("android.intent.action.VIEW");
            localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", this.getPackageName());
        }

        this.startActivityForResult(localIntent, ResultTools.NOTIFICATION);
    }

    private void dialog(String message, final boolean isFinish) {
        // Not cancelable by back or outside touch, so the user has to press a button. On
        // ShowNewFunctionActivity, any dismissal also exits the app.
        if (isLiving) {
            dismissDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            try {
                dialog = new DiaLogShow(mContext, getResources().getString(
                        R.string.tip), message, getResources().getString(
                        R.string.confirm)) {
                    @Override
                    public void rightBtDo() {

                    }

                    @Override
                    public void leftBtDo() {
                        dismissTipDialog();
                        if (isFinish) {
                            finish();
                        }
                        if (AbsBaseActivity.this.mContext instanceof ShowNewFunctionActivity) {
                            BankApp.getApp().exitApp();
                        }
                    }
                };
                if (mContext instanceof ShowNewFunctionActivity) {
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            BankApp.getApp().exitApp();
                        }
                    });
                }
                dialog.setCancelable(false);
                dialog.show();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    private void initLocalDialog(String message) {
        // Both buttons open the app details page for result with request code 5 and set isSetting.
        // The dialog ignores back and outside touches.
        if (isLiving) {
            dismissDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            try {
                dialog = new DiaLogShow(mContext, getResources().getString(
                        R.string.tip), message, getResources().getString(
                        R.string.string_settings)) {
                    @Override
                    public void rightBtDo() {
                        dismissTipDialog();
                        Intent intent = new Intent(
                                "android.settings.APPLICATION_DETAILS_SETTINGS");
                        Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, 5);
                        isSetting = true;
                    }

                    @Override
                    public void leftBtDo() {
                        dismissTipDialog();
                        Intent intent = new Intent(
                                "android.settings.APPLICATION_DETAILS_SETTINGS");
                        Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, 5);
                        isSetting = true;
                    }
                };
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.show();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    private void dialog(String title, String message) {
        // Unlike the single-message variant, this does not close spinners first, so an open
        // progress overlay stays on screen.
        if (isLiving) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            try {
                dialog = new DiaLogShow(mContext, title, message,
                        getResources().getString(R.string.confirm)) {
                    @Override
                    public void rightBtDo() {

                    }

                    @Override
                    public void leftBtDo() {

                    }
                };
                dialog.show();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public void showPayResultDialog(final String message,
                                    final View.OnClickListener listener) { // 支付结果提示
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        payDialog(message, listener);
                    }
                });
            }
        }, 200);
    }

    public void payDialog(final String message, final View.OnClickListener listener) {
        // Public, so it can be called directly, but it still needs isLiving. The listener receives
        // null as its view and may itself be null.
        if (isLiving) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            try {
                dialog = new DiaLogShow(mContext, getResources().getString(
                        R.string.tip), message, getResources().getString(
                        R.string.confirm)) {
                    @Override
                    public void rightBtDo() {

                    }

                    @Override
                    public void leftBtDo() {
                        if (listener != null) {
                            listener.onClick(null);
                        }
                    }
                };
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public void addCreditCardDialog(String message, final View.OnClickListener listener) {
        // Uses the separate dialogNew field, so it can show alongside the shared tip dialog. The
        // right button forwards to listener with a null view, so listener must be non-null.
        if (isLiving) {
            if (dialogNew != null && dialogNew.isShowing()) {
                dialogNew.dismiss();
            }
            try {
                dialogNew = new DiaLogShowNew(mContext, getResources().getString(
                        R.string.tip), message, "取消", "去认证") {
                    @Override
                    public void rightBtDo() {
                        listener.onClick(null);
                    }

                    @Override
                    public void leftBtDo() {
                    }
                };
                dialogNew.setCancelable(false);
                dialogNew.setCanceledOnTouchOutside(false);
                dialogNew.show();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public void showShortCutPayDialog(final String title, final String cardoutStr, final String cardinStr, final String message, final String leftBtTitle, final String rightBtTitle, final List<QuickPayCardListBean> outList, final List<DrawCardListBean> inList, final View.OnClickListener leftToplistener, final View.OnClickListener bt1_listener, final View.OnClickListener bt2_listener, final View.OnClickListener pwd_listener, final View.OnClickListener ack_listener) {
        // Every callback invokes one of the five listeners, so each must be non-null. The top-left
        // button dismisses the dialog before notifying its listener, and the confirm button runs
        // the dialog's own rightBtnDo before ack_listener.
        if (isLiving) {
            if (dialogShortCutPay != null && dialogShortCutPay.isShowing()) {
                dialogShortCutPay.dismiss();
            }
            try {
                dialogShortCutPay = new DiaLogShowShortCutPay(mContext, title, cardoutStr, cardinStr, message, leftBtTitle, rightBtTitle, outList, inList) {
                    @Override
                    public void rightBtDo() {
                        bt2_listener.onClick(null);
                    }

                    @Override
                    public void leftTopBtDo() {
                        if (dialogShortCutPay != null && dialogShortCutPay.isShowing()) {
                            dialogShortCutPay.dismiss();
                        }
                        leftToplistener.onClick(null);
                    }

                    @Override
                    public void leftBtDo() {
                        bt1_listener.onClick(null);
                    }

                    @Override
                    public void pwdBtDo() {
                        pwd_listener.onClick(null);
                    }

                    @Override
                    public void rightBtnDo() {
                        super.rightBtnDo();
                        ack_listener.onClick(null);
                    }
                };
                dialogShortCutPay.setCancelable(false);
                dialogShortCutPay.setCanceledOnTouchOutside(false);
                dialogShortCutPay.show();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    //余额查询结果
    public void showBalanceQueryResultDialog(final String message,
                                             final View.OnClickListener listener) {
        // Reuses the private payDialog overload with left-aligned message text.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        payDialog(message, listener, true);
                    }
                });
            }
        }, 200);
    }

    private void payDialog(final String message,
                           final View.OnClickListener listener, final Boolean msgLeft) {
        // msgLeft is a boxed Boolean, so a null value throws when unboxed. The only caller here
        // passes true. The listener is called without a null check.
        if (isLiving) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            try {
                dialog = new DiaLogShow(mContext, getResources().getString(
                        R.string.tip), message, getResources().getString(
                        R.string.confirm)) {
                    @Override
                    public void rightBtDo() {

                    }

                    @Override
                    public void leftBtDo() {
                        listener.onClick(null);
                    }
                };
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                if (msgLeft) {
                    dialog.setMsgGravityLeft();
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    protected void restartApp() {
        // Sets the return-to-top flag and stops the location service. It then starts
        // ShowNewFunctionActivity in a cleared new task, so the old back stack is discarded, and
        // finishes this activity, which never built its views.
        Contant.isBackToTop = true;

        LocServer.stopService();
        Intent intent = new Intent(this, ShowNewFunctionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A non-default font scale triggers getResources, whose override pushes the default
        // configuration back.
        if (newConfig.fontScale != 1.0f)
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        // Pins the font scale to the default so the system font-size setting does not resize the
        // UI. Example: with fontScale 1.3, a fresh default Configuration with scale 1.0 goes
        // through updateConfiguration. At 1.0 nothing is changed.
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1.0f) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    public void installPermissions() {
        //判断当前版本
        if (Build.VERSION.SDK_INT >= 23) {
            if (Build.VERSION.SDK_INT >= 26) {
                boolean b = getPackageManager().canRequestPackageInstalls();
                if (b) {
                    Log.e("结果", "开始安装");
                    installAPK(installFile);
                } else {
                    //请求安装未知应用来源的权限
                    Uri packageURI = Uri.parse("package:" + mContext.getPackageName());
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                    startActivityForResult(intent, INSTALL_PACKAGES_REQUESTCODE);
                }
            } else {
                showConfirmAppPermissions(this);
            }
        } else {
            installAPK(installFile);
        }

    }


    public void showConfirmAppPermissions(Context mContext) {

        // Requests the three permissions only when write storage is not granted and no rationale
        // should be shown. Otherwise it does nothing. The request is sent with request code 1.
        if ((ContextCompat.checkSelfPermission(mContext, permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
        ) && !ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext,
                permission.WRITE_EXTERNAL_STORAGE
        )) {
            ActivityCompat.requestPermissions((Activity) mContext,
                    new String[]{permission.WRITE_EXTERNAL_STORAGE,
                            permission.READ_EXTERNAL_STORAGE,
                            permission.REQUEST_INSTALL_PACKAGES
                    },
                    1);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only INSTALL_PACKAGES_REQUESTCODE is handled. A grant of the first permission installs
        // installFile, and any other result opens the unknown-sources settings for result again.
        switch (requestCode) {
            case INSTALL_PACKAGES_REQUESTCODE:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("结果", "onRequestPermissionsResult:开始安装");
                    installAPK(installFile);
                } else {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                    startActivityForResult(intent, INSTALL_PACKAGES_REQUESTCODE);
                }
                break;
            default:
                break;

        }
    }

    protected void installAPK(final File apkFile) {
        // A null file shows a tip, and a file that no longer exists makes it do nothing. The
        // FileProvider authority must match the provider declared for the app. installFile is
        // cleared, and this activity finishes right after the installer starts.
        if (apkFile == null) {
            showDialogTip("apk文件丢失");
        } else {

            AbsBaseActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (apkFile.exists()) {
                        Intent intent = new Intent(
                                Intent.ACTION_VIEW);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            //版本在7.0以上是不能直接通过uri访问的
                            Uri contentUri = FileProvider.getUriForFile(AbsBaseActivity.this, "com.gallatix.app.oem0002.fileProvider", apkFile);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // 给目标应用一个临时授权
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                        } else {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setDataAndType(Uri.fromFile(apkFile),
                                    "application/vnd.android.package-archive");
                        }
                        installFile = null;
                        startActivity(intent);
                        finish();
                    }
                }
            });
        }
    }


}
