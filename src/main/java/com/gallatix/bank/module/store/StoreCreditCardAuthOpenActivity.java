/*
 * Shows a summary of a credit card whose verification data was submitted, then collects an SMS
 * code and a payment password to finish the verification. installViews reads the card details from
 * the launching Intent and builds the summary text. registerEvents sends the code button to
 * requestVerifyMobile, and sends the submit button, once check passes, to the password keyboard
 * and then requestAuthCreditPay. A successful code request starts a 60-tick Timer whose background
 * ticks post to handler, which runs the button's countdown on the UI thread. A successful
 * verification opens StoreCreditCardAuthResultActivity with the same card fields and closes this
 * screen.
 */
package com.gallatix.bank.module.store;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhauthcreditpay.InPacketauthCreditPayEntity;
import com.gallatix.bank.entity.transcode.ejyhauthcreditpay.OutPacketauthCreditPayEntity;
import com.gallatix.bank.entity.transcode.ejyhgetverifycode.InPacketgetVerifyCodeEntity;
import com.gallatix.bank.entity.transcode.ejyhgetverifycode.OutPacketgetVerifyCodeEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.utils.common.EditTextUtil;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.encrpyt.NoCardAdapter;
import com.gallatix.bank.utils.encrpyt.NoCardEncryptEntity;
import com.gallatix.bank.widget.entity.BankListEntity;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 信用卡认证页面
 */
public class StoreCreditCardAuthOpenActivity extends AbsContentActivity {
    /**
     * Assigned in registerEvents, not in installViews.
     */
    Button submit;
    private TextView tips1, tips2, tips3;
    private EditText nodeCode;//输入验证码
    private Button node;//验证码
    /**
     * Filled from Intent extras in installViews; cardSeq is also sent as the code request's extain
     * and is part of the encryption input for the payment request.
     */
    private String orgNo = "", cardSeq = "", cardNumber = "", cardName = "", phone = "";//机构号、卡序号、卡号、卡户名、手机号
    private String tips1Str = "", tips2Str = "";//提示
    private String type = "";//信用卡种类
    private String authType = "";
    /**
     * Holds the keyboard's password from the okClick callback until requestAuthCreditPay reads it
     * right after.
     */
    private String mPassword = "";
    /**
     * Set to false when a code request succeeds and back to true by the final countdown tick.
     */
    private boolean flag = true;

    @Override
    protected void installViews() {
        setContentView(R.layout.module_credit_card_auth_open);
        // A missing key yields null for that field. If the extras bundle itself is absent, the
        // exception is swallowed and the fields not yet assigned keep their empty-string defaults.
        try {
            cardSeq = (String) getIntent().getExtras().get("cardSeq");
            cardNumber = (String) getIntent().getExtras().get("cardNumber");
            cardName = (String) getIntent().getExtras().get("cardName");
            orgNo = (String) getIntent().getExtras().get("orgNo");
            phone = (String) getIntent().getExtras().get("phone");
            tips1Str = (String) getIntent().getExtras().get("tips1");
            tips2Str = (String) getIntent().getExtras().get("tips2");
            type = (String) getIntent().getExtras().get("card_Type");
            authType = (String) getIntent().getExtras().get("authType");
        } catch (Exception e) {
        }
        tips1 = (TextView) findViewById(R.id.tips1);
        tips2 = (TextView) findViewById(R.id.tips2);
        tips3 = (TextView) findViewById(R.id.tips3);
        nodeCode = (EditText) findViewById(R.id.et_module_user_register_notecode);
        // Passes 6 as the length cap for the verification code field.
        EditTextUtil.controlEditTextInputLength(nodeCode, 6);
        // Keeps only the last four characters for display, so "6222001234" gives "1234".
        String cardNumberStr = (String) cardNumber.subSequence(cardNumber.length() - 4,
                cardNumber.length());
        String cardNameStr;
        // A name that already contains "*" is treated as masked and shown unchanged; otherwise its
        // first character is replaced, so "ABC" becomes "*BC".
        if (cardName.contains("*"))
            cardNameStr = cardName;
        else
            cardNameStr = "*" + ((String) cardName.subSequence(1, cardName.length()));
        // Linear search for the bank whose code equals orgNo. If none matches, bean stays a
        // freshly constructed entity and the bank name comes from its defaults.
        List<BankListEntity> creditCardList = BankListEntity.getCreditCardList();
        BankListEntity bean = new BankListEntity();
        for (BankListEntity list : creditCardList) {
            if (list.getBanCode().equals(orgNo)) {
                bean = list;
                break;
            }
        }
        // For a matched bank named X, card tail 1234 and name "*BC", this reads
        // 您已完成X信用卡1234(*BC)的认证资料提交.
        String myTips = "您已完成" + bean.getBankName() + "信用卡" + cardNumberStr + "(" + cardNameStr
                + ")" + "的认证资料提交";
        tips1.setText(myTips);
        tips2.setText(tips1Str);
        tips3.setText(tips2Str);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
        mTitleBar.setTitleText("银行卡认证");
    }

    @Override
    protected void registerEvents() {
        submit = (Button) findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The password keyboard opens only when a code has been entered; the password is
                // stored before the request starts because the request reads mPassword.
                if (check())
                    showPassKeyBorad(new KeyBoardOkclick() {
                        @Override
                        public void okClick(String password) {
                            mPassword = password;
                            requestAuthCreditPay();
                        }
                    });
            }
        });
        node = (Button) findViewById(R.id.bt_module_register_node);
        node.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends a new request; the button stops taking clicks only once handler
                // processes the first countdown tick.
                requestVerifyMobile();
            }
        });
    }

    /**
     * Rejects only a code that is blank after trimming, with a toast; length and format are not
     * checked here.
     */
    private boolean check() {
        boolean result = true;
        if (ValueUtil.isStrEmpty(nodeCode.getText().toString().trim())) {
            showToast("验证码不能为空");
            result = false;
        }
        return result;
    }

    /**
     * 验证银行预留手机号
     */
    private void requestVerifyMobile() {
        // The progress dialog is closed at the start of the response listener.
        showProgress(getResources().getString(R.string.requesting));
        OutPacketgetVerifyCodeEntity opvce = new OutPacketgetVerifyCodeEntity();
        opvce.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        opvce.setMobile(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        opvce.setScene("3001");
        // The card sequence travels in the extain field alongside the fixed scene value.
        opvce.setExtain(cardSeq);
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(opvce.getFunctionName(), requestsecurity, opvce);
        LogFactory.d("test", "body:" + Contant.MODULE_USER);
        // Only a success listener is passed here.
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test", "response" + response);
                InPacketgetVerifyCodeEntity rp = getInPacketEntity(opvce.getFunctionName(),
                        response.toString());
                Gson gson = new Gson();
                LogFactory.d("test", "body" + gson.toJson(rp.getResponsebody()));
                LogFactory.d("test", "head" + gson.toJson(rp.getResponsehead()));
                // praseResult decides success; on failure only the dialog has been dismissed and
                // no countdown starts.
                if (praseResult(rp)) {
                    if (flag) {
                        flag = false;
                    }
                    showToast(R.string.module_user_regiter_alert);
                    node.setBackgroundDrawable(getResources().getDrawable(R.color.bt_white_press));
                    final Timer timer = new Timer();//定时器，1秒调用一次回调函数
                    // Schedules 60 one-shot tasks on one Timer thread at 0, 1000, ... 59000 ms.
                    // Ticks 0 to 58 post what=0 with 60-index, so the button reads 60秒 down to 2秒;
                    // tick 59 posts what=1, cancels the timer and resets flag.
                    for (int i = 0; i < 60; i++) {
                        // A final copy of the loop counter is needed for the anonymous TimerTask
                        // to read it.
                        final int index = i;
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                if (index == 59) {
                                    Message message = Message.obtain(handler, 1);
                                    message.obj = 60 - index;
                                    handler.sendMessage(message);
                                    timer.cancel();//倒计时结束，可重新获取验证码
                                    flag = true;
                                } else {
                                    Message message = Message.obtain(handler, 0);
                                    message.obj = 60 - index;
                                    handler.sendMessage(message);
                                }
                            }
                        }, i * 1000);

                    }
                }
            }
        });
    }

    /**
     * Created during activity construction on the main thread, so it is bound to the main Looper;
     * the Timer ticks run on a background thread and reach the views only through this handler.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressLint("ResourceAsColor")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // End of countdown: the button takes clicks again, regains its yellow background
                // and shows the resend text.
                case 1:
                    node.setClickable(true);
                    node.setBackgroundResource(R.drawable.btn_yellow_gallatix);
                    node.setText(getRootParent().getString(
                            R.string.module_user_regiter_send_note_twice));
                    break;
                // Countdown tick: msg.obj is the boxed Integer of seconds left, and clicks stay
                // disabled while it runs.
                case 0:
                    node.setClickable(false);
                    int index = (Integer) msg.obj;
                    node.setText(index + "秒");
                    break;
            }
        }
    };

    /**
     * 信用卡支付功能
     */
    private void requestAuthCreditPay() {
        // Closes any dialog still showing before the payment progress dialog appears.
        dismissDialog();
        showProgress("正在支付");
        nodeCode.getText().toString().trim();
        // The encryption input is the login ID concatenated with cardSeq, plus the keyboard
        // password. The result's mEnPin1 is sent as the password field, and the whole result also
        // builds the Requestsecurity below.
        NoCardEncryptEntity noCardEncrypt = NoCardAdapter.getInstance().noCardEncrypt(BusinessFactory.getUserInstance().getUserInformation().getLoginID() + cardSeq, mPassword);
        final OutPacketauthCreditPayEntity outPacket = new OutPacketauthCreditPayEntity();
        outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        outPacket.setCradSeq(cardSeq);
        outPacket.setPassword(noCardEncrypt.getmEnPin1());
        outPacket.setType(type);
        outPacket.setAuthType(authType);
        outPacket.setAuthCode(nodeCode.getText().toString().trim());
        // Location fields are sent only when a current address is known; the coordinate is
        // "longitude:latitude", e.g. "116.4:39.9".
        if (BankApp.getApp().getCurrentAddress() != null) {
            outPacket.setCoord(BankApp.getApp().getCurrentAddress().getLongitude() + ":" + BankApp.getApp().getCurrentAddress().getLatitude());
            outPacket.setCity(BankApp.getApp().getCurrentAddress().getCity());
            outPacket.setZone(BankApp.getApp().getCurrentAddress().getDistrict());
            outPacket.setProvince(BankApp.getApp().getCurrentAddress().getProvince());
            outPacket.setLocateSource(BankApp.getApp().getCurrentAddress().getSDKName());
            outPacket.setAddress(BankApp.getApp().getCurrentAddress().getAddress());
        }
        Requestsecurity requestsecurity = new Requestsecurity(noCardEncrypt);
        String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity,
                outPacket);
        LogFactory.d("test", "body:" + Contant.MODULE_USER);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                dismissDialog();
                InPacketauthCreditPayEntity rp = getInPacketEntity(
                        outPacket.getFunctionName(), response.toString());
                LogFactory.e("", "response.toString()=" + response.toString());
                // Navigation needs both a successful praseResult and a non-null response body. The
                // "02" card type tells the result screen to label the card 信用卡.
                if (praseResult(rp)) {
                    if (rp.getResponsebody() != null) {
                        startActivity(new Intent(mContext, StoreCreditCardAuthResultActivity.class)
                                .putExtra("orgNo", orgNo).putExtra("cardNumber", cardNumber).
                                        putExtra("cardName", cardName).putExtra("cardType", "02").
                                        putExtra("cardSeq", cardSeq));
                        // Finishing here means going back from the result screen does not return
                        // to this form.
                        finish();

                    }

                } else {
                    dismissDialog();
                }
            }

        });
    }

}
