/*
 * Runs the VIP purchase flow. It shows the price passed in by the caller and loads the user's
 * quick-receive setup from the server. On confirm it submits a quick-receive order, asks for a
 * cashier bill for the returned order number, and opens the card-swipe payment screen with that
 * bill. The init response fills fields (VIP entry, MCC list, bound card, limits, pay types) that
 * the later requests read, so the confirm button (bt_ensure_industry) is wired only after that
 * response arrives. An order needs a known city, which comes from the app's current address, from
 * a LocalEvent on the EventBus, or after the user enables GPS or grants location permission.
 */
package com.gallatix.bank.module.store;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.Request;
import com.baidu.location.LocationClient;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhcashier.InPacketcashierBody;
import com.gallatix.bank.entity.transcode.ejyhcashier.InPacketcashierEntity;
import com.gallatix.bank.entity.transcode.ejyhcashier.OutPacketcashierEntity;
import com.gallatix.bank.entity.transcode.ejyhcashier.TransRateList;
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
import com.gallatix.bank.module.store.modle.BuyVipModel;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.SpUtils;
import com.gallatix.bank.utils.encrpyt.NoCardAdapter;
import com.gallatix.bank.utils.encrpyt.NoCardEncryptEntity;
import com.gallatix.bank.utils.mpos.MposContant;
import com.gallatix.bank.widget.dialog.DiaLogShow;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself on the EventBus in installViews and unregisters in onDestroy, so those two
 * calls must stay paired.
 */
public class BuyVipActivity extends AbsContentActivity implements View.OnClickListener{
    private BuyVipModel buyVipModel;
    private ImageView iv_left_buy;
    private TextView tvMoney;
    private Button bt_ensure_industry;
    private TransRateList mSelectRate;
    private String mMccId;
    private String mTransType;
    /**
     * Set to a fixed literal in installViews, sent with the init request, and passed on to the
     * payment screen as the "fid" extra.
     */
    private String fid;
    private java.lang.String fname;
    private BankCardEntity bankCard;
    /**
     * Card sequence of the bound withdrawal card from the init response. It stays null when no
     * card is bound, and in that case the confirm button opens the bind-card dialog instead of
     * buying.
     */
    private String bandCardSeq;
    private int mBigThanMin;
    /**
     * Limits from the init response, in units of one hundredth of the amount shown in tvMoney;
     * checkAmount divides them by 100 before comparing.
     */
    private String maxTransAmount;
    private String minTransAmount;
    private InPacketquickReceiveInitBody.Vip mVip;
    private List<InPacketquickReceiveInitBody.MccListBean> mMccList;
    private String amountMoney;
    /**
     * Starts true and nothing in this class changes it, so buyVip goes ahead and checkAmount does
     * not apply its min/max range check.
     */
    private boolean isKaitong=true;
    private List<VipList> vipList;
    private List<InPacketquickReceiveInitBody.PayTypeListBean> mPayTypeList;
    private LocationManager lm;
    private InPacketcashierBody mBillBody;
    private LocationClient mLocationClient;
    /**
     * City sent with the order and to the payment screen; requestQuickReceiveSub will not submit
     * while it is empty.
     */
    private String selectCity;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Hides the shared title bar; leaving the screen is handled by iv_left_buy in initView.
        mTitleBar.setVisibility(View.GONE);
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.activity_buy_vip);
        initView();
        // localCity receives LocalEvents only between this call and the unregister in onDestroy.
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            fid="1038";
            fname = getIntent().getStringExtra("fname");
            // The model supplies the price, VIP id, time and upgrade flags for the order, and it
            // is forwarded unchanged to the payment screen.
            buyVipModel = (BuyVipModel) getIntent().getSerializableExtra(Contant.b12e0ea9fac34b20ce45e04d78a11d7f);
            if (buyVipModel!=null){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Divides the stored price by 100 for display, so 12345 becomes
                            // "123.45". Any parse failure is swallowed and leaves tvMoney as the
                            // layout set it.
                            BigDecimal request = new BigDecimal(buyVipModel.getMoney() + "");
                            tvMoney.setText(request.divide(new BigDecimal("100")).toString());
                        }catch (Exception e){

                        }
                    }
                });
            }
        }
        initData();
        initLocal();
    }

    private void initView(){
        iv_left_buy=(ImageView) findViewById(R.id.iv_left_buy);
        tvMoney=(TextView) findViewById(R.id.tv_money);
        bt_ensure_industry=(Button) findViewById(R.id.bt_ensure_industry);
        iv_left_buy.setClickable(true);
        iv_left_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clickability is cleared and then restored around finish(). Because finish() only
                // schedules the close, the view is clickable again right away.
                iv_left_buy.setClickable(false);
                finish();
                iv_left_buy.setClickable(true);
            }
        });
    }
    @Override
    protected void registerEvents() {

    }

    @Override
    public void onClick(View view) {

    }

    private void initData(){
        // Fetches the quick-receive setup. praseResult gates the body, and its values become the
        // state that checkAmount, buyVip and requestQuickReceiveSub depend on.
        final OutPacketquickReceiveInitEntity outPacket = new OutPacketquickReceiveInitEntity();
        outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        outPacket.setFid(fid);
        outPacket.setJsJumpIn("1");
        Requestsecurity requestsecurity = new Requestsecurity();
        final String map = PostRequest.getPostString(outPacket.getFunctionName(),requestsecurity,outPacket);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test","quickReceiveInitResponse:"+response);
                InPacketquickReceiveInitEntity rp = getInPacketEntity(outPacket.getFunctionName(),response.toString());
                try {
                    if(praseResult(rp)){
                        InPacketquickReceiveInitBody responsebody = rp.getResponsebody();
                        String isReport  = responsebody.getIsReport();
                        // The report flag is saved through SpUtils under "IS_REPORT"; this
                        // activity does not read it back.
                        SpUtils.saveString(mContext,"IS_REPORT",isReport);
                        mVip = responsebody.getVip();
                        vipList = responsebody.getVipList();
                        bankCard = responsebody.getBankCard();
                        maxTransAmount = responsebody.getMaxTransAmount();
                        minTransAmount = responsebody.getMinTransAmount();
                        mMccList = responsebody.getMccList();
                        mTransType = responsebody.getTransType();
                        mPayTypeList = responsebody.getPayTypeList();
                        // The confirm button has no listener until this response succeeds, so
                        // earlier taps do nothing. Which listener it gets depends on whether a
                        // card is bound.
                        if(bankCard !=null){
                            bt_ensure_industry.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    boolean amountOk = checkAmount();
                                    Log.d(TAG, "checkAmount:"+amountOk);
                                    if (amountOk) {
                                        // Any rejected amount has already produced a toast or
                                        // dialog inside checkAmount, so nothing more is shown
                                        // here.
                                        buyVip();
                                    }
                                }
                            });
                            bandCardSeq = bankCard.getCardSeq();
                        }else{
                            bt_ensure_industry.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog = new DiaLogShow(mContext, "提示",
                                            "请先添加取现储蓄卡","取消","去绑卡") {
                                        @Override
                                        public void rightBtDo(){
                                            // Passes start_page 2 to the bind-card screen. This
                                            // activity does not run initData again on return
                                            // (onResume only calls initLocal), so bankCard stays
                                            // null until the activity is created again.
                                            startActivity(new Intent(mContext,StoreBankCardNewActivitySecond.class).putExtra("start_page",2));
                                        }
                                        @Override
                                        public void leftBtDo(){
                                            dialog.dismiss();
                                        }
                                    };
                                    dialog.show();
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // Any exception while reading the body is only logged, and fields not yet
                    // assigned keep their previous values.
                    Log.d(TAG, "e:"+e.getMessage());
                }
            }
        });
    }

    /**
     * Returns true only for a non-empty, non-zero amount when both limits are known. For example,
     * "0.00" is rejected because compareTo ignores scale. If either limit is null, the
     * feature-unavailable dialog is shown and false is returned.
     */
    private  boolean checkAmount() {
        if (TextUtils.isEmpty(tvMoney.getText())) {
            CommonUtils.showToast("金额不能为空");
        } else if (minTransAmount!=null&&maxTransAmount!=null){
            BigDecimal request = new BigDecimal(tvMoney.getText().toString());
            BigDecimal min = new BigDecimal(minTransAmount);
            BigDecimal max = new BigDecimal(maxTransAmount);
            if (request.compareTo(new BigDecimal(0))==0){
                CommonUtils.showToast("金额不能为0");
                return false;
            }
            // Limits are divided by 100 to match tvMoney, so min "100" and max "5000000" give the
            // range 1 to 50000. This check applies only when isKaitong is false.
            if (!isKaitong&&(request.compareTo(min.divide(new BigDecimal("100")))<0 || request.compareTo(max.divide(new BigDecimal("100")))>0)) {
                showDialogTip("请输入" + min.divide(new BigDecimal("100")) + "~" + max.divide(new BigDecimal("100")) + "之间的金额");
                return false;
            }
            return true;
        }else {
            showDialogTip(fname+"功能暂不可用");
        }
        return false;
    }

    /**
     * Uses the VIP's showMcc as the MCC. It records "IS_UP_VIP" as "true" as soon as
     * requestQuickReceiveSub returns, whether or not a request was sent.
     */
    private void buyVip(){
        Log.d(TAG, "vipList:"+vipList);
        if (isKaitong) {
            requestQuickReceiveSub(mVip.getShowMcc());
            SpUtils.saveString(mContext,"IS_UP_VIP","true");
        }else {
            showToast("数据错误");
        }
    }

    /**
     * Sends the order only if the VIP's showMcc matches an mccId in the init MCC list. With no
     * match it returns without a request or message, and the mccId argument is what goes into the
     * packet.
     */
    private void requestQuickReceiveSub(String mccId) {
        boolean isCommit=false;
        for (int i=0;i<mMccList.size();i++){
            if(mVip.getShowMcc().toString().equals(mMccList.get(i).getMccId())){
                isCommit=true;
                break;
            }
        }
        if(isCommit){
            showProgress(null);
            // amountMoney is the raw model value (for example 12345), while setMoney below sends
            // tvMoney's text (for example "123.45"), so the two fields carry different units.
            amountMoney = buyVipModel.getMoney()+"";
            // The encrypted value covers the login id, card sequence, amount and trans type joined
            // without separators, in that order. It is attached through Requestsecurity only if
            // the city check below passes.
            NoCardEncryptEntity noCardEncrypt = NoCardAdapter.getInstance().noCardEncrypt(
                    BusinessFactory.getUserInstance().getUserInformation().getLoginID() +
                            bandCardSeq + amountMoney +
                            mTransType, NoCardAdapter.getDefaultPin());
            final OutPacketquickReceiveSubEntity outPacket = new OutPacketquickReceiveSubEntity();
            outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
            outPacket.setWithDrawCardSeq(bandCardSeq);
            outPacket.setTransAmount(""+amountMoney);
            outPacket.setTransType(mTransType);
            // Needs at least one pay type with at least one rate, because only the first of each
            // supplies the fee type.
            String feeType = mPayTypeList.get(0).getTransRateList().get(0).getFeeType();
            outPacket.setFeeType(feeType);
            outPacket.setMccId(mccId);
            outPacket.setNotRemind("0");
            if (buyVipModel!=null) {
                // A zero money or zero encourage money leaves that field unset instead of sending
                // "0".
                if (buyVipModel.getMoney()!=0) {
                    outPacket.setMoney(tvMoney.getText().toString());
                }
                if (buyVipModel.getEncourageMoney()!=0)
                    outPacket.setEncourageMoney(buyVipModel.getEncourageMoney()+"");
                outPacket.setTime(buyVipModel.getTime()+"");
                outPacket.setVipId(buyVipModel.getVipId()+"");
                outPacket.setEncourageUpVip(buyVipModel.getEncourageUpVip());
                outPacket.setIsUpVip(buyVipModel.isUpVip()+"");
                // Submission needs both a city on the app's current address and a non-empty
                // selectCity. The value sent is selectCity, not the address city.
                if (BankApp.getApp().getCurrentAddress() != null && !TextUtils.isEmpty(BankApp.getApp().getCurrentAddress().getCity()) && !TextUtils.isEmpty(selectCity)) {
                    outPacket.setCity(selectCity);
                    Requestsecurity requestsecurity = new Requestsecurity(noCardEncrypt);
                    final String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
                    startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            dismissDialog();
                            LogFactory.d("test", "quickReceiveSubResponse2:" + response);
                            InPacketquickReceiveSubEntity rp = getInPacketEntity(outPacket.getFunctionName(), response.toString());
                            if (praseResult(rp)) {
                                InPacketquickReceiveSubBody body = rp.getResponsebody();
                                if (body != null) {
                                    final String orderNo = body.getOrderNo();
                                    // Chains to requestCashierQuick with the returned order
                                    // number. A null body ends the flow without any message.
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
                } else {
                    showDialogTip("定位失败,请重新定位");
                }
            }else {
                showDialogTip("参数错误");
            }
        }
    }
    /**
     * Takes the city from the app's current address when it has one. With no address or an empty
     * city, it falls back to showGPSContacts to start locating.
     */
    private void initLocal(){
        if (BankApp.getApp().getCurrentAddress()!=null) {//定位成功
            String city = BankApp.getApp().getCurrentAddress().getCity();
            if (TextUtils.isEmpty(city)){
                showGPSContacts();
            }else {
                selectCity = city;
            }
        }else {
            showGPSContacts();
        }
    }
    /**
     * If GPS is on, restarts LocServer when fine location is granted or the SDK is below 23, and
     * otherwise requests the LOCATIONGPS permissions. If GPS is off, opens location settings with
     * PRIVATE_CODE so that onActivityResult can continue.
     */
    public void showGPSContacts() {
        LocServer.stopService();
        lm = (LocationManager) getSystemService(android.content.Context.LOCATION_SERVICE);
        // 判断GPS模块是否开启，如果没有则开启
        boolean ok = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        Log.d(TAG, "定位:"+ok);
        if (ok) {
            //申请权限
            if(Build.VERSION.SDK_INT >= 23){
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, LOCATIONGPS, BAIDU_READ_PHONE_STATE);

                } else {
                    LocServer.stopService();
                    LocServer.startService();
                }
            }else {
                LocServer.stopService();
                LocServer.startService();
            }
        } else {
            Toast.makeText(this, "系统检测到未开启GPS定位服务,请开启", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(intent, PRIVATE_CODE);
        }
    }

    /**
     * Request codes checked in onRequestPermissionsResult and onActivityResult respectively.
     */
    private static final int BAIDU_READ_PHONE_STATE = 1000;
    private static final int PRIVATE_CODE = 1315;
    /**
     * Follow-up after returning from settings or the permission prompt. It repeats the GPS and
     * permission check but shows a dialog instead of reopening settings. It then adopts the
     * current address city if one is known and clears BankApp.isResetCity.
     */
    public void showGPSContactsFromFinish() {
        lm = (LocationManager) getSystemService(android.content.Context.LOCATION_SERVICE);
        // 判断GPS模块是否开启，如果没有则开启
        boolean ok = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (ok) {
            //申请权限
            if(Build.VERSION.SDK_INT >= 23){
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, LOCATIONGPS, BAIDU_READ_PHONE_STATE);

                } else {
                    LocServer.stopService();
                    LocServer.startService();
                }
            }else {
                LocServer.stopService();
                LocServer.startService();
            }
        } else {
            newdialog("请开启定位权限");
        }
        // Runs regardless of the checks above, so a city already on the app's address is used even
        // if GPS is still off.
        if (BankApp.getApp().getCurrentAddress()!=null) {//定位成功
            String city = BankApp.getApp().getCurrentAddress().getCity();
            if (!TextUtils.isEmpty(city)){
                selectCity = city;
                BankApp.getApp().isResetCity=false;
            }
        }
    }

    //需要进行检测的权限数组
    static final String[] LOCATIONGPS = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Called on the main thread for each posted LocalEvent. Its city replaces selectCity even when
     * empty, which blocks ordering until another city arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void localCity(LocalEvent localEvent){
        Log.d(TAG, "获取到的地址localEvent:"+ localEvent.getCity());
        if (localEvent!=null){
            selectCity = localEvent.getCity();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the settings screen opened by showGPSContacts is handled here. resultCode is not
        // checked because GPS state is read again in showGPSContactsFromFinish.
        switch (requestCode) {
            case PRIVATE_CODE:
                showGPSContactsFromFinish();
                break;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case BAIDU_READ_PHONE_STATE:
                // Fine location is checked here, matching the check in showGPSContactsFromFinish.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    showGPSContactsFromFinish();
                } else {
                    // A denial shows the dialog and leaves selectCity as it was.
                    newdialog("请开启定位权限");
                }
                break;
        }
    }
    /**
     * 受理平台下单接口
     */
    private void requestCashierQuick(String orderNo) {
        // Requests the cashier bill for the order. The first transaction rate and the bill's MCC
        // id are kept in fields and passed to jumpToSplashCard.
        showProgress(null);
        final OutPacketcashierEntity outPacket = new OutPacketcashierEntity();
        outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        outPacket.setOrderNo(orderNo);
        Requestsecurity requestsecurity = new Requestsecurity();
        final String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test", "cashierResponse:" + response);
                InPacketcashierEntity rp = getInPacketEntity(outPacket.getFunctionName(), response.toString());
                if (praseResult(rp)) {
                    mBillBody = rp.getResponsebody();
                    // Only the first rate is used, so the bill must contain at least one.
                    mSelectRate = mBillBody.getTransRateList().get(0);
                    mMccId = mBillBody.getMccId();
                    // Opens the swipe screen only when MposContant.MPOS_DEVICE_LIST is non-empty;
                    // otherwise a no-device tip is shown.
                    if (MposContant.MPOS_DEVICE_LIST.size() > 0) {
                        jumpToSplashCard(mBillBody, mSelectRate, mMccId);
                    } else {
                        showDialogTip(getString(R.string.module_store_bank_no_devices_pay));
                    }
                }
            }
        });
    }

    /**
     * 跳转到刷卡界面
     *
     * @param billBody
     * @param selectRate
     * @param swipMccId
     */
    private void jumpToSplashCard(InPacketcashierBody billBody, TransRateList selectRate, String swipMccId) {
        // The payment screen receives the bill's payAmount rather than tvMoney's text, along with
        // selectCity and the original BuyVipModel under the same key used to start this activity.
        String payAmount = "" + billBody.payAmount;
        startActivity(new Intent(mContext, MposPayNewActivity.class)//新刷卡界面
                .putExtra("pay_type", new MposType(2, getString(R.string.module_store_realnamme_pay_by_card_title)))
                .putExtra("bill_number", billBody.getBillNo())
                .putExtra("trans_type", billBody.getTransType())
                .putExtra("fee_type", selectRate.getFeeType())
                .putExtra("PAY_SCENE", "")
                .putExtra("amount_money", payAmount)
                .putExtra("swipe_from_where", 1)
                .putExtra("fid",fid)
                .putExtra("fname",fname)
                .putExtra("swipe_mccid", swipMccId)
                .putExtra("swich_city",selectCity)
                .putExtra(Contant.b12e0ea9fac34b20ce45e04d78a11d7f,buyVipModel)
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocationClient != null) {
            //关闭
            mLocationClient.stop();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the city again on every resume while BankApp.isResetCity is set; only
        // showGPSContactsFromFinish clears that flag.
        if (BankApp.getApp().isResetCity){
            initLocal();
        }
    }
}
