/*
 * Lists the point-exchange entries loaded by one request when the screen opens, and on any row
 * click checks the user's YKH registration. initData posts the image query, and on success adds
 * the response body as one list element and refreshes the adapter. getRegistStatus posts a
 * user-info query for the current login ID. Status 0 shows a WeixinDialog built from the returned
 * URL. Any other status opens IntegralExchangeDetailActivity with the whole response body under
 * "INTEGRAL_DETAIL", which that activity reads back.
 */
package com.gallatix.bank.module.integral;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhgetykhuserinf.InPacketgetYKHUserInfEntity;
import com.gallatix.bank.entity.transcode.ejyhgetykhuserinf.OutPacketgetYKHUserInfEntity;
import com.gallatix.bank.entity.transcode.ejyhintegralimg.InPacketintegralImgBody;
import com.gallatix.bank.entity.transcode.ejyhintegralimg.InPacketintegralImgEntity;
import com.gallatix.bank.entity.transcode.ejyhintegralimg.OutPacketintegralImgEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.view.WeixinDialog;

import java.util.ArrayList;
import java.util.List;

public class IntegralExchangeActivity extends AbsContentActivity {
    private ListView lvIntegralExchange;
    private List<InPacketintegralImgBody> mList;
    private IntergralExchangeAdapter mIntergralExchangeAdapter;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText("积分兑换");
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.activity_integral_exchange);
        lvIntegralExchange= (ListView) findViewById(R.id.lv_integral_exchange);
        // mList is passed to the adapter by reference, so items added here appear after
        // notifyDataSetChanged.
        mList=new ArrayList<>();
        mIntergralExchangeAdapter=new IntergralExchangeAdapter(mList,this);
        lvIntegralExchange.setAdapter(mIntergralExchangeAdapter);
        lvIntegralExchange.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is not used; every row sends the same registration query.
                getRegistStatus();
            }
        });
        initData();
    }

    private void initData() {
        // The progress shown here is dismissed only in the response listener.
        showProgress(null);
        final OutPacketintegralImgEntity opde = new OutPacketintegralImgEntity();
        Requestsecurity requestsecurity = new Requestsecurity();
        String request = PostRequest.getPostString(opde.getFunctionName(), requestsecurity, opde);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, request, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test", "response" + response);
                InPacketintegralImgEntity rp = getInPacketEntity(opde.getFunctionName(),
                        response.toString());
                if (praseResult(rp)) {
                   // A successful response adds exactly one element, the whole response body; the
                   // list is not cleared first.
                   mList.add(rp.getResponsebody());
                    mIntergralExchangeAdapter.notifyDataSetChanged();

                }
            }
        });
    }

    @Override
    protected void registerEvents() {

    }

    public void getRegistStatus(){
        showProgress(null);
        final OutPacketgetYKHUserInfEntity opde = new OutPacketgetYKHUserInfEntity();
        // The query is keyed by the current user's login ID from BusinessFactory's user
        // information.
        opde.setLoginId(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        Requestsecurity requestsecurity = new Requestsecurity();
        String request = PostRequest.getPostString(opde.getFunctionName(), requestsecurity, opde);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, request, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test", "response" + response);
                InPacketgetYKHUserInfEntity rp = getInPacketEntity(opde.getFunctionName(),
                        response.toString());
                if (praseResult(rp)) {
                   // Status is compared as a number; only 0 leads to the QR-code dialog, and every
                   // other value opens the detail screen.
                   if(rp.getResponsebody().getStatus()==0) {
                       String title = "获取更多惊喜，保存下方二维码，\n打开微信扫一扫，开启云卡惠旅程！";
                       String bottom = "该二维码十分钟内有效";
                       // The dialog is given the two fixed strings and the ykhUrl taken from the
                       // response.
                       new WeixinDialog(IntegralExchangeActivity.this, title, bottom, rp.getResponsebody().getYkhUrl()).show();
                   }else{

                       // The body goes in as a Serializable extra, because
                       // IntegralExchangeDetailActivity reads it back with getSerializableExtra
                       // under the same "INTEGRAL_DETAIL" key.
                       startActivity(new Intent(IntegralExchangeActivity.this, IntegralExchangeDetailActivity.class).putExtra("INTEGRAL_DETAIL", rp.getResponsebody()));

                   }
                }
            }
        });
    }
}
