/*
 * Shows the detail of one quick-collection bill, taken from a JSON string in the starting intent,
 * and lets the user dial the customer service hotline. installViews parses the extra into body,
 * binds every view and then calls initData. initData fills the texts, the bank logo and the step
 * view through requestwithDraw and then changeSteps. body, progressBar, flag and steps are fields
 * passed along that path. registerEvents wires only the hotline text, whose click opens one of two
 * dialogs depending on whether appConfig holds a hotline number.
 */
package com.gallatix.bank.module.quickcollection;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.appConfig;
import com.gallatix.bank.entity.transcode.ejyhgetbanklist.BankListBean;
import com.gallatix.bank.entity.transcode.ejyhquicktransdetail.InPacketquickTransDetailBody;
import com.gallatix.bank.entity.transcode.ejyhquicktransdetail.ProgressBarEntity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.utils.TimeUtil;
import com.gallatix.bank.utils.money.MoneyUtil;
import com.gallatix.bank.view.stepsview.StepsView;
import com.gallatix.bank.widget.dialog.DiaLogShow;
import com.gallatix.bank.widget.entity.BankListEntity;

import java.util.List;

public class QuickCollectionHisteryDetailActivity extends AbsContentActivity {
    private View rl_get_money_billstatus;
    private View view_get_money_line;
    private ImageView img_get_money;
    private TextView tv_get_money_history_detail_status;
    private TextView tv_get_money_history_detail_money;
    private SimpleDraweeView img_get_money_history_detail_bank;
    private TextView tv_get_money_history_detail_bankname;
    private TextView tv_get_money_history_detail_gettype;
    private TextView tv_get_money_history_detail_recmoney;
    private TextView tv_get_money_history_detail_getcard;
    private TextView tv_get_money_history_detail_cretime;
    private TextView tv_get_money_history_detail_rectime;
    private TextView tv_get_money_history_detail_rectime_title;
    private TextView tv_get_money_history_detail_call; //呼叫客服
    // 进度条
    private StepsView mStepsView;
    /**
     * Progress entries of body, kept after requestwithDraw hands them to changeSteps.
     */
    private List<ProgressBarEntity> progressBar;
    /**
     * Result of the scan in changeSteps. It is "1" when an entry with progress "03" is met first,
     * "-1" when "04" is met first, and "0" when neither occurs. It stays "" for a null or empty
     * list.
     */
    private String flag = "";
    /**
     * Step labels, one per progress entry in list order, rebuilt by whichever changeSteps branch
     * runs.
     */
    private String[] steps;
    private String withDrawNo;
    /**
     * Bill detail parsed from the intent extra. It stays null when there is no intent or no JSON
     * to parse, and then initData leaves the views unfilled.
     */
    private InPacketquickTransDetailBody body;
    @Override
    protected void installViews() {
        setContentView(R.layout.adapter_quickcollection_histery_msg_item_new_detail);
        findViewById(com.garrator.ocrsdk.R.id.content).setBackgroundColor(getResources().getColor(com.pelnoren.chat.R.color.white));
        Intent intent = getIntent();
        if(intent!=null){
            // The extra carries the whole bill as JSON, and withDrawNo keeps that raw string.
            withDrawNo = intent.getStringExtra("withDrawNoBody");
            Gson gson = new Gson();
            //把返回的json串，解析成body对象
            body = gson.fromJson(withDrawNo, InPacketquickTransDetailBody.class);
        }
        tv_get_money_history_detail_status = (TextView) findViewById(R.id.tv_get_money_history_detail_status);
        tv_get_money_history_detail_money = (TextView)findViewById(R.id.tv_get_money_history_detail_money);
        img_get_money_history_detail_bank = (SimpleDraweeView)findViewById(R.id.img_get_money_history_detail_bank);
        tv_get_money_history_detail_bankname = (TextView)findViewById(R.id.tv_get_money_history_detail_bankname);
        tv_get_money_history_detail_gettype = (TextView)findViewById(R.id.tv_get_money_history_detail_gettype);
        tv_get_money_history_detail_recmoney = (TextView)findViewById(R.id.tv_get_money_history_detail_recmoney);
        tv_get_money_history_detail_getcard = (TextView)findViewById(R.id.tv_get_money_history_detail_getcard);
        tv_get_money_history_detail_cretime = (TextView)findViewById(R.id.tv_get_money_history_detail_cretime);
        tv_get_money_history_detail_rectime_title = (TextView)findViewById(R.id.tv_get_money_history_detail_rectime_title);
        tv_get_money_history_detail_rectime = (TextView)findViewById(R.id.tv_get_money_history_detail_rectime);
        tv_get_money_history_detail_call=(TextView)findViewById(R.id.tv_get_money_history_detail_call);
        rl_get_money_billstatus = findViewById(R.id.rl_get_money_billstatus);
        view_get_money_line=findViewById(R.id.view_get_money_line);
        img_get_money=(ImageView)findViewById(R.id.img_get_money);
        // initData runs last because requestwithDraw writes into every view bound above. Calling
        // it earlier would reach fields that are still unassigned.
        initData();
    }

    @Override
    protected void registerEvents() {
        tv_get_money_history_detail_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //呼叫客服
                if(appConfig.getInstance() != null && appConfig.getInstance().getCustomerServiceHotline() !=null && !appConfig.getInstance().getCustomerServiceHotline().equals("")){
                    // The hotline counts only when appConfig exists and the number is non-null and
                    // non-empty. In that case a two-button dialog puts the number in its question,
                    // and only the right button opens the dialer.
                    dialog = new DiaLogShow(mContext, "提示", "是否确认拨打电话"+appConfig.getInstance() .getCustomerServiceHotline()+"?", getResources().getString(R.string.cancel), "拨打") {
                        @Override
                        public void rightBtDo() {
                            // ACTION_DIAL opens the dialer with the number filled in, and it needs
                            // no CALL_PHONE permission.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+ appConfig.getInstance().getCustomerServiceHotline()));
                            startActivity(intent);
                        }

                        @Override
                        public void leftBtDo() {
                        }
                    };
                    dialog.show();
                }else{
                    // With no usable hotline, a one-button dialog says there is no contact, and
                    // its button only dismisses it.
                    dialog = new DiaLogShow(mContext, "提示", "暂无联系方式", "确定") {
                        @Override
                        public void rightBtDo() {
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
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initTitleBar(){
        super.initTitleBar();
        mTitleBar.setTitleText("账单详情");
        mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
    }
    /**
     * Binds the step view, then fills the screen only when body was parsed. Without body, all
     * texts keep their layout defaults.
     */
    private void initData(){
        mStepsView = (StepsView)findViewById(R.id.sv_stepsView0);
        if(body!=null){
            requestwithDraw();
        }

    }
    /**
     * Copies body into the views in this order: status, amount, payer bank logo and name, bill
     * type, expected amount, payee card, the two times, and last the step view. Both amounts go
     * through MoneyUtil.showMoneyWithPoint with 元 appended.
     */
    private void requestwithDraw() {
        tv_get_money_history_detail_status.setText(body.getStatusDesc());
        tv_get_money_history_detail_money.setText(MoneyUtil.showMoneyWithPoint( body.getTransAmount())+"元");

        //设置银行名称和logo
        List<BankListBean> creditCardList = BankListEntity.getBankList();
        //用于绑定详情显示银行图片
        BankListBean bean = new BankListBean();
        //从集合中寻找匹配的条目对象
        for (BankListBean list : creditCardList) {
            // The first bank whose orgNo equals the payer's orgNo is taken. If none matches, bean
            // stays a fresh BankListBean.
            if (list.getOrgNo().equals(body.getPayerBankOrgNo())) {
                bean = list;
                break;
            }
        }
        if (bean.getBankLogo() != null && !bean.getBankLogo().equals("")) {
            Uri uri = Uri.parse(bean.getBankLogo());
            img_get_money_history_detail_bank.setImageURI(uri);
        } else {
            img_get_money_history_detail_bank.setImageURI(Uri.parse("res://"
                    +BankApp.getApp().getApplicationInfo().packageName
                    + "/" + R.drawable.bank_default));
        }
        tv_get_money_history_detail_bankname.setText(body.getPayerBankName());
        tv_get_money_history_detail_gettype.setText(body.getBillDesc());
        tv_get_money_history_detail_recmoney.setText(MoneyUtil.showMoneyWithPoint(body.getPredictAmount())+"元");
        // Shows the payee bank followed by the card number as received, in parentheses, as
        // name(card).
        tv_get_money_history_detail_getcard.setText(body.getPayeeBankName()+"("+body.getPayeeBankCard()+")");
        tv_get_money_history_detail_cretime.setText(TimeUtil.format14Time(body.getTransTime()));
        // Unlike the creation time, the predicted time is set as received, without TimeUtil
        // formatting.
        tv_get_money_history_detail_rectime.setText(body.getPredictTime());
        //设置进度条所需的数据
        progressBar = body.getProgressBar();
        //设置进度条
        changeSteps(progressBar);
    }

    /**
     * Sets the step view and the result icon from the progress list. A null or empty list changes
     * nothing. The scan stops at the first entry whose progress is "03" or "04", so the earlier of
     * them decides: ["01","04","03"] gives flag "-1".
     */
    private void changeSteps(List<ProgressBarEntity> progressBar) {
        if(progressBar!=null&&progressBar.size()!=0) {
            for (ProgressBarEntity pro : progressBar) {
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
            //成功
            if (flag.equals("1")) {
                // Labels come from each entry's statusDesc in list order. cp ends at the last
                // index holding "03", so ["01","02","03"] gives 2. That index goes to
                // setCompletedPosition with the green indicator.
                steps = new String[progressBar.size()];
                int cp = 0;
                for (int i = 0; i < progressBar.size(); i++) {
                    steps[i] = progressBar.get(i).getStatusDesc();
                    if (progressBar.get(i).getProgress().equals("03"))
                        cp = i;
                }
                // The icon is made visible only in this branch and the "-1" branch.
                img_get_money.setImageDrawable(getResources().getDrawable(R.drawable.detail_success));
                img_get_money.setVisibility(View.VISIBLE);
                mStepsView.setLabels(steps)
                        .setColorIndicator(getResources().getColor(R.color.greenstatue))
                        .setBarColor(getResources().getColor(R.color.login_register_background_grey))
                        .setLabelColor(Color.BLACK)
                        .setCompletedPosition(cp);


                //失败
            } else if (flag.equals("-1")) {
                // Labels are built the same way as in the "1" branch. Here cp is the last index
                // holding "04", the icon is detail_failed and the indicator is red.
                steps = new String[progressBar.size()];
                int cp = 0;
                for (int i = 0; i < progressBar.size(); i++) {
                    steps[i] = progressBar.get(i).getStatusDesc();
                    if (progressBar.get(i).getProgress().equals("04"))
                        cp = i;
                }
                img_get_money.setImageDrawable(getResources().getDrawable(R.drawable.detail_failed));
                img_get_money.setVisibility(View.VISIBLE);

                mStepsView.setLabels(steps)
                        .setColorIndicator(Color.RED)
                        .setBarColor(getResources().getColor(R.color.login_register_background_grey))
                        .setLabelColor(Color.BLACK)
                        .setCompletedPosition(cp);

            } else if (flag.equals("0")) {
                //处理中
                int cp = 0;
                // This local boolean shadows the field flag. It lets only the first "02" entry set
                // cp.
                boolean flag = true;
                steps = new String[progressBar.size()];
                for (int i = 0; i < progressBar.size(); i++) {
                    steps[i] = progressBar.get(i).getStatusDesc();
                    if (progressBar.get(i).getProgress().equals("02") && flag) {
                        cp = i;
                        flag = false;
                    }

                }
                cp = cp > 0 ? cp : 0;
                // The position passed is one before the first "02". ["01","02","02"] gives cp 1
                // and passes 0. With no "02", cp stays 0 and -1 is passed. This branch sets no
                // result icon.
                mStepsView.setLabels(steps)
                        .setColorIndicator(getResources().getColor(R.color.lightyellow))
                        .setBarColor(getResources().getColor(R.color.login_register_background_grey))
                        .setLabelColor(Color.BLACK)
                        .setCompletedPosition(cp - 1);



            }
        }
    }
}
