/*
 * Runs the app's main screen: a bottom bar of three tabs (home, life, more) whose fragments are
 * swapped inside one body layout, a title bar whose right icon opens the message centre, and a
 * draggable robot button that opens a chat. Each server call builds an out-packet, turns it into a
 * POST body with PostRequest.getPostString, sends it through startDoHttp, and on reply parses it
 * with getInPacketEntity and checks it with praseResult before storing results in shared
 * singletons. mLastClickId records the current tab and drives switchTab, clearLastIcon and
 * refreshSonPage. The activity registers with EventBus in onStart and unregisters in onDestroy,
 * and finish chooses between a plain finish and exitApp from exitType and BankApp.isExitApp.
 */
package com.gallatix.bank.module.mainpage;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelnoren.chat.ChatbotApi;
import com.pelnoren.chat.model.Information;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.base.EnestBaseFragment;
import com.gallatix.bank.constant.AdverList;
import com.gallatix.bank.constant.AdverType;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.appConfig;
import com.gallatix.bank.constant.ebmenu.BusinessHelpInfoManager;
import com.gallatix.bank.constant.ebmenu.UploadSceneEbmenu;
import com.gallatix.bank.constant.me.MeGridMenu;
import com.gallatix.bank.dao.UserDaoUtils;
import com.gallatix.bank.daobean.User;
import com.gallatix.bank.entity.transcode.ejyhgetactiveinfo.ActiveList;
import com.gallatix.bank.entity.transcode.ejyhgetactiveinfo.InPacketgetActiveInfoBody;
import com.gallatix.bank.entity.transcode.ejyhgetactiveinfo.InPacketgetActiveInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhgetactiveinfo.OutPacketgetActiveInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhgetassistcontent.InPacketgetAssistContentBody;
import com.gallatix.bank.entity.transcode.ejyhgetassistcontent.InPacketgetAssistContentEntity;
import com.gallatix.bank.entity.transcode.ejyhgetassistcontent.OutPacketgetAssistContentEntity;
import com.gallatix.bank.entity.transcode.ejyhgetbanklist.InPacketgetBankListBody;
import com.gallatix.bank.entity.transcode.ejyhgetbanklist.InPacketgetBankListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetbanklist.OutPacketgetBankListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.DeviceListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.InPacketgetDeviceListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetdevicelist.OutPacketgetDeviceListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetnoticelist.InPacketgetNoticeListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetnoticelist.InPacketgetNoticeListOrdersBody;
import com.gallatix.bank.entity.transcode.ejyhgetnoticelist.NoticeIntroduction;
import com.gallatix.bank.entity.transcode.ejyhgetnoticelist.OutPacketgetNoticeListOrdersEntity;
import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginBody;
import com.gallatix.bank.entity.transcode.ejyhreceiveadvertisement.OutPacketreceiveAdvertisementEntity;
import com.gallatix.bank.entity.transcode.ejyhrefreshlogininfo.InPacketrefreshLoginInfoBody;
import com.gallatix.bank.entity.transcode.ejyhrefreshlogininfo.InPacketrefreshLoginInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhrefreshlogininfo.OutPacketrefreshLoginInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.InPacketuploadImageEntity;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.OutPacketuploadImageEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.global.qrcode.entity.QRcodeEntity;
import com.gallatix.bank.global.settinginfo.SettingManager;
import com.gallatix.bank.module.login.Login;
import com.gallatix.bank.module.more.SafetyCentreActivity;
import com.gallatix.bank.module.user.UserLoginActivity;
import com.gallatix.bank.module.user.UserMessageCenterActivity;
import com.gallatix.bank.module.user.helper.LockHelper;
import com.gallatix.bank.module.user.helper.LoginHelper;
import com.gallatix.bank.tools.DownloadApkTools;
import com.gallatix.bank.utils.DeviceUtils;
import com.gallatix.bank.utils.DialogUtils;
import com.gallatix.bank.utils.PermissionChecker;
import com.gallatix.bank.utils.PermissionUtils;
import com.gallatix.bank.utils.ScreenUtils;
import com.gallatix.bank.utils.bitmap.BitmapManager;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.utils.common.SpUtils;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.view.SonnyJackDragView;
import com.gallatix.bank.view.TitleBar;
import com.gallatix.bank.widget.dialog.AdverShowDialog;
import com.gallatix.bank.widget.dialog.DiaLogShow;
import com.gallatix.bank.widget.titlepoint.TitlePoint;
import com.gallatix.bank.widget.view.ImageWithTextView;
import com.gallatix.bank.widget.view.ToastUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.EwbHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for the bottom tab buttons, and implements MainPageInterface through
 * the showAdverDialog and reLogin overrides further down.
 */
@SuppressLint("ResourceAsColor")
public class MainPageActivity extends AbsContentActivity implements OnClickListener, MainPageInterface {
    /**
     * Set to the running instance in installViews and cleared in onDestroy only while it still
     * points at that instance; destoryMyself finishes whatever it holds.
     */
    public static MainPageActivity mMainPageActivity = null;
    /**
     * Static, so one value is shared by every instance and can be read through isHasDevie without
     * an activity; requestDeviceList is the only writer shown.
     */
    private static boolean hasDevie = false;
    /**
     * Fresco listener for the single-image advert dialog. Only onFinalImageSet adds behaviour,
     * making active_img visible inside dialogActive once the final image has been set; the other
     * overrides just delegate. It is attached only in showOldAdver, after dialogActive has been
     * created.
     */
    ControllerListener controllerListener = new BaseControllerListener() {
        @Override
        public void onIntermediateImageFailed(String id, Throwable throwable) {
            super.onIntermediateImageFailed(id, throwable);
        }

        @Override
        public void onFailure(String id, Throwable throwable) {
            super.onFailure(id, throwable);
        }

        @Override
        public void onSubmit(String id, Object callerContext) {
            super.onSubmit(id, callerContext);
        }

        @Override
        public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
            super.onFinalImageSet(id, imageInfo, animatable);
            dialogActive.findViewById(R.id.active_img).setVisibility(View.VISIBLE);
        }
    };
    /**
     * Tab state: -1 before any tab is chosen, then 1 home, 2 life, 3 more. onClick updates it only
     * after committing the fragment transaction, so switchTab and clearLastIcon still see the
     * previous tab.
     */
    int mLastClickId = -1;
    LinearLayout mBodyLayout;
    LinearLayout mBottomLayout;
    private SonnyJackDragView mSonnyJackDragView;
    private ImageWithTextView tabMe;
    private ImageWithTextView tabDDF;
    private ImageWithTextView tabMore;
    /**
     * Holds the launching intent's "flag" extra; it becomes null when the extra is absent.
     */
    private String flag = "";
    private Dialog dialogCertification;
    private Dialog dialogActive;
    private AdverShowDialog mDialogActive;
    /**
     * True until the first logged-in onResume of this instance, so the two bank-list requests are
     * sent once per activity.
     */
    boolean bankFlag = true;
    /**
     * Balance alert dialog, created lazily and shared by onResume and requestRefreshLoginInfo, so
     * at most one copy is ever on screen.
     */
    private DiaLogShow mDialog;
    public TitlePoint mWalletTitlePoint;
    public TitlePoint mNewsPoint;
    private MainMoreFragment mMore;
    private List<String> mAdver;
    /**
     * Defaults to true, letting finish() go through exitApp; setExitWithoutDialog turns it off.
     */
    private boolean exitType = true;


    public static boolean isHasDevie() {
        return hasDevie;
    }

    /**
     * Although this is an instance method, it writes the static field, so the value it sets is
     * seen by every instance and by isHasDevie.
     */
    public void setHasDevie(boolean hasDevie) {
        this.hasDevie = hasDevie;
    }

    /**
     * Sets up the home title bar with the app name and a message icon. On tap, the icon first
     * stores the server's notice-news date as the system-info timestamp when the two differ. It
     * then opens the message centre for a user with a login ID and the login screen otherwise.
     * After that it checks for a pending installer and for disabled notifications.
     */
    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setViewVisiable(View.GONE, View.VISIBLE, View.VISIBLE);
        mTitleBar.setTitleText(getResources().getString(com.chad.library.R.string.app_name));
        mTitleBar.setImageVisiable(View.GONE, View.GONE);
        mTitleBar.setImageRightBtn(R.drawable.mian_message, new OnClickListener() {
            @Override
            public void onClick(View v) {
                InPacketloginBody loginUserInfo = BusinessFactory.getUserInstance().getUserInformation();
                if (loginUserInfo != null && loginUserInfo.getSysMsg() != null && loginUserInfo.getSysMsg().getNoticeNewsDate() != null && !loginUserInfo.getSysMsg().getNoticeNewsDate().equals(SettingManager.getInstance().getSystemInfoTimestamp())) {
                    SettingManager.getInstance().setSystemInfoTimestamp(loginUserInfo.getSysMsg().getNoticeNewsDate());
                }
                if (loginUserInfo != null && loginUserInfo.getLoginID() != null) {
                    startActivity(new Intent(MainPageActivity.this, UserMessageCenterActivity.class));
                } else {
                    startActivity(new Intent(mContext, UserLoginActivity.class));
                }
            }
        });
        showInstallApkDialog();

        checkNotification();

        // The path is only logged and is not used afterwards.
        String cachePath = this.getFilesDir().getAbsolutePath().toString();
        Log.d(TAG, "cachePath---->:" + cachePath);
    }

    /**
     * 判断是否安装apk，没有安装弹窗提示安装
     */
    private void showInstallApkDialog() {
        // Any exception, including one from the package lookup in getVersionName, is swallowed, so
        // title bar setup continues and simply shows no install dialog.
        try {
            // 获取本地待安装的安装包路径
            String installApkPath = DownloadApkTools.getInstance().installApkPath(getVersionName());
            //如果不为空说明有本地安装包
            if (!TextUtils.isEmpty(installApkPath)) {
                //弹窗提示安装
                showInstallApkDialog(getString(R.string.please_install_apk), new File(installApkPath));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Nothing records that the prompt was shown, so it appears every time initTitleBar runs while
     * PermissionUtils still reports notifications as disabled.
     */
    private void checkNotification() {
        if (!PermissionUtils.isNotificationEnabled(mContext)) {
            showNotificationDialog(getString(R.string.notification_message));
        }
    }

    /**
     * 获取版本名
     *
     * @return
     * @throws Exception
     */
    private String getVersionName() throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // 获取当前应用的包信息
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        // versionName comes from the installed package info; a failed lookup throws
        // NameNotFoundException, which the caller's catch absorbs.
        String version = packInfo.versionName;
        return version;
    }

    /**
     * onStart runs again after every onStop, and EventBus refuses a second registration of the
     * same subscriber, hence the isRegistered guard. Unregistering happens only in onDestroy, so
     * events still arrive while the activity is stopped.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Sticky subscription: a Login event posted earlier, even before this activity registered, is
     * delivered on registration, on the main thread. Each delivery triggers a fresh notice-list
     * request.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getMessage(Login login) {

        Log.d(TAG, "getMessage: " + login);
        getNoticeList();
    }

    /**
     * Fetches the notice list for the current member, records notices newer than the saved "TIME"
     * value as database rows, and then recalculates the title-bar red point from the whole table.
     * The progress dialog shown here is dismissed in both the success and the error listener.
     */
    public void getNoticeList() {
        showProgress(null);
        final OutPacketgetNoticeListOrdersEntity op = new OutPacketgetNoticeListOrdersEntity();
        op.setOemCode(Contant.MOBILE_CHANNEL);
        op.setMemberCode(BusinessFactory.getUserInstance().getUserInformation().getMemberCode() + "");
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(op.getFunctionName(), requestsecurity, op);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test", "getNoticeList=" + response.toString());
                InPacketgetNoticeListEntity rp = getInPacketEntity(op.getFunctionName(),
                        response);
                if (praseResult(rp)) {
                    InPacketgetNoticeListOrdersBody body = rp.getResponsebody();
                    if (body != null) {
                        // The threshold is the long saved under "TIME". Only notices strictly
                        // later than it are stored: with a threshold of 1000, a notice at 1500 is
                        // inserted and a notice at 1000 is skipped.
                        long firstStartTime = SpUtils.getLong(MainPageActivity.this, "TIME");
                        Log.d(TAG, "firstStartTime: " + firstStartTime);
                        List<NoticeIntroduction> listDatas = body.getNoticeList();
                        for (int i = 0; i < listDatas.size(); i++) {
                            // dateToStamp returns 0 for an unparseable time, so such a notice
                            // passes the check below only if the saved threshold is negative.
                            long listTime = MainPageActivity.dateToStamp(listDatas.get(i).getTime());
                            if (listTime > firstStartTime) {
                                //保存后台公告栏消息
                                User user = new User();
                                user.setLoginId(BusinessFactory.getUserInstance().getUserInformation().getLoginID() + "");
                                user.setNoticeId(listDatas.get(i).getNoticeId());
                                user.setTime(listTime);
                                user.setIsRead(true);
                                UserDaoUtils.insert(user);
                            }
                        }
                        // Runs after the loop, and reads every stored row rather than just this
                        // response, so earlier unhandled rows keep the point visible.
                        showOrNotShow();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog();
                Log.e(TAG, "onErrorResponse: " + error.getMessage());
            }
        });

    }

    /**
     * 根据数据库判断首页是否显示红点
     */
    private void showOrNotShow() {
        // Any row with isRead true shows the point. An empty table, or one where every row is
        // false, hides it. The loop does not stop at the first match, but the outcome is the same.
        List<User> list = UserDaoUtils.search();
        boolean isShowRedPoint = false;
        for (int i = 0; i < list.size(); i++) {
            boolean isRead = list.get(i).getIsRead();
            if (isRead) {
                isShowRedPoint = true;
            }
        }
        if (isShowRedPoint) {
            //显示
            showRed();
        } else {
            //隐藏
            hideRedPoint();
        }
    }

    //将“yyyy-MM-dd HH:mm”的时间格式转成时间戳
    public static long dateToStamp(String s){
        // Parses text in the "yyyy-MM-dd HH:mm" pattern in the device's default time zone and
        // returns epoch milliseconds. A ParseException, for example from text missing the minutes,
        // yields 0. Only ParseException is caught, and parse(String) may stop before the end of
        // the text, so trailing characters are ignored.
        long time = 0;
        try {
            // A new formatter per call means callers never share formatter state.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = simpleDateFormat.parse(s);
            time = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Builds the screen. It publishes this instance statically, initialises Fresco, inflates the
     * layout, reads the "flag" extra and clears the app-wide fragment map. It then optionally
     * resets the saved grid menus, wires the three tabs, selects home, creates the floating robot
     * button, requests carousel notices, and asks for read/write permission under request code
     * 438.
     */
    @Override
    protected void installViews() {
        mMainPageActivity = this;
        // Fresco has to be initialised before any drawee view is inflated or any controller is
        // built, which is why this comes before setContentView.
        Fresco.initialize(this);
        setContentView(R.layout.mainpage_activity);
        Intent intent = getIntent();
        if (intent != null) {
            flag = intent.getStringExtra("flag");
        }
        // Emptying the shared map makes getFragmentByKey create new tab fragments for this
        // activity instead of returning ones kept from an earlier instance.
        BankApp.getApp().clearFragmentList();

        // When the MENU_CONFIG preference is true, both saved menus are reset by passing null and
        // the flag is stored as false, so the reset happens once until something sets the flag
        // again.
        if (PreferenceManager.getBoolean(Contant.MENU_CONFIG)) {
            MeGridMenu.saveDDFListToNative(null);
            MeGridMenu.saveMeListToNative(null);
            PreferenceManager.save(new Object[]{Contant.MENU_CONFIG, false});
        }
        mBodyLayout = (LinearLayout) findViewById(R.id.mainpage_body_layout);
        mBottomLayout = (LinearLayout) findViewById(R.id.mainpage_bottom_layout);

        tabMe = (ImageWithTextView) findViewById(R.id.mainpage_bottom_btn1);
        tabMe.setOnClickListener(this);
        tabDDF = (ImageWithTextView) findViewById(R.id.mainpage_bottom_btn2);
        tabDDF.setOnClickListener(this);
        tabMore = (ImageWithTextView) findViewById(R.id.mainpage_bottom_btn4);
        tabMore.setOnClickListener(this);
        // The performClick below sends the real home button id through onClick, which calls
        // switchTab again while mLastClickId is still -1. That sets only the home text colour,
        // adds the home fragment and moves mLastClickId to 1.
        switchTab(1);
        findViewById(R.id.mainpage_bottom_btn1).performClick();

        mPhotoType = 1;
        // The chat is opened for the login ID when the user is logged in, otherwise for
        // DeviceUtils.getUniqueID(); if the chosen id is empty, the tap does nothing.
        final ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.robot);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onClick: 执行了");
                InPacketloginBody loginUserInfo = BusinessFactory.getUserInstance().getUserInformation();
                String uuid ="";
                if (loginUserInfo != null && loginUserInfo.getLoginID() != null) {
                    uuid = loginUserInfo.getLoginID();
                }else{
                    uuid = DeviceUtils.getUniqueID();
                }
                if (!TextUtils.isEmpty(uuid)) {
                    Log.d("uuid", "uuid="+uuid);
                    Information info = new Information();
                    info.setCustomerCode(uuid);
                    ChatbotApi.startChatbotChat(mContext, info);
                }
            }
        });

        int screenHeight = ScreenUtils.getScreenHeight(mContext);
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        Log.d(TAG, "screenHeight: " + screenHeight);
        Log.d(TAG, "screenWidth: " + screenWidth);

        // The default position is 300 px in from the right edge and 600 px up from the bottom; on
        // a 1080 by 1920 screen that gives a left of 780 and a top of 1320. Edge snapping is off
        // when the view is built.
        mSonnyJackDragView = new SonnyJackDragView.Builder().setActivity(this).setDefaultLeft(screenWidth - 300).setDefaultTop(screenHeight - 600).setNeedNearEdge(false).setSize(200).setView(imageView).build();
        // Snapping to the nearest edge is enabled 500 ms after creation, so the initial placement
        // is done without it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSonnyJackDragView.setNeedNearEdge(true);
                    }
                });
            }
        }, 500);
        requestdata();

        // 438 is the request code that onRequestPermissionsResult checks to show the read/write
        // failure tip.
        PermissionChecker.getInstance().requestReadWriteState(this, 438);
        // With isExitApp true and exitType at its default, a later finish() calls exitApp instead
        // of only closing this screen.
        BankApp.getApp().isExitApp = true;
    }

    /**
     * Relaunches this activity with the URL as an extra keyed by the class's simple name; a null
     * or empty URL does nothing.
     */
    private void go2Webview(String url) {
        if (!TextUtils.isEmpty(url)) {
            mContext.startActivity(new Intent(mContext, MainPageActivity.class).putExtra(MainPageActivity.class.getSimpleName(), url));
        }
    }

    /**
     * Same notice-list request as getNoticeList, but with the carousel flag set to "1". On success
     * the body is posted on EventBus for any subscriber to this body type instead of being handled
     * here. Only a success listener is passed to startDoHttp.
     */
    public void requestdata() {
        showProgress(null);
        final OutPacketgetNoticeListOrdersEntity op = new OutPacketgetNoticeListOrdersEntity();
        op.setOemCode(Contant.MOBILE_CHANNEL);
        op.setMemberCode(BusinessFactory.getUserInstance().getUserInformation().getMemberCode() + "");
        op.setIsCarousel("1");
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(op.getFunctionName(), requestsecurity, op);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test", "getNoticeListResponse=" + response.toString());
                InPacketgetNoticeListEntity rp = getInPacketEntity(op.getFunctionName(),
                        response);
                if (praseResult(rp)) {
                    InPacketgetNoticeListOrdersBody body = rp.getResponsebody();
                    // A plain post, not a sticky one, so only subscribers already registered when
                    // the reply arrives receive it.
                    EventBus.getDefault().post(body);
                }
            }
        });
    }

    @Override
    protected void registerEvents() {
    }

    /**
     * With a login ID present, it shows the balance alert from the cached login info and refreshes
     * that info from the server. A LoginHelper login flag is consumed once and leads to either the
     * certification dialog or the advert request. Still logged in, it then refreshes the device
     * list, the bank lists on the first resume only, and the help content.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (BusinessFactory.getUserInstance().getUserInformation() != null && BusinessFactory.getUserInstance().getUserInformation().getLoginID() != null) {
            String hasBalanceAlertTip = BusinessFactory.getUserInstance().getUserInformation().getHasBalanceAlertTip();
            final String balanceAlertTip = BusinessFactory.getUserInstance().getUserInformation().getBalanceAlertTip();

            // A value of "1" shows the cached alert text. setCancelable(false) leaves the buttons
            // as the only way to close it, and the isShowing check avoids a second show. The
            // cached flag is not changed here; requestRefreshLoginInfo sets it to "0".
            if (hasBalanceAlertTip != null && hasBalanceAlertTip.equals("1")) {
                if (mDialog == null) {
                    mDialog = new DiaLogShow(mContext, "提示", balanceAlertTip, "确定") {

                        @Override
                        public void leftBtDo() {
                            mDialog.dismiss();
                        }

                        @Override
                        public void rightBtDo() {
                            mDialog.dismiss();

                        }
                    };

                }
                mDialog.setCancelable(false);
                if (!mDialog.isShowing()) {
                    mDialog.show();
                }
            }
            requestRefreshLoginInfo();
        }
        // The flag is cleared before it is acted on, so only the first resume after it was set
        // sees it.
        if (LoginHelper.isLoginFlag()) {
            LoginHelper.setLoginFlag(false);
            String ifCertification = BusinessFactory.getUserInstance().getUserInformation().getCertStatus();//是否认证
            // A status of exactly "0" opens the certification dialog. Any other value, including
            // null or empty, closes any earlier certification dialog and requests the advert.
            if (!TextUtils.isEmpty(ifCertification) && ifCertification.equals("0")) {
                dialogCertification = DialogUtils.showCertificationDialog(mContext, false);
            } else {
                if (dialogCertification != null) {
                    dialogCertification.dismiss();
                }
                showAdverDialog();
            }
        }
        if (BusinessFactory.getUserInstance().getUserInformation() != null && BusinessFactory.getUserInstance().getUserInformation().getLoginID() != null) {
            requestDeviceList();
            // The flag is cleared as soon as the request is sent, whatever its outcome, so a
            // failed bank-list load is not retried by this instance.
            if (bankFlag) {
                requestBankList();
                this.bankFlag = false;
            }
            requestHelpInfo();
        }
    }


    private void initShowTypeDialog() {
        dialogCertification = DialogUtils.showWinningDialog(mContext, "测试", false);
    }

    /**
     * Refreshes the login info for the current login ID. On success it stores the login-screen
     * advert list, replaces the user information with the reply, saves the service email and
     * hotline, refreshes the current tab, and shows a balance alert when the reply asks for one.
     * On failure it only dismisses the progress dialog.
     */
    private void requestRefreshLoginInfo() {
        final OutPacketrefreshLoginInfoEntity oplie = new OutPacketrefreshLoginInfoEntity();
        oplie.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(oplie.getFunctionName(), requestsecurity, oplie);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogFactory.d("test", "refreshLoginInfoAll" + response.toString());
                InPacketrefreshLoginInfoEntity ipack = getInPacketEntity(
                        oplie.getFunctionName(), response.toString());
                if (praseResult(ipack)) {
                    InPacketrefreshLoginInfoBody responsebody = ipack.getResponsebody();
                    if (null != responsebody) {
                        AdverList.setList(AdverType.AdverLogin.getId(), responsebody.getAdverList());
                        // From here on getUserInformation returns this reply, which is why the "0"
                        // written below lands on the fresh data.
                        BusinessFactory.getUserInstance().setUserInformation(responsebody);
                        appConfig.getInstance().setCustomerServiceEmail(responsebody.getCustomerMail());
                        appConfig.getInstance().setCustomerServiceHotline(responsebody.getCustomerPhone());
                        refreshSonPage();
                        String hasBalanceAlertTip = responsebody.getHasBalanceAlertTip();
                        final String balanceAlertTip = responsebody.getBalanceAlertTip();
                        if (hasBalanceAlertTip != null && hasBalanceAlertTip.equals("1")) {
                            // Writing "0" before showing the dialog stops the next onResume from
                            // showing the same alert again from cache. Because mDialog is built
                            // only once, it keeps the message text it was created with.
                            BusinessFactory.getUserInstance().getUserInformation().setHasBalanceAlertTip("0");
                            if (mDialog == null) {
                                mDialog = new DiaLogShow(mContext, "提示", balanceAlertTip, "确定") {

                                    @Override
                                    public void leftBtDo() {
                                        mDialog.dismiss();
                                    }

                                    @Override
                                    public void rightBtDo() {
                                        mDialog.dismiss();

                                    }
                                };

                            }
                            mDialog.setCancelable(false);
                            if (!mDialog.isShowing()) {
                                mDialog.show();
                            }
                        }
                    }
                } else {
                    dismissDialog();
                }
            }
        });
    }

    /**
     * Refreshes only the fragment of the current tab. Home recalculates the red point before
     * refreshing. Life and more first call toLogin, which opens the login screen when no login ID
     * is present, then hide the red point and refresh. getFragmentByKey creates the fragment if it
     * is not cached yet.
     */
    private void refreshSonPage() {
        if (mLastClickId == 1) {
            MainFristFragment me = (MainFristFragment) getFragmentByKey(MainFristFragment.class.getSimpleName());
            if (me != null) {
                showMeRightPoint();
                me.refreshView();
            }
        } else if (mLastClickId == 2) {
            toLogin();
            MainLifeFragment wallet = (MainLifeFragment) getFragmentByKey(MainLifeFragment.class.getSimpleName());
            if (wallet != null) {
                hideRedPoint();
                wallet.refreshView();
            }

        } else if (mLastClickId == 3) {
            toLogin();
            mMore = (MainMoreFragment) getFragmentByKey(MainMoreFragment.class.getSimpleName());
            if (mMore != null) {
                hideRedPoint();
                mMore.getUserOcrState();
                mMore.refreshView();
            }
        }
    }

    /**
     * Requests the activity list for section "100100" with the member code. The carousel dialog is
     * shown only when the list is non-empty and its first entry has an image; an empty list shows
     * nothing.
     */
    @Override
    public void showAdverDialog() {
        final OutPacketgetActiveInfoEntity oplie = new OutPacketgetActiveInfoEntity();
        oplie.setMemberCode(BusinessFactory.getUserInstance().getUserInformation().getMemberCode());
        oplie.setSection("100100");
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(oplie.getFunctionName(), requestsecurity, oplie);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test", "getActiveInfoResponse=" + response);
                InPacketgetActiveInfoEntity ipack = getInPacketEntity(
                        oplie.getFunctionName(), response.toString());
                if (praseResult(ipack)) {
                    InPacketgetActiveInfoBody body = ipack.getResponsebody();
                    if (body.getActivityList().size() > 0 && !StringUtil.isEmpty(body.getActivityList().get(0).getActiveImage())) {
                        showNewAdver(body);
                    }
                }
            }
        });
    }

    /**
     * Closes any previous carousel and collects the image URLs in list order, so a page position
     * in the dialog matches the same index in adverList. The close button dismisses the dialog.
     * Tapping an image reports its advertisement id when it has one, then hands that activity to
     * ActiveClickListener.
     */
    private void showNewAdver(InPacketgetActiveInfoBody body) {
        if (mDialogActive != null) {
            mDialogActive.dismiss();
        }
        final List<ActiveList> adverList = body.getActivityList();
        mAdver = new ArrayList<>();
        mAdver.clear();
        for (ActiveList activeList : adverList) {
            mAdver.add(activeList.getActiveImage());
        }
        mDialogActive = new AdverShowDialog(this, mAdver, 0, -1);
        mDialogActive.show();
        // Set after show() but still effective: the back key and outside taps do not close the
        // dialog, leaving the close button and the click handler.
        mDialogActive.setCancelable(false);
        mDialogActive.setOnItemClickListener(new AdverShowDialog.onItemClickListener() {
            @Override
            public void onItemClick(int viewId, int position) {
                switch (viewId) {
                    case R.id.dismiss_active:
                        if (mDialogActive != null) {
                            mDialogActive.dismiss();
                        }
                        break;
                    case R.id.vp_image_show:

                        if (!TextUtils.isEmpty(adverList.get(position).getAdvertisementId())) {
                            sendAdvertise(adverList.get(position).getAdvertisementId());
                        }
                        // The new listener is neither stored nor attached here, so whatever it
                        // does happens in its constructor.
                        new ActiveClickListener(mContext, mDialogActive, adverList.get(position), true);
                        break;
                }

            }
        });

    }

    /**
     * Reports a tap on an advertisement with the login ID and member code; the reply is ignored.
     */
    private void sendAdvertise(String advertisementId) {
        final OutPacketreceiveAdvertisementEntity outPacket = new OutPacketreceiveAdvertisementEntity();
        outPacket.setAdvertisementId(advertisementId);
        outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        outPacket.setMemberCode(BusinessFactory.getUserInstance().getUserInformation().getMemberCode() + "");
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
        LogFactory.d("test", "body:" + Contant.MODULE_USER);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
            }
        });
    }

    /**
     * Single-image advert dialog built from a plain Dialog and a Fresco drawee view. Tapping the
     * image goes through ActiveClickListener and the close icon dismisses the dialog. The image
     * URI is loaded through a controller carrying controllerListener, which makes the view visible
     * once loading completes.
     */
    private void showOldAdver(InPacketgetActiveInfoBody body) {
        if (dialogActive != null) {
            dialogActive.dismiss();
        }
        final ActiveList list = body.getActivityList().get(0);
        dialogActive = new Dialog(this, R.style.AdverDialog);
        dialogActive.setContentView(R.layout.adver_dialog);
        SimpleDraweeView draweeView = (SimpleDraweeView) dialogActive.findViewById(R.id.active_img);
        draweeView.setOnClickListener(new ActiveClickListener(mContext, dialogActive, list));
        ImageView dismiss = (ImageView) dialogActive.findViewById(R.id.dismiss_active);
        dismiss.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogActive.dismiss();
            }
        });
        dialogActive.setCancelable(false);
        Uri uri = Uri.parse(list.getActiveImage());
        DraweeController controller = Fresco.newDraweeControllerBuilder().setUri(uri).setControllerListener(controllerListener).build();
        draweeView.setController(controller);
        dialogActive.show();
    }

    /**
     * Calls go through mContext cast to AbsContentActivity, so mContext must be one. A non-empty
     * device list sets the shared flag to true, and a null or empty list sets it to false. A
     * failed result leaves the flag as it was.
     */
    private void requestDeviceList() {
        final OutPacketgetDeviceListEntity opde = new OutPacketgetDeviceListEntity();
        opde.setLoginId(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        Requestsecurity requestsecurity = new Requestsecurity();
        String request = PostRequest.getPostString(opde.getFunctionName(), requestsecurity, opde);
        ((AbsContentActivity) mContext).startDoHttp(Request.Method.POST, Contant.MODULE_USER, request, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                InPacketgetDeviceListEntity rp = (InPacketgetDeviceListEntity) ((AbsContentActivity) mContext).getInPacketEntity(opde.getFunctionName(), response.toString());
                if (((AbsContentActivity) mContext).praseResult(rp)) {
                    List<DeviceListEntity> deviceList = rp.getResponsebody().getDeviceList();
                    if (deviceList != null && deviceList.size() > 0) {
                        hasDevie = true;
                        setHasDevie(hasDevie);
                    } else {
                        hasDevie = false;
                        setHasDevie(hasDevie);
                    }
                }
            }
        });
    }

    /**
     * Two chained bank-list requests, first for type "2166" and then for "3166". The second is
     * sent only after the first succeeds. Each body is serialised with Gson and stored in
     * LockHelper, as the bank card and the credit bank card respectively. If the first fails, the
     * second is never sent. One progress dialog is shown, and each reply calls dismissDialog.
     */
    private void requestBankList() {
        showProgress(getResources().getString(R.string.wating));
        final OutPacketgetBankListEntity outPacket = new OutPacketgetBankListEntity();
        outPacket.setBankType("2166");
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
        LogFactory.d("test", "body:" + Contant.MODULE_USER);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test", "response" + response);
                InPacketgetBankListEntity rp = getInPacketEntity(outPacket.getFunctionName(), response.toString());
                if (praseResult(rp)) {
                    InPacketgetBankListBody responsebody = rp.getResponsebody();
                    Gson gson = new Gson();
                    String json = gson.toJson(responsebody);
                    LockHelper.getInstance().setBankCard(json);
                    final OutPacketgetBankListEntity outPacket1 = new OutPacketgetBankListEntity();
                    outPacket1.setBankType("3166");
                    Requestsecurity requestsecurity = new Requestsecurity();
                    String map = PostRequest.getPostString(outPacket1.getFunctionName(), requestsecurity, outPacket1);
                    LogFactory.d("test", "body:" + Contant.MODULE_USER);
                    startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            dismissDialog();
                            LogFactory.d("test", "response" + response);
                            InPacketgetBankListEntity rp = getInPacketEntity(outPacket1.getFunctionName(), response.toString());
                            if (praseResult(rp)) {
                                InPacketgetBankListBody responsebody = rp.getResponsebody();
                                Gson gson = new Gson();
                                String json = gson.toJson(responsebody);
                                LockHelper.getInstance().setBankCard_credit(json);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Sends the timestamp saved with the help file, or the fixed "1234567890" when there is none.
     * New content is saved only when the help list is non-empty. initHelpByFile still runs for an
     * empty list, so the help already on disk is loaded even when the server sent nothing new.
     */
    private void requestHelpInfo() {
        final OutPacketgetAssistContentEntity opace = new OutPacketgetAssistContentEntity();
        if (BusinessHelpInfoManager.getTimestampFromHelpFile(mContext) != null) {
            opace.setUpTimestamp(BusinessHelpInfoManager.getTimestampFromHelpFile(mContext));
        } else {
            opace.setUpTimestamp("1234567890");
        }
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(opace.getFunctionName(), requestsecurity, opace);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                LogFactory.d("test", "getAssistContentResponse:" + response.toString());
                InPacketgetAssistContentEntity ipae = getInPacketEntity(opace.getFunctionName(), response.toString());
                if (praseResult(ipae)) {
                    InPacketgetAssistContentBody responsebody = ipae.getResponsebody();
                    if (responsebody != null && responsebody.getHelpList() != null) {
                        if (responsebody.getHelpList().size() > 0) {

                            Gson gson = new Gson();
                            BusinessHelpInfoManager.saveHelpInfo(mContext, gson.toJson(responsebody), responsebody.getUpTimestamp());

                        }
                        BusinessHelpInfoManager.initHelpByFile(mContext);
                    }
                }
            }
        });
    }


    /**
     * 标题栏显示气泡
     */
    public void showRed() {
        try {
            if (mNewsPoint == null) {
                mNewsPoint = new TitlePoint(" ", mContext, ((MainPageActivity) mContext).getRightImageBtn());
                mNewsPoint.show();
            } else {
                mNewsPoint.showRedPoint();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 我的模块红点显示
     */
    public void showMeRightPoint() {
        // The point's visibility comes entirely from the database rows, not from the current tab.
        showOrNotShow();
    }

    /**
     * 标题栏隐藏气泡
     */
    public void hideRedPoint() {
        if (mNewsPoint != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mNewsPoint.hideRedPoint();
                    Log.d(TAG, "标题气泡隐藏");
                }
            });
        }

    }

    /**
     * switchTab runs first so the previous tab's icon is reset while mLastClickId still names it.
     * A fragment transaction follows only when the tab actually changes: every other stored
     * fragment is hidden and the target is shown or added. commitAllowingStateLoss avoids the
     * exception a normal commit throws after state has been saved. The more tab switches only when
     * a login ID exists; otherwise the login screen has already been opened and mLastClickId stays
     * as it was.
     */
    @Override
    public void onClick(View v) {
        switchTab(v.getId());
        FragmentTransaction ft;
        switch (v.getId()) {
            case R.id.mainpage_bottom_btn1: // 我
                if (mLastClickId != 1) {
                    ft = getFragmentManager().beginTransaction();
                    hideFragments(ft, MainFristFragment.class.getSimpleName());
                    addFragment(ft, MainFristFragment.class.getSimpleName());
                    ft.commitAllowingStateLoss();
                    mLastClickId = 1;
                }
                break;
            case R.id.mainpage_bottom_btn2: // 服务
                if (mLastClickId != 2) {
                    ft = getFragmentManager().beginTransaction();
                    hideFragments(ft, MainLifeFragment.class.getSimpleName());
                    addFragment(ft, MainLifeFragment.class.getSimpleName());
                    ft.commitAllowingStateLoss();
                    mLastClickId = 2;
                }
                break;
            case R.id.mainpage_bottom_btn4: // 更多
                if (BusinessFactory.getUserInstance().getUserInformation() != null) {
                    if (BusinessFactory.getUserInstance().getUserInformation() != null && BusinessFactory.getUserInstance().getUserInformation().getLoginID() != null) {
                        if (mLastClickId != 3) {
                            ft = getFragmentManager().beginTransaction();
                            hideFragments(ft, MainMoreFragment.class.getSimpleName());
                            addFragment(ft, MainMoreFragment.class.getSimpleName());
                            ft.commitAllowingStateLoss();
                            mLastClickId = 3;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    ;

    /**
     * Updates the icon, text colour and title bar of the target tab, and calls clearLastIcon to
     * reset the previous tab. Home always gets its selected icon; on the very first selection (-1)
     * only the colour is set, and otherwise the title bar and message button are rebuilt and the
     * red point recalculated. More changes nothing when toLogin fails. Life hides the red point
     * and uses a plain title.
     */
    @SuppressLint("ResourceAsColor")
    private void switchTab(int viewId) {
        switch (viewId) {
            case R.id.mainpage_bottom_btn1: // me
                tabMe.setmImage(getResources().getDrawable(R.drawable.iv_home_select));
                if (mLastClickId != -1) {
                    if (mLastClickId != 1) {
                        clearLastIcon();
                        mTitleBar.setViewVisiable(View.GONE, View.VISIBLE, View.VISIBLE);
                        mTitleBar.setTitleText(getResources().getString(com.chad.library.R.string.app_name));
                        mTitleBar.setImageRightBtn(R.drawable.mian_message, new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                InPacketloginBody loginUserInfo = BusinessFactory.getUserInstance().getUserInformation();
                                if (loginUserInfo != null && loginUserInfo.getSysMsg() != null && loginUserInfo.getSysMsg().getNoticeNewsDate() != null && !loginUserInfo.getSysMsg().getNoticeNewsDate().equals(SettingManager.getInstance().getSystemInfoTimestamp())) {
                                    SettingManager.getInstance().setSystemInfoTimestamp(loginUserInfo.getSysMsg().getNoticeNewsDate());
                                }
                                if (loginUserInfo != null && loginUserInfo.getLoginID() != null) {
                                    startActivity(new Intent(MainPageActivity.this, UserMessageCenterActivity.class));
                                } else {
                                    startActivity(new Intent(mContext, UserLoginActivity.class));
                                }
                            }
                        });
                        showMeRightPoint();
                        tabMe.setTextViewColor(R.color.first_titlebar);
                    }
                } else {
                    if (mLastClickId == -1) {
                        tabMe.setTextViewColor(R.color.first_titlebar);
                    }
                }
                break;
            case R.id.mainpage_bottom_btn4: // more
                // When no login ID exists, toLogin opens the login screen and returns false, so
                // the more tab's visuals and title stay unchanged.
                if (toLogin()) {
                    if (BusinessFactory.getUserInstance().getUserInformation() != null && BusinessFactory.getUserInstance().getUserInformation().getLoginID() != null) {
                        tabMore.setmImage(getResources().getDrawable(R.drawable.iv_me_select));

                        if (mLastClickId != 3) {
                            clearLastIcon();
                            mTitleBar.setViewVisiable(View.GONE, View.VISIBLE, View.GONE);
                            mTitleBar.setImageVisiable(View.GONE, View.GONE);
                            mTitleBar.setTitleText(getResources().getString(R.string.navigation_page_tile_more));
                            mTitleBar.setTitleRightBtn(getString(R.string.setting), new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    v.setClickable(false);
                                    startActivity(new Intent(mContext, SafetyCentreActivity.class));
                                    v.setClickable(true);
                                }
                            });
                            hideRedPoint();
                            tabMore.setTextViewColor(R.color.first_titlebar);
                        }
                    }
                }
                break;
            case R.id.mainpage_bottom_btn2: // life
                tabDDF.setmImage(getResources().getDrawable(R.drawable.iv_life_select));
                if (mLastClickId != 2) {
                    clearLastIcon();
                    mTitleBar.setViewVisiable(View.GONE, View.VISIBLE, View.GONE);
                    mTitleBar.setImageVisiable(View.GONE, View.GONE);
                    mTitleBar.setTitleText(getResources().getString(R.string.navigation_page_tile_life));
                    hideRedPoint();
                    tabDDF.setTextViewColor(R.color.first_titlebar);
                }
                break;
        }
    }

    /**
     * Hides every stored fragment except the one named by key. It must run in the same transaction
     * as addFragment so the switch happens in one commit. Each map value is cast to Fragment.
     */
    private void hideFragments(FragmentTransaction ft, String key) {
        for (String s : BankApp.getApp().getFragmentList().keySet()) {
            if (!s.equals(key)) {
                ft.hide((Fragment) BankApp.getApp().getFragmentList().get(s));
            }
        }
    }

    /**
     * A key already in BankApp's fragment list is only shown again. Otherwise getFragmentByKey
     * supplies the fragment, which is added to the body layout with the key as its tag.
     */
    private void addFragment(FragmentTransaction ft, String key) {
        if (BankApp.getApp().getFragmentList().containsKey(key)) {
            ft.show((Fragment) BankApp.getApp().getFragmentList().get(key));
        } else {
            Fragment fragmentByIndex = getFragmentByKey(key);
            ft.add(R.id.mainpage_body_layout, fragmentByIndex, key);
        }
    }

    /**
     * key为空取不到frag
     */
    private EnestBaseFragment getFragmentByKey(String key) {
        EnestBaseFragment itemFrag = null;
        if (key != null) {
            if (!BankApp.getApp().isHaveFrag(key)) {
                BankApp.getApp().addItemFrag(key, getFragment(key));
            }
            itemFrag = BankApp.getApp().getItemFrag(key);
        }
        return itemFrag;
    }

    /**
     * Maps the simple class names of five fragment types to new instances; any other key yields
     * null. The tab code here only asks for the home, life and more fragments.
     */
    private EnestBaseFragment getFragment(String key) {
        return key.equals(MainFristFragment.class.getSimpleName()) ? new MainFristFragment() : key.equals(MainDDFFragment.class.getSimpleName()) ? new MainDDFFragment() : key
                .equals(MainWalletFragment.class.getSimpleName()) ? new MainWalletFragment() : key.equals(MainMoreFragment.class.getSimpleName()) ? new MainMoreFragment()
                : key.equals(MainLifeFragment.class.getSimpleName()) ? new MainLifeFragment() : null;
    }

    /**
     * Resets the icon and text colour of the tab in mLastClickId; -1 matches no case and changes
     * nothing. The more case also calls toLogin, which opens the login screen when no login ID is
     * present.
     */
    @SuppressLint("ResourceAsColor")
    private void clearLastIcon() {

        switch (mLastClickId) {
            case 1: // me
                tabMe.setmImage(getResources().getDrawable(R.drawable.iv_home_no_select));
                tabMe.setTextViewColor(R.color.page_font_color);
                break;
            case 2: // life
                tabDDF.setmImage(getResources().getDrawable(R.drawable.iv_life_no_select));
                tabDDF.setTextViewColor(R.color.page_font_color);
                break;
            case 3: // more
                toLogin();
                tabMore.setmImage(getResources().getDrawable(R.drawable.iv_me_no_select));
                tabMore.setTextViewColor(R.color.page_font_color);
                break;
        }
    }

    /**
     * Only RESULT_OK is handled. The install code installs installFile. Code 100 reads "result"
     * from the extras, parses it as a QR code and toasts its login ID, which needs data with
     * extras. REQUEST_CODE_ADDICON is forwarded to the home fragment when it exists. super is
     * called in every case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case INSTALL_PACKAGES_REQUESTCODE:
                    installAPK(installFile);
                    break;
                case 100:
                    String scanResult = data.getExtras().getString("result");
                    LogFactory.d("test1", scanResult);
                    QRcodeEntity entity = BusinessFactory.getQRInstance().parseQRcode(scanResult);
                    CommonUtils.showToast(entity.getLOGINID());
                    break;
                case MainFristFragment.REQUEST_CODE_ADDICON:
                    if (null != BankApp.getApp().getItemFrag(
                            MainFristFragment.class.getSimpleName())) {
                        BankApp.getApp()
                                .getItemFrag(MainFristFragment.class.getSimpleName())
                                .onActivityResult(requestCode, resultCode, data);
                    }
                    break;
                default:

                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public TitleBar titleBar() {
        return mTitleBar;
    }

    public TextView getLeftBtn() {
        return mTitleBar.getLeftBtn();
    }

    public TextView getRightBtn() {
        return mTitleBar.getRightBtn();
    }

    /**
     * showRed uses this button as the anchor for the title bar's red point.
     */
    public ImageView getRightImageBtn() {
        return mTitleBar.getRightImageBtn();
    }

    /**
     * After the base class has handled the returned picture intent, the head image upload starts
     * from the photo field.
     */
    @Override
    protected void setPicToView(Intent data) {
        super.setPicToView(data);
        toUploadHead();
    }

    /**
     * Does nothing while photo is null. Sends a multipart post with a file name of "android" plus
     * the current epoch milliseconds, a png type, the JSON packet as "body" and the bitmap stream
     * as "file". If the bitmap conversion throws, the post still goes out without a file. On
     * success it stores the new head URL and refreshes the home fragment; on failure it shows a
     * toast.
     */
    private void toUploadHead() {
        if (null != photo) {
            showProgress(null);
            EwbHttp Http = new EwbHttp();
            AjaxParams params = new AjaxParams();
            params.put("fileName", "android" + new Date().getTime());
            params.put("fileType", "png");
            final OutPacketuploadImageEntity outPacket = new OutPacketuploadImageEntity();
            outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
            outPacket.setImageType(UploadSceneEbmenu.UserHead.getCode());
            Requestsecurity requestsecurity = new Requestsecurity();
            String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
            params.put("body", map);
            try {
                params.put("file", BitmapManager.Bitmap2IS(photo, 1.0F));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            Http.post(Contant.UPLOAD_FILE, params, new AjaxCallBack<Object>() {

                @Override
                public void onSuccess(Object t) {
                    super.onSuccess(t);
                    dismissDialog();
                    String response = (String) t;
                    InPacketuploadImageEntity rp = getInPacketEntity(
                            outPacket.getFunctionName(), response.toString());
                    if (praseResult(rp)) {
                        LogFactory.d("test", response);
                        BusinessFactory.getUserInstance().getUserInformation()
                                .setUserHeadUrl(rp.getResponsebody().getUserHeadUrl());
                        BankApp.getApp()
                                .getItemFrag(MainFristFragment.class.getSimpleName()).refreshView();
                    }
                }

                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    super.onFailure(t, errorNo, strMsg);
                    dismissDialog();
                    showToast(ValueUtil.getString(R.string.string_upload_head_pic_fail));
                }
            });
        }
    }

    /**
     * Serves both as a check and as a redirect: it returns true when user info with a login ID
     * exists, and otherwise starts the login screen and returns false.
     */
    public boolean toLogin() {
        if (BusinessFactory.getUserInstance().getUserInformation() != null && BusinessFactory.getUserInstance().getUserInformation().getLoginID() != null) {

            return true;
        } else {
            startActivity(new Intent(mContext, UserLoginActivity.class));
            return false;
        }
    }

    /**
     * Static entry point that finishes the live instance. Exit-without-dialog mode is set first so
     * finish() takes the plain path instead of exitApp. It does nothing when no instance is set.
     */
    public static void destoryMyself() {
        if (mMainPageActivity != null) {
            mMainPageActivity.setExitWithoutDialog();
            mMainPageActivity.finish();

        }
    }

    /**
     * Logs out, then treats BankApp's last activity as a MainPageActivity, so a different activity
     * type there makes the cast throw. Exit-without-dialog mode is set before finish so the screen
     * closes plainly once the login screen, started with the lock-page extra set to true, is
     * launched.
     */
    @Override
    public void reLogin() {
        BusinessFactory.getUserInstance().loginOut();
        ((MainPageActivity) BankApp.getApp().mLastActivity).setExitWithoutDialog();
        ((MainPageActivity) BankApp.getApp().mLastActivity).startActivity(new Intent(BankApp.getApp().mLastActivity, UserLoginActivity.class).putExtra("login page not show lockpage", true));
        ((MainPageActivity) BankApp.getApp().mLastActivity).finish();
    }

    /**
     * Clears both the instance flag and the app-wide flag, so finish() always takes the plain path
     * afterwards.
     */
    public void setExitWithoutDialog() {
        exitType = false;
        BankApp.getApp().isExitApp = false;
    }

    /**
     * With exitType and isExitApp both true, which is the state left by installViews, exitApp is
     * called instead of finishing. If either flag is false, the activity finishes normally.
     */
    @Override
    public void finish() {
        Log.d(TAG, "exitType:" + exitType);
        if (exitType) {
            if (BankApp.getApp().isExitApp) {
                exitApp();
            } else {
                super.finish();
            }
        } else {
            super.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check keeps a newer instance that has already set itself in installViews from being
        // erased.
        if (mMainPageActivity == this) mMainPageActivity = null;
        if (dialogCertification != null) {
            dialogCertification.dismiss();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The point is hidden and dropped so that nothing stays anchored to this activity's title
        // bar.
        if (mNewsPoint != null) {
            mNewsPoint.setCanSee(false);
            mNewsPoint.hide();
            mNewsPoint = null;
        }
    }

    /**
     * Code 438 matches the read/write request from installViews, and a denial shows a tip. Code
     * 4096 opens the camera dialog when granted and shows a toast when denied. An empty result
     * array, as for a cancelled request, is ignored in both cases.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("onRequest", "requestCode:" + requestCode);
        switch (requestCode) {
            case 438:
                if (grantResults != null && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showDialogTip("读写权限获取失败");
                }

                break;
            case 4096:
                if (grantResults != null && grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        showCameraDialogFromMain();
                    } else {
                        ToastUtils.showToast(this, "权限获取失败");
                    }
                }

        }
    }


}
