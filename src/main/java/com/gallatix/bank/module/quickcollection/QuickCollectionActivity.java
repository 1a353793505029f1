/*
 * Runs a quick-collection screen: it loads the user's receiving setup from the server, lets the
 * user pick a fee rate and enter an amount, then places an order and opens card-reader payment.
 * Each onResume calls initdata, whose response fills the rate list through refreshTypeUi, may show
 * a VIP offer dialog, and wires the pay button. The pay button runs checkAmount and then buyVip.
 * buyVip either sends the order at once with the VIP's MCC, or goes through the tip dialog in
 * jihuofanxian and the MCC picker. requestQuickReceiveSub and then requestCashierQuick chain the
 * order and cashier calls, and jumpToSplashCard starts MposPayNewActivity. VIP state is kept in
 * isKaitong, isStepOver, isCheck and mVipList, and onResume resets it before each load.
 */
package com.gallatix.bank.module.quickcollection;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.ebmenu.BusinessHelpInfoManager;
import com.gallatix.bank.constant.ebmenu.HelpInfoEntity;
import com.gallatix.bank.entity.transcode.ejyhcashier.InPacketcashierBody;
import com.gallatix.bank.entity.transcode.ejyhcashier.InPacketcashierEntity;
import com.gallatix.bank.entity.transcode.ejyhcashier.OutPacketcashierEntity;
import com.gallatix.bank.entity.transcode.ejyhcashier.TransRateList;
import com.gallatix.bank.entity.transcode.ejyhquickreceiveinit.BankCardEntity;
import com.gallatix.bank.entity.transcode.ejyhquickreceiveinit.InPacketquickReceiveInitBody;
import com.gallatix.bank.entity.transcode.ejyhquickreceiveinit.InPacketquickReceiveInitEntity;
import com.gallatix.bank.entity.transcode.ejyhquickreceiveinit.OutPacketquickReceiveInitEntity;
import com.gallatix.bank.entity.transcode.ejyhquickreceiveinit.QuickReceiveFeeBean;
import com.gallatix.bank.entity.transcode.ejyhquickreceiveinit.VipList;
import com.gallatix.bank.entity.transcode.ejyhquickreceivesub.InPacketquickReceiveSubBody;
import com.gallatix.bank.entity.transcode.ejyhquickreceivesub.InPacketquickReceiveSubEntity;
import com.gallatix.bank.entity.transcode.ejyhquickreceivesub.OutPacketquickReceiveSubEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.module.pay.PayTransTypeSelectAdapter;
import com.gallatix.bank.module.paycheckout.MposPayNewActivity;
import com.gallatix.bank.module.paycheckout.entity.MposType;
import com.gallatix.bank.module.store.StoreBankCardNewActivitySecond;
import com.gallatix.bank.module.store.amountboard.AmountBoard_getmoney;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.SpUtils;
import com.gallatix.bank.utils.encrpyt.NoCardAdapter;
import com.gallatix.bank.utils.encrpyt.NoCardEncryptEntity;
import com.gallatix.bank.utils.money.MoneyUtil;
import com.gallatix.bank.utils.mpos.MposContant;
import com.gallatix.bank.view.VipDialog;
import com.gallatix.bank.widget.dialog.DiaLogShow;
import com.gallatix.bank.widget.dialog.DiaLogShowVip;
import com.gallatix.bank.widget.entity.PartButton;
import com.gallatix.bank.widget.view.SelectPicPopupWindow;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener only for the fee-mode row; the pay button, list rows and dialog
 * buttons get anonymous listeners instead.
 */
public class QuickCollectionActivity extends AbsContentActivity implements View.OnClickListener {

    /**
     * Static, so the last cashier response is shared by every instance of this activity and kept
     * after it finishes; only requestCashierQuick writes it.
     */
    private static InPacketcashierBody mBillBody;

    /**
     * 赠送vip相关
     */
    private DiaLogShow mDiaLogShowForce;
    /**
     * Dialog of the older single-offer VIP flow in oldVipDeal; its checkbox result is copied into
     * isCheck when either button is pressed.
     */
    private DiaLogShowVip mDiaLogShowVip;
    /**
     * Holds the result of BigDecimal.compareTo between the entered amount and a VIP minimum; a
     * negative value means the amount is below it, as 5 against 10 gives -1.
     */
    private int mBigThanMin;
    /**
     * Built only once, on the first init response that carries a VIP list, and reused on later
     * resumes, so it keeps the data from that first response.
     */
    private VipDialog vipDialog;
    /**
     * The VIP tier taken from vipList at the dialog's chosen position; its money and time go into
     * the order request unless the offer was skipped.
     */
    private VipList mVipList;
    private List<VipList> vipList;
    /**
     * 旧版的mVip
     */
    private InPacketquickReceiveInitBody.Vip mVip;
    /**
     * 开通vip方式0 -自选 1-强制
     */
    private String  openVipMode;
    /**
     * True when the user ticked the don't-remind box; the order request then carries notRemind
     * "1", and the old optional VIP dialog is no longer shown.
     */
    private boolean isCheck = false;

    /**
     * 用户跳过vip
     */
    private boolean isStepOver = false;
    /**
     * Set when the user accepts the VIP offer; while isStepOver is false it lets checkAmount skip
     * the rate bounds, and it makes buyVip send the order directly.
     */
    private boolean isKaitong = false;

    private TextView mTvTradeAmount;
    private LinearLayout mLlModelChoose;
    private ListView mLvFee;
    private TextView mTvChoose;
    private ImageView mIvDown;
    private LinearLayout mLlAllView;
    private PopupWindow popupWindow;
    /**
     * 点击完成的按钮
     */
    private ImageView mIvGoPay;
    private TextView mTvButtonLine;
    private String clearingFeeRate;
    /**
     * Bounds taken from the chosen rate and divided by 100 in checkAmount; they start from the
     * init response and are replaced by whichever rate is tapped or picked.
     */
    private String maxTransAmount;
    private String minTransAmount;
    /**
     * Null means no card is bound; the pay button then only offers to open the card binding
     * screen.
     */
    private BankCardEntity bankCard;
    /**
     * 交易方式
     */
    private String mTransType;
    /**
     * Stays empty until the init response carries a bank card; it is sent as the withdraw card and
     * is also part of the encrypted string in requestQuickReceiveSub.
     */
    private String bandCardSeq="";
    /**
     * 收款通道的个数和类型
     */
    private List<InPacketquickReceiveInitBody.PayTypeListBean> mPayTypeList;
    /**
     * fid is sent with the init request and forwarded to the payment screen; fname titles the
     * screen and is used in the not-available tip.
     */
    private String fid, fname;
    private String mJsJumpIn;
    private String presetVipPosition;

    /**
     * Static like mBillBody; holds the first rate from the cashier response.
     */
    static TransRateList mSelectRate;

    /**
     * 默认收款通道的费率列表
     */
    private List<QuickReceiveFeeBean> mTransRateRestartList;
    private AmountBoard_getmoney mAmountKey;
    /**
     * Rates of the first pay type only; index i here matches bean i in mTransRateRestartList, so a
     * list tap reads fee type and bounds at the same position.
     */
    private List<InPacketquickReceiveInitBody.PayTypeListBean.TransRateListBean> mTransRateList;
    private String mFeeType;
    private QuickCollectionActivityAdapter mFeeAdapter;
    private List<Integer> mNoPressPosition = new ArrayList<>();
    /**
     * Last tapped row of the fee list, or -1 when no row has been tapped since refreshTypeUi
     * rebuilt the list.
     */
    public int previousSelectPosition = -1;

    private String amountMoney;
    /**
     * MCC choices from the init response; skipping or declining a VIP offer removes the VIP's show
     * MCC from it until the next init response replaces it.
     */
    private List<InPacketquickReceiveInitBody.MccListBean> mMccList;
    /**
     * MCC chosen in the picker; requestCashierQuick later replaces it with the MCC from the
     * cashier response before passing it on.
     */
    private String mMccId;
    /**
     * Tip shown before the MCC picker in jihuofanxian; when it is empty the picker opens straight
     * away.
     */
    private String mTip;
    private SelectPicPopupWindow mccPopupWindow;
    @Override
    protected void initTitleBar() {
        super.initTitleBar();

        // Falls back to the fixed title when no fname extra was given.
        if (TextUtils.isEmpty(fname)) {
            mTitleBar.setTitleText("快速收款");
        } else {
            mTitleBar.setTitleText(fname);
        }
        showQuickHelpView();
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_quick_get_and_yinpu_activity);
        mLlAllView = (LinearLayout) findViewById(R.id.ll_all_view);
        //默认隐藏界面
        mLlAllView.setVisibility(View.INVISIBLE);
        // Content and title bar stay hidden until initdata gets a successful response, which makes
        // both visible again.
        mTitleBar.setVisibility(View.GONE);
        /**
         * 取出fid
         */
        if (getIntent() != null) {
            fid = getIntent().getStringExtra("fid");
            fname = getIntent().getStringExtra("fname");
            mJsJumpIn = getIntent().getStringExtra("JS_JUMP_IN");
            // When present, initdata marks the request with JsJumpIn "1", and the VIP dialog is
            // skipped so that this tier is accepted automatically.
            presetVipPosition = getIntent().getStringExtra(Contant.PRESET_VIP_POSITION);
        }
        mLvFee = (ListView) findViewById(R.id.lv_fee);
        mTransRateRestartList = new ArrayList<QuickReceiveFeeBean>();


        // Amount keypad; its shown text is the amount read by checkAmount, compareMoney and
        // requestQuickReceiveSub.
        mAmountKey = new AmountBoard_getmoney(mContext,"02",getResources().getColor(R.color.wuka_white));

        mLlModelChoose = (LinearLayout) findViewById(R.id.ll_model_choose);
        mLlModelChoose.setOnClickListener(this);
        mTvChoose = (TextView) findViewById(R.id.tv_choose);

        mIvDown = (ImageView) findViewById(R.id.iv_down);
        mTvTradeAmount = (TextView) findViewById(R.id.et_trade_amount);

        mIvGoPay = (ImageView) findViewById(R.id.iv_go_pay);

        mTvButtonLine = (TextView) findViewById(R.id.tv_button_line);
        // Cleared on every start; buyVip and the old VIP dialogs set it to "true" only when they
        // send an order with the VIP MCC.
        SpUtils.saveString(mContext,"IS_UP_VIP","false");
    }

    @Override
    protected void registerEvents() {
        // Keeps one bean selected: the default row 0 and the last tapped row are cleared before
        // the tapped one is set. Right after a refresh, tapping row 2 clears row 0, skips the
        // previous-row step because the value is -1, then marks row 2. Tapping row 1 next clears
        // rows 0 and 2.
        mLvFee.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    mTransRateRestartList.get(0).setSelect(false);
                }
                if (previousSelectPosition != -1 && previousSelectPosition != position) {
                    mTransRateRestartList.get(previousSelectPosition).setSelect(false);
                }
                previousSelectPosition = position;
                // Fee type and bounds come from mTransRateList at the same index as the tapped
                // bean, so the two lists must stay in step.
                mFeeType = mTransRateList.get(position).getFeeType();
                maxTransAmount = mTransRateList.get(position).getMaxTransAmount();
                minTransAmount = mTransRateList.get(position).getMinTransAmount();
                String lockFlag = mTransRateList.get(position).getLockFlag();

                // A lock flag of "1" checks the row and "0" unchecks it; an empty or other value
                // leaves the check state unchanged.
                if (!TextUtils.isEmpty(lockFlag)){
                    if (lockFlag.equals("1")){
                        mLvFee.setItemChecked(position,true);
                    }else if(lockFlag.equals("0")){
                        mLvFee.setItemChecked(position,false);
                    }
                }
                QuickReceiveFeeBean itembean = (QuickReceiveFeeBean) parent.getItemAtPosition(position);
                if (!itembean.isSelect()) {
                    itembean.setSelect(true);
                    mFeeAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        isShowHelpInfo = false;
        // VIP choices and the keypad mode are reset each time the screen comes back, because
        // initdata below reloads everything and may show the VIP dialog again.
        isStepOver = false;
        isKaitong = false;
        mVipList = null;
        SpUtils.saveString(mContext,"IS_UP_VIP","false");
        mAmountKey.ccannnot(0);
        initdata();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Set back while the screen is not in front; onResume clears it again.
        isShowHelpInfo = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isShowHelpInfo = true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_model_choose:
                showchoose(v,mTransRateList);
                break;
        }
    }
    private void showQuickHelpView() {
        // The help button appears only when a help entry exists for this class; otherwise the
        // right title button is hidden.
        final HelpInfoEntity helpInfo = BusinessHelpInfoManager.getHelpInfo(QuickCollectionActivity.class);
        if (helpInfo != null) {
            mTitleBar.setTitleRightBtn("帮助", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showHelpDialog(getResources().
                            getString(R.string.app_help), helpInfo.getInfo());

                }
            });
        } else {
            mTitleBar.setViewVisiable(View.VISIBLE,
                    View.VISIBLE, View.GONE);
        }
    }
    private void initdata() {
        // The progress indicator is dismissed in the response listener; only the success branch of
        // praseResult updates the screen.
        showProgress(null);
        final OutPacketquickReceiveInitEntity outPacket = new OutPacketquickReceiveInitEntity();
        outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        outPacket.setFid(fid);
        if(!TextUtils.isEmpty(mJsJumpIn)){
            outPacket.setJsJumpIn(mJsJumpIn);
        }

        // A preset VIP position overrides any JsJumpIn extra with "1".
        if (!TextUtils.isEmpty(presetVipPosition)){
            outPacket.setJsJumpIn("1");
        }
        Requestsecurity requestsecurity = new Requestsecurity();
        // Requestsecurity carries no encrypted data here, unlike the order request, which builds
        // it from the encrypted entity.
        String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        LogFactory.d("test", "quickReceiveInitResponse:"+response);
                        InPacketquickReceiveInitEntity rp = (InPacketquickReceiveInitEntity
                                ) getInPacketEntity(outPacket.getFunctionName(), response.toString());

                        if (praseResult(rp)) {
                            //当网络请求成功后
                            mLlAllView.setVisibility(View.VISIBLE);
                            mTitleBar.setVisibility(View.VISIBLE);
                            final InPacketquickReceiveInitBody responsebody = rp.getResponsebody();
                            clearingFeeRate = responsebody.getClearingFeeRate();
                            maxTransAmount = responsebody.getMaxTransAmount();
                            minTransAmount = responsebody.getMinTransAmount();
                            bankCard = responsebody.getBankCard();
                            mTransType = responsebody.getTransType();
                            mTip = responsebody.getTip();
                            mPayTypeList = responsebody.getPayTypeList();
                            mMccList = responsebody.getMccList();
                            String isReport = responsebody.getIsReport();
                            // Stored through SpUtils for other screens to read; this class does
                            // not read it back.
                            SpUtils.saveString(mContext,"IS_REPORT",isReport);
                            mVip = responsebody.getVip();

                            // Replaces the bounds just read from the body with those of the first
                            // rate whenever the first pay type has rates.
                            refreshTypeUi();
                            /**
                             * 只用VipList这个不为空 就显示
                             */
                            vipList = responsebody.getVipList();
                            InPacketquickReceiveInitBody.Vip vip = responsebody.getVip();
                            // The VIP path runs only with a non-empty VIP list; the older single
                            // mVip never opens this dialog.
                            if (vipList != null && vipList.size() > 0){
                                if(vip != null){
                                    openVipMode = vip.getOpenVipMode();
                                }
                                if(vipDialog == null){
                                    vipDialog = new VipDialog(mContext, responsebody, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            kaitongOnclick();
                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            stepoverOnclick();
                                        }
                                    }, new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                                            vipDialog.setChoosePosition(i);
                                            vipDialog.getVipAdapter().notifyDataSetChanged();
                                            vipDialog.setChoose(i);
                                        }
                                    });
                                }
                                int choosePosition;
                                // With no preset, the VIP state is reset and the dialog is shown.
                                // With a preset, that position is chosen and accepted as if the
                                // user had tapped open.
                                if (TextUtils.isEmpty(presetVipPosition)){
                                    isStepOver = false;
                                    isKaitong = false;
                                    mVipList = null;
                                    SpUtils.saveString(mContext,"IS_UP_VIP","false");
                                    mAmountKey.ccannnot(0);
                                    vipDialog.show();
                                    choosePosition = vipDialog.getChoosePosition();
                                    isStepOver = false;
                                    isKaitong = false;
                                }else{
                                    // The preset must be a decimal index inside vipList; parseInt
                                    // and the get call below throw otherwise.
                                    choosePosition = Integer.parseInt(presetVipPosition);
                                    vipDialog.setChoosePosition(Integer.parseInt(presetVipPosition));
                                    kaitongOnclick();
                                }
                                // Read from the dialog's position right after it is shown, before
                                // the user decides; kaitongOnclick sets it again on acceptance.
                                mVipList = vipList.get(choosePosition);
                            }
                            // With a card, the pay button validates the amount and then goes on to
                            // buyVip; without one it only offers to open the card binding screen.
                            if (bankCard != null) {
                                mIvGoPay.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (checkAmount()) {
                                            buyVip();
                                        }
                                    }
                                });

                                bandCardSeq = bankCard.getCardSeq();
                            } else {
                                mIvGoPay.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog = new DiaLogShow(mContext, "提示", "请先添加取现储蓄卡", "取消", "去绑卡") {
                                            @Override
                                            public void rightBtDo() {
                                                startActivity(new Intent(mContext,
                                                        StoreBankCardNewActivitySecond.class)
                                                        .putExtra("start_page", 2));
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

                        }

                    }

                });

    }

    /**
     * The MCC whose id equals the VIP's show MCC is removed so it cannot be picked after skipping.
     * Nothing is removed when mMccList or mVip is null. The removal persists until the next init response.
     */
    private void stepoverOnclick() {
        List<InPacketquickReceiveInitBody.MccListBean>
                tempList = new ArrayList<>();
        if (mMccList != null && mVip != null) {
            for (InPacketquickReceiveInitBody.MccListBean bean : mMccList) {
                if (!TextUtils.equals(bean.getMccId(), mVip.getShowMcc())) {
                    tempList.add(bean);
                }
            }
            mMccList = tempList;
        }
        if (vipDialog != null) {
            // The checkbox state is read before dismissing. isStepOver then makes checkAmount
            // enforce the rate bounds and keeps VIP money and time out of the order.
            isCheck = vipDialog.getCbNot().isChecked();;
            vipDialog.dismiss();
        }
        isStepOver = true;

        // Keypad mode goes back to 0, undoing the 1 that a forced VIP offer sets in
        // kaitongOnclick.
        mAmountKey.ccannnot(0);
    }

    private void kaitongOnclick() {
        // The tier comes from the dialog's chosen position; on the preset path initdata sets that
        // position just before calling this.
        int choosePosition = vipDialog.getChoosePosition();
        mVipList = vipList.get(choosePosition);
        if (vipDialog != null && vipDialog.isShowing()) {
            isCheck = vipDialog.getCbNot().isChecked();
            vipDialog.dismiss();
        }
        isKaitong = true;
        // Mode "0" only pre-fills the amount with the tier minimum. Mode "1" also switches the
        // keypad with ccannnot(1), which stepoverOnclick and onResume set back to 0. Any other
        // mode changes nothing except isKaitong.
        if (TextUtils.equals(openVipMode,"0")){
            if(mVipList != null ){
                mAmountKey.setShowText(mVipList.getMinMoney());
            }
        }else if(TextUtils.equals(openVipMode,"1")){
            if(mVipList != null ){
                mAmountKey.setShowText(mVipList.getMinMoney());
            }
            mAmountKey.ccannnot(1);
        }
    }

    private void buyVip() {
        /**
         * 升级版开通会员
         */
        if (vipList != null && vipList.size() > 0) {
            // An accepted offer sends the order at once with the VIP's show MCC, skipping the tip
            // dialog and MCC picker. An amount below the tier minimum stops here after
            // compareMoney's toast.
            if (isKaitong) {
                //判断不为空再开通
                if(mVipList != null) {
                    if (!compareMoney() ) {
                        requestQuickReceiveSub(mVip != null ? mVip.getShowMcc() : "");
                        SpUtils.saveString(mContext, "IS_UP_VIP", "true");
                    }
                }
            } else {
                // When the offer was not accepted, the VIP flag is cleared and the normal
                // tip-and-MCC flow runs.
                SpUtils.saveString(mContext, "IS_UP_VIP", "false");
                jihuofanxian();
            }
        } else {
            // With no VIP tiers, the plain flow runs and IS_UP_VIP is left as onResume set it.
            jihuofanxian();
        }
    }

    /**
     * 比较输入金额是否小于选择金额，小于时提示
     *
     * @return 输入金额小于选择金额时为true
     */
    private boolean compareMoney() {
        boolean isShowToast = false;
        // Both values are parsed as BigDecimal, and unlike checkAmount the tier minimum is not
        // divided by 100. An entry of 5 against a minimum of "10" gives -1 and shows the toast,
        // while equal amounts pass.
        BigDecimal request = new BigDecimal(mAmountKey.getShowText());
        BigDecimal bigDecimal = new BigDecimal(mVipList.getMinMoney());
        mBigThanMin = request.compareTo(bigDecimal);
        if (mBigThanMin < 0) {
            CommonUtils.showToast("金额必须大于" + bigDecimal);
            isShowToast = true;
        }
        return isShowToast;
    }

    /**
     * Older VIP path: with no VIP or no VIP message it goes straight to the tip flow. Otherwise it
     * stores the comparison with the VIP minimum for the dialog buttons to check.
     */
    private void olddead() {
        if (mVip == null || TextUtils.isEmpty(mVip.getMessage())) {
            jihuofanxian();
        } else {
            BigDecimal request = new BigDecimal(mAmountKey.getShowText());
            BigDecimal bigDecimal = new BigDecimal(mVip.getMinTransAmount());
            mBigThanMin = request.compareTo(bigDecimal);
            oldVipDeal();
        }

    }

    private void oldVipDeal() {
        // A force flag of "1" shows a dialog whose continue button proceeds only when the amount
        // reaches the VIP minimum. Otherwise an optional offer dialog is shown, unless the user
        // chose not to be reminded.
        if (TextUtils.equals(mVip.getIsForce(), "1")) {
            mDiaLogShowForce = new DiaLogShow(mContext, mVip.getTitle(), mVip.getMessage(), "取消", "继续刷卡") {
                @Override
                public void leftBtDo() {
                    mDiaLogShowForce.dismiss();
                }

                @Override
                public void rightBtDo() {
                    if (mBigThanMin < 0) {
                        CommonUtils.showToast("金额必须大于" + mVip.getMinTransAmount());
                    } else {
                        mDiaLogShowForce.dismiss();
                        SpUtils.saveString(mContext, "IS_UP_VIP", "true");
                        requestQuickReceiveSub(mVip.getShowMcc());

                    }
                }
            };
            mDiaLogShowForce.show();
        } else{
            // When isCheck is set, no dialog appears and this path ends without sending anything.
            if(!isCheck) {
                mDiaLogShowVip = new DiaLogShowVip(mContext, mVip.getTitle(), mVip.getMessage(), "取消", "参加优惠活动") {
                    @Override
                    public void leftBtDo() {
                        mDiaLogShowVip.dismiss();
                        // Declining drops the VIP's show MCC from the choices, as stepoverOnclick
                        // does, and then opens the MCC picker.
                        isCheck = mDiaLogShowVip.getCheckBoxStatus();
                        SpUtils.saveString(mContext, "IS_UP_VIP", "false");
                        List<InPacketquickReceiveInitBody.MccListBean> tempList = new ArrayList<>();
                        for (InPacketquickReceiveInitBody.MccListBean bean : mMccList) {
                            if (!TextUtils.equals(bean.getMccId(), mVip.getShowMcc())) {
                                tempList.add(bean);
                            }
                        }
                        mMccList = tempList;
                        showMccButtonPopWindow();
                    }

                    @Override
                    public void rightBtDo() {
                        if (mBigThanMin < 0) {
                            CommonUtils.showToast("金额必须大于" + mVip.getMinTransAmount());
                        } else {
                            mDiaLogShowVip.dismiss();
                            isCheck = mDiaLogShowVip.getCheckBoxStatus();
                            SpUtils.saveString(mContext, "IS_UP_VIP", "true");
                            requestQuickReceiveSub(mVip.getShowMcc());

                        }
                    }
                };
                mDiaLogShowVip.show();
            }
        }
    }


    /**
     * 激活返现对话框
     */
    private void jihuofanxian() {
            // With no tip text the MCC picker opens at once; otherwise it opens only after the
            // user confirms the tip, and cancel just closes the dialog.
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
                            dialog.dismiss();
                    }
                };
                dialog.show();
            }
    }

    /**
     * 弹出mcc选择弹窗
     */
    private void showMccButtonPopWindow() {
        // A null or empty MCC list sends the order with an empty MCC. A single MCC is picked
        // automatically without any popup. Two or more MCCs get a bottom popup with one button
        // each.
        if (mMccList!=null&&mMccList.size()>0){
         final    List<PartButton> partBtList = new ArrayList<>();
            if (mMccList.size()==1){
                ClickMccType(mMccList.get(0));
            }else{
                for (final InPacketquickReceiveInitBody.MccListBean mccListBean : mMccList){
                    partBtList.add(new PartButton(mccListBean.getMccName(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClickMccType(mccListBean);
                        }
                    }));
                }
                mccPopupWindow =new SelectPicPopupWindow(this,
                        partBtList,null,null,false);
                mccPopupWindow.setAnimationStyle(R.anim.popup_up_in);
                mccPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM|Gravity.LEFT, 0, mccPopupWindow.getWidth());
            }
        }else{
            //无mcc时直接请求下一个接口
            requestQuickReceiveSub("");
        }
    }

    private void ClickMccType(InPacketquickReceiveInitBody.MccListBean mccListBean) {
        // Stores the pick and closes the popup if one was shown, which is not the case for a
        // single MCC; the order is then sent with this MCC.
        mMccId = mccListBean.getMccId();
        if(mccPopupWindow!=null){
            mccPopupWindow.dismiss();
        }
        requestQuickReceiveSub(mMccId);
    }

    private void refreshTypeUi() {
        //默认选中列表的第一个
        mTransRateList = mPayTypeList.get(0).getTransRateList();
        mTransRateRestartList.clear();
        if (mTransRateList != null && mTransRateList.size() > 0) {
            for (int i = 0; i < mTransRateList.size(); i++) {
                QuickReceiveFeeBean bean = new QuickReceiveFeeBean();
                bean.setFeeDes(mTransRateList.get(i).getFeeDesc());
                if (i == 0) {
                    bean.setSelect(true);
                } else {
                    bean.setSelect(false);
                }
                mTransRateRestartList.add(bean);
            }
        }
        mFeeAdapter = new QuickCollectionActivityAdapter(this, mTransRateRestartList);
        // Reset so that the next tap does not clear a row index that belonged to the previous
        // list.
        previousSelectPosition = -1;
        mLvFee.setAdapter(mFeeAdapter);
        // Row 0 starts checked, then every row whose lock flag is "0" is unchecked, row 0
        // included.
        mLvFee.setItemChecked(0,true);
        mIvDown.setVisibility(View.GONE);
        mLlModelChoose.setClickable(false);
        if(mTransRateList != null && mTransRateList.size() > 0) {
            mTvChoose.setText(mTransRateList.get(0).getFeeDesc());
            mFeeType = mTransRateList.get(0).getFeeType();
            maxTransAmount = mTransRateList.get(0).getMaxTransAmount();
            minTransAmount = mTransRateList.get(0).getMinTransAmount();
            for(int i = 0; i < mTransRateList.size(); i++){
                String lockFlag = mTransRateList.get(i).getLockFlag();
                if(!TextUtils.isEmpty(lockFlag) && lockFlag.equals("0")){
                    mLvFee.setItemChecked(i,false);
                }
            }
            // The dropdown arrow and the mode row become active only when there are two or more
            // rates; with one rate the choice is fixed.
            if (mTransRateList.size() >1){
                mIvDown.setVisibility(View.VISIBLE);
                mLlModelChoose.setClickable(true);
            }
        } else {
            mTvChoose.setText("");
        }


    }

    /**
     * Picking here changes the fee type, its label and, like the list tap in registerEvents,
     * the min/max bounds.
     */
    private void showchoose(View view, final List<InPacketquickReceiveInitBody.PayTypeListBean.TransRateListBean> transList) {
        View popView = LayoutInflater.from(this).inflate(R.layout.activity_transgetmoney_select_popwindow, null);
        ListView lvSelect = (ListView) popView.findViewById(R.id.lv_select);
        final PayTransTypeSelectAdapter adapter = new PayTransTypeSelectAdapter(this, transList);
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

        // Full screen width, with height taken from the content.
        popupWindow = new PopupWindow(popView, width, LinearLayout.LayoutParams.WRAP_CONTENT);

        popupWindow.setFocusable(true);
        // A background drawable lets the focusable popup close on outside touches and back
        // presses.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);



        /**
         * 设置popupwindow后背景变暗
         */
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window is dimmed to 0.7 while the popup is up, and the dismiss listener restores 1,
        // so every way of closing the popup removes the dimming.
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        popupWindow.showAsDropDown(view);
    }

    private boolean checkAmount() {
        boolean isOk = false;
        // An empty entry is rejected before any parsing.
        if (TextUtils.isEmpty(mAmountKey.getShowText())) {
            CommonUtils.showToast("金额不能为空");
        } else {
            if (minTransAmount != null && maxTransAmount != null) {
                String amount = mAmountKey.getShowText();

                BigDecimal request = new BigDecimal(amount);
                BigDecimal min = new BigDecimal(minTransAmount);
                BigDecimal max = new BigDecimal(maxTransAmount);

                // A zero amount is rejected before the bounds are checked.
                if (request.compareTo(new BigDecimal(0)) == 0) {
                    CommonUtils.showToast("金额不能为0");
                } else {
                    // An accepted offer that was not skipped bypasses the rate bounds; buyVip then
                    // checks the tier minimum instead.
                    if(isKaitong && !isStepOver){
                        isOk = true;
                    }else if (request.compareTo(min.divide(new BigDecimal("100"))) < 0
                            || request.compareTo(max.divide(new BigDecimal("100"))) > 0) {
                        // Bounds are divided by 100 both for the comparison and in the message.
                        // With minTransAmount "1000" and maxTransAmount "500000", the range shown
                        // is 10~5000, and an entry of 5 gets this tip.
                        showDialogTip("请输入" + min.divide(new BigDecimal("100")) + "~"+ max.divide(new BigDecimal("100")) + "之间的金额");
                        } else{
                            isOk = true;
                        }
                }
            } else {
                // Missing bounds, whether from the init body or from the chosen rate, block
                // payment with a not-available tip.
                showDialogTip(fname + "功能暂不可用");
            }
        }
        return isOk;
    }
    /**
     * 快速收款二次请求订单
     *
     * @param mMccId 平台返回多个时弹窗选择，只有一个时不弹窗自动选中
     */
    private void requestQuickReceiveSub( String mMccId) {
        showProgress(null);
        // The amount is read at send time and kept in amountMoney.
        amountMoney = mAmountKey.getShowText();
        // Encrypts loginID, card sequence, converted amount and trans type, concatenated in that
        // order, with the default pin. The same converted amount goes into transAmount, so both
        // must be built the same way.
        NoCardEncryptEntity noCardEncrypt = NoCardAdapter.getInstance().noCardEncrypt
                (BusinessFactory.getUserInstance().getUserInformation().getLoginID() + bandCardSeq
                        + MoneyUtil.toRequest(amountMoney).toString() + mTransType, NoCardAdapter.getDefaultPin());
        final OutPacketquickReceiveSubEntity outPacket = new OutPacketquickReceiveSubEntity();
        outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        outPacket.setWithDrawCardSeq(bandCardSeq);
        outPacket.setTransAmount( MoneyUtil.toRequest(amountMoney).toString());
        outPacket.setTransType(mTransType);
        outPacket.setFeeType(mFeeType);
        // The parameter shadows the field: it is an empty string when there are no MCCs, and the
        // VIP's show MCC on the VIP path.
        outPacket.setMccId(mMccId);
        if(isCheck){
            outPacket.setNotRemind("1");
        }
        // VIP money and time are sent only for a chosen tier that was not skipped.
        if (mVipList != null && !isStepOver){
            outPacket.setMoney(mVipList.getMoney());
            outPacket.setTime(mVipList.getTime());
        }
        Requestsecurity requestsecurity = new Requestsecurity(noCardEncrypt);
        String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test", "quickReceiveSubResponse:"+response);
                InPacketquickReceiveSubEntity rp = getInPacketEntity(outPacket.getFunctionName(), response.toString());

                if (praseResult(rp)) {
                    InPacketquickReceiveSubBody body = rp.getResponsebody();
                    if (body != null) {
                        final String orderNo = body.getOrderNo();
                        // The cashier request is posted to the UI thread with the order number; a
                        // null body ends the flow with no message.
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
     * 快速收款收银台
     * @param orderNo
     */
    private void requestCashierQuick(String orderNo) {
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
                LogFactory.d("test", "cashierResponse:"+response);
                InPacketcashierEntity rp = getInPacketEntity
                        (outPacket.getFunctionName(), response.toString());

                if (praseResult(rp)) {
                    // Stored in the static fields; only the first rate of the response is used.
                    mBillBody = rp.getResponsebody();
                    mSelectRate = mBillBody.getTransRateList().get(0);
                    // The MCC from the cashier response replaces the one picked earlier.
                    mMccId = mBillBody.getMccId();
                    // When the shared MPOS device list is empty, the user gets a tip instead of
                    // the payment screen.
                    if (MposContant.MPOS_DEVICE_LIST.size()<=0){
                        showDialogTip(getString(R.string.module_store_bank_no_devices_pay));
                    }else{
                        jumpToSplashCard(mBillBody,mSelectRate,mMccId);
                    }

                }
            }
        });
    }

    private void jumpToSplashCard(InPacketcashierBody billBody, TransRateList selectRate, String mccId) {
        // Bill number, trans type, fee type, amount and MCC all come from the cashier response
        // rather than from this screen's selections; fid and fname are passed through unchanged.
        startActivity(new Intent(mContext, MposPayNewActivity.class)
                .putExtra("pay_type", new MposType(2, getString(R.string.module_store_realnamme_pay_by_card_title)))
                .putExtra("bill_number", billBody.getBillNo())
                .putExtra("trans_type", billBody.getTransType())
                .putExtra("fee_type", selectRate.getFeeType())
                .putExtra("PAY_SCENE", "")
                .putExtra("amount_money", billBody.payAmount)
                .putExtra("swipe_from_where", 1)
                .putExtra("fid", fid)
                .putExtra("fname", fname)
                .putExtra("swipe_mccid", mccId));
    }
}
