/*
 * Shows the split-profit transaction detail for one provider over a date range received from the
 * caller. installViews reads the extras and calls initDate at once. Its reply fills the totals and
 * an expandable list of transactions. Unlike the summary screen, this one never reloads on resume
 * and hides the search button, so the range cannot change here. After the app has been in the
 * background, the next resume restarts at ProfitApplyPageActivity.
 */
package com.gallatix.bank.module.profit;

import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.android.volley.Request;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhsplitprofitdetail.InPacketsplitProfitDetailBody;
import com.gallatix.bank.entity.transcode.ejyhsplitprofitdetail.InPacketsplitProfitDetailEntity;
import com.gallatix.bank.entity.transcode.ejyhsplitprofitdetail.OutPacketsplitProfitDetailEntity;
import com.gallatix.bank.entity.transcode.ejyhsplitprofitdetail.SplitProfitTransListBody;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.widget.adapter.ProviderSplitProfitListDetailAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分润明细
 */
public class ProfitDetailSearchOneNextActivity extends AbsContentActivity implements View.OnClickListener {

    /**
     * Set only from the intent and sent unchanged with the request.
     */
    private String startDate;
    private String endDate;

    private String queryFlag;
    private String providerName;
    private String providerCode;

    TextView tv_head_name;
    TextView tv_head_id;
    TextView tv_bottom_startdate;
    TextView tv_bottom_enddate;
    TextView tv_bottom_search;
    TextView tv_profit_two_value1;
    TextView tv_profit_two_value2;
    TextView tv_profit_two_value3;

    ImageLoader il;
    RequestQueue newRequestQueue;
    ImageView image_head_portrait_profitback;

    ExpandableListView el_profit;
    private ProviderSplitProfitListDetailAdapter adapter;
    List<SplitProfitTransListBody> beans;
    /**
     * Cleared in onStop when the app leaves the foreground, read by onResume.
     */
    private boolean isActive = true;



    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
        mTitleBar.setTitleText("分润明细");
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_wallet_profitback_detail_one_view_detail);

        Intent intent = this.getIntent();
        providerName = intent.getStringExtra("providerName");
        providerCode = intent.getStringExtra("providerCode");
        startDate = intent.getStringExtra("startDate");
        endDate = intent.getStringExtra("endDate");
        queryFlag = intent.getStringExtra("queryFlag");
        // The request is sent before the views below are found, yet its callback writes to them,
        // so it relies on the reply being handled after installViews has returned.
        initDate();
        tv_head_name = (TextView) findViewById(R.id.tv_head_name);
        tv_head_id = (TextView) findViewById(R.id.tv_head_id);

        image_head_portrait_profitback = (ImageView) findViewById(R.id.image_head_portrait_profitback);
        // Default image for every flag. Only with queryFlag "01" is the user's head image loaded
        // over it, and only then is a request queue created, so newRequestQueue stays null
        // otherwise.
        image_head_portrait_profitback.setImageResource(R.drawable.profit_default);
        if(queryFlag.equals("01")){
            //创建请求队列
            newRequestQueue = Volley.newRequestQueue(mContext);
            il = new ImageLoader(newRequestQueue, BankApp.getApp().getImageCache());
            String url = BusinessFactory.getUserInstance().getUserInformation().getUserHeadUrl();
            if (url != null) {
                ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(image_head_portrait_profitback, R.drawable.maletwo, R.drawable.maletwo);
                il.get(url, imageListener);
            }
        }

        tv_head_name.setText(providerName);
        tv_head_id.setText("服务商ID: " + providerCode);
        tv_profit_two_value1 = (TextView) findViewById(R.id.tv_profit_two_value1);
        tv_profit_two_value2 = (TextView) findViewById(R.id.tv_profit_two_value2);
        tv_profit_two_value3 = (TextView) findViewById(R.id.tv_profit_two_value3);
        tv_bottom_startdate = (TextView) findViewById(R.id.tv_bottom_startdate);
        tv_bottom_enddate = (TextView) findViewById(R.id.tv_bottom_enddate);
        tv_bottom_search = (TextView) findViewById(R.id.tv_bottom_search);
        // Hidden because the range is fixed by the caller; onClick accordingly does nothing.
        tv_bottom_search.setVisibility(TextView.GONE);
        el_profit = (ExpandableListView) findViewById(R.id.el_profit);
        //去掉可以扩展的组的箭头
        el_profit.setGroupIndicator(null);
        el_profit.setDivider(null);
        beans = new ArrayList<>();
    }

    @Override
    protected void registerEvents() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the return-from-background case acts here; an ordinary resume keeps the data from
        // the single load in installViews.
        if (!isActive) {
            isActive = true;
            startActivity(new Intent(ProfitDetailSearchOneNextActivity.this, ProfitApplyPageActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }

    }

    /**
     * Posts the login ID, the range and the provider code; queryFlag is not part of the request.
     * If praseResult rejects the reply, the list and labels stay empty.
     */
    private void initDate(){
        final OutPacketsplitProfitDetailEntity outPacket = new OutPacketsplitProfitDetailEntity();
        outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        outPacket.setStartDate(startDate);
        outPacket.setEndDate(endDate);
        outPacket.setProviderCode(providerCode);

        Requestsecurity requestsecurity =new Requestsecurity();
        String map = PostRequest.getPostString(outPacket.getFunctionName(),requestsecurity,outPacket);
        LogFactory.d("test1","map:"+map);
        showProgress(null);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test1","response:"+response);
                InPacketsplitProfitDetailEntity rp = getInPacketEntity(outPacket.getFunctionName(),response.toString()) ;
                if (!praseResult(rp)){
                    return;
                }
                InPacketsplitProfitDetailBody body = rp.getResponsebody();
                // The reply's list replaces beans and goes to a new adapter, so group positions in
                // the click listener index into this same list.
                beans = body.getSplitProfitTransList();
                adapter = new ProviderSplitProfitListDetailAdapter(ProfitDetailSearchOneNextActivity.this,beans);
                el_profit.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                el_profit.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    // A single toggle for the whole listener, shared by all groups, that records
                    // which of the two rotations ran last.
                    boolean flag = false;
                    @Override
                    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                        // A group with no fee-detail list returns true, which consumes the click,
                        // so the group is not expanded and no arrow is shown.
                        if(beans.get(groupPosition).getFeeDetailList() == null){
                            return true;
                        }else{
                            // The arrow is in the clicked group's row view, so it is looked up on
                            // that view at each click.
                            ImageView iv_profit_one = (ImageView)v.findViewById(R.id.iv_profit_one);
                            iv_profit_one.setVisibility(ImageView.VISIBLE);

                            // Alternates the arrow's rotation, 0 to 180 degrees and then 180 to
                            // 360, each over 300 ms; 360 looks the same as 0.
                            if (!flag) {

                                ObjectAnimator mAnimator3 = ObjectAnimator.ofFloat(iv_profit_one, "rotation", 0, 180);
                                mAnimator3.setDuration(300).start();
                                flag = true;
                            } else {
                                ObjectAnimator mAnimator3 = ObjectAnimator.ofFloat(iv_profit_one, "rotation", 180, 360);
                                mAnimator3.setDuration(300).start();
                                flag = false;
                            }
                            // Returning false leaves the expand or collapse to the
                            // ExpandableListView's default handling.
                            return false;
                        }
                    }
                });
                tv_head_name.setText(providerName);
                tv_profit_two_value1.setText(body.getSplitAmountCount());
                tv_profit_two_value2.setText(body.getTransAmount());
                tv_profit_two_value3.setText(body.getSplitProfitAmount());
                tv_bottom_startdate.setText(startDate);
                tv_bottom_enddate.setText(endDate);
            }
        });

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        // Null unless queryFlag was "01", because the queue is created only to load the head
        // image.
        if (newRequestQueue != null) {
            newRequestQueue.stop();
        }
        super.onDestroy();
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Only a trip to the background marks the screen inactive; covering it with another
        // activity of this app leaves isActive true.
        if (!isAppOnForeground()) {
            isActive = false;
        }
    }

    /**
     * Returns true only when a running process has this app's package name and foreground
     * importance; a null process list counts as background.
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance
                    == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

}
