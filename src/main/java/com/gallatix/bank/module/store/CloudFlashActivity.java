/*
 * Lets a user take a card payment to a bound savings card: it loads settings from the server,
 * shows the fee rates, checks the typed amount, submits the request, queries the cashier for the
 * new order and opens MposPayNewActivity to swipe the card. The flow runs in order: onResume calls
 * initdata, whose success calls refreshTypeUi and wires the pay button; the button leads to
 * checkAmount, then showMccButtonPopWindow or ClickMccType, then requestQuickReceiveSub,
 * requestCashierQuick and jumpToSplashCard. The fields mFeeType, minTransAmount and maxTransAmount
 * are shared: the rate list, the rate popup and refreshTypeUi write them, and checkAmount and the
 * submit step read them. Side code checks GPS and location permission and restarts LocServer so
 * that a city becomes known.
 */
package com.gallatix.bank.module.store;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.ebmenu.BusinessHelpInfoManager;
import com.gallatix.bank.constant.ebmenu.HelpInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhaddgoodsdetails.Good;
import com.gallatix.bank.entity.transcode.ejyhcashier.InPacketcashierBody;
import com.gallatix.bank.entity.transcode.ejyhcashier.InPacketcashierEntity;
import com.gallatix.bank.entity.transcode.ejyhcashier.OutPacketcashierEntity;
import com.gallatix.bank.entity.transcode.ejyhcashier.TransRateList;
import com.gallatix.bank.entity.transcode.ejyhgetownerinfo.InPacketgetOwnerInfoBody;
import com.gallatix.bank.entity.transcode.ejyhquickreceiveinit.BankCardEntity;
import com.gallatix.bank.entity.transcode.ejyhquickreceiveinit.InPacketquickReceiveInitBody;
import com.gallatix.bank.entity.transcode.ejyhquickreceiveinit.InPacketquickReceiveInitEntity;
import com.gallatix.bank.entity.transcode.ejyhquickreceiveinit.OutPacketquickReceiveInitEntity;
import com.gallatix.bank.entity.transcode.ejyhquickreceiveinit.QuickReceiveFeeBean;
import com.gallatix.bank.entity.transcode.ejyhquickreceivesub.InPacketquickReceiveSubBody;
import com.gallatix.bank.entity.transcode.ejyhquickreceivesub.InPacketquickReceiveSubEntity;
import com.gallatix.bank.entity.transcode.ejyhquickreceivesub.OutPacketquickReceiveSubEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.module.pay.PayTransTypeSelectAdapter;
import com.gallatix.bank.module.paycheckout.MposPayNewActivity;
import com.gallatix.bank.module.paycheckout.entity.MposType;
import com.gallatix.bank.module.quickcollection.QuickCollectionActivityAdapter;
import com.gallatix.bank.module.server.LocServer;
import com.gallatix.bank.module.store.amountboard.AmountBoard_getmoney;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.SpUtils;
import com.gallatix.bank.utils.encrpyt.NoCardAdapter;
import com.gallatix.bank.utils.encrpyt.NoCardEncryptEntity;
import com.gallatix.bank.utils.money.MoneyUtil;
import com.gallatix.bank.utils.mpos.MposContant;
import com.gallatix.bank.widget.dialog.DiaLogShow;
import com.gallatix.bank.widget.entity.PartButton;
import com.gallatix.bank.widget.view.SelectPicPopupWindow;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 云闪付
 */
public class CloudFlashActivity extends AbsContentActivity implements View.OnClickListener {
    private LinearLayout mLlTopBackground, mLlModelChoose, mLlAllView;
    private TextView mTvChoose, mTvTradeAmount, mTvButtonLine;// 类型选择框
    private ImageView mIvDown, mIvGoPay;// 箭头,跳转按钮
    private PopupWindow popupWindow;
    private InPacketgetOwnerInfoBody body;
    /**
     * Sequence of the bound card, copied from bankCard in initdata. It stays empty until a card is
     * bound, and it is both sent and included in the encrypted string on submit.
     */
    private String bandCardSeq = "";// 绑定的储蓄卡
    private BankCardEntity bankCard;// 绑定的储蓄实体类
    /**
     * Comes from the init response and is sent with the submit request, where it is also the last
     * part of the encrypted string.
     */
    private String mTransType;// 交易类型
    /**
     * Fee type of the rate currently chosen. refreshTypeUi sets it to the first rate, and both the
     * list click and the popup selection overwrite it.
     */
    private String mFeeType;// 费率类型
    private String mTip;// 提示
    private List<InPacketquickReceiveInitBody.PayTypeListBean> mPayTypeList;// 交易类型
    private List<InPacketquickReceiveInitBody.MccListBean> mMccList;// MCC类型列表
    private List<InPacketquickReceiveInitBody.PayTypeListBean.TransRateListBean> mTransRateList;
    /**
     * The server limits are compared only after checkAmount divides them by 100, so "1000" here
     * allows a typed amount of 10.
     */
    private String maxTransAmount;// 支持最大金额
    private String minTransAmount;// 支持最小金额
    /**
     * Passed straight to the fee list adapter.
     */
    private String swipeLocationSwitch;
    private String clearingFeeRate;// 费率
    private List<Good> goods;
    /**
     * Request code for the runtime location permission request; onRequestPermissionsResult matches
     * it.
     */
    private static final int BAIDU_READ_PHONE_STATE = 1000;
    /**
     * Request code for the system location settings screen; onActivityResult matches it to
     * re-check GPS on return.
     */
    private static final int PRIVATE_CODE = 1315;
    private String amountMoney;// 金额
    private String fid, fname;
    private AmountBoard_getmoney mAmountKey;
    private ListView mLvFee;// 费率列表
    private QuickCollectionActivityAdapter mFeeAdapter;

    /**
     * Display beans built index for index from mTransRateList. Their select flag drives the
     * highlighted row, and list positions index both lists the same way.
     */
    private List<QuickReceiveFeeBean> mTransRateRestartList;// 刷新数据
    private SelectPicPopupWindow mccPopupWindow;
    private String mMccId;
    private LocationManager lm;

    /**
     * -1 means no row has been clicked yet; row 0 starts selected through its bean flag, not
     * through this field.
     */
    public int previousSelectPosition = -1;
    /**
     * Copied from the fee adapter just before the swipe screen opens and passed on as an extra.
     */
    private String nextSelectCity;

    /**
     * Static, so the latest cashier response is shared by every instance of this class until it is
     * overwritten.
     */
    private static InPacketcashierBody mBillBody;
    static TransRateList mSelectRate;// 费率

    /**
     * Both location permissions are requested together, although the checks before and after the
     * request look only at fine location.
     */
    static final String[] LOCATIONGPS = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    @Override
    protected void initTitleBar() {
        // Uses fname as the title and then adds the help button when help info exists.
        super.initTitleBar();
        mTitleBar.setTitleText(fname);
        showStoreHelpView();
    }

    @Override
    protected void installViews() {
        // The content stays invisible and the title bar stays gone until initdata gets a
        // successful response.
        setContentView(R.layout.module_quick_get_and_yinpu_activity);
        mLlAllView = (LinearLayout) findViewById(R.id.ll_all_view);
        mLlAllView.setVisibility(View.INVISIBLE);
        mTitleBar.setVisibility(View.GONE);
        BankApp.getApp().isLoadCity = true;
        if (getIntent() != null) {
            fid = getIntent().getStringExtra("fid");
            fname = getIntent().getStringExtra("fname");
        }
        mLvFee = findViewById(R.id.lv_fee);
        mTransRateRestartList = new ArrayList<>();
        // Amount keyboard; getShowText on it supplies the amount that checkAmount and the submit
        // request read.
        mAmountKey = new AmountBoard_getmoney(mContext, "02", getResources().getColor(R.color.wuka_white));
        mLlTopBackground = findViewById(R.id.ll_top_background);
        mLlTopBackground.setBackgroundResource(R.color.titlebar_global);

        mLlModelChoose = findViewById(R.id.ll_model_choose);
        mLlModelChoose.setOnClickListener(this);
        mTvChoose = findViewById(R.id.tv_choose);
        mIvDown = findViewById(R.id.iv_down);
        mTvTradeAmount = findViewById(R.id.et_trade_amount);
        mIvGoPay = findViewById(R.id.iv_go_pay);
        mTvButtonLine = findViewById(R.id.tv_button_line);
        // Resets the stored isonlineeducation flag to "false" each time the screen is built.
        SpUtils.saveString(mContext, "isonlineeducation", "false");
        // Starts the GPS check only when no address is known or the known address has an empty
        // city.
        if (null != BankApp.getApp().getCurrentAddress()) {
            String city = BankApp.getApp().getCurrentAddress().getCity();
            if (TextUtils.isEmpty(city)) {
                showGPSContacts();
            }
        } else {
            showGPSContacts();
        }
    }

    /**
     * 检查GPS与定位权限，满足时重启定位服务，GPS未开启时跳转到定位设置
     */
    public void showGPSContacts() {
        //检查GPS是否开启
        lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Whether the GPS provider is on decides between restarting the location service and
        // sending the user to the settings screen.
        boolean ok = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (ok) { // 开了定位服务
            // Runtime permissions exist only from API 23, so older devices restart the service
            // directly.
            if (Build.VERSION.SDK_INT >= 23) {// 判断是否为android6.0系统版本，如果是，需要动态添加权限
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // 没有权限对象
                    ActivityCompat.requestPermissions(this, LOCATIONGPS, BAIDU_READ_PHONE_STATE);
                } else {
                    // Stopping before starting makes the location service begin afresh even if it
                    // was already running.
                    LocServer.stopService();
                    LocServer.startService();
                }
            } else {
                LocServer.stopService();
                LocServer.startService();
            }
        } else {
            // With GPS off, the system location settings screen is opened for a result, and
            // returning from it runs showGPSContactsFromFinish.
            Toast.makeText(this, "系统检测到未开启GPS定位服务,请开启", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, PRIVATE_CODE);
        }
    }

    /**
     * 从定位设置或授权返回后重新检查，取得城市后刷新费率列表
     */
    public void showGPSContactsFromFinish() {
        //检查GPS是否开启
        lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean ok = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (ok) { // 开了定位服务
            if (Build.VERSION.SDK_INT >= 23) {// 判断是否为android6.0系统版本，如果是，需要动态添加权限
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // 没有权限对象
                    ActivityCompat.requestPermissions(this, LOCATIONGPS, BAIDU_READ_PHONE_STATE);
                } else {
                    LocServer.stopService();
                    LocServer.startService();
                }
            } else {
                LocServer.stopService();
                LocServer.startService();
            }

        } else {
            // On return, GPS that is still off only shows a dialog instead of reopening settings,
            // so the user is not sent around in a loop.
            newdialog("请开启定位权限");
        }

        // Runs whatever the branch above did. When a city is already known, the flag is set and
        // the fee list is redrawn so the adapter can use it. A service that was only just
        // restarted may not have a city yet.
        if (null != BankApp.getApp().getCurrentAddress()) {
            String city = BankApp.getApp().getCurrentAddress().getCity();
            if (!TextUtils.isEmpty(city)) {

                BankApp.getApp().isLoadCity = true;
                mFeeAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // The permission state is checked again rather than read from grantResults. When
            // granted, the finish variant restarts the service and refreshes the list; when
            // denied, a dialog is shown.
            case BAIDU_READ_PHONE_STATE:
                // Fine location is checked here, matching the check in showGPSContactsFromFinish.
                if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    showGPSContactsFromFinish();
                } else {
                    newdialog("请开启定位权限");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Reached after the location settings screen closes, whatever the resultCode, so GPS
            // is always checked again.
            case PRIVATE_CODE:
                showGPSContactsFromFinish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void registerEvents() {
        // Keeps exactly one bean selected and copies the clicked rate's fee type and limits into
        // the shared fields.
        mLvFee.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: at the start bean 0 is selected and previousSelectPosition is -1.
                // Clicking row 2 clears bean 0, skips the previous-row step and selects bean 2.
                // Clicking row 1 next clears bean 0 again and clears bean 2. Clicking row 0 later
                // clears only bean 1.
                if (position != 0) {
                    // 取消默认选中的第一项
                    mTransRateRestartList.get(0).setSelect(false);
                }
                // 点击不是前面一个，恢复前一个
                if ((previousSelectPosition != -1) && (previousSelectPosition != position)) {
                    mTransRateRestartList.get(previousSelectPosition).setSelect(false);
                }
                // 将当前点击的设置为前一个
                previousSelectPosition = position;
                // mTransRateList is read with the list position, which works because refreshTypeUi
                // builds the adapter beans in the same order.
                mFeeType = mTransRateList.get(position).getFeeType();
                maxTransAmount = mTransRateList.get(position).getMaxTransAmount();
                minTransAmount = mTransRateList.get(position).getMinTransAmount();
                String lockFlag = mTransRateList.get(position).getLockFlag();
                // lockFlag "1" checks the row and "0" unchecks it; an empty or other value leaves
                // the checked state as it is.
                if (!TextUtils.isEmpty(lockFlag)) {
                    if (lockFlag.equals("1")) {
                        mLvFee.setItemChecked(position, true);
                    } else if (lockFlag.equals("0")) {
                        mLvFee.setItemChecked(position, false);
                    }
                }
                QuickReceiveFeeBean itembean = (QuickReceiveFeeBean) parent.getItemAtPosition(position);
                // The adapter is refreshed only when the bean was not already selected, so
                // clicking the selected row again redraws nothing.
                if (!itembean.isSelect()) {
                    itembean.setSelect(true);
                    mFeeAdapter.notifyDataSetChanged();// 通知adapter区更新新的聚焦费率
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Help info is flagged as not shown while the screen is in front; onStop and onDestroy set
        // the flag back to true.
        isShowHelpInfo = false;
        SpUtils.saveString(mContext, "IS_UP_VIP", "false");
        // The init request runs on every resume, so returning from the bind-card screen reloads
        // bankCard and wires the pay button again.
        initdata();
    }

    @Override
    protected void onStop() {
        super.onStop();
        isShowHelpInfo = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isShowHelpInfo = true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The chooser row is clickable only when refreshTypeUi found more than one rate.
            case R.id.ll_model_choose:
                showchoose(v, mTransRateList);
                break;
        }
    }

    /**
     * 添加帮助信息
     */
    private void showStoreHelpView() {
        final HelpInfoEntity helpInfo = BusinessHelpInfoManager.getHelpInfo(CloudFlashActivity.class);
        // Without help info, the title bar's third view is set to GONE instead of adding a help
        // button.
        if (helpInfo != null) {
            mTitleBar.setTitleRightBtn("帮助", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showHelpDialog(CloudFlashActivity.this.getResources().getString(R.string.app_help), helpInfo.getInfo());
                }
            });
        } else {
            mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
        }
    }

    /**
     * 初始化
     */
    private void initdata() {
        // The progress dialog stays up until the response callback calls dismissDialog.
        showProgress(null);
        final OutPacketquickReceiveInitEntity outPacket = new OutPacketquickReceiveInitEntity();
        // The init request carries only the login id and the fid read from the intent.
        outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        outPacket.setFid(fid);
        Requestsecurity requestsecurity = new Requestsecurity();
        final String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                dismissDialog();
                LogFactory.d("test", "quickReceiveInitResponse:" + response);
                InPacketquickReceiveInitEntity rp = getInPacketEntity(outPacket.getFunctionName(), response.toString());
                mTitleBar.setVisibility(View.VISIBLE);// 无论请求成功失败都显示这个
                // Content is shown and the fields are filled only when praseResult accepts the
                // response.
                if (praseResult(rp)) {
                    mLlAllView.setVisibility(View.VISIBLE);
                    mTitleBar.setVisibility(View.VISIBLE);
                    final InPacketquickReceiveInitBody responsebody = rp.getResponsebody();
                    clearingFeeRate = responsebody.getClearingFeeRate();
                    // These top-level limits are replaced by the first rate's limits when
                    // refreshTypeUi runs just below.
                    maxTransAmount = responsebody.getMaxTransAmount();
                    minTransAmount = responsebody.getMinTransAmount();
                    bankCard = responsebody.getBankCard();
                    mTransType = responsebody.getTransType();
                    mTip = responsebody.getTip();
                    mPayTypeList = responsebody.getPayTypeList();
                    mMccList = responsebody.getMccList();
                    swipeLocationSwitch = responsebody.getSwipeLocationSwitch();
                    String isReport = responsebody.getIsReport();
                    // Stores isReport in shared preferences under IS_REPORT.
                    SpUtils.saveString(mContext, "IS_REPORT", isReport);
                    // Has to run after mPayTypeList and swipeLocationSwitch are set above, because
                    // it reads both.
                    refreshTypeUi();
                    // A bound card decides what the pay button does: with a card it checks the
                    // amount and goes on toward submitting, and without one it offers the
                    // bind-card screen.
                    if (bankCard != null) {
                        mIvGoPay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (checkAmount()) {
                                    // An empty tip goes straight to MCC selection; otherwise a
                                    // confirm dialog shows the tip and its right button continues.
                                    if (TextUtils.isEmpty(mTip)) {
                                        showMccButtonPopWindow();
                                    } else {
                                        dialog = new DiaLogShow(mContext, "提示", mTip, "取消", "继续刷卡") {
                                            @Override
                                            public void rightBtDo() {
                                                showMccButtonPopWindow();
                                            }

                                            @Override
                                            public void leftBtDo() {
                                                CloudFlashActivity.dialog.dismiss();
                                            }
                                        };
                                        dialog.show();
                                    }
                                }
                            }
                        });
                        // Set as soon as the response arrives, so it is filled before any click on
                        // the pay button can reach the submit step.
                        bandCardSeq = bankCard.getCardSeq();
                    } else {// 绑卡
                        mIvGoPay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog = new DiaLogShow(mContext, "提示", "请先添加取现储蓄卡", "取消", "去绑卡") {
                                    @Override
                                    public void rightBtDo() {
                                        // Opens the bind-card screen with start_page 2; when the
                                        // user comes back, onResume reloads the card.
                                        startActivity(new Intent(CloudFlashActivity.this.mContext, StoreBankCardNewActivitySecond.class)
                                                .putExtra("start_page", 2));
                                    }

                                    @Override
                                    public void leftBtDo() {
                                        CloudFlashActivity.dialog.dismiss();
                                    }
                                };
                                dialog.show();
                            }
                        });
                    }

                }
            }
        });
    }

    /**
     * 展示MCC类型选择弹出框，只有一个时直接使用，没有时不带MCC提交
     */
    private void showMccButtonPopWindow() {
        // Three cases: a null or empty list submits with an empty MCC id, a single entry is used
        // without asking, and several entries show a button popup.
        if (mMccList != null && mMccList.size() > 0) {
            // 获取Button选择框表列
            List<PartButton> partBtList = new ArrayList<>();
            if (mMccList.size() == 1) {
                ClickMccType(mMccList.get(0));
            } else {
                for (final InPacketquickReceiveInitBody.MccListBean mccListBean : mMccList) {
                    // Each button holds its own MCC entry, so a click submits exactly the MCC it
                    // shows.
                    partBtList.add(new PartButton(mccListBean.getMccName(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClickMccType(mccListBean);
                        }
                    }));
                }
                // 显示下方具体弹出内容
                mccPopupWindow = new SelectPicPopupWindow(this, partBtList, null, null, false);
                mccPopupWindow.setAnimationStyle(R.anim.popup_up_in);
                // 在左下方显示
                mccPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.LEFT, 0, mccPopupWindow.getWidth());
            }
        } else {
            requestQuickReceiveSub("");
        }
    }

    /**
     * 点击MCC类型事件
     */
    private void ClickMccType(InPacketquickReceiveInitBody.MccListBean mccListBean) {
        // The id is kept in mMccId and sent with the submit request; requestCashierQuick later
        // replaces it with the server's MCC id.
        mMccId = mccListBean.getMccId();
        // The popup is null when the single-MCC path is taken before any popup was ever built.
        if (mccPopupWindow != null) {
            mccPopupWindow.dismiss();
        }
        requestQuickReceiveSub(mMccId);
    }

    private void refreshTypeUi() {
        // Only the first pay type's rates are used, so mPayTypeList must hold at least one entry.
        mTransRateList = mPayTypeList.get(0).getTransRateList();// 只取第一个交易类型
        // Cleared before rebuilding because this runs after every successful init, and each resume
        // sends a new init request.
        mTransRateRestartList.clear();
        if (mTransRateList != null && mTransRateList.size() > 0) {
            for (int i = 0; i < mTransRateList.size(); i++) {
                QuickReceiveFeeBean bean = new QuickReceiveFeeBean();
                bean.setFeeDes(mTransRateList.get(i).getFeeDesc());
                // The first bean starts selected, matching setItemChecked(0) below and the default
                // fee type taken from rate 0.
                if (i == 0) {
                    bean.setSelect(true);
                } else {
                    bean.setSelect(false);
                }

                mTransRateRestartList.add(bean);
            }
        }

        mFeeAdapter = new QuickCollectionActivityAdapter(this, mTransRateRestartList, swipeLocationSwitch);
        mLvFee.setAdapter(mFeeAdapter);
        mLvFee.setItemChecked(0, true);
        // The arrow and the chooser start off and are turned back on below only when there is more
        // than one rate.
        mIvDown.setVisibility(View.GONE);
        mLlModelChoose.setClickable(false);
        if (mTransRateList != null && mTransRateList.size() > 0) {
            mTvChoose.setText(mTransRateList.get(0).getFeeDesc());
            // Defaults come from the first rate. Example: with rates A and B, mFeeType and the
            // limits come from A until the user picks B.
            mFeeType = mTransRateList.get(0).getFeeType();
            maxTransAmount = mTransRateList.get(0).getMaxTransAmount();
            minTransAmount = mTransRateList.get(0).getMinTransAmount();
            // Any rate with lockFlag "0", not only the selected one, unchecks its row, disables
            // the pay button and turns the line below it deep gray.
            for (int i = 0; i < mTransRateList.size(); i++) {
                String lockFlag = mTransRateList.get(i).getLockFlag();
                if (!TextUtils.isEmpty(lockFlag)) {
                    if (lockFlag.equals("0")) {
                        mLvFee.setItemChecked(i, false);
                        mIvGoPay.setEnabled(false);
                        mTvButtonLine.setBackgroundResource(R.color.deepgray);
                    }
                }
            }
            if (mTransRateList.size() > 1) {
                mIvDown.setVisibility(View.VISIBLE);
                mLlModelChoose.setClickable(true);
            }
        } else {
            mTvChoose.setText("");
        }
    }

    /**
     * 选择类型popwindow
     */
    private void showchoose(View view, final List<InPacketquickReceiveInitBody.PayTypeListBean.TransRateListBean> transList) {
        // Popup list of the same rates. A pick copies the fee type, the limits and the description
        // into the shared fields and the label, then closes the popup.
        View popView = LayoutInflater.from(this).inflate(R.layout.activity_transgetmoney_select_popwindow, null);

        ListView lvSelect = (ListView) popView.findViewById(R.id.lv_select);
        final PayTransTypeSelectAdapter adapter = new PayTransTypeSelectAdapter(this,
                transList);
        lvSelect.setAdapter(adapter);
        lvSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mFeeType = transList.get(position).getFeeType();
                maxTransAmount = transList.get(position).getMaxTransAmount();
                minTransAmount = transList.get(position).getMinTransAmount();
                mTvChoose.setText(transList.get(position).getFeeDesc());
                popupWindow.dismiss();
            }
        });

        adapter.notifyDataSetChanged();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // Spans the full screen width and is as tall as its content.
        popupWindow = new PopupWindow(popView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // Setting a background drawable lets the outside-touchable popup close on a touch outside
        // it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the window to 0.7 while the popup is open; the dismiss listener puts the alpha back
        // to 1.0.
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        popupWindow.showAsDropDown(view);
    }

    /**
     * 校验输入金额是否在支持的范围内
     */
    private boolean checkAmount() {
        // The amount is the keyboard's display text, parsed with BigDecimal further down.
        String getAmount = mAmountKey.getShowText();
        if (TextUtils.isEmpty(getAmount)) {
            CommonUtils.showToast("金额不能为空");
        } else if (minTransAmount == null || (maxTransAmount == null)) {// 最大或者最小没有值则提示不支持
            showDialogTip(fname + "功能暂不可用");
            return false;
        } else {
            BigDecimal request = new BigDecimal(getAmount);
            BigDecimal min = new BigDecimal(minTransAmount);
            BigDecimal max = new BigDecimal(maxTransAmount);
            // Zero is rejected with a toast before the range check.
            if (request.compareTo(new BigDecimal(0)) == 0) {
                CommonUtils.showToast("金额不能为0");
            } else {
                // Both bounds are inclusive after dividing by 100. Example: min "1000" and max
                // "5000000" give 10 to 50000, so 10 passes and 9.99 shows a dialog asking for an
                // amount in 10~50000.
                if ((request.compareTo(min.divide(new BigDecimal("100"))) >= 0) && (request.compareTo(max.divide(new BigDecimal("100"))) <= 0)) {
                    return true;
                } else {
                    showDialogTip("请输入" + min.divide(new BigDecimal("100")) + "~" + max.divide(new BigDecimal("100")) + "之间的金额");
                }
            }
        }
        // Every failing path ends here; only an in-range amount returns true.
        return false;
    }

    /**
     * 申请快速取现
     */
    private void requestQuickReceiveSub(final String mccId) {
        showProgress(null);
        // The amount is read again at submit time, so it is the value shown when the request is
        // sent.
        amountMoney = mAmountKey.getShowText();
        // Encrypts login id + card sequence + request amount + trans type with the default PIN.
        // The same card sequence, amount and type are set on the request below, so this string and
        // those fields must be changed together.
        final NoCardEncryptEntity noCardEncrypt = NoCardAdapter.getInstance().noCardEncrypt(BusinessFactory.getUserInstance().getUserInformation().getLoginID()
                + bandCardSeq + MoneyUtil.toRequest(amountMoney).toString() + mTransType, NoCardAdapter.getDefaultPin());
        final OutPacketquickReceiveSubEntity outPacket = new OutPacketquickReceiveSubEntity();
        outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        outPacket.setWithDrawCardSeq(bandCardSeq);
        outPacket.setTransAmount(MoneyUtil.toRequest(amountMoney).toString());
        outPacket.setTransType(mTransType);
        outPacket.setFeeType(mFeeType);
        outPacket.setMccId(mccId);
        // Only this request builds Requestsecurity from the encryption result; the init and
        // cashier requests use the empty constructor.
        Requestsecurity requestsecurity = new Requestsecurity(noCardEncrypt);
        final String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                dismissDialog();
                LogFactory.d("test", "quickReceiveSubResponse:" + response);
                InPacketquickReceiveSubEntity rp = getInPacketEntity(outPacket.getFunctionName(), response.toString());
                // Only a successful response with a body passes the new order number on to the
                // cashier query, which runs on the UI thread.
                if (praseResult(rp)) {
                    InPacketquickReceiveSubBody body = rp.getResponsebody();
                    if (body != null) {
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
        });
    }

    /**
     * 收银台查询
     */
    private void requestCashierQuick(String orderNo) {
        showProgress(null);
        final OutPacketcashierEntity outPacket = new OutPacketcashierEntity();
        outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        outPacket.setOrderNo(orderNo);
        final Requestsecurity requestsecurity = new Requestsecurity();
        final String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                dismissDialog();
                LogFactory.d("test", "cashierResponse:" + response);
                InPacketcashierEntity rp = getInPacketEntity(outPacket.getFunctionName(), response.toString());
                if (praseResult(rp)) {
                    mBillBody = rp.getResponsebody();
                    // Only the first rate in the cashier response is used for the swipe screen.
                    mSelectRate = mBillBody.getTransRateList().get(0);
                    mMccId = mBillBody.getMccId();
                    // With an empty device list a tip is shown and the flow stops; otherwise the
                    // swipe screen opens with the server's bill, rate and MCC id.
                    if (MposContant.MPOS_DEVICE_LIST.size() <= 0) {
                        showDialogTip(getString(R.string.module_store_bank_no_devices_pay));
                    } else {
                        jumpToSplashCard(mBillBody, mSelectRate, mMccId);
                    }
                }
            }
        });

    }

    /**
     * 设备刷卡的界面
     */
    private void jumpToSplashCard(InPacketcashierBody billBody, TransRateList selectRate, String mccId) {
        // Reads the city chosen in the fee adapter at the moment of the jump.
        nextSelectCity = mFeeAdapter.nextSelectCity;
        // The amount comes from the bill's payAmount returned by the server, not from the typed
        // text, and the fee type from the cashier's first rate. The swipe screen also gets
        // swipe_from_where 6 and iscouldflash true.
        startActivity(new Intent(mContext, MposPayNewActivity.class)
                .putExtra("pay_type", new MposType(2, getString(R.string.module_store_realnamme_pay_by_card_title)))
                .putExtra("bill_number", billBody.getBillNo())
                .putExtra("trans_type", billBody.getTransType())
                .putExtra("fee_type", selectRate.getFeeType())
                .putExtra("PAY_SCENE", "")
                .putExtra("amount_money", billBody.payAmount)
                .putExtra("swipe_from_where", 6)
                .putExtra("fid", fid)
                .putExtra("fname", fname)
                .putExtra("swipe_mccid", mccId)
                .putExtra("iscouldflash", true)
                .putExtra("swich_city", nextSelectCity)
        );
    }
}
