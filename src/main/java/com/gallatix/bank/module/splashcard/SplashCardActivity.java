/*
 * Runs a card-swipe collection screen: the user picks quick (fid "1038") or common (fid "1002")
 * settlement, a business type and an amount, and the code turns these into an order before opening
 * MposPayNewActivity. Each mode switch and each onResume posts a quick-receive-init request
 * through initdata, whose response fills the shared fields for limits, bank card, MCC list and VIP
 * tiers and rewires the confirm button. Confirming runs checkAmount and then buyVip, which reaches
 * one of the two requestQuickReceiveSub overloads; the returned order number goes to
 * requestCashierQuick and then jumpToSplashCard. The VIP purchase flag is kept both in isBuyVip
 * and in the "IS_UP_VIP" preference, and every path that sets one also sets the other. The
 * settlement city comes from the app's cached address, LocalEvent messages on EventBus or a
 * plist-backed picker, and is sent with the order requests.
 */
package com.gallatix.bank.module.splashcard;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.PropertyListParser;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.ebmenu.BusinessHelpInfoManager;
import com.gallatix.bank.constant.ebmenu.HelpInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhcashier.InPacketcashierBody;
import com.gallatix.bank.entity.transcode.ejyhcashier.InPacketcashierEntity;
import com.gallatix.bank.entity.transcode.ejyhcashier.OutPacketcashierEntity;
import com.gallatix.bank.entity.transcode.ejyhcashier.TransRateList;
import com.gallatix.bank.entity.transcode.ejyhgetmembervipinfo.InPacketgetMemberVipInfoBody;
import com.gallatix.bank.entity.transcode.ejyhgetmembervipinfo.InPacketgetMemberVipInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhgetmembervipinfo.OutPacketgetMemberVipInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhobtainmerchantindustry.InPacketobtainMerchantIndustryBody;
import com.gallatix.bank.entity.transcode.ejyhobtainmerchantindustry.InPacketobtainMerchantIndustryEntity;
import com.gallatix.bank.entity.transcode.ejyhobtainmerchantindustry.OutPacketobtainMerchantIndustryEntity;
import com.gallatix.bank.entity.transcode.ejyhquickreceiveinit.BankCardEntity;
import com.gallatix.bank.entity.transcode.ejyhquickreceiveinit.InPacketquickReceiveInitBody;
import com.gallatix.bank.entity.transcode.ejyhquickreceiveinit.InPacketquickReceiveInitEntity;
import com.gallatix.bank.entity.transcode.ejyhquickreceiveinit.OutPacketquickReceiveInitEntity;
import com.gallatix.bank.entity.transcode.ejyhquickreceiveinit.VipList;
import com.gallatix.bank.entity.transcode.ejyhquickreceivesub.InPacketquickReceiveSubBody;
import com.gallatix.bank.entity.transcode.ejyhquickreceivesub.InPacketquickReceiveSubEntity;
import com.gallatix.bank.entity.transcode.ejyhquickreceivesub.OutPacketquickReceiveSubEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.module.event.LocalEvent;
import com.gallatix.bank.module.paycheckout.MposPayNewActivity;
import com.gallatix.bank.module.paycheckout.entity.MposType;
import com.gallatix.bank.module.server.LocServer;
import com.gallatix.bank.module.store.StoreBankCardNewActivitySecond;
import com.gallatix.bank.module.user.UserLoginActivity;
import com.gallatix.bank.module.webview.WebViewActivity;
import com.gallatix.bank.utils.ScreenUtils;
import com.gallatix.bank.utils.VerificationUtils;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.DeviceHelper;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.PhoneUtil;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.utils.common.SpUtils;
import com.gallatix.bank.utils.encrpyt.NoCardAdapter;
import com.gallatix.bank.utils.encrpyt.NoCardEncryptEntity;
import com.gallatix.bank.utils.money.MoneyUtil;
import com.gallatix.bank.utils.mpos.MposContant;
import com.gallatix.bank.widget.dialog.DiaLogShow;

import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lifecycle hooks from AbsContentActivity (initTitleBar, installViews, registerEvents) build the
 * screen, and the activity itself handles clicks on the two mode tabs and the location label.
 * Nearly all state sits in fields that the network callbacks read and overwrite, so the order in
 * which requests return decides what the next request sends.
 */
public class SplashCardActivity extends AbsContentActivity implements View.OnClickListener {

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult,
     * which re-runs the location check once fine location is granted.
     */
    private static final int BAIDU_READ_PHONE_STATE = 1000;//定位权限请求
    /**
     * Request code for the system location-settings screen; onActivityResult runs
     * showGPSContactsFromFinish when this code comes back, whatever the result code.
     */
    private static final int PRIVATE_CODE = 1315;//开启GPS权限
    /**
     * Both location permissions are requested together, but the grant checks in this class test
     * only ACCESS_FINE_LOCATION.
     */
    static final String[] LOCATIONGPS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * True once a VIP tier has been chosen, from vipIndex or from the web view result. It skips
     * the min/max range test in checkAmount, keeps merchantNo out of order requests and sends
     * buyVip down the VIP purchase path.
     */
    private boolean isKaitong = false;

    private MerchantTypeAdapter merchantTypeAdapter;
    private RecyclerView rv_merchant_type;
    /**
     * Backing list handed to merchantTypeAdapter, so it is refilled in place with clear and add;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<MerchantIndustry> merchantList;
    private Button btEnsureIndustry;//确认按钮
    private EditText tvMoney;
    private String minMoney;
    private String name;
    private RecyclerView rv_type;
    private TextView tvQuick;//快速入账
    private TextView tvD0;
    private LinearLayout llQuick;
    private TextView tvCommon;//普通结算
    private TextView tvT1;
    private LinearLayout llCommom;
    private OptionsPickerView pvOptions;
    private InPacketcashierBody mBillBody;
    /**
     * Rate entries of the first pay type only; refreshTypeUi reads them for limits and lock flags.
     */
    private List<InPacketquickReceiveInitBody.PayTypeListBean.TransRateListBean> mTransRateList;
    private List<InPacketquickReceiveInitBody.PayTypeListBean> mPayTypeList;
    private List<InPacketquickReceiveInitBody.MccListBean> mMccList;
    private InPacketquickReceiveInitBody.Vip mVip;
    private VipList mVipList;
    private List<VipList> vipList;
    /**
     * Backing list of businessTypeAdapter, rebuilt in place by initdata and cut down to one entry
     * by checkModule. Selected indexes from the adapter are used directly as indexes into this
     * list.
     */
    private List<InPacketquickReceiveInitBody.MccListBean> typeList;
    private TextView tv_buy_tip;
    private BusinessTypeAdapter businessTypeAdapter;
    private boolean isStepOver;
    /**
     * Sign of the last entered-amount versus VIP-minimum comparison; a negative value means the
     * amount is below the tier minimum.
     */
    private int mBigThanMin;
    private String mMccId;
    private String mJsJumpIn;
    /**
     * Both limits are strings in hundredths of the displayed unit: checkAmount divides them by 100
     * and checkModule multiplies a mode's money by 100 before storing it here. For example a
     * minTransAmount of "1000" allows 10 and up.
     */
    private String maxTransAmount;
    private String minTransAmount;
    private TransRateList mSelectRate;
    private String systemAlert;
    private BankCardEntity bankCard;
    private String amountMoney;
    private String bandCardSeq;
    /**
     * Transaction type from the init response; it is sent as a field and is also the last part of
     * the string encrypted for order requests.
     */
    private String mTransType;
    private String clearingFeeRate;
    private String fid;
    private String fname;
    private TextView tv_buy_vip;
    private String cardVipUrl;
    private RelativeLayout linear_merchant;
    private String openVipMode;
    /**
     * Only the value "1" can make the buy-VIP link visible, see switchVisibleorHide.
     */
    private String isVipActive;
    /**
     * When "1", the MCC whose id equals mVip's showMcc is left out of the business type list.
     */
    private String removeVipMccFlag;
    /**
     * A non-empty tip makes jihuofanxian ask for confirmation before submitting and hides the
     * merchant picker on quick-mode type clicks.
     */
    private String mTip;
    private String isActiveFisrt;
    private TextView tvIndustryChoose;
    private String merchantNo;
    /**
     * Self-select mode type chosen in the module dialog; sent as selfChoiceType in order requests
     * when non-empty.
     */
    private String mSelectModule;
    /**
     * When true in quick mode (fid "1038"), order requests carry notRemind "1".
     */
    private boolean isCheck;
    private String vipIndex;
    /**
     * Index into vipList, parsed from vipIndex.
     */
    private int choosePosition;
    private Dialog dialogActive;
    private Animation mAnimation;
    private String onlineEducationFlag;
    /**
     * Latch so the online-education automatic submit through splashCard happens at most once for
     * this activity instance, even though initdata runs on every resume.
     */
    private boolean isRestoreTouch = true;
    private TextView tv_local;
    private TextView tv_city;
    private String selectCity;
    /**
     * 0 while quick mode is active, 1 for common mode. setState assigns it after calling initdata,
     * but the init response is asynchronous and so already sees the new value.
     */
    private int flag = 0;
    /**
     * Last selected type index per mode; the init response restores the matching one after
     * rebuilding the list.
     */
    private int d0position = 0;
    private int t1Positon = 0;
    private boolean click = false;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The title is only changed when fid is set; fid "5700" shows the caller-supplied fname,
        // any other fid a fixed title. The help button is set up in both cases.
        if (!TextUtils.isEmpty(fid)) {
            if (!fid.equals("5700")) {
                mTitleBar.setTitleText("刷卡收款");
            } else {
                mTitleBar.setTitleText(fname);
            }
        }
        showStoreHelpView();
    }

    @Override
    protected void installViews() {
        // Views must be bound before initMerchants and initTextviewAttr, which attach listeners to
        // them, and before setState, whose request callback writes to them.
        setContentView(R.layout.activity_splash_card);
        // Registration lets localCity receive LocalEvent posts; onDestroy unregisters before the
        // activity goes away.
        EventBus.getDefault().register(this);
        tv_buy_tip = (TextView) findViewById(R.id.tv_buy_tip);
        llQuick = (LinearLayout) findViewById(R.id.ll_quick);
        tvQuick = (TextView) findViewById(R.id.tv_quick);
        tvD0 = (TextView) findViewById(R.id.tv_d0);
        llCommom = (LinearLayout) findViewById(R.id.ll_commom);
        tvCommon = (TextView) findViewById(R.id.tv_common);
        tvT1 = (TextView) findViewById(R.id.tv_t1);

        tvMoney = (EditText) findViewById(R.id.et_money);
        rv_type = (RecyclerView) findViewById(R.id.rv_type);
        tvIndustryChoose = (TextView) findViewById(R.id.tv_industry_choose);//商户名称
        btEnsureIndustry = (Button) findViewById(R.id.bt_ensure_industry);
        tv_buy_vip = (TextView) findViewById(R.id.tv_buy_vip);//开通VIP

        linear_merchant = (RelativeLayout) findViewById(R.id.linear_merchant);
        tv_city = (TextView) findViewById(R.id.tv_city);//城市选择文字
        tv_local = (TextView) findViewById(R.id.tv_local);
        initMerchants();
        initTextviewAttr();
        if (getIntent() != null) {
            // setState below overwrites fid with "1038" or "1002", so the fid extra only lasts
            // until then.
            fid = getIntent().getStringExtra("fid");
            fname = getIntent().getStringExtra("fname");
            mJsJumpIn = getIntent().getStringExtra("JS_JUMP_IN");
            vipIndex = getIntent().getStringExtra(Contant.VIP_INDEX);
            onlineEducationFlag = getIntent().getStringExtra("e4d57d171b139c9");
            money = getIntent().getStringExtra("money");
            intelMerchantID = getIntent().getStringExtra("intelligent_merchantid");
            anotherOrderMerchantNo = getIntent().getStringExtra("merchantNo");
        }
        // A fresh screen starts outside the VIP purchase path, both in memory and in preferences.
        SpUtils.saveString(mContext, "IS_UP_VIP", "false");
        isBuyVip = false;
        // Must come before setState, because setState starts initdata and its response fills
        // typeList through businessTypeAdapter.
        initTypeRv();
        // Without the online-education extra the screen opens in quick mode; with it the quick tab
        // is disabled, the amount is fixed to the "money" extra and common mode is selected.
        if (TextUtils.isEmpty(onlineEducationFlag)) {
            SpUtils.saveString(mContext, "isonlineeducation", "false");
            setState(R.id.ll_quick);
        } else {
            SpUtils.saveString(mContext, "isonlineeducation", "true");
            llQuick.setEnabled(false);
            tvMoney.setText(money);
            tvMoney.setEnabled(false);
            setState(R.id.ll_commom);
        }
        // An incoming merchant number also prefills the amount from the "money" extra, though the
        // field stays editable.
        if (!TextUtils.isEmpty(anotherOrderMerchantNo)) {
            tvMoney.setText(money);
        }
        // Added after the prefills, so those setText calls are not seen by the watcher; only later
        // edits are.
        tvMoney.addTextChangedListener(new MoneyTextWatcher(tvMoney));
        initLocal();
    }

    private void initLocal() {
        // A null cached address changes nothing; an address with an empty city shows the failure
        // text and leaves selectCity as it was.
        if (BankApp.getApp().getCurrentAddress() != null) {
            String city = BankApp.getApp().getCurrentAddress().getCity();
            if (TextUtils.isEmpty(city)) {
                tv_local.setText("定位失败");
            } else {
                tv_local.setText(city);
                selectCity = city;
            }
        }
    }


    private void showModuleDialog(final InPacketquickReceiveInitBody.SelfSelect selfSelect) {
        // Any earlier module dialog is dismissed first, so at most one is held in dialogActive.
        dimissModuleDialog();
        dialogActive = new Dialog(this, R.style.BottomDialog);
        dialogActive.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View mDialogLayout = layoutInflater();
        dialogActive.setContentView(mDialogLayout);
        // With outside touches off and every key consumed by the listener below, the dialog can
        // only be closed by tapping one of the two images, which runs checkModule.
        dialogActive.setCanceledOnTouchOutside(false);
        //屏蔽手机的返回键
        dialogActive.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        Window window = dialogActive.getWindow();
        window.setBackgroundDrawable(ContextCompat.getDrawable(this, android.R.color.transparent));
        // setAttributes(lp) further down is what pushes the centred gravity back to the window
        // after the layout size is set.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setWindowAnimations(R.style.dialogOpenAnimation);
        layoutParams.dimAmount = 0.7f;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setAttributes(lp);

        TextView tv_module_tip = (TextView) dialogActive.findViewById(R.id.tv_module_tip);
        TextView tv_module_ordinary_tip = (TextView) dialogActive.findViewById(R.id.tv_module_ordinary_tip);
        TextView tv_module_tip_gone = (TextView) dialogActive.findViewById(R.id.tv_module_tip_gone);
        ImageView iv_module_2 = (ImageView) dialogActive.findViewById(R.id.iv_module_2);//选择模式2
        // The caller only shows this dialog when there are at least two modes, so indexes 0 and 1
        // exist here. A head tip of 30 or more characters hides the spare tip view and shows the
        // second image instead.
        if (!TextUtils.isEmpty(selfSelect.getMode().get(0).getSelfHeadTip())) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(selfSelect.getMode().get(0).getSelfHeadTip());
            if (stringBuffer.toString().length() >= 30) {
                tv_module_tip_gone.setText("");
                tv_module_tip_gone.setVisibility(View.GONE);
                iv_module_2.setVisibility(View.VISIBLE);
            }
            tv_module_tip.setText(stringBuffer.toString());
        }
        if (!TextUtils.isEmpty(selfSelect.getMode().get(1).getSelfHeadTip())) {
            tv_module_ordinary_tip.setText(selfSelect.getMode().get(1).getSelfHeadTip());
        }

        ImageView iv_module_1 = (ImageView) dialogActive.findViewById(R.id.iv_module_1);
        // One animation instance drives both images; onDestroy cancels it.
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.module_tween);
        iv_module_1.setAnimation(mAnimation);
        iv_module_2.setAnimation(mAnimation);
        mAnimation.start();


        // The first image selects mode index 1 and is guarded against fast double taps; the second
        // image selects mode index 0 without that guard.
        iv_module_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!VerificationUtils.isFastDoubleClick(R.id.iv_module_1)) {
                    checkModule(1, selfSelect);
                }
            }
        });
        iv_module_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkModule(0, selfSelect);
            }
        });

        dialogActive.show();
    }


    private View layoutInflater() {
        // Layout is picked by screen height alone: at 2136 pixels or more (for example 2340) the
        // large-screen layout is used, below that (for example 1920) the general one.
        int screenHeight = ScreenUtils.getScreenHeight(mContext);
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        Log.d(TAG, "screenHeight: " + screenHeight);
        Log.d(TAG, "screenWidth: " + screenWidth);
        View mDialogLayout;
        if (screenHeight >= 2136) {//2k屏
            mDialogLayout = LayoutInflater.from(this).inflate(R.layout.dialog_screen_general, null);
        } else {
            mDialogLayout = LayoutInflater.from(this).inflate(R.layout.dialog_general, null);
        }
        return mDialogLayout;
    }

    private void checkModule(int position, InPacketquickReceiveInitBody.SelfSelect selfSelect) {
        // Stores the chosen mode's type and tip and converts its money into the same hundredths
        // unit as minTransAmount, so "50" becomes "5000".
        mSelectModule = selfSelect.getMode().get(position).getSelfType();
        mTip = selfSelect.getMode().get(position).getSelfTip();
        BigDecimal min = new BigDecimal(selfSelect.getMode().get(position).getSelfMoney());
        minTransAmount = min.multiply(new BigDecimal(100)) + "";
        if (selfSelect.getMode() != null) {
            if (selfSelect.getMode().get(position).getSelfMcc() != null) {
                // The adapter was built on typeList, so clearing typeList and then adding through
                // getData leaves the chosen mode's single MCC as the only business type until the
                // next init response rebuilds the list.
                typeList.clear();
                InPacketquickReceiveInitBody.MccListBean mccListBean = new InPacketquickReceiveInitBody.MccListBean();
                mccListBean.setMccId(selfSelect.getMode().get(position).getSelfMcc().getMccId());
                mccListBean.setMccName(selfSelect.getMode().get(position).getSelfMcc().getMccName());
                mccListBean.setMccType(selfSelect.getMode().get(position).getSelfMcc().getMccType());
                Log.d(TAG, "businessTypeAdapter.notifyDataSetChanged():" + typeList.size());
                businessTypeAdapter.getData().add(mccListBean);
                businessTypeAdapter.notifyDataSetChanged();
            }

        }
        dimissModuleDialog();
    }

    private void dimissModuleDialog() {
        // Clearing the field makes repeated calls, such as the one in onDestroy, do nothing.
        if (dialogActive != null) {
            dialogActive.dismiss();
            dialogActive = null;
        }
    }

    //判断GPS是否存在
    private LocationManager lm;

    public void showGPSContacts() {
        // Three outcomes: GPS provider off opens location settings for PRIVATE_CODE; on Android M
        // and later without fine location, permission is requested; otherwise the location service
        // is stopped and started again to get a new fix.
        lm = (LocationManager) getSystemService(LOCATION_SERVICE);
        boolean ok = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (ok) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(SplashCardActivity.this, Manifest.permission
                        .ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(SplashCardActivity.this, LOCATIONGPS, BAIDU_READ_PHONE_STATE);
                } else {
                    LocServer.stopService();
                    LocServer.startService();
                }
            } else {
                LocServer.stopService();
                LocServer.startService();
            }
        } else {
            Toast.makeText(this, "系统检测到未开启GPS定位服务,请开启", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.setAction(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, PRIVATE_CODE);
        }
    }

    public void showGPSContactsFromFinish() {
        // Same checks as showGPSContacts, except a disabled GPS provider ends in a prompt instead
        // of reopening settings, so returning from settings with GPS still off does not loop. It
        // then refreshes the label from the cached address at once; a new fix arrives later
        // through localCity.
        lm = (LocationManager) getSystemService(LOCATION_SERVICE);
        boolean ok = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (ok) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(SplashCardActivity.this, Manifest.permission
                        .ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(SplashCardActivity.this, LOCATIONGPS, BAIDU_READ_PHONE_STATE);
                } else {
                    LocServer.stopService();
                    LocServer.startService();
                }
            } else {
                LocServer.stopService();
                LocServer.startService();
            }
        } else {
            newdialog("请开启定位权限");
        }
        if (BankApp.getApp().getCurrentAddress() != null) {
            String city = BankApp.getApp().getCurrentAddress().getCity();
            if (TextUtils.isEmpty(city)) {
                tv_local.setText("定位失败");
            } else {
                tv_local.setText(city);
                selectCity = city;
            }
        }
    }

    /**
     * 接受定位的城市消息
     *
     * @param localEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void localCity(LocalEvent localEvent) {
        Log.d(TAG, "获取到的地址localEvent:" + localEvent.getCity());
        try {
            // Each location event replaces selectCity, including a city the user picked earlier,
            // but not nextSelectCity, which only the picker sets.
            if (tv_local == null || localEvent == null) {
                return;
            }
            selectCity = localEvent.getCity();
            tv_local.setText(selectCity);

        } catch (Exception e) {
        }
    }

    /**
     * Underlines the buy-VIP text so it reads as a link and makes a tap open the VIP page through
     * goVip.
     */
    private void initTextviewAttr() {
        //开通VIP
        tv_buy_vip.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_buy_vip.getPaint().setAntiAlias(true);
        tv_buy_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goVip();
            }
        });
    }

    private void goVip() {
        // The page address carries login id, member code, channel, session id, app version and
        // device id as query parameters appended to cardVipUrl.
        String vipUrl = cardVipUrl + "?loginID="
                + BusinessFactory.getUserInstance().getUserInformation().getLoginID() + "&memberCode="
                + BusinessFactory.getUserInstance().getUserInformation().getMemberCode() + "&oemCode="
                + Contant.MOBILE_CHANNEL + "&sessionId=" + PreferenceManager.getValueByKey("session_id")
                + "&platformCode=9900&deviceType=1&appCode=" + PhoneUtil.getVersionName()
                + "&terminalCode=IMEI:" + DeviceHelper.getDeviceId();
        go2Webview(vipUrl);
    }

    private void go2Webview(String url) {
        // An empty URL does nothing. Setting isSplashCard and clearing isSwitchCard makes the
        // 10080 result submit the VIP purchase once in onActivityResult, while the init response
        // on the following resume does not submit it again.
        if (!TextUtils.isEmpty(url)) {
            isSplashCard = true;
            isSwitchCard = false;

            startActivityForResult(
                    new Intent(mContext, WebViewActivity.class).putExtra("urlType","1")
                            .putExtra(WebViewActivity.class.getSimpleName(), url), 10080);

        }
    }

    private void go2VIP() {
        // Without a logged-in user the login screen opens and the main page is torn down instead
        // of querying VIP info.
        if (BusinessFactory.getUserInstance().getUserInformation() != null
                && BusinessFactory.getUserInstance().getUserInformation().getLoginID() != null) {
            ((AbsContentActivity) mContext).showProgress(null);
            final OutPacketgetMemberVipInfoEntity outPacket = new OutPacketgetMemberVipInfoEntity();
            outPacket.setMemberCode("" + BusinessFactory.getUserInstance().getUserInformation().getMemberCode());

            Requestsecurity requestsecurity = new Requestsecurity();
            String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);

            ((AbsContentActivity) mContext).startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    ((AbsContentActivity) mContext).dismissDialog();
                    InPacketgetMemberVipInfoEntity rp = (InPacketgetMemberVipInfoEntity) ((AbsContentActivity) mContext).getInPacketEntity(outPacket.getFunctionName(), response.toString());
                    if (((AbsContentActivity) mContext).praseResult(rp)) {
                        InPacketgetMemberVipInfoBody responsebody = rp.getResponsebody();
                        String isVip = responsebody.getIsVip();
                        List<InPacketgetMemberVipInfoBody.ListBean> list = responsebody.getList();
                        // isVip "-1" or "0" shows the server message with a button that does
                        // nothing; "1" or "2" opens the VIP page with type, status and rates
                        // added; any other value does nothing.
                        switch (isVip) {
                            case "-1":
                            case "0":
                                String msg = rp.getResponsebody().getErrMsg();
                                showPayResultDialog(msg, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                                break;
                            case "1":
                            case "2":
                                if (!TextUtils.isEmpty(cardVipUrl)) {
                                    String webviewUrl = cardVipUrl;
                                    webviewUrl += "?isVipType=" + responsebody.getIsVipType();
                                    webviewUrl += "&isVip=" + isVip + "&rate=";
                                    // For isVipType "A", isVip "1" and rate descriptions "x" and
                                    // "y" the address ends "?isVipType=A&isVip=1&rate=x,y," before
                                    // the trailing comma is removed below.
                                    if (list != null) {
                                        for (int j = 0; j < list.size(); j++) {
                                            if (list.get(j) != null) {
                                                webviewUrl += list.get(j).getRateDesc() + ",";
                                            }
                                        }
                                    }
                                    // Drops the comma after the final rate description, if there is one.
                                    String substring = webviewUrl.endsWith(",") ? webviewUrl.substring(0, webviewUrl.length() - 1) : webviewUrl;
                                    go2Webview(substring);
                                }
                                break;
                        }
                    }
                }
            });
        } else {
            mContext.startActivity(new Intent(mContext, UserLoginActivity.class));
            Contant.mainPageActivityDestory();
        }
    }

    private void initMerchants() {
        // Industries show in a three-column grid. A tap stores the industry id in merchantNo,
        // which quick-mode requests send while no VIP tier is chosen, and marks the item selected.
        rv_merchant_type = (RecyclerView) this.findViewById(R.id.rv_merchant_type);
        LinearLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rv_merchant_type.setLayoutManager(layoutManager);
        merchantList = new ArrayList<>();
        merchantTypeAdapter = new MerchantTypeAdapter(R.layout.item_merchant_choose, merchantList);
        rv_merchant_type.setAdapter(merchantTypeAdapter);
        merchantTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                merchantNo = merchantList.get(position).getIndustryId();
                merchantTypeAdapter.setSelectPosition(position);
                tvIndustryChoose.setText(merchantList.get(position).getName());
            }
        });
        // Tapping the city text opens the same plist-backed city picker as the location label.
        tv_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getInfo();
            }
        });
    }


    private void initMerchantsData() {
        //查询行业列表
        final OutPacketobtainMerchantIndustryEntity ope = new OutPacketobtainMerchantIndustryEntity();
        final Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(ope.getFunctionName(), requestsecurity, ope);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                InPacketobtainMerchantIndustryEntity ipack = getInPacketEntity(ope.getFunctionName(), response.toString());
                if (praseResult(ipack)) {
                    InPacketobtainMerchantIndustryBody responsebody = ipack.getResponsebody();

                    List<InPacketobtainMerchantIndustryBody.IndustryDtosBean> industryDtos = responsebody.getIndustryDtos();
                    // The list is replaced in place, so a second response does not append
                    // duplicates.
                    merchantList.clear();
                    for (int i = 0; i < industryDtos.size(); i++) {
                        MerchantIndustry merchantIndustry = new MerchantIndustry();
                        merchantIndustry.setIndustryId(industryDtos.get(i).getIndustryId());
                        merchantIndustry.setName(industryDtos.get(i).getIndustryName());
                        merchantList.add(merchantIndustry);
                    }

                    merchantTypeAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void getInfo() {
        try {
            // The asset is an array of dictionaries, each with a "state" name and a "cities"
            // array. The two lists are rebuilt in parallel, so city.get(i) always holds the cities
            // of province.get(i), which the linked picker needs.
            InputStream in = getAssets().open("merchant_cities.plist");
            NSArray states;
            try {
                states = (NSArray) PropertyListParser.parse(in);
            } finally {
                in.close();
            }
            // A failure opening or parsing the asset jumps to the catch before these lists are
            // cleared, so the picker then shows whatever a previous call loaded.
            province.clear();
            city.clear();
            for (int i = 0; i < states.count(); i++) {
                Object[] cities = (Object[]) ((NSDictionary) states.objectAtIndex(i)).objectForKey("cities").toJavaObject();
                String state = ((NSDictionary) states.objectAtIndex(i)).objectForKey("state").toJavaObject().toString();
                province.add(state);

                List<String> listCitys = new ArrayList<>();
                for (int j = 0; j < cities.length; j++) {
                    listCitys.add(cities[j].toString());
                }
                city.add(listCitys);
            }
            System.out.println(province);
            System.out.println(city);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // options1 is the province index and option2 the city index within it. The choice updates
        // the label, selectCity for order requests and nextSelectCity, which is passed on to the
        // payment screen.
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tv_local.setText(city.get(options1).get(option2));
                selectCity = city.get(options1).get(option2);
                nextSelectCity = city.get(options1).get(option2);
            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("地区选择")//标题
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setDividerColor(Color.BLACK)
                .setBackgroundId(0x66000000) //设置外部遮罩颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)
                .setContentTextSize(18)//滚轮文字大小
                .setLinkage(true)//设置是否联动
                .setLabels("", "", "")//设置选择的三级单位
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(0, 0)  //设置默认选中项
                .setOutSideCancelable(true)//点击外部dismiss
                .isDialog(false)//是否显示为对话框样式
                .build();
        // The two lists must stay aligned by index for the linked columns to match.
        pvOptions.setPicker(province, city);//添加数据源
        pvOptions.show();
    }

    /**
     * Picker data shared between getInfo and its selection callback.
     */
    List<String> province = new ArrayList<>();
    List<List<String>> city = new ArrayList<>();

    private void switchVisibleorHide() {
        // The link shows only when isVipActive is "1", fid is not "1002", isActiveFisrt is not "1"
        // and no vipIndex came in; every other case with a non-empty isVipActive hides it. An
        // empty isVipActive leaves the current visibility.
        if (!TextUtils.isEmpty(isVipActive)) {
            if (isVipActive.equals("1")) {
                if (fid.equals("1002")) {
                    tv_buy_vip.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(isActiveFisrt) && isActiveFisrt.equals("1")) {
                        tv_buy_vip.setVisibility(View.GONE);
                    } else {
                        if (!TextUtils.isEmpty(vipIndex)) {
                            tv_buy_vip.setVisibility(View.GONE);
                        } else {
                            tv_buy_vip.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                tv_buy_vip.setVisibility(View.GONE);
            }
        }
    }

    private void initTypeRv() {
        // Business types scroll horizontally over typeList.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_type.setLayoutManager(linearLayoutManager);
        typeList = new ArrayList<>();
        businessTypeAdapter = new BusinessTypeAdapter(R.layout.adapter_bussiness_type, typeList);
        rv_type.setAdapter(businessTypeAdapter);
        businessTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are ignored while can is false, which kaitongOnclick sets once a VIP tier
                // is applied. A tap also clears jumpToCommon so a later init response does not
                // move the selection back.
                if (can) {
                    jumpToCommon = false;
                    businessTypeAdapter.setSelectedIndex(position);
                    // In quick mode the index is saved as d0position. If the item does not allow
                    // the map, or a tip is set, the merchant area is hidden and marked
                    // unavailable; otherwise its visibility is left unchanged.
                    if (flag == 0) {
                        d0position = position;
                        showLimitCardTip();
                        boolean showMap = businessTypeAdapter.isShowMap(d0position);
                        if (!TextUtils.isEmpty(mTip)) {
                            showMap = false;
                        }
                        if (showMap) {
                            if (TextUtils.isEmpty(name)) {
                                tvIndustryChoose.setText("尚未关注");
                            }
                        } else {
                            linear_merchant.setVisibility(View.GONE);
                            tvIndustryChoose.setText("暂不可选");
                        }
                    } else if (flag == 1) {
                        t1Positon = position;
                        businessTypeAdapter.setSelectedIndex(t1Positon);
                        linear_merchant.setVisibility(View.GONE);
                        tvIndustryChoose.setText("暂不可选");
                    }
                }
            }
        });

    }

    /**
     * 显示限制提示
     */
    private void showLimitCardTip() {
        boolean showMap;
        // Uses the adapter's current selection. The tip is hidden when that type allows the map;
        // otherwise it is shown and the list enabled, unless a VIP purchase is in progress, in
        // which case the tip is hidden and the list disabled.
        showMap = businessTypeAdapter.isShowMap(businessTypeAdapter.getSelectedIndex());
        Log.d(TAG, "showMap:" + showMap);
        {
            if (showMap) {
                tv_buy_tip.setVisibility(View.GONE);
            } else {
                if (!isBuyVip) {
                    rv_type.setEnabled(true);
                    tv_buy_tip.setVisibility(View.VISIBLE);
                } else {
                    rv_type.setEnabled(false);
                    tv_buy_tip.setVisibility(View.GONE);
                }
            }
        }
    }

    private void refreshTypeUi() {
        // Expects mPayTypeList to hold at least one entry. The first rate's limits replace the
        // ones just copied from the response body, since this runs after them.
        mTransRateList = mPayTypeList.get(0).getTransRateList();
        if (mTransRateList != null && mTransRateList.size() > 0) {
            maxTransAmount = (mTransRateList.get(0).getMaxTransAmount());
            minTransAmount = (mTransRateList.get(0).getMinTransAmount());

            for (int i = 0; i < mTransRateList.size(); i++) {
                String lockFlag = mTransRateList.get(i).getLockFlag();
                // Any rate with lockFlag "0" disables the confirm button in common mode; in quick
                // mode the button is enabled again on every pass.
                if (!TextUtils.isEmpty(lockFlag) && lockFlag.equals("0")) {
                    if (TextUtils.equals(fid, "1002")) {
                        btEnsureIndustry.setEnabled(false);
                    }
                }
                if (TextUtils.equals(fid, "1038")) {
                    //刷卡收款
                    btEnsureIndustry.setEnabled(true);
                }

            }

        }
    }

    public void setState(int id) {
        // Recolours the tabs, switches fid and reloads through initdata. Common mode also hides
        // the limit tip at once.
        switch (id) {
            case R.id.ll_quick:
                tvQuick.setTextColor(getResources().getColor(R.color.titlebar_global));
                tvD0.setTextColor(getResources().getColor(R.color.titlebar_global));
                tvCommon.setTextColor(getResources().getColor(R.color.gray666));
                tvT1.setTextColor(getResources().getColor(R.color.gray666));
                fid = "1038";
                initdata();
                flag = 0;
                break;
            case R.id.ll_commom:
                tv_buy_tip.setVisibility(View.GONE);
                tvQuick.setTextColor(getResources().getColor(R.color.gray666));
                tvD0.setTextColor(getResources().getColor(R.color.gray666));
                tvCommon.setTextColor(getResources().getColor(R.color.titlebar_global));
                tvT1.setTextColor(getResources().getColor(R.color.titlebar_global));
                fid = "1002";
                initdata();
                flag = 1;
                break;
        }
    }

    @Override
    protected void registerEvents() {
        // The confirm button gets its listener from each init response rather than here.
        llQuick.setOnClickListener(this);
        llCommom.setOnClickListener(this);
        tv_local.setOnClickListener(this);
    }

    private void showStoreHelpView() {
        // With no help info registered for this activity, the right title button is hidden
        // instead.
        final HelpInfoEntity helpInfo = BusinessHelpInfoManager.getHelpInfo(SplashCardActivity.class);
        if (helpInfo != null) {
            mTitleBar.setTitleRightBtn("帮助", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showHelpDialog(getResources().getString(R.string.app_help), helpInfo.getInfo());
                }
            });
        } else {
            mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
        }
    }

    private void initJumpCommon() {
        // The JUMP_TO_COMMON extra is re-read on each load until jumpCommon has applied it once
        // and set isJumpToCommon.
        if (!isJumpToCommon) {
            if (getIntent() != null) {
                jumpToCommon = getIntent().getBooleanExtra(Contant.JUMP_TO_COMMON, false);
            }
            Log.d(TAG, "jumpToCommon:" + jumpToCommon);
        }
    }


    private void initdata() {
        // Requires a logged-in user, since the login id is read without a null check. Every call
        // re-enables type taps and sends the current fid.
        initJumpCommon();
        showProgress(null);
        can = true;
        // Forced to "1" here, so the jsJumpIn field is always sent whatever the intent carried.
        mJsJumpIn = String.valueOf(1);
        final OutPacketquickReceiveInitEntity outPacket = new OutPacketquickReceiveInitEntity();
        outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        outPacket.setFid(fid);
        if (!TextUtils.isEmpty(mJsJumpIn)) {
            outPacket.setJsJumpIn(mJsJumpIn);
        }
        if (!TextUtils.isEmpty(vipIndex)) {
            outPacket.setJsJumpIn("1");
        }
        if (!TextUtils.isEmpty(onlineEducationFlag)) {
            outPacket.setIsOnlineEducation("1");
        }
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test", "quickReceiveInitResponse:" + response);
                InPacketquickReceiveInitEntity rp = getInPacketEntity
                        (outPacket.getFunctionName(), response.toString());
                if (praseResult(rp)) {
                    mTitleBar.setVisibility(View.VISIBLE);

                    // On success the state is reset and refilled from the response; the following
                    // steps depend on this order, since refreshTypeUi and switchVisibleorHide read
                    // the fields set just above them.
                    isStepOver = false;
                    can = true;
                    InPacketquickReceiveInitBody responsebody = rp.getResponsebody();

                    removeVipMccFlag = responsebody.getRemoveVipMccFlag();
                    clearingFeeRate = responsebody.getClearingFeeRate();
                    maxTransAmount = responsebody.getMaxTransAmount();
                    minTransAmount = responsebody.getMinTransAmount();
                    bankCard = responsebody.getBankCard();
                    mTransType = responsebody.getTransType();
                    mTip = responsebody.getTip();
                    mPayTypeList = responsebody.getPayTypeList();
                    mMccList = responsebody.getMccList();
                    isActiveFisrt = responsebody.getIsActiveFisrt();
                    isVipActive = responsebody.getIsVipActive();
                    cardVipUrl = responsebody.getCardVipUrl();
                    systemAlert = responsebody.getSystemAlert();
                    // swipeLocationSwitch decides whether the location label is shown.
                    showLocalView(responsebody.getSwipeLocationSwitch());
                    String isReport = responsebody.getIsReport();
                    SpUtils.saveString(mContext, "IS_REPORT", isReport);
                    switchVisibleorHide();
                    mVip = responsebody.getVip();
                    // Runs after the body's limits are stored, so the first rate's limits win.
                    refreshTypeUi();
                    vipList = responsebody.getVipList();
                    if (!TextUtils.isEmpty(systemAlert)) {
                        tv_buy_tip.setText(systemAlert);
                    }
                    // The module dialog appears in quick mode whenever the response has two or
                    // more self-select modes, including responses triggered by onResume.
                    if (responsebody.getSelfSelect()!=null){
                        if (responsebody.getSelfSelect().getMode()!=null){
                            if (responsebody.getSelfSelect().getMode().size()>1){
                                if (flag == 0) {
                                    showModuleDialog(responsebody.getSelfSelect());
                                }
                            }
                        }
                    }
                    // The confirm listener is replaced on every response. With a withdrawal card
                    // it validates the amount and continues to buyVip; without one it offers a
                    // dialog that opens the card-binding screen.
                    if (bankCard != null) {
                        btEnsureIndustry.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (checkAmount()) {
                                    buyVip();
                                }
                            }
                        });
                        // Card sequence used both in the encrypted string and as withDrawCardSeq.
                        bandCardSeq = bankCard.getCardSeq();
                    } else {
                        btEnsureIndustry.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog = new DiaLogShow(mContext, "提示", "请先添加取现储蓄卡", "取消", "去绑卡") {
                                    @Override
                                    public void rightBtDo() {
                                        startActivity(new Intent(mContext, StoreBankCardNewActivitySecond.class).putExtra
                                                ("start_page", 2));
                                    }

                                    @Override
                                    public void leftBtDo() {
                                        dialog.dismiss();
                                    }
                                };
                                dialog.show();
                            }
                        });
                    }
                    // Rebuilds the types in place. With removeVipMccFlag "1" the VIP showMcc entry
                    // is left out: MCCs A, B and V with showMcc V give A and B.
                    if (mMccList != null) {
                        typeList.clear();
                        for (InPacketquickReceiveInitBody.MccListBean bean : mMccList) {
                            if (mVip != null) {
                                if (!(TextUtils.equals(bean.getMccId(), mVip.getShowMcc())
                                        && TextUtils.equals(removeVipMccFlag, "1"))) {
                                    typeList.add(bean);
                                }
                            } else {
                                typeList.add(bean);
                            }
                        }
                        businessTypeAdapter.notifyDataSetChanged();
                        // After the first load the saved per-mode index is restored; on the first
                        // load the default search below picks the index instead.
                        if (flag == 0) {
                            if (!isFristInit) {
                                businessTypeAdapter.setSelectedIndex(d0position);
                            }
                            boolean showMap = businessTypeAdapter.isShowMap(d0position);
                            if (showMap) {
                                if (TextUtils.isEmpty(vipIndex)) {
                                }
                                if (TextUtils.isEmpty(name)) {
                                    tvIndustryChoose.setText("尚未关注");
                                }

                            } else {
                                linear_merchant.setVisibility(View.GONE);
                                tvIndustryChoose.setText("暂不可选");
                            }
                        } else if (flag == 1) {
                            businessTypeAdapter.setSelectedIndex(t1Positon);
                            linear_merchant.setVisibility(View.GONE);
                            tvIndustryChoose.setText("暂不可选");
                        }
                        // A first-activation response hides the merchant area in either mode.
                        if (!TextUtils.isEmpty(isActiveFisrt) && isActiveFisrt.equals("1")) {
                            linear_merchant.setVisibility(View.GONE);
                            tvIndustryChoose.setText("暂不可选");
                        }
                        // On the first load the first type with mccType "00" or mccId "5531" or
                        // "5542" is selected and saved; if none matches, the latch stays set and
                        // the search runs again next time. For types X (type "01") and Y (id
                        // "5531") index 1 is chosen.
                        if (isFristInit) {
                            for (int i = 0; i < typeList.size(); i++) {
                                if ("00".equals(typeList.get(i).getMccType()) || "5531".equals(typeList
                                        .get(i).getMccId()) || "5542".equals(typeList.get(i).getMccId())) {
                                    businessTypeAdapter.setSelectedIndex(i);
                                    d0position = i;
                                    isFristInit = false;
                                    break;
                                }
                            }
                        }
                        // Recomputed after the selection settles, since it reads the adapter's
                        // selected index.
                        showLimitCardTip();
                    }

                    // Cleared each time so an older response's mode cannot apply when the new one
                    // has no VIP data.
                    openVipMode = "";
                    if (vipList != null) {
                        if (mVip != null) {
                            openVipMode = mVip.getOpenVipMode();
                        }
                        // VIP handling runs once per load cycle. Without vipIndex the VIP state is
                        // reset and, in online-education mode, the order is submitted once and the
                        // method returns early, skipping jumpCommon and the amount setup. With
                        // vipIndex the tier is applied, the merchant area hidden and, if
                        // isSwitchCard is set, the VIP purchase submitted.
                        if (isFirstVipLoad) {
                            if (TextUtils.isEmpty(vipIndex)) {
                                isStepOver = false;
                                isKaitong = false;
                                mVipList = null;
                                SpUtils.saveString(mContext, "IS_UP_VIP", "false");
                                isBuyVip = false;
                                can = true;
                                if (!TextUtils.isEmpty(onlineEducationFlag)) {
                                    SpUtils.saveString(mContext, "IS_UP_VIP", "false");
                                    isBuyVip = false;
                                    if (isRestoreTouch) {
                                        SpUtils.saveString(mContext, "IS_UP_VIP", "false");
                                        isBuyVip = false;
                                        isRestoreTouch = false;
                                        splashCard();

                                    }
                                    // Returns even when the latch has already fired, so
                                    // online-education loads never reach jumpCommon.
                                    return;
                                }
                            } else {
                                isKaitong = true;
                                choosePosition = Integer.parseInt(vipIndex);
                                kaitongOnclick();
                                linear_merchant.setVisibility(View.GONE);
                                if (isSwitchCard) {
                                    isSwitchCard = false;
                                    SpUtils.saveString(mContext, "IS_UP_VIP", "true");
                                    isBuyVip = true;
                                    requestQuickReceiveSub(mVip.getShowMcc());
                                }
                            }
                            // An index beyond the list leaves no tier: with two tiers and
                            // choosePosition 3, mVipList becomes null.
                            mVipList = choosePosition < vipList.size() ? vipList.get(choosePosition) : null;
                            // Set true again by jumpToSplashCard and by the 10080 result, so VIP
                            // handling runs again on the next load.
                            isFirstVipLoad = false;
                        }
                    } else {
                        // Without VIP data, online-education mode submits once through splashCard
                        // and stops here.
                        if (!TextUtils.isEmpty(onlineEducationFlag)) {
                            //教育开关
                            if (isRestoreTouch) {
                                isBuyVip = false;
                                SpUtils.saveString(mContext, "IS_UP_VIP", "false");
                                isRestoreTouch = false;
                                splashCard();
                            }
                            return;
                        }
                    }
                    jumpCommon();


                    // Only when a tier was applied: openVipMode "0" prefills the tier minimum and
                    // keeps the field editable, "1" prefills and locks it. No mode at all unlocks
                    // the field.
                    if (!TextUtils.isEmpty(openVipMode)) {
                        if (mVip != null && mVipList != null && isKaitong) {
                            if (TextUtils.equals(openVipMode, "0")) {
                                tvMoney.setText(mVipList.getMinMoney());
                                tvMoney.setEnabled(true);
                            } else if (TextUtils.equals(openVipMode, "1")) {
                                tvMoney.setText(mVipList.getMinMoney());
                                tvMoney.setEnabled(false);
                            }
                        }
                    } else {
                        tvMoney.setEnabled(true);
                    }

                }
            }
        });
    }

    /**
     * Latch for the default type search in the init response; cleared once a matching type is
     * found.
     */
    private boolean isFristInit = true;

    /**
     * 结算位置显示
     *
     * @param swipeLocationSwitch
     */
    private void showLocalView(String swipeLocationSwitch) {
        // "0" shows the location label and any other non-empty value hides it; an empty value
        // leaves it as it was.
        if (!TextUtils.isEmpty(swipeLocationSwitch)) {
            switch (swipeLocationSwitch) {
                case "0":
                    //显示位置
                    tv_local.setVisibility(View.VISIBLE);
                    break;
                case "1":
                    //隐藏位置
                    tv_local.setVisibility(View.GONE);
                    break;
                default:
                    tv_local.setVisibility(View.GONE);
                    break;
            }
        }
    }

    private void kaitongOnclick() {
        // Blocks type taps while a tier is applied. openVipMode is the one stored by the last init
        // response, and choosePosition must be a valid index into vipList.
        can = false;
        if (vipList != null) {
            mVipList = vipList.get(choosePosition);
        }
        isKaitong = true;
        if (TextUtils.equals(openVipMode, "0")) {
            tvMoney.setText(mVipList.getMinMoney());
            tvMoney.setEnabled(true);
        } else if (TextUtils.equals(openVipMode, "1")) {
            tvMoney.setText(mVipList.getMinMoney());
            tvMoney.setEnabled(false);
        }
    }

    private void stepoverOnclick() {
        // Applies the same showMcc filter as initdata to the adapter data directly. An empty
        // result leaves the displayed list unchanged, though mMccList still becomes empty. Needs
        // mVip to be non-null.
        List<InPacketquickReceiveInitBody.MccListBean> tempList = new ArrayList<>();
        for (InPacketquickReceiveInitBody.MccListBean bean : mMccList) {
            if (!(TextUtils.equals(bean.getMccId(), mVip.getShowMcc()) && TextUtils.equals
                    (removeVipMccFlag, "1"))
                    ) {
                tempList.add(bean);
            }
        }
        mMccList = tempList;
        if (tempList != null && tempList.size() > 0) {
            businessTypeAdapter.getData().clear();
            businessTypeAdapter.getData().addAll(tempList);
            businessTypeAdapter.notifyDataSetChanged();
        }

        isStepOver = true;
        tvMoney.setEnabled(true);

    }

    /**
     * Gates the VIP handling block in the init response; see its reset points.
     */
    private boolean isFirstVipLoad = true;

    private void buyVip() {
        // The VIP path needs a non-empty tier list and a chosen tier, and submits only when the
        // amount reaches the tier minimum. isBuyVip is set before the request because the request
        // reads it to add the tier's money and time. Without a chosen tier the flag is cleared and
        // the normal submit runs.
        if (vipList != null && vipList.size() > 0) {
            if (isKaitong) {
                if (!compareMoney()) {
                    isBuyVip = true;
                    requestQuickReceiveSub(mVip.getShowMcc());
                    SpUtils.saveString(mContext, "IS_UP_VIP", "true");
                }
            } else {
                isBuyVip = false;
                SpUtils.saveString(mContext, "IS_UP_VIP", "false");
                jihuofanxian();
            }
        } else {
            jihuofanxian();
        }
    }

    private void splashCard() {
        // Submits with the selected type and no tip dialog. The selected index must lie inside
        // typeList.
        int selectedIndex = businessTypeAdapter.getSelectedIndex();
        InPacketquickReceiveInitBody.MccListBean mccListBean = typeList.get(selectedIndex);
        ClickMccType(mccListBean);
    }

    private void jihuofanxian() {
        // An empty tip submits at once with the selected type; otherwise a dialog asks first and
        // only its right button submits.
        if (TextUtils.isEmpty(mTip)) {
            int selectedIndex = businessTypeAdapter.getSelectedIndex();
            InPacketquickReceiveInitBody.MccListBean mccListBean = typeList.get(selectedIndex);
            ClickMccType(mccListBean);
        } else {
            dialog = new DiaLogShow(mContext, "提示", mTip, "取消", "继续刷卡") {
                @Override
                public void rightBtDo() {
                    int selectedIndex = businessTypeAdapter.getSelectedIndex();
                    InPacketquickReceiveInitBody.MccListBean mccListBean = typeList.get(selectedIndex);
                    ClickMccType(mccListBean);
                }

                @Override
                public void leftBtDo() {
                    dialog.dismiss();
                }
            };
            dialog.show();
        }
    }

    /**
     * False while a VIP tier is applied; initdata sets it back to true.
     */
    private boolean can = true;

    private void ClickMccType(InPacketquickReceiveInitBody.MccListBean mccListBean) {

        // The selected MCC is remembered before the order request, and requestCashierQuick later
        // replaces it with the bill's MCC.
        mMccId = mccListBean.getMccId();
        requestQuickReceiveSub(mMccId, true);
    }

    private boolean compareMoney() {
        boolean result = false;
        // Returns true when the amount is too low, with a toast; buyVip submits only on false.
        // Entering 80 against a minimum of 100 gives -1, so the purchase is not sent.
        BigDecimal request = new BigDecimal(tvMoney.getText().toString());
        BigDecimal vipMinMoney = new BigDecimal(mVipList.getMinMoney());
        mBigThanMin = (request.compareTo(vipMinMoney));
        if (mBigThanMin < 0) {
            CommonUtils.showToast("金额必须大于" + vipMinMoney);
            result = true;
        }
        return result;
    }

    private boolean checkAmount() {
        boolean result = false;
        // Order of checks: empty input, missing limits, zero, then the range. Limits are in
        // hundredths: min "1000" and max "5000000" allow 10 to 50000, so entering 5 shows the
        // range dialog. A chosen VIP tier skips the range test.
        if (TextUtils.isEmpty(tvMoney.getText())) {
            CommonUtils.showToast("金额不能为空");
        } else if (minTransAmount == null || maxTransAmount == null) {
            showDialogTip(fname + "功能暂不可用");
        } else {
            BigDecimal request = new BigDecimal(tvMoney.getText().toString());
            BigDecimal min = new BigDecimal(minTransAmount);
            BigDecimal max = new BigDecimal(maxTransAmount);
            // compareTo is used so "0.00" also counts as zero; BigDecimal.equals would treat the
            // scales as different.
            if (request.compareTo(new BigDecimal(0)) == 0) {
                CommonUtils.showToast("金额不能为0");
            } else {
                if (!isKaitong && (request.compareTo(min.divide(new BigDecimal("100"))) < 0 || request
                        .compareTo(max.divide(new BigDecimal("100"))) > 0)) {
                    showDialogTip("请输入" + min.divide(new BigDecimal("100")) + "~"

                            + max.divide(new BigDecimal("100")) + "之间的金额");
                } else {
                    result = true;
                }
            }
        }
        return result;
    }

    private void requestQuickReceiveSub(final String mccId, final boolean verification) {
        // Builds the order request for the given MCC. The same login id, card sequence, amount and
        // transaction type go both into the encrypted string and into the packet fields, so they
        // must agree.
        showProgress(null);
        amountMoney = tvMoney.getText().toString();
        NoCardEncryptEntity noCardEncrypt = NoCardAdapter.getInstance().noCardEncrypt
                (BusinessFactory.getUserInstance().getUserInformation().getLoginID()
                        + bandCardSeq + MoneyUtil.toRequest(amountMoney).toString() + mTransType, NoCardAdapter
                        .getDefaultPin());

        final OutPacketquickReceiveSubEntity outPacket = new OutPacketquickReceiveSubEntity();
        outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        outPacket.setWithDrawCardSeq(bandCardSeq);
        outPacket.setTransAmount(MoneyUtil.toRequest(amountMoney).toString());
        outPacket.setTransType(mTransType);
        // The fee type is always taken from the first rate of the first pay type.
        String feeType = mPayTypeList.get(0).getTransRateList().get(0).getFeeType();

        outPacket.setFeeType(feeType);
        outPacket.setMccId(mccId);
        if (!TextUtils.isEmpty(mSelectModule)) {
            outPacket.setSelfChoiceType(mSelectModule);
        }
        if (!TextUtils.isEmpty(onlineEducationFlag)) {
            outPacket.setIsOnlineEducation("1");
        }
        if (TextUtils.equals(fid, "1038")) {
            if (isCheck) {
                outPacket.setNotRemind("1");
            }
            // Merchant number precedence: the picked industry first, then an intelligent-merchant
            // extra, then the other-order extra, the last two only when the selected type is one
            // of the special types and no VIP purchase is running.
            if (!isKaitong && !TextUtils.isEmpty(merchantNo)) {
                outPacket.setMerchantNo(merchantNo);
            }
        }
        if (mVipList != null) {
            if (isBuyVip) {
                outPacket.setMoney(mVipList.getMoney());
                outPacket.setTime(mVipList.getTime());
            }
        }

        int selectedIndex = businessTypeAdapter.getSelectedIndex();
        if (typeList != null && typeList.size() > selectedIndex) {
            if (("00".equals(typeList.get(selectedIndex).getMccType()) || "5531".equals(typeList.get
                    (selectedIndex).getMccId()) || "5542".equals(typeList.get(selectedIndex)
                    .getMccId())) && !isBuyVip)
            {
                if (!TextUtils.isEmpty(intelMerchantID)) {
                    outPacket.setMerchantNo(intelMerchantID);
                }
                if (!TextUtils.isEmpty(anotherOrderMerchantNo)) {
                    outPacket.setMerchantNo(anotherOrderMerchantNo);
                }
            }
        }
        // The city is sent as it stands here, possibly null; unlike the other overload there is no
        // location check.
        outPacket.setCity(selectCity);
        Requestsecurity requestsecurity = new Requestsecurity(noCardEncrypt);
        String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test", "quickReceiveSubResponse:" + response);
                InPacketquickReceiveSubEntity rp = getInPacketEntity
                        (outPacket.getFunctionName(), response.toString());
                if (praseResult(rp)) {
                    InPacketquickReceiveSubBody body = rp.getResponsebody();
                    if (body != null) {
                        // When the base-class check on the response holds, the selection moves to
                        // the first special type and no order is opened; otherwise the order
                        // number is passed to the cashier request.
                        if (isCheckJumpStandardClass(rp)) {
                            if (businessTypeAdapter.getData() != null) {
                                for (int i = 0; i < businessTypeAdapter.getData().size(); i++) {
                                    if ("00".equals(typeList.get(i).getMccType()) || "5531".equals(typeList
                                            .get(i).getMccId()) || "5542".equals(typeList.get(i).getMccId())) {
                                        businessTypeAdapter.setSelectedIndex(i);
                                        return;
                                    }
                                }
                            }
                        } else {
                            final String orderNo = body.getOrderNo();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    requestCashierQuick(orderNo);
                                }
                            });

                        }
                    }
                }
            }
        });
    }

    private void requestQuickReceiveSub(String mccId) {
        // Only sends when mVip's showMcc is one of the loaded MCCs; otherwise nothing happens and
        // no progress is shown. This overload serves the VIP purchase paths.
        boolean isCommit = false;
        for (int i = 0; i < mMccList.size(); i++) {
            if (mVip.getShowMcc().toString().equals(mMccList.get(i).getMccId())) {
                isCommit = true;
                break;
            }
        }
        if (isCommit) {
            showProgress(null);
            amountMoney = tvMoney.getText().toString();
            NoCardEncryptEntity noCardEncrypt = NoCardAdapter.getInstance().noCardEncrypt
                    (BusinessFactory.getUserInstance().getUserInformation().getLoginID()
                            + bandCardSeq + MoneyUtil.toRequest(amountMoney).toString() + mTransType, NoCardAdapter
                            .getDefaultPin());

            final OutPacketquickReceiveSubEntity outPacket = new OutPacketquickReceiveSubEntity();
            outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
            outPacket.setWithDrawCardSeq(bandCardSeq);
            outPacket.setTransAmount(MoneyUtil.toRequest(amountMoney).toString());
            outPacket.setTransType(mTransType);
            String feeType = mPayTypeList.get(0).getTransRateList().get(0).getFeeType();

            outPacket.setFeeType(feeType);
            outPacket.setMccId(mccId);
            if (!TextUtils.isEmpty(mSelectModule)) {
                outPacket.setSelfChoiceType(mSelectModule);
            }
            if (!TextUtils.isEmpty(onlineEducationFlag)) {
                outPacket.setIsOnlineEducation("1");
            }
            if (TextUtils.equals(fid, "1038")) {
                if (isCheck) {
                    outPacket.setNotRemind("1");
                }
                if (!isKaitong && !TextUtils.isEmpty(merchantNo)) {
                    outPacket.setMerchantNo(merchantNo);
                }
            }
            if (mVipList != null) {
                if (isBuyVip) {
                    outPacket.setMoney(mVipList.getMoney());
                    outPacket.setTime(mVipList.getTime());
                }
            }

            int selectedIndex = businessTypeAdapter.getSelectedIndex();
            if (typeList != null && typeList.size() > selectedIndex) {
                if (("00".equals(typeList.get(selectedIndex).getMccType()) || "5531".equals(typeList.get
                        (selectedIndex).getMccId()) || "5542".equals(typeList.get(selectedIndex)
                        .getMccId())) && !isBuyVip)
                {
                    if (!TextUtils.isEmpty(intelMerchantID)) {
                        outPacket.setMerchantNo(intelMerchantID);
                    }
                    if (!TextUtils.isEmpty(anotherOrderMerchantNo)) {
                        outPacket.setMerchantNo(anotherOrderMerchantNo);
                    }
                }
            }
            // Sending also needs a cached address with a city and a non-empty selectCity; any gap
            // hides the progress, shows a retry prompt and sends nothing.
            if (BankApp.getApp().getCurrentAddress() != null) {
                if (!TextUtils.isEmpty(BankApp.getApp().getCurrentAddress().getCity())) {
                    if (!TextUtils.isEmpty(selectCity)) {
                        outPacket.setCity(selectCity);
                    } else {
                        dismissDialog();
                        showDialogTip("定位失败,请重新定位");
                        return;
                    }

                } else {
                    dismissDialog();
                    showDialogTip("定位失败,请重新定位");
                    return;
                }
            } else {
                dismissDialog();
                showDialogTip("定位失败,请重新定位");
                return;
            }
            Requestsecurity requestsecurity = new Requestsecurity(noCardEncrypt);
            String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
            startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    dismissDialog();
                    LogFactory.d("test", "quickReceiveSubResponse2:" + response);
                    InPacketquickReceiveSubEntity rp =
                            getInPacketEntity(outPacket.getFunctionName(), response.toString());
                    if (praseResult(rp)) {
                        InPacketquickReceiveSubBody body = rp.getResponsebody();
                        if (body != null) {
                            if (isCheckJumpStandardClass(rp)) {
                                if (businessTypeAdapter.getData() != null) {
                                    for (int i = 0; i < businessTypeAdapter.getData().size(); i++) {
                                        if ("00".equals(typeList.get(i).getMccType()) || "5531".equals
                                                (typeList
                                                        .get(i).getMccId()) || "5542".equals(typeList.get(i)
                                                .getMccId()))
                                        {
                                            businessTypeAdapter.setSelectedIndex(i);
                                            return;
                                        }
                                    }
                                }
                            } else {
                                final String orderNo = body.getOrderNo();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        requestCashierQuick(orderNo);
                                    }
                                });

                            }
                        }
                    }
                }
            });
        }
    }

    private void requestCashierQuick(String orderNo) {
        // Fetches the bill for the order and keeps its first rate and MCC. The payment screen only
        // opens when at least one card reader is in MposContant.MPOS_DEVICE_LIST; otherwise a tip
        // is shown.
        showProgress(null);
        final OutPacketcashierEntity outPacket = new OutPacketcashierEntity();
        outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        outPacket.setOrderNo(orderNo);
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test", "cashierResponse:" + response);
                InPacketcashierEntity rp = getInPacketEntity
                        (outPacket.getFunctionName(), response.toString());
                if (praseResult(rp)) {
                    mBillBody = rp.getResponsebody();
                    mSelectRate = mBillBody.getTransRateList().get(0);
                    mMccId = mBillBody.getMccId();
                    if (MposContant.MPOS_DEVICE_LIST.size() <= 0) {
                        showDialogTip(getString(R.string.module_store_bank_no_devices_pay));
                    } else {
                        jumpToSplashCard(mBillBody, mSelectRate, mMccId);
                    }
                }
            }
        });
    }

    private boolean isSplashCard = true;
    private boolean isSwitchCard = true;

    private void jumpToSplashCard(InPacketcashierBody billBody, TransRateList selectRate, String mccId) {
        // Re-arms VIP handling so the next init response after returning applies it again.
        // nextSelectCity, set only by the picker, is what reaches the payment screen.
        isFirstVipLoad = true;
        startActivity(
                new Intent(mContext, MposPayNewActivity.class).putExtra("pay_type", new
                        MposType(2, getString(R.string.module_store_realnamme_pay_by_card_title)))
                        .putExtra("bill_number", billBody.getBillNo())
                        .putExtra("trans_type", billBody.getTransType())
                        .putExtra("fee_type", selectRate.getFeeType())
                        .putExtra("PAY_SCENE", "")
                        .putExtra("amount_money", billBody.payAmount)
                        .putExtra("swipe_from_where", 1)
                        .putExtra("fid", fid)
                        .putExtra("fname", fname)
                        .putExtra("swipe_mccid", mccId)//刷卡使用的mccid
                        .putExtra("swich_city", nextSelectCity)
        );
    }

    @Override
    public void onClick(View v) {
        // bt_ensure_industry is not registered through registerEvents; the init response sets its
        // own listener. The location label opens the city picker with a fast-double-tap guard.
        switch (v.getId()) {
            case R.id.bt_ensure_industry:
                go2pay();
                break;
            case R.id.ll_quick:
                setState(R.id.ll_quick);
                break;
            case R.id.ll_commom:
                setState(R.id.ll_commom);
                break;
            case R.id.tv_local:
                if (!VerificationUtils.isFastDoubleClick(R.id.tv_local)) {
                    getInfo();
                }
                break;
        }
    }

    private void go2Merchant() {
        // The result arrives in onActivityResult under request code 741852.
        startActivityForResult(new Intent(this, MerchantsSettledInActivity.class), 741852);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A merchant-settlement result supplies the name shown and the merchantNo sent in
        // quick-mode requests.
        if (requestCode == 741852 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            name = bundle.getString("name");
            merchantNo = bundle.getString("merchantNo");
            tvIndustryChoose.setText(name);
        }

        // Android delivers this result before onResume, so the VIP purchase submitted here is
        // followed by a fresh initdata.
        if (requestCode == 10080 && resultCode == RESULT_OK) {
            if (data != null) {
                fid = data.getStringExtra("fid");
                fname = data.getStringExtra("fname");
                mJsJumpIn = data.getStringExtra("JS_JUMP_IN");
                vipIndex = data.getStringExtra(Contant.VIP_INDEX);
                isFirstVipLoad = true;
                // isSplashCard is set by go2Webview and cleared here, so one web-view return
                // submits one purchase.
                if (isSplashCard) {
                    choosePosition = Integer.parseInt(vipIndex);
                    kaitongOnclick();
                    isSplashCard = false;
                    isBuyVip = true;
                    SpUtils.saveString(mContext, "IS_UP_VIP", "true");
                    requestQuickReceiveSub(mVip.getShowMcc());
                }
            }
        }
        click = false;
        // Returning from location settings re-runs the check whatever the result code.
        switch (requestCode) {
            case PRIVATE_CODE:
                showGPSContactsFromFinish();
                break;
            default:
                break;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case BAIDU_READ_PHONE_STATE:
                // When fine location, the one showGPSContactsFromFinish checks, is granted, the
                // location check runs again. Otherwise the user is only shown a prompt.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    showGPSContactsFromFinish();
                } else {
                    newdialog("请开启定位权限");
                }
                break;
            default:
                break;
        }
    }


    private void go2pay() {
        if (checkAmount()) {

        }
    }

    boolean jumpToCommon = false;
    boolean isJumpToCommon = false;

    /**
     * Selects the first special type and sets isJumpToCommon so initJumpCommon stops re-reading
     * the extra.
     */
    private void jumpCommon() {
        if (jumpToCommon) {
            if (businessTypeAdapter.getData() != null) {
                for (int i = 0; i < businessTypeAdapter.getData().size(); i++) {
                    if ("00".equals(typeList.get(i).getMccType()) || "5531".equals(typeList.get(i).getMccId()) ||
                            "5542".equals(typeList.get(i).getMccId())) {
                        businessTypeAdapter.setSelectedIndex(i);
                        isJumpToCommon = true;
                        return;
                    }
                }
            }
        }
    }

    /**
     * In-memory copy of the "IS_UP_VIP" preference; each assignment in this class is paired with a
     * write to it.
     */
    private boolean isBuyVip = false;

    @Override
    protected void onResume() {
        super.onResume();
        isShowHelpInfo = false;
        initdata();
        if (BankApp.getApp().isResetCity) {
            initLocal();
            BankApp.getApp().isResetCity = false;
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        isShowHelpInfo = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        // Releases what this activity started: the location client, the shared animation, the
        // module dialog and the EventBus registration, all before the base class is destroyed.
        isShowHelpInfo = true;
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        if (mAnimation != null) {
            mAnimation.cancel();
            mAnimation = null;
        }
        dimissModuleDialog();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Extras read in installViews: the prefilled amount and two merchant numbers that can replace
     * the one sent in order requests.
     */
    private String money;
    private String intelMerchantID;
    private String anotherOrderMerchantNo;
    /**
     * Set only by the city picker and passed to the payment screen as "swich_city".
     */
    private String nextSelectCity;
    private boolean isFirstLoc = true;
    private MyLocationData locData;
    private float mCurrentAccracy;
    private double mCurrentLat;
    private double mCurrentLon;
    private LocationClient mLocationClient;
    private UiSettings mUiSettings;
}
