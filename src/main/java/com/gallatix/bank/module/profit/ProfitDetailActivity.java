/*
 * Loads one statistics record, chosen by the statisNo and statisDate extras, and shows it as a
 * list of profit entries plus up to three label/value blocks. installViews reads the extras,
 * creates the empty beans list and sends the request. It then binds the adapter to that same list
 * and runs showTitleBlocks. On a successful response, the entries are appended to beans, the
 * adapter is notified, titleBody is replaced with the returned title items and showTitleBlocks
 * runs again.
 */
package com.gallatix.bank.module.profit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.Request;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhqueryStatis.CooProfitList;
import com.gallatix.bank.entity.transcode.ejyhqueryStatis.CooTitleBody;
import com.gallatix.bank.entity.transcode.ejyhqueryStatis.InPacketCooperatorDetailBody;
import com.gallatix.bank.entity.transcode.ejyhqueryStatis.InPacketCooperatorDetailEntity;
import com.gallatix.bank.entity.transcode.ejyhqueryStatis.OutPacketqueryStatisEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.widget.adapter.CooperatorDetailAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProfitDetailActivity extends AbsContentActivity {
    private TextView tv_profitdetail_profitamount, tv_profitdetail_lable1, tv_profitdetail_value1, tv_profitdetail_lable2, tv_profitdetail_value2, tv_profitdetail_lable3, tv_profitdetail_value3;
    private ListView lv_wallet_profit_detail;
    private CooperatorDetailAdapter adapter;
    /**
     * The adapter holds this same list, so adding to it and calling notifyDataSetChanged updates
     * the ListView.
     */
    private List<CooProfitList> beans;
    private RelativeLayout rl_profitdetail_block1, rl_profitdetail_block2, rl_profitdetail_block3;
    private String statisDate;
    private String statisNo;
    /**
     * Starts as an empty list, so showTitleBlocks in installViews hits the default branch and
     * touches no block until a response replaces it.
     */
    List<CooTitleBody> titleBody = new ArrayList<CooTitleBody>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_wallet_profit_view_detail);
        Intent intent = getIntent();
        // Both extras must be present in the launching intent because they key the request.
        Bundle bundle = intent.getExtras();
        statisDate = bundle.getString("statisDate");
        statisNo = bundle.getString("statisNo");
        beans = new ArrayList<>();
        initdata();
        adapter = new CooperatorDetailAdapter(this, beans);
        lv_wallet_profit_detail = (ListView) findViewById(R.id.lv_wallet_profit_detail);
        lv_wallet_profit_detail.setAdapter(adapter);
        tv_profitdetail_profitamount = (TextView) findViewById(R.id.tv_profitdetail_profitamount);
        rl_profitdetail_block1 = (RelativeLayout) findViewById(R.id.rl_profitdetail_block1);
        rl_profitdetail_block2 = (RelativeLayout) findViewById(R.id.rl_profitdetail_block2);
        rl_profitdetail_block3 = (RelativeLayout) findViewById(R.id.rl_profitdetail_block3);
        tv_profitdetail_lable1 = (TextView) findViewById(R.id.tv_profitdetail_lable1);
        tv_profitdetail_value1 = (TextView) findViewById(R.id.tv_profitdetail_value1);
        tv_profitdetail_lable2 = (TextView) findViewById(R.id.tv_profitdetail_lable2);
        tv_profitdetail_value2 = (TextView) findViewById(R.id.tv_profitdetail_value2);
        tv_profitdetail_lable3 = (TextView) findViewById(R.id.tv_profitdetail_lable3);
        tv_profitdetail_value3 = (TextView) findViewById(R.id.tv_profitdetail_value3);


        //根据返回的数据修改
        showTitleBlocks();

    }

    /**
     * Shows as many blocks as there are title items, from one to three. Two items reveal blocks 1
     * and 2 with entries 0 and 1, while block 3 keeps its layout visibility. Zero items, or four
     * or more, fall to default and change nothing.
     */
    private void showTitleBlocks() {
        switch (titleBody.size()) {
            case 1:
                changeValue(rl_profitdetail_block1, tv_profitdetail_lable1, tv_profitdetail_value1, 0);
                break;
            case 2:
                changeValue(rl_profitdetail_block1, tv_profitdetail_lable1, tv_profitdetail_value1, 0);
                changeValue(rl_profitdetail_block2, tv_profitdetail_lable2, tv_profitdetail_value2, 1);
                break;
            case 3:
                changeValue(rl_profitdetail_block1, tv_profitdetail_lable1, tv_profitdetail_value1, 0);
                changeValue(rl_profitdetail_block2, tv_profitdetail_lable2, tv_profitdetail_value2, 1);
                changeValue(rl_profitdetail_block3, tv_profitdetail_lable3, tv_profitdetail_value3, 2);
                break;
            default:
                break;
        }

    }

    /**
     * Makes the block visible and copies the label and value of the title item at that index into
     * its two text views.
     */
    private void changeValue(RelativeLayout rl, TextView tv1, TextView tv2, int position) {
        rl.setVisibility(View.VISIBLE);
        tv1.setText(titleBody.get(position).getLable());
        tv2.setText(titleBody.get(position).getValue());

    }

    private void initdata() {
        // Builds the request from the logged-in user's ID plus the statistics number and date.
        final OutPacketqueryStatisEntity outPacket = new OutPacketqueryStatisEntity();
        outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        outPacket.setStatisNo(statisNo);
        outPacket.setStatisDate(statisDate);
        Requestsecurity requestsecurity = new Requestsecurity();
        // The function name from outPacket selects the transaction. The same name is used again to
        // parse the reply.
        String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
        LogFactory.d("test1", "map:" + map);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER,
                map, new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        // The loading dialog is dismissed first, whatever the result.
                        dismissDialog();
                        LogFactory.d("test1", "response:" + response);
                        InPacketCooperatorDetailEntity rp = getInPacketEntity(outPacket.getFunctionName(), response.toString());
                        // Only a response that praseResult accepts changes the screen. Otherwise
                        // the list and blocks stay as they were.
                        if (praseResult(rp)) {
                            InPacketCooperatorDetailBody body = rp.getResponsebody();
                            List<CooProfitList> profitLists = body.getProfitList();
                            titleBody = new ArrayList<CooTitleBody>();
                            // titleBody now points to the response's list, replacing the empty
                            // initial one.
                            titleBody = body.getTitleBody();
                            // Entries are appended, not replaced, so anything already in beans
                            // stays ahead of the new rows.
                            for (int i = 0; i < profitLists.size(); i++) {
                                beans.add(profitLists.get(i));
                            }
                            adapter.notifyDataSetChanged();
                            // The blocks are redrawn from the new titleBody, now that it is
                            // filled.
                            showTitleBlocks();
                        }

                    }
                });
    }

    @Override
    protected void registerEvents() {

    }

    @Override
    public void refresh(Object... param) {

    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
        mTitleBar.setTitleText("分润详情");
    }

}
