/*
 * Shows the detail of one withdrawal bill, rebuilt with Gson from a JSON string passed in the
 * "withDrawNoBody" intent extra. installViews parses that body and binds every view. It then fills
 * the views through refreshUI and finally applies displayOrHide, which needs body to be set.
 * refreshUI writes amounts, cards and times, then hands the progress list to changeSteps.
 * changeSteps labels the StepsView, picks its color and completed step, and for a failed record
 * swaps the expected-time row for the failure reason. The title bar's right button and the contact
 * label open other screens.
 */
package com.gallatix.bank.module.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnoren.chat.ChatbotApi;
import com.pelnoren.chat.model.Information;
import com.google.gson.Gson;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginBody;
import com.gallatix.bank.entity.transcode.ejyhwithdrawdetail.InPacketwithDrawDetailBody;
import com.gallatix.bank.entity.transcode.ejyhwithdrawdetail.ProgressBarList;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.module.pay.PayElcTicketPageActivity;
import com.gallatix.bank.utils.DeviceUtils;
import com.gallatix.bank.utils.TimeUtil;
import com.gallatix.bank.utils.money.MoneyUtil;
import com.gallatix.bank.view.stepsview.StepsView;

import java.util.List;

public class WalletGetMoneyHisteryDetailActivity extends AbsContentActivity {
    /**
     * Progress entries from the body; each supplies a step label and a progress code.
     */
    private List<ProgressBarList> progressBar;
    /**
     * Step labels built from the progress entries, one per entry, in list order.
     */
    private String[] steps;
    private StepsView mStepsView;
    private TextView mTvPay,mTvCall;
    private TextView mTvDingDan, mTvType, mTvGetMoney, mTvGetCard, mTvPayCard, mTvCreateTime, mTvGetTime;
    private TextView mTvMoneyClearingFee;
    private TextView mTvGetTimeTitle;
    private String withDrawNo;
    private LinearLayout mLlMoneyClearingFee;
    private LinearLayout mLlPayCard;
    /**
     * Outcome chosen by changeSteps: "1", "-1" or "0". It is a field, so it keeps its last value
     * between calls.
     */
    private String flag = "";
    /**
     * Parsed bill; it stays null when the activity has no intent, and then refreshUI is skipped.
     */
    private InPacketwithDrawDetailBody body;
    private RelativeLayout relativeLayout_date;
    private String displayOrHide;
    private LinearLayout linar_money;
    private TextView tv_payment_status;
    private LinearLayout linear_payment_status;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText("账单详情");
        mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.VISIBLE);
        mTitleBar.setTitleRightBtn(getString(R.string.change_ticket), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the bill number of the parsed body; reading it inside the click relies on
                // body having been set in installViews.
                startActivity(new Intent(WalletGetMoneyHisteryDetailActivity.this,
                        PayElcTicketPageActivity.class)
                        .putExtra("billNo", body.getBillNo()));
            }
        });
    }

    @Override
    protected void installViews() {

        setContentView(R.layout.adapter_getmoney_histery_msg_item_detail);

        Intent intent = getIntent();
        if (intent != null) {
            withDrawNo = intent.getStringExtra("withDrawNoBody");
            Gson gson = new Gson();
            // Gson maps the JSON extra onto the body fields; a missing extra gives a null string
            // and so a null body.
            body = gson.fromJson(withDrawNo, InPacketwithDrawDetailBody.class);
            displayOrHide = intent.getStringExtra("displayOrHide");
        }
        mStepsView = (StepsView) findViewById(R.id.sv_stepsView0);
        mTvPay = (TextView) findViewById(R.id.tv_get_money_history_detail_pay);
        mTvDingDan = (TextView) findViewById(R.id.tv_get_money_history_detail_dingdan);
        mTvType = (TextView) findViewById(R.id.tv_get_money_history_detail_gettype);
        mTvGetMoney = (TextView) findViewById(R.id.tv_get_money_history_detail_recmoney);
        mLlMoneyClearingFee = (LinearLayout) findViewById(R.id.ll_money_clearing_fee);
        mTvMoneyClearingFee = (TextView) findViewById(R.id.tv_money_clearing_fee);
        mTvGetCard = (TextView) findViewById(R.id.tv_get_money_history_detail_getcard);
        mLlPayCard = (LinearLayout) findViewById(R.id.ll_pay_card);
        mTvPayCard = (TextView) findViewById(R.id.tv_get_money_history_detail_pay_card);
        mTvCreateTime = (TextView) findViewById(R.id.tv_get_money_history_detail_cretime);
        mTvGetTimeTitle = (TextView) findViewById(R.id.tv_get_money_history_detail_rectime_title);
        mTvGetTime = (TextView) findViewById(R.id.tv_get_money_history_detail_rectime);
        mTvCall = (TextView) findViewById(R.id.tv_get_money_history_detail_call);
        relativeLayout_date = (RelativeLayout) findViewById(R.id.relativeLayout_date);
        linar_money = (LinearLayout) findViewById(R.id.linar_money);
        tv_payment_status = (TextView) findViewById(R.id.tv_payment_status);
        linear_payment_status = (LinearLayout) findViewById(R.id.linear_payment_status);
        // initData fills the views first; displayOrHide runs after it, so its choice is the last
        // visibility applied to the date block and the money row.
        initData();
        displayOrHide();
    }

    private void initData() {
        if (body != null) {
            refreshUI();
        }

    }

    private void displayOrHide() {
        // Matches the type title against one fixed label; only that exact text hides the date
        // block and the money row, and any other or empty title shows both.
        if (!TextUtils.isEmpty(body.getTypeTitle()) && body.getTypeTitle().equals("增值业务-在线教育")) {
            relativeLayout_date.setVisibility(View.GONE);
            linar_money.setVisibility(View.GONE);
        } else {
            relativeLayout_date.setVisibility(View.VISIBLE);
            linar_money.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void registerEvents() {
        mTvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //联系客服
                String uuid = "";
                // Prefers the logged-in user's login ID as the customer code, and falls back to a
                // device id from DeviceUtils when there is no user or no ID.
                InPacketloginBody loginUserInfo = BusinessFactory.getUserInstance().getUserInformation();
                if (loginUserInfo != null && loginUserInfo.getLoginID() != null)
                    uuid = loginUserInfo.getLoginID();
                else
                    uuid = DeviceUtils.getUniqueID();
                // The chat only starts when some id was found; an empty id leaves the click with
                // no effect.
                if(!TextUtils.isEmpty(uuid)) {
                    Log.d("uuid", "uuid=" + uuid);
                    Information info = new Information();
                    info.setCustomerCode(uuid);
                    ChatbotApi.startChatbotChat(WalletGetMoneyHisteryDetailActivity.this.mContext, info);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        
    }

    // 刷新UI
    private void refreshUI() {
        mTvDingDan.setText(body.getBillNo());//订单号
        // Amounts arrive from the body as text and are formatted by MoneyUtil.showMoneyWithPoint;
        // the paid amount gets a yuan sign prefix, and the received amount gets a yuan character
        // suffix.
        mTvPay.setText("¥" + MoneyUtil.showMoneyWithPoint(body.getWithDrawAmount()));//支出
        mTvType.setText(body.getTypeTitle());//付款类型
        mTvGetMoney.setText(MoneyUtil.showMoneyWithPoint(body.getRealAmount()) + "元");//收款人收到金额
        String clearFee = body.getClearFee();
        // The fee row is only made visible here, when a clear fee is present, and the fee is shown
        // as a negative amount.
        if (!TextUtils.isEmpty(clearFee)) {
            mLlMoneyClearingFee.setVisibility(View.VISIBLE);
            mTvMoneyClearingFee.setText("-" + MoneyUtil.showMoneyWithPoint(clearFee) + "元");//手续费
        }
        String withDrawAccount = body.getWithDrawAccount();
        String getBankName = body.getBankName();
        if (!TextUtils.isEmpty(withDrawAccount)) {
            if (!TextUtils.isEmpty(getBankName)) {
                // Shows the bank name, the last four characters of the account and the account
                // holder's name in brackets. For an account "6222001234" the digits shown are
                // 1234.
                mTvGetCard.setText(getBankName + "尾号" + withDrawAccount.substring(withDrawAccount.length() - 4, withDrawAccount.length()) + "(" + body.getOpenName() + ")");
            } else {
                mTvGetCard.setText("尾号" + withDrawAccount.substring(withDrawAccount.length() - 4, withDrawAccount.length()) + "(" + body.getOpenName() + ")");
            }

        }
        String payoutBankName = body.getPayoutBankName();
        String payoutCardNo = body.getPayoutCardNo();
        // Without a payout card number the whole payout card row is hidden; with one, its last
        // four characters are shown, with the bank name when it is known.
        if (!TextUtils.isEmpty(payoutCardNo)) {
            if (!TextUtils.isEmpty(payoutBankName)) {
                mTvPayCard.setText(payoutBankName + "(尾号" + payoutCardNo.substring(payoutCardNo.length() - 4, payoutCardNo.length()) + ")");
            } else {
                mTvPayCard.setText("尾号" + payoutCardNo.substring(payoutCardNo.length() - 4, payoutCardNo.length()));
            }

        } else {
            mLlPayCard.setVisibility(View.GONE);
        }
        // The apply time goes through TimeUtil.format14Time. The receive-time row first gets the
        // predicted time, which changeSteps may overwrite below, so this order must stay.
        mTvCreateTime.setText(TimeUtil.format14Time(body.getApplyTime()));
        mTvGetTime.setText(body.getPredictTime());

        progressBar = body.getProgressBar();
        changeSteps(progressBar);
        // Payment status needs both a status and a withdrawal type. The type code decides whether
        // the status can be shown, and any unlisted type code hides the row.
        if (!TextUtils.isEmpty(body.getPaymentStatus()) && !TextUtils.isEmpty(body.getWithDrawType())) {
            switch (body.getWithDrawType()) {
                case "53101":
                case "54101":
                    showPaymentStatusView(false);
                    break;
                case "53201":
                case "54201":
                    showPaymentStatusView(true);
                    break;
                case "56201":
                    showPaymentStatusView(true);
                    break;
                default:
                    linear_payment_status.setVisibility(View.GONE);
                    break;
            }
        } else {
            showPaymentStatusView(false);
        }
    }

    /**
     * 显示支付状态
     *
     * @param isFlag
     */
    private void showPaymentStatusView(boolean isFlag) {
        // Called with true only after the caller has checked that the status is non-empty, so the
        // switch never gets a null string. Only "00" and "01" show the row with a text; any other
        // status hides it.
        if (isFlag) {
            switch (body.getPaymentStatus()) {
                case "00"://成功
                    linear_payment_status.setVisibility(View.VISIBLE);
                    tv_payment_status.setText("成功");
                    break;
                case "01"://失败
                    linear_payment_status.setVisibility(View.VISIBLE);
                    tv_payment_status.setText("失败");
                    break;
                default:
                    linear_payment_status.setVisibility(View.GONE);
                    break;
            }
        } else {
            linear_payment_status.setVisibility(View.GONE);
        }
    }

    // 根据进度状态设置步骤条的颜色和完成位置
    private void changeSteps(List<ProgressBarList> progressBar) {

        // A null or empty progress list leaves the StepsView with its layout defaults and the flag
        // unchanged.
        if (progressBar == null || progressBar.size() == 0) {
            return;
        }

        // Scans in order and stops at the first entry with code "03" or "04", so whichever comes
        // first decides the outcome; a list with neither code ends with "0".
        for (ProgressBarList pro : progressBar) {
            if (pro.getProgress().equals("03")) {
                flag = "1";
                break;
            } else if (pro.getProgress().equals("04")) {

                flag = "-1";
                break;
            } else {
                flag = "0";
            }
        }

        // Each outcome builds the same label array. They differ in which code marks the completed
        // step and in the indicator color: green for "1", red for "-1", light yellow for "0".
        if (flag.equals("1")) {
            steps = new String[progressBar.size()];
            int cp = 0;
            // The completed position is the index of the last "03" entry, since this loop does not
            // stop at a match; for codes "01","02","03" it is 2.
            for (int i = 0; i < progressBar.size(); i++) {
                steps[i] = progressBar.get(i).getStatusDesc();
                if (progressBar.get(i).getProgress().equals("03")) {
                    cp = i;
                }
            }

            mStepsView.setLabels(steps).setColorIndicator(getResources().getColor(R.color.greenstatue))
                    .setBarColor(getResources().getColor(R.color.login_register_background_grey)).setLabelColor(0xFF000000)
                    .setCompletedPosition(cp);
        } else if (flag.equals("-1")) {

            steps = new String[progressBar.size()];
            int cp = 0;
            for (int i = 0; i < progressBar.size(); i++) {
                steps[i] = progressBar.get(i).getStatusDesc();
                if (progressBar.get(i).getProgress().equals("04")) {
                    cp = i;
                }
            }
            // In this outcome the receive-time row is retitled, and it shows the failure reason in
            // place of the predicted time when a reason is present.
            mTvGetTimeTitle.setText("失败原因");
            if (!TextUtils.isEmpty(body.getReason())) {
                mTvGetTime.setText(body.getReason());
            }
            mStepsView.setLabels(steps).setColorIndicator(Color.RED)
                    .setBarColor(getResources().getColor(R.color.login_register_background_grey)).setLabelColor(0xFF000000)
                    .setCompletedPosition(cp);
        } else if (flag.equals("0")) {
            steps = new String[progressBar.size()];
            int cp = 0;
            // This local boolean hides the flag field inside this branch; it only marks that the
            // first "02" index has been taken.
            boolean flag = true;
            for (int i = 0; i < progressBar.size(); i++) {
                steps[i] = progressBar.get(i).getStatusDesc();
                if (progressBar.get(i).getProgress().equals("02") && flag) {
                    cp = i;
                    flag = false;
                }
            }

            // Example: codes "01","02","02" give cp 1, so the completed position is 0, one step
            // before the first "02". With no "02", or an "02" at index 0, cp stays 0 and the
            // completed position passed is -1.
            cp = cp <= 0 ? 0 : cp;
            mStepsView.setLabels(steps).setColorIndicator(getResources().getColor(R.color.lightyellow))
                    .setBarColor(getResources().getColor(R.color.login_register_background_grey)).setLabelColor(0xFF000000)
                    .setCompletedPosition(cp - 1);
        }
    }

}
