/*
 * Shows the member's encouragement balance, expiry date and tips. installViews binds the three
 * TextViews before requestData posts the member's request, so the response handler can fill them.
 * The response is parsed into an InPacketgetUserEncouragementBody and applied only when
 * praseResult accepts it and the body is non-null.
 */
package com.gallatix.bank.module.mainpage;

import android.text.TextUtils;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhgetuserencouragement.InPacketgetUserEncouragementBody;
import com.gallatix.bank.entity.transcode.ejyhgetuserencouragement.InPacketgetUserEncouragementEntity;
import com.gallatix.bank.entity.transcode.ejyhgetuserencouragement.OutPacketgetUserEncouragementEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.money.MoneyUtil;

/**
 * 鼓励金页面
 */

public class EncouragementActivity extends AbsContentActivity {
    /**
     * Bound in initView; the response handler writes into them, so they must be bound before the
     * request is sent.
     */
    private TextView tv_money,tv_date,tv_tips;
    
    @Override
    protected void installViews() {
        setContentView(R.layout.activity_encouragement);
        mTitleBar.setTitleText("鼓励金");
        initView();
        requestData();
    }

    @Override
    protected void registerEvents() {

    }


    public void initView() {
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_tips = (TextView) findViewById(R.id.tv_tips);
        
        
    }

    public void requestData() {
        // Dismissed at the start of the response handler, before the result is checked.
        showProgress(null);
        final OutPacketgetUserEncouragementEntity op = new OutPacketgetUserEncouragementEntity();
        op.setMemberCode(BusinessFactory.getUserInstance().getUserInformation().getMemberCode() + "");
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(op.getFunctionName(), requestsecurity,
        		op);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
            	dismissDialog();
            	// Logs the raw response text under the tag "test".
            	LogFactory.d("test","getNoticeListResponse="+response.toString());
                InPacketgetUserEncouragementEntity rp=getInPacketEntity(
                		op.getFunctionName(), response);
                if (praseResult(rp)) {
                	InPacketgetUserEncouragementBody body = rp.getResponsebody();
                    if(body!=null){
                    	// Tips and date keep their layout text when the server value is empty or
                    	// null; only non-empty values overwrite them.
                    	if(!TextUtils.isEmpty(body.getTips())){
                    		tv_tips.setText(body.getTips());
                    	}if(!TextUtils.isEmpty(body.getEndingTime())){
                    		// The end time is shown after the prefix exactly as the server sent
                    		// it, with no date formatting.
                    		tv_date.setText("有效期:"+body.getEndingTime());
                    		
                    	}
                    	// Whenever a body is present the balance is always written, formatted by
                    	// MoneyUtil.toShow and prefixed with the ￥ sign.
                    	tv_money.setText("￥"+ MoneyUtil.toShow(body.getBalance()));
                    }
                }
            }
        });
    }
    
}
