/*
 * Shows a paged list of customers with today's new-customer count, and lets the user dial a
 * customer's unmasked number. installViews reads the current max customer id and the total count
 * from the launching intent, shows the total, and sets up a RecyclerView over list, which the
 * activity and MyCustomerAdapter share. registerEvents posts one page request built from
 * currentMaxCustomerId, pageNo and pageSize. Its response handler fills list, advances pageNo, and
 * stops load-more when a page comes back empty. The load-more gesture calls registerEvents again,
 * so pageNo is the only cursor carried between requests.
 */
package com.gallatix.bank.module.wealth;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhmycustomer.InPacketmyCustomerBody;
import com.gallatix.bank.entity.transcode.ejyhmycustomer.InPacketmyCustomerBody.ListDetailBean;
import com.gallatix.bank.entity.transcode.ejyhmycustomer.InPacketmyCustomerEntity;
import com.gallatix.bank.entity.transcode.ejyhmycustomer.OutPacketmyCustomerEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.view.DialogShowPhone;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 我的客户
 */
public class MyCustomerActivity extends AbsContentActivity {

    private LinearLayout llWealthTopContainer;
    private TextView tvMyCustomer;
    private TextView tvAddCount;
    private SmartRefreshLayout srlMyCustomer;
    private RecyclerView rvMyCustomer;
    /**
     * Read once from the intent and sent unchanged with every page request, so all pages are
     * requested against the same value.
     */
    private String currentMaxCustomerId;
    private MyCustomerAdapter myCustomerAdapter;
    private List<ListDetailBean> list;
    /**
     * Page cursor. It starts at 0, goes up by one only after a non-empty page is appended, and is
     * sent as a decimal string. With pageSize 10, two full pages leave list at 20 rows, and the
     * next request asks for page 2.
     */
    private int pageSize=10;
    private int pageNo=0;
    private String customerCount;
    /**
     * Number taken from the clicked row. The dialog's confirm button reads this field rather than
     * the row again, so it holds whichever row was clicked most recently.
     */
    private String mobile;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText("我的客户");

    }

    @Override
    protected void installViews() {
        setContentView(R.layout.activity_my_customer);
        Intent intent = getIntent();
        currentMaxCustomerId = intent.getStringExtra(Contant.currentMaxCustomerId);
        customerCount = intent.getStringExtra(Contant.customerCount);
        llWealthTopContainer = (LinearLayout) findViewById(R.id.ll_wealth_top_container);
        tvMyCustomer = (TextView) findViewById(R.id.tv_my_customer);
        tvAddCount = (TextView) findViewById(R.id.tv_add_count);
        srlMyCustomer = (SmartRefreshLayout) findViewById(R.id.srl_my_customer);
        rvMyCustomer = (RecyclerView) findViewById(R.id.rv_my_customer);
        // The total shown here comes from the intent, not from the server; each response only
        // refreshes today's count.
        tvMyCustomer.setText(customerCount);
        list = new ArrayList<>();
        // The adapter is given list itself. Later code changes list and then calls
        // notifyDataSetChanged instead of handing the adapter new data.
        myCustomerAdapter = new MyCustomerAdapter(R.layout.adapter_my_customer,list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMyCustomer.setLayoutManager(linearLayoutManager);
        rvMyCustomer.setAdapter(myCustomerAdapter);

        srlMyCustomer.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more reuses the page request, and the cursor in pageNo decides which page
                // comes next.
                registerEvents();
            }
        });

        myCustomerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mobile = list.get(position).getMobile();
                // A number containing '*' is masked, so clicking its row opens no dialog.
                if (!mobile.contains("*")){
                    new DialogShowPhone(MyCustomerActivity.this, "是否拨打电话", mobile,"否","是"){

                        @Override
                        public void leftBtDo() {

                        }

                        @Override
                        public void rightBtDo() {
                            // The empty check guards the tel: URI. ACTION_DIAL opens the dialer
                            // with the number filled in and leaves placing the call to the user.
                            if(!TextUtils.isEmpty(mobile)){
                                // 用intent启动拨打电话
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                Uri data = Uri.parse("tel:" + mobile);
                                intent.setData(data);
                                startActivity(intent);
                            }
                        }
                    }.show();
                }
            }
        });
    }

    @Override
    protected void registerEvents() {
        final OutPacketmyCustomerEntity outPacket = new OutPacketmyCustomerEntity();
        Requestsecurity requestsecurity = new Requestsecurity();
        outPacket.setCurrentMaxCustomerId(currentMaxCustomerId);

        outPacket.setPageNo(""+pageNo);
        outPacket.setPageSize(""+pageSize);
        String postString = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
        LogFactory.d("test1", "map:" + postString);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, postString, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test1", "response:" + response);
                InPacketmyCustomerEntity rp = getInPacketEntity(outPacket.getFunctionName(), response);
                // Load-more is finished before the result is checked, so the footer stops loading
                // even when praseResult rejects the response.
                srlMyCustomer.finishLoadmore();
                if (praseResult(rp)) {
                    InPacketmyCustomerBody responsebody = rp.getResponsebody();
                    String todayCount = responsebody.getTodayCount();
                    tvAddCount.setText(todayCount);
                    // Page 0 replaces the contents instead of appending to them, so a first
                    // response never adds to stale rows.
                    if (pageNo == 0) {
                        list.clear();
                    }
                    List<ListDetailBean> records = responsebody.getListDetail();
                    if (records!=null && records.size() >0){
                        list.addAll(records);
                        myCustomerAdapter.notifyDataSetChanged();
                        // The cursor advances only when rows arrive. An empty or null page marks
                        // no more data and leaves pageNo as it is.
                        pageNo++;
                    }else {
                        srlMyCustomer.finishLoadmoreWithNoMoreData();
                    }
                }

            }
        });
    }
}
