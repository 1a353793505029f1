/*
 * Runs a collect-money screen. Each time it resumes, it posts a quick-receive init request for the
 * intent's fid and builds a fee-option list from the first pay type's rate list. It then sets the
 * pay button's action based on whether a bank card came back. Tapping pay checks the keyboard
 * amount against the current rate's limits, may show a tip dialog, then picks an MCC
 * (automatically, by popup or empty). It then posts a submit request and uses the returned order
 * number in a cashier request, whose result starts the card-swipe pay screen when a device is
 * listed. Fee type and min/max amounts are shared fields that init, refreshTypeUi, list taps and
 * the dropdown all overwrite, so whichever ran last decides what is checked and sent.
 */
package com.gallatix.bank.module.store;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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

import com.android.volley.Response;
import com.android.volley.Request;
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
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.module.pay.PayTransTypeSelectAdapter;
import com.gallatix.bank.module.paycheckout.MposPayNewActivity;
import com.gallatix.bank.module.paycheckout.entity.MposType;
import com.gallatix.bank.module.quickcollection.QuickCollectionActivityAdapter;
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

public class StoreGetMoneyActivity extends AbsContentActivity implements View.OnClickListener {

    /**
     * Title text from the "fname" extra; also used in the unavailable-feature message and passed
     * on to the pay screen.
     */
    private String fname;
    /**
     * From the "fid" extra; sent in every init request and passed on to the pay screen.
     */
    private String fid;
    private LinearLayout mLlModelChoose;
    private TextView mTvChoose;
    private ImageView mIvDown;
    private TextView mTvTradeAmount;
    /**
     * Amount keyboard; getShowText supplies the amount string that checkAmount parses and
     * requestQuickReceiveSub sends.
     */
    private AmountBoard_getmoney mAmountKey;
    /**
     * When non-empty, a confirmation dialog with this text is shown before the MCC step.
     */
    private String mTip;
    private String amountMoney;
    private LinearLayout mLlTopBackground;
    /**
     * Beans shown by mFeeAdapter, one per entry of mTransRateList at the same index; their select
     * flag drives the row highlight.
     */
    private List<QuickReceiveFeeBean> mTransRateRestartList;
    private ListView mLvFee;
    private List<InPacketquickReceiveInitBody.PayTypeListBean> mPayTypeList;
    private BankCardEntity bankCard;
    private ImageView mIvGoPay;
    private String clearingFeeRate;
    private String mTransType;
    private QuickCollectionActivityAdapter mFeeAdapter;
    private InPacketgetOwnerInfoBody body;
    private List<Good> goods;
    /**
     * Set by init, then replaced by whichever rate is chosen; checkAmount divides it by 100 before
     * comparing.
     */
    private String maxTransAmount; //单笔交易最大金额
    private String minTransAmount;//单笔交易最小金额
    private TextView mTvButtonLine;
    private String mFeeType;
    private PopupWindow popupWindow;
    /**
     * Rate list of the first pay type only; positions in mLvFee and in the dropdown popup index
     * straight into it.
     */
    private List<InPacketquickReceiveInitBody.PayTypeListBean.TransRateListBean> mTransRateList;
    private LinearLayout mLlAllView;
    private List<InPacketquickReceiveInitBody.MccListBean> mMccList;
    private SelectPicPopupWindow mccPopupWindow;
    /**
     * Set from the chosen MCC entry, then replaced by the MCC id returned in the cashier response.
     */
    private String mMccId;
    /**
     * Stays empty until init returns a bank card; it is both a request field and part of the
     * encrypted string in the submit step.
     */
    private String bandCardSeq = "";
    /**
     * Original line background, kept so refreshTypeUi can restore it after a locked rate has
     * greyed the line.
     */
    private Drawable mButtonLineBackground;

    /**
     * Static, so the value outlives this activity instance; only the cashier response writes it.
     */
    static TransRateList mSelectRate;
    private static InPacketcashierBody mBillBody;

    /**
     * -1 means no row has been tapped since the last refreshTypeUi; refreshTypeUi resets it
     * because its indexes belong to the previous list.
     */
    public int previousSelectPosition = -1;
    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText(fname);
        showStoreHelpView();
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_quick_get_and_yinpu_activity);
        mLlAllView = (LinearLayout) findViewById(R.id.ll_all_view);
        // Content and title bar stay hidden until an init response passes praseResult; the success
        // branch in initdata shows them again.
        mLlAllView.setVisibility(View.INVISIBLE);
        mTitleBar.setVisibility(View.GONE);
        if (getIntent() != null) {
            fid = getIntent().getStringExtra("fid");
            fname = getIntent().getStringExtra("fname");
        }
        mLvFee = (ListView) findViewById(R.id.lv_fee);
        mTransRateRestartList = new ArrayList<>();
        String isActive = "02";
        mAmountKey = new AmountBoard_getmoney(mContext, isActive, getResources().getColor(R.color.wuka_white));
        mLlTopBackground = (LinearLayout) findViewById(R.id.ll_top_background);
        mLlTopBackground.setBackgroundResource(R.color.titlebar_global);
        mLlModelChoose = (LinearLayout) findViewById(R.id.ll_model_choose);
        mLlModelChoose.setOnClickListener(this);
        mTvChoose = (TextView) findViewById(R.id.tv_choose);
        mIvDown = (ImageView) findViewById(R.id.iv_down);
        mTvTradeAmount = (TextView) findViewById(R.id.et_trade_amount);
        mIvGoPay = (ImageView) findViewById(R.id.iv_go_pay);
        mTvButtonLine = (TextView) findViewById(R.id.tv_button_line);
        // Captured before any rate can grey the line, so it always holds the layout's own
        // drawable.
        mButtonLineBackground = mTvButtonLine.getBackground();
    }

    @Override
    protected void registerEvents() {
        mLvFee.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            /**
             * Callback method to be invoked when an item in this AdapterView has
             * been clicked.
             * <p>
             * Implementers can call getItemAtPosition(position) if they need to access
             * the data associated with the selected item.
             *
             *
             * @param parent   The AdapterView where the click happened.
             * @param view     The view within the AdapterView that was clicked (this
             *                 will be a view provided by the adapter)
             * @param position The position of the view in the adapter.
             * @param id       The row id of the item that was clicked.
             */
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is preselected by refreshTypeUi without being recorded in
                // previousSelectPosition, so its flag must be cleared whenever another row is
                // tapped.
                if (position != 0) {
                    mTransRateRestartList.get(0).setSelect(false);
                }
                // Clears the row tapped before. Example: tapping row 2 clears row 0 and stores 2;
                // tapping row 1 next clears rows 0 and 2 and stores 1.
                if (previousSelectPosition != -1 && previousSelectPosition != position) {
                    mTransRateRestartList.get(previousSelectPosition).setSelect(false);
                }
                previousSelectPosition = position;
                // Fee type and amount limits now follow the tapped row, overriding any earlier
                // dropdown choice.
                mFeeType = mTransRateList.get(position).getFeeType();
                maxTransAmount = mTransRateList.get(position).getMaxTransAmount();
                minTransAmount = mTransRateList.get(position).getMinTransAmount();
                String lockFlag = mTransRateList.get(position).getLockFlag();
                // lockFlag "1" forces the row checked and "0" forces it unchecked; any other
                // non-empty value, or none, leaves the list's own check state.
                if (!TextUtils.isEmpty(lockFlag)) {
                    if (lockFlag.equals("1")) {
                        mLvFee.setItemChecked(position, true);
                    } else if (lockFlag.equals("0")) {
                        mLvFee.setItemChecked(position, false);
                    }
                }
                QuickReceiveFeeBean itembean = (QuickReceiveFeeBean) parent.getItemAtPosition(position);// 获取该item的值
                // The adapter is refreshed only when the flag actually changes.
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
        // The help flag is false while this screen is visible and set back to true in onStop and
        // onDestroy.
        isShowHelpInfo = false;
        // Every resume stores "false" under IS_UP_VIP in shared preferences.
        SpUtils.saveString(mContext,"IS_UP_VIP","false");
        // Init runs on every resume, not only on creation, so returning from the bind-card screen
        // reloads the card and rates.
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
            case R.id.ll_model_choose://选择支付方式
                // Opens the dropdown with the current rate list; refreshTypeUi makes this row
                // clickable only when there is more than one rate.
                showchoose(v, mTransRateList);
                break;

            default:
                break;
        }
    }

    private void showStoreHelpView() {
        // A help button is added only when a help entry is registered for this class; otherwise
        // the title bar's right-side view is hidden.
        final HelpInfoEntity helpInfo = BusinessHelpInfoManager.getHelpInfo(StoreGetMoneyActivity.class);
        if (helpInfo != null) {
            mTitleBar.setTitleRightBtn("帮助", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showHelpDialog(getResources().getString(R.string.app_help), helpInfo.getInfo());
                }
            });
        } else {
            mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
        }
    }

    private void initdata() {
        // The progress indicator is dismissed at the start of the response listener.
        showProgress(null);
        final OutPacketquickReceiveInitEntity outPacket = new OutPacketquickReceiveInitEntity();
        outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        outPacket.setFid(fid);
        Requestsecurity requestsecurity = new Requestsecurity();
        // Sent with a plain Requestsecurity; only the submit request carries an encryption entity.
        String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test", "quickReceiveInitResponse:" + response);
                InPacketquickReceiveInitEntity rp = getInPacketEntity(outPacket.getFunctionName(), response.toString());
                // If praseResult fails, the screen stays hidden and the pay button keeps its
                // earlier listener, or none.
                if (praseResult(rp)) {
                    mLlAllView.setVisibility(View.VISIBLE);
                    mTitleBar.setVisibility(View.VISIBLE);
                    InPacketquickReceiveInitBody responsebody = rp.getResponsebody();
                    // Limits from the body are overwritten at once by refreshTypeUi when the rate
                    // list is non-empty, so they only matter for an empty list.
                    clearingFeeRate = responsebody.getClearingFeeRate();
                    maxTransAmount = responsebody.getMaxTransAmount();
                    minTransAmount = responsebody.getMinTransAmount();
                    bankCard = responsebody.getBankCard();
                    mTransType = responsebody.getTransType();
                    mTip = responsebody.getTip();
                    mPayTypeList = responsebody.getPayTypeList();
                    mMccList = responsebody.getMccList();
                    String isReport = responsebody.getIsReport();
                    // The report flag from the response is kept in shared preferences under
                    // IS_REPORT.
                    SpUtils.saveString(mContext, "IS_REPORT", isReport);
                    // refreshTypeUi reads mPayTypeList.get(0), so the response must contain at
                    // least one pay type.
                    refreshTypeUi();
                    // With a card, pay runs the amount check, the optional tip and the MCC step;
                    // without one, pay only offers to bind a card.
                    if (bankCard != null) {
                        mIvGoPay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (checkAmount()) {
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
                            }
                        });
                        // The card sequence is stored for requestQuickReceiveSub, where it is both
                        // a request field and part of the encrypted string.
                        bandCardSeq = bankCard.getCardSeq();
                    } else {//没绑卡点击 直接去绑卡
                        mIvGoPay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog = new DiaLogShow(mContext, "提示", "请先添加取现储蓄卡", "取消", "去绑卡") {
                                    @Override
                                    public void rightBtDo() {
                                        // Opens the bind-card screen with start_page 2; the next
                                        // onResume reloads init and picks up the new card.
                                        startActivity(new Intent(mContext, StoreBankCardNewActivitySecond.class).putExtra("start_page",2));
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

    private void showMccButtonPopWindow() {
        // With no MCC entries, the submit request is sent with an empty MCC id. With exactly one,
        // it is used without a popup. With several, a popup offers one button per entry.
        if (mMccList != null && mMccList.size() > 0) {
            final List<PartButton> partBtList = new ArrayList<>();
            if (mMccList.size() == 1) {
                ClickMccType(mMccList.get(0));
            } else {
                for (final InPacketquickReceiveInitBody.MccListBean mccListBean : mMccList) {
                    partBtList.add(new PartButton(mccListBean.getMccName(),new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClickMccType(mccListBean);
                        }
                    }));
                }

                mccPopupWindow = new SelectPicPopupWindow(this,partBtList,null,null,false);
                mccPopupWindow.setAnimationStyle(R.anim.popup_up_in);
                mccPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM|Gravity.LEFT, 0, mccPopupWindow.getWidth());
            }
        } else {
            requestQuickReceiveSub("");
        }

    }

    /**
     * Shared by the single-entry path and the popup buttons; the popup is dismissed only if one
     * was created.
     */
    private void ClickMccType(InPacketquickReceiveInitBody.MccListBean mccListBean) {

        mMccId = mccListBean.getMccId();
        if (mccPopupWindow != null) {
            mccPopupWindow.dismiss();
        }
        requestQuickReceiveSub(mMccId);
    }

    private void refreshTypeUi() {
        // Only the first pay type's rates are shown; any other pay types in the list are not read
        // here.
        mTransRateList = mPayTypeList.get(0).getTransRateList();
        mTransRateRestartList.clear();
        previousSelectPosition = -1;
        if (mTransRateList != null && mTransRateList.size() > 0) {
            for (int i = 0; i < mTransRateList.size(); i++) {
                QuickReceiveFeeBean bean = new QuickReceiveFeeBean();
                bean.setFeeDes(mTransRateList.get(i).getFeeDesc());
                // The first rate starts selected, matching the setItemChecked(0) default below.
                if (i == 0) {
                    bean.setSelect(true);
                } else {
                    bean.setSelect(false);
                }
                mTransRateRestartList.add(bean);
            }
        }
        mFeeAdapter = new QuickCollectionActivityAdapter(this, mTransRateRestartList);
        mLvFee.setAdapter(mFeeAdapter);
        mLvFee.setItemChecked(0, true);//设置默认
        // Resets the controls to their defaults (arrow hidden, row not clickable, pay enabled,
        // original line) before the rate loop applies locks.
        mIvDown.setVisibility(View.GONE);
        mLlModelChoose.setClickable(false);
        mIvGoPay.setEnabled(true);
        mTvButtonLine.setBackgroundDrawable(mButtonLineBackground);
        if (mTransRateList != null && mTransRateList.size() > 0) {
            mTvChoose.setText(mTransRateList.get(0).getFeeDesc());
            mFeeType = mTransRateList.get(0).getFeeType();
            maxTransAmount = mTransRateList.get(0).getMaxTransAmount();
            minTransAmount = mTransRateList.get(0).getMinTransAmount();
            for (int i = 0; i < mTransRateList.size(); i++) {
                // Any rate whose lockFlag is "0" unchecks its row and disables pay for the whole
                // screen. Example: flags ["1","0"] leave row 0 checked, uncheck row 1 and grey the
                // button line.
                String lockFlag = mTransRateList.get(i).getLockFlag();
                if (!TextUtils.isEmpty(lockFlag)) {
                    if (lockFlag.equals("0")) {
                        mLvFee.setItemChecked(i, false);
                        mIvGoPay.setEnabled(false);
                        mTvButtonLine.setBackgroundResource(R.color.deepgray);
                    }
                }
            }
            // The dropdown arrow and click are enabled only when there is more than one rate to
            // choose between.
            if (mTransRateList.size() > 1) {
                mIvDown.setVisibility(View.VISIBLE);
                mLlModelChoose.setClickable(true);
            }
        } else {
            mTvChoose.setText("");
        }
    }


    /**
     * A choice in this popup updates the fee type, the limits and the label, but not mLvFee's
     * check state or the bean flags.
     */
    private void showchoose(View view, final List<InPacketquickReceiveInitBody.PayTypeListBean.TransRateListBean> transList) {
        View popView = LayoutInflater.from(this).inflate(R.layout.activity_transgetmoney_select_popwindow, null);
        ListView lvSelect = (ListView) popView.findViewById(R.id.lv_select);
        PayTransTypeSelectAdapter adapter = new PayTransTypeSelectAdapter(this, transList);
        lvSelect.setAdapter(adapter);
        lvSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            /**
             * Callback method to be invoked when an item in this AdapterView has
             * been clicked.
             * <p>
             * Implementers can call getItemAtPosition(position) if they need to access
             * the data associated with the selected item.
             *
             *
             * @param parent   The AdapterView where the click happened.
             * @param view     The view within the AdapterView that was clicked (this
             *                 will be a view provided by the adapter)
             * @param position The position of the view in the adapter.
             * @param id       The row id of the item that was clicked.
             */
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
        // The popup is as wide as the screen's width in pixels.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        popupWindow = new PopupWindow(popView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // A background is set together with focusable and outside-touchable so that a touch
        // outside the popup dismisses it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window is dimmed while the popup is open; the dismiss listener restores alpha to 1.
        lp.alpha = 0.7f;//通透程度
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

    /**
     * Checks run in this order: empty text, missing limits, zero, then range; the first failure
     * shows its message and returns false.
     */
    private boolean checkAmount() {
        if (TextUtils.isEmpty(mAmountKey.getShowText())) {
            CommonUtils.showToast("金额不能为空");
            return false;
        }

        if (minTransAmount == null || maxTransAmount == null) {
            showDialogTip(fname + "功能暂不可用");
            return false;
        }

        BigDecimal request = new BigDecimal(mAmountKey.getShowText());
        BigDecimal min = new BigDecimal(minTransAmount);
        BigDecimal max = new BigDecimal(maxTransAmount);
        // compareTo ignores scale, so inputs like "0.00" are also rejected as zero, which
        // BigDecimal.equals would not do.
        if (request.compareTo(new BigDecimal(0)) == 0) {
            CommonUtils.showToast("金额不能为0");
            return false;
        }
        // Both bounds are inclusive after dividing by 100. Example: min "100" and max "500000"
        // allow 1 to 5000, so 0.50 shows "请输入1~5000之间的金额".
        if ((request.compareTo(min.divide(new BigDecimal("100"))) >= 0 && request.compareTo(max.divide(new BigDecimal("100"))) <= 0)) {
            return true;
        } else {
            showDialogTip("请输入" + min.divide(new BigDecimal("100")) + "~" + max.divide(new BigDecimal("100")) + "之间的金额");
            return false;
        }

    }

    private void requestQuickReceiveSub(String mccId) {
        showProgress(null);
        // The amount is read again here, when the request is sent, rather than reused from
        // checkAmount.
        amountMoney = mAmountKey.getShowText();
        // The encrypted input joins loginID, card sequence, converted amount and trans type in
        // that order with the default PIN. The request fields below carry the same values.
        NoCardEncryptEntity noCardEncrypt = NoCardAdapter.getInstance().noCardEncrypt(BusinessFactory.getUserInstance().getUserInformation().getLoginID() + bandCardSeq + MoneyUtil.toRequest(amountMoney).toString() + mTransType, NoCardAdapter.getDefaultPin());
        final OutPacketquickReceiveSubEntity outPacket = new OutPacketquickReceiveSubEntity();
        outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        outPacket.setWithDrawCardSeq(bandCardSeq);
        outPacket.setTransAmount(MoneyUtil.toRequest(amountMoney).toString());
        outPacket.setTransType(mTransType);
        outPacket.setFeeType(mFeeType);
        outPacket.setMccId(mccId);
        // Unlike the init and cashier requests, this one carries the encryption result.
        Requestsecurity requestsecurity = new Requestsecurity(noCardEncrypt);
        String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test", "quickReceiveSubResponse:" + response);
                InPacketquickReceiveSubEntity rp = getInPacketEntity(outPacket.getFunctionName(), response.toString());
                if (praseResult(rp)) {
                    InPacketquickReceiveSubBody body = rp.getResponsebody();
                    // With a null body, no cashier request is made, and the progress indicator has
                    // already been dismissed.
                    if (body != null) {
                        final String orderNo = body.getOrderNo();
                        // The cashier request is posted to the UI thread because it shows progress
                        // and starts another request.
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
                LogFactory.d("test", "cashierResponse:" + response);
                InPacketcashierEntity rp = getInPacketEntity(outPacket.getFunctionName(), response.toString());
                if (praseResult(rp)) {
                    mBillBody = rp.getResponsebody();
                    // Takes the first rate from the cashier response and replaces mMccId with the
                    // server's MCC id.
                    mSelectRate = mBillBody.getTransRateList().get(0);
                    mMccId = mBillBody.getMccId();
                    // With an empty device list, a tip is shown instead of opening the pay screen.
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
     * Passes the bill number, trans type, the chosen rate's fee type, payAmount from the bill, the
     * MCC id and this screen's fid and fname to the card-swipe screen, with swipe_from_where 2.
     */
    private void jumpToSplashCard(InPacketcashierBody billBody, TransRateList selectRate, String mccId) {
        startActivity(new Intent(mContext, MposPayNewActivity.class)
                .putExtra("pay_type", new MposType(2, getString(R.string.module_store_realnamme_pay_by_card_title)))
                .putExtra("bill_number", billBody.getBillNo())
                .putExtra("trans_type", billBody.getTransType())
                .putExtra("fee_type", selectRate.getFeeType())
                .putExtra("PAY_SCENE", "")
                .putExtra("amount_money", billBody.payAmount)
                .putExtra("swipe_from_where", 2)
                .putExtra("fid", fid)
                .putExtra("fname", fname)
                .putExtra("swipe_mccid", mccId));
    }
}
