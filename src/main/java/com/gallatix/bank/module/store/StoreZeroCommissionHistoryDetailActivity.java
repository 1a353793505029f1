/*
 * Shows the details of one zero-fee gathering bill, parsed with Gson from a JSON string passed in
 * the launching intent. installViews binds views, hides the amount-get row and divider, sets the
 * progress area's visibility from the user's prossShow value, and then calls initData. initData
 * fills the text fields and the step indicator only when a body was parsed. The step colors, the
 * result icon and the completed step depend on whether a progress entry carries code "03", code
 * "04", or neither. Tapping the hotline text opens a confirm dialog that passes the configured
 * number to the dialer, or a notice dialog when no number is configured.
 */
package com.gallatix.bank.module.store;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.appConfig;
import com.gallatix.bank.entity.transcode.ejyhgetbanklist.BankListBean;
import com.gallatix.bank.entity.transcode.ejyhzerofeegatheringdetail.InPacketzeroFeeGatheringDetailBody;
import com.gallatix.bank.entity.transcode.ejyhzerofeegatheringdetail.ZeroFeeGatheringDetailBody;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.utils.TimeUtil;
import com.gallatix.bank.utils.money.MoneyUtil;
import com.gallatix.bank.view.stepsview.StepsView;
import com.gallatix.bank.widget.dialog.DiaLogShow;
import com.gallatix.bank.widget.entity.BankListEntity;

import java.util.List;

public class StoreZeroCommissionHistoryDetailActivity extends AbsContentActivity implements View.OnClickListener {

    private TextView tv_get_money_history_detail_status;
    private TextView tv_get_money_history_detail_money;
    private SimpleDraweeView img_get_money_history_detail_bank;
    private TextView tv_get_money_history_detail_bankname;
    private TextView tv_get_money_history_detail_gettype;
    private TextView tv_get_money_history_detail_getcard;
    private TextView tv_get_money_history_detail_cretime;
    private TextView tv_get_money_history_detail_rectime;
    private ImageView img_get_money;
    private TextView tv_getmonet_title;
    private TextView tv_get_money_history_detail_rectime_title;
    private View view_line;
    private View rl_money_get;
    private TextView tv_get_money_history_detail_call;
    private RelativeLayout mRlSv;
    private StepsView mStepsView;
    /**
     * Set by changeSteps to "1", "-1" or "0". It stays empty when the progress list is null or
     * empty, so none of the step branches run.
     */
    private String flag = "";
    private List<ZeroFeeGatheringDetailBody> progressBar;
    private String[] steps;
    /**
     * Parsed intent payload. It stays null when there is no intent, and initData then leaves every
     * field at its layout default.
     */
    private InPacketzeroFeeGatheringDetailBody body;
    /**
     * Holds the raw JSON string read from the intent extra, which is then parsed into body.
     */
    private String withDrawNo;


    @Override
    protected void installViews() {
        setContentView(R.layout.adapter_getmoney_histery_msg_item_new_detail);
        findViewById(R.id.content).setBackgroundColor(getResources().getColor(R.color.white));

        Intent intent = getIntent();
        if (intent != null) {
            withDrawNo = intent.getStringExtra("withDrawNoBody");
            Gson gson = new Gson();
            body = gson.fromJson(withDrawNo, InPacketzeroFeeGatheringDetailBody.class);
        }
        tv_get_money_history_detail_status = (TextView) findViewById(R.id.tv_get_money_history_detail_status);
        tv_get_money_history_detail_money = (TextView) findViewById(R.id.tv_get_money_history_detail_money);
        img_get_money_history_detail_bank = (SimpleDraweeView) findViewById(R.id.img_get_money_history_detail_bank);
        tv_get_money_history_detail_bankname = (TextView) findViewById(R.id.tv_get_money_history_detail_bankname);
        tv_get_money_history_detail_gettype = (TextView) findViewById(R.id.tv_get_money_history_detail_gettype);
        tv_get_money_history_detail_getcard = (TextView) findViewById(R.id.tv_get_money_history_detail_getcard);
        tv_get_money_history_detail_cretime = (TextView) findViewById(R.id.tv_get_money_history_detail_cretime);
        tv_get_money_history_detail_rectime_title = (TextView) findViewById(R.id.tv_get_money_history_detail_rectime_title);
        tv_get_money_history_detail_rectime = (TextView) findViewById(R.id.tv_get_money_history_detail_rectime);
        tv_get_money_history_detail_call = (TextView) findViewById(R.id.tv_get_money_history_detail_call);
        rl_money_get = findViewById(R.id.rl_money_get);
        // The amount-get row and the divider below are always hidden on this screen.
        rl_money_get.setVisibility(View.GONE);
        view_line = findViewById(R.id.view_line);
        view_line.setVisibility(View.GONE);
        img_get_money = (ImageView) findViewById(R.id.img_get_money);
        tv_getmonet_title = (TextView) findViewById(R.id.tv_getmonet_title);
        // Replaces the layout's default title for this row with a fixed label.
        tv_getmonet_title.setText("支付银行卡");
        mRlSv = (RelativeLayout) findViewById(R.id.rl_sv);
        // "0" hides the progress area and "1" shows it. A null or any other value leaves the
        // layout's own visibility.
        String prossShow = BusinessFactory.getUserInstance().getUserInformation().getProssShow();
        if (prossShow != null) {
            if (prossShow != null) {
                if (prossShow.equals("0")) {
                    mRlSv.setVisibility(View.GONE);
                } else if (prossShow.equals("1")) {
                    mRlSv.setVisibility(View.VISIBLE);
                }
            }
        }

        // Must run after the views above are bound, because it writes into them.
        initData();
    }

    @Override
    protected void registerEvents() {
        tv_get_money_history_detail_call.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only a non-empty hotline gets a confirm-and-dial dialog; otherwise a
                // single-button notice is shown. ACTION_DIAL opens the dialer with the number filled
                // in, and it needs no CALL_PHONE permission.
                if (appConfig.getInstance() != null && appConfig.getInstance().getCustomerServiceHotline() != null
                        && !"".equals(appConfig.getInstance().getCustomerServiceHotline())) {
                    // Two-button dialog: the right button dials and the left button has no action
                    // of its own.
                    dialog = new DiaLogShow(
                            mContext, "提示", "是否确认拨打电话" + appConfig.getInstance().getCustomerServiceHotline() + "?", getResources().getString(R.string.cancel),
                            "拨打") {

                        @Override
                        public void rightBtDo() {
                            Intent intent = new Intent(
                                    Intent.ACTION_DIAL, Uri
                                    .parse("tel:"
                                            + appConfig.getInstance().getCustomerServiceHotline()));
                            startActivity(intent);
                        }

                        @Override
                        public void leftBtDo() {

                        }
                    };
                    dialog.show();
                } else {
                    dialog = new DiaLogShow(
                            mContext, "提示", "暂无联系方式", "确定") {

                        @Override
                        public void rightBtDo() {
                            // Single-button notice; its only button closes the dialog.
                            dialog.dismiss();
                        }

                        @Override
                        public void leftBtDo() {

                        }
                    };
                    dialog.show();
                }

            }
        });
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText("账单详情");
        mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);

    }

    private void initData() {
        // The step view is looked up here, before requestwithDraw, because changeSteps configures
        // it.
        mStepsView = (StepsView) findViewById(R.id.sv_stepsView0);

        if (body != null) {
            requestwithDraw();
        }
    }


    /**
     * Fills the screen from the already-parsed body; no network request is made.
     */
    private void requestwithDraw() {
        tv_get_money_history_detail_status.setText(body.getFrozenStatusDesc());
        tv_get_money_history_detail_money.setText(MoneyUtil.showMoneyWithPoint(body.getBillAmount()));

        // The logo is looked up only when the body has a non-empty orgNo; otherwise the bank image
        // keeps its layout default. The first bank-list entry with the same orgNo wins. If none
        // matches, the bean stays a fresh instance, and the default drawable is used whenever its
        // logo is null or empty.
        if (!"".equals(body.getOrgNo()) && body.getOrgNo() != null) {
            List<BankListBean> creditCardList = BankListEntity.getBankList();
            BankListBean bean = new BankListBean();
            for (BankListBean list : creditCardList) {
                if (list.getOrgNo().equals(body.getOrgNo())) {
                    bean = list;
                    break;
                }
            }
            if (bean.getBankLogo() != null && !bean.getBankLogo().equals("")) {
                Uri uri = Uri.parse(bean.getBankLogo());
                img_get_money_history_detail_bank.setImageURI(uri);
            } else {
                img_get_money_history_detail_bank.setImageURI(Uri.parse("res://" + BankApp.getApp().getApplicationInfo().packageName + "/" + R.drawable.bank_default));
            }
        }

        tv_get_money_history_detail_bankname.setText(body.getBankName());
        tv_get_money_history_detail_gettype.setText(body.getTypeName());
        tv_get_money_history_detail_getcard.setText(body.getCardNo());
        tv_get_money_history_detail_cretime.setText(TimeUtil.format14Time(body.getCreateTime()));
        tv_get_money_history_detail_rectime.setText(body.getPredictTime());
        progressBar = body.getProgressBar();
        changeSteps(progressBar);

    }

    /**
     * Entries are scanned in order: the first "03" sets "1" and the first "04" sets "-1", and
     * either one stops the scan; any other code sets "0" and continues. Whichever of "03" or "04"
     * appears first decides the outcome. Example: codes [01, 02, 04] give "-1". Every branch uses
     * each entry's status description as a step label.
     */
    private void changeSteps(List<ZeroFeeGatheringDetailBody> progressBar) {
        if (progressBar != null && progressBar.size() != 0) {
            for (ZeroFeeGatheringDetailBody pro : progressBar) {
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
            // Index passed to the step view as the completed position. It stays 0 when no entry
            // matches in the chosen branch.
            int cp = 0;
            if (flag.equals("1")) {
                steps = new String[progressBar.size()];
                // The loop does not break, so cp ends at the last "03" entry. Example: codes [01,
                // 03, 03] give cp 2.
                for (int i = 0; i < progressBar.size(); i++) {
                    steps[i] = progressBar.get(i).getStatusDesc();
                    if (progressBar.get(i).getProgress().equals("03")) {
                        cp = i;
                    }
                }

                img_get_money.setImageDrawable(getResources().getDrawable(R.drawable.detail_success));
                img_get_money.setVisibility(View.VISIBLE);
                mStepsView.setLabels(steps)
                        .setColorIndicator(getResources().getColor(R.color.greenstatue))
                        .setBarColor(getResources().getColor(R.color.login_register_background_grey))
                        .setLabelColor(Color.BLACK)
                        .setCompletedPosition(cp);
            } else if (flag.equals("-1")) {
                steps = new String[progressBar.size()];
                for (int i = 0; i < progressBar.size(); i++) {
                    steps[i] = progressBar.get(i).getStatusDesc();
                    if (progressBar.get(i).getProgress().equals("04")) {
                        cp = i;
                    }
                }
                // On the "-1" outcome, the predicted-time row is relabeled and shows the body's
                // reason instead.
                tv_get_money_history_detail_rectime_title.setText("失败原因");
                tv_get_money_history_detail_rectime.setText(body.getReason());

                img_get_money.setImageDrawable(getResources().getDrawable(R.drawable.detail_failed));
                img_get_money.setVisibility(View.VISIBLE);
                mStepsView.setLabels(steps)
                        .setColorIndicator(Color.RED)
                        .setBarColor(getResources().getColor(R.color.login_register_background_grey))
                        .setLabelColor(Color.BLACK)
                        .setCompletedPosition(cp);
            } else if (flag.equals("0")) {
                // This local boolean shadows the String field of the same name. It ensures only
                // the first "02" entry sets cp.
                boolean flag = true;
                steps = new String[progressBar.size()];
                for (int i = 0; i < progressBar.size(); i++) {
                    steps[i] = progressBar.get(i).getStatusDesc();
                    if (progressBar.get(i).getProgress().equals("02") && flag) {
                        cp = i;
                        flag = false;
                    }
                }
                if (cp <= 0) {
                    cp = 0;
                }

                // The step before the first "02" is marked complete. Example: codes [01, 02, 02]
                // give cp 1 and completed position 0. With no "02", cp stays 0 and -1 is passed.
                mStepsView.setLabels(steps)
                        .setColorIndicator(getResources().getColor(R.color.lightyellow))
                        .setBarColor(getResources().getColor(R.color.login_register_background_grey))
                        .setLabelColor(Color.BLACK)
                        .setCompletedPosition(cp - 1);
            }

        }
    }
}
