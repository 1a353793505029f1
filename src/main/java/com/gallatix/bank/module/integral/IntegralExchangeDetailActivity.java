/*
 * Lets the user move a number of points to the YKH account that was passed in. On start the
 * activity reads the user-info body put in the intent by IntegralExchangeActivity and shows its
 * point total. The button opens a confirm dialog, and its right button sends the text typed in the
 * input to transfer when that text is not empty. transfer posts the exchange with the member code,
 * login ID, ykhId and points. On the response it dismisses the dialog, shows a success or failure
 * tip, stores the returned point value in the user information, and closes the screen only on
 * success.
 */
package com.gallatix.bank.module.integral;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhexchangepoint.InPacketexchangePointEntity;
import com.gallatix.bank.entity.transcode.ejyhexchangepoint.OutPacketexchangePointEntity;
import com.gallatix.bank.entity.transcode.ejyhgetykhuserinf.InPacketgetYKHUserInfBody;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.widget.dialog.DiaLogShowForUpdateApk;

public class IntegralExchangeDetailActivity extends AbsContentActivity {
    private TextView tvIntegral;
    private EditText etIntegral;
    private Button btIntegral;
    /**
     * Set in initData from the intent and read again in transfer for ykhId.
     */
    private InPacketgetYKHUserInfBody mBody;
    /**
     * Holds the most recently opened confirm dialog so the response handler in transfer can
     * dismiss it.
     */
    private DiaLogShowForUpdateApk mDiaLogShowForUpdateApk;
    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText("积分兑换");
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.activity_integral_exchange_detail);
       tvIntegral= (TextView) findViewById(R.id.tv_integral);
       etIntegral= (EditText) findViewById(R.id.et_integral);
       btIntegral= (Button) findViewById(R.id.bt_integral);
        initData();
    }

    private void initData() {

       // The cast and the getPoint() call on the next line need the "INTEGRAL_DETAIL" extra to be
       // present and to hold this body type.
       mBody= (InPacketgetYKHUserInfBody) getIntent().getSerializableExtra("INTEGRAL_DETAIL");
        tvIntegral.setText("积分："+mBody.getPoint());
    }

    @Override
    protected void registerEvents() {
        btIntegral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every button press and replaces the one stored in the
                // field.
                mDiaLogShowForUpdateApk = new DiaLogShowForUpdateApk(IntegralExchangeDetailActivity.this, "提示",
                        "是否确认迁移积分", "取消", "确定") {
                    @Override
                    public void leftBtDo() {

                    }

                    @Override
                    public void rightBtDo() {
                    // The raw text is sent as-is; only an empty string is filtered out, and in
                    // that case no request is made.
                    String point=    etIntegral.getText().toString();
                        if(!TextUtils.isEmpty(point)){
                            transfer(point);
                        }

                    }
                };
                mDiaLogShowForUpdateApk.show();
            }
        });
    }

    private void transfer(String point) {
            showProgress(null);
            final OutPacketexchangePointEntity opde = new OutPacketexchangePointEntity();
            // The member code is turned into a string with String.valueOf before it is put in the
            // packet.
            opde.setMemberCode(String.valueOf(BusinessFactory.getUserInstance().getUserInformation().getMemberCode()));
            opde.setLoginId(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
            // The target YKH account comes from the body passed in by IntegralExchangeActivity.
            opde.setYkhId(mBody.getYkhId());
            opde.setPoint(point);
            Requestsecurity requestsecurity = new Requestsecurity();
            String request = PostRequest.getPostString(opde.getFunctionName(), requestsecurity, opde);
            startDoHttp(Request.Method.POST, Contant.MODULE_USER, request, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    dismissDialog();
                    LogFactory.d("test", "response" + response);
                    InPacketexchangePointEntity rp = getInPacketEntity(opde.getFunctionName(),
                            response.toString());
                    if (praseResult(rp)) {
                        // TextUtils.equals is null-safe, so a null status falls into the failure
                        // branch like any value other than "1".
                        if(TextUtils.equals(rp.getResponsebody().getStatus(),"1")) {
                            if(mDiaLogShowForUpdateApk!=null){
                                mDiaLogShowForUpdateApk.dismiss();
                            }
                            showDialogTip("兑换成功");
                            // The point value returned by the server is written into the shared
                            // user information in both branches, success and failure.
                            BusinessFactory.getUserInstance().getUserInformation().setNowLevelValue(rp.getResponsebody().getPoint());
                            // The screen closes only after a successful exchange; on failure it
                            // stays open so the user can try again.
                            finish();
                        }else{
                            if(mDiaLogShowForUpdateApk!=null){
                                mDiaLogShowForUpdateApk.dismiss();
                            }
                            showDialogTip("兑换失败");
                            BusinessFactory.getUserInstance().getUserInformation().setNowLevelValue(rp.getResponsebody().getPoint());
                        }
                    }
                }
            });


    }
}
