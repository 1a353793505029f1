/*
 * Shows a split-profit summary for one provider, with its totals and a list of rows. The data
 * comes from a request built from the login ID, the query flag and a date range. installViews
 * reads the caller's extras and binds views. Each resume either reloads through initData with the
 * current range or, if the app has been in the background, goes back to ProfitApplyPageActivity.
 * Each successful reply overwrites the shared date fields, which the search button passes to a
 * date picker whose confirmed range calls initData again. Tapping a row opens
 * ProfitDetailSearchOneNextActivity with a provider and the current range.
 */
package com.gallatix.bank.module.profit;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.android.volley.Request;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhgetprovidersplitprofitlist.InPacketgetProviderSplitProfitListBody;
import com.gallatix.bank.entity.transcode.ejyhgetprovidersplitprofitlist.InPacketgetProviderSplitProfitListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetprovidersplitprofitlist.OutPacketgetProviderSplitProfitListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetprovidersplitprofitlist.ProfitListBody;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.datepicker.DatePickerUtil;
import com.gallatix.bank.widget.adapter.ProviderSplitProfitListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分润详情
 */
public class ProfitDetailSearchOneActivity extends AbsContentActivity implements View.OnClickListener {

    /**
     * Sent with every request and passed on to the detail screen; the value "01" makes row taps
     * forward this screen's own provider instead of the row's.
     */
    private String queryFlag;
    private String providerCode;
    private String providerName;
    /**
     * Current range, null until the first successful reply; each reply overwrites it, and the
     * resume reload, the picker and the detail screen all read it.
     */
    private String startDate;
    private String endDate;
    private String statisDay;
    /**
     * End date from the first successful reply only, guarded by flag, so later searches never
     * change it; the picker receives it alongside the current range.
     */
    private String enddate_first;
    private String titleName;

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

    private ProviderSplitProfitListAdapter adapter;
    ListView lv_providersplitprofit;
    private List<ProfitListBody> beans;
    /**
     * True until the first successful reply has filled enddate_first.
     */
    private boolean flag = true;
    /**
     * Cleared in onStop when the app is no longer in the foreground; onResume reads it to choose
     * between a reload and a restart at the apply page.
     */
    private boolean isActive = true;
    LinearLayout profit_tip_layout;


    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
        if(queryFlag != "" && queryFlag != null && queryFlag.equals("01")){
            mTitleBar.setTitleText(titleName);
        }else{
            mTitleBar.setTitleText(titleName);
        }

    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_wallet_profitback_detail_one_view);
        Intent intent = this.getIntent();
        // Caller's extras; queryFlag and the provider fields stay fixed for the life of the
        // screen, while the dates come only from replies.
        queryFlag = intent.getStringExtra("queryFlag");
        providerCode = intent.getStringExtra("providerCode");
        providerName = intent.getStringExtra("providerName");
        titleName = intent.getStringExtra("titleName");

        image_head_portrait_profitback = (ImageView) findViewById(R.id.image_head_portrait_profitback);
        //创建请求队列
        newRequestQueue = Volley.newRequestQueue(mContext);
        il = new ImageLoader(newRequestQueue, BankApp.getApp().getImageCache());
        String url = BusinessFactory.getUserInstance().getUserInformation().getUserHeadUrl();
        // With no head URL the view keeps its layout image; otherwise the loader shows the maletwo
        // drawable while loading and on failure.
        if (url != null) {
            ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(image_head_portrait_profitback, R.drawable.maletwo, R.drawable.maletwo);
            il.get(url, imageListener);
        }

        lv_providersplitprofit = (ListView) findViewById(R.id.lv_providersplitprofit);
        beans = new ArrayList<>();

        tv_head_name = (TextView) findViewById(R.id.tv_head_name);
        tv_head_id = (TextView) findViewById(R.id.tv_head_id);
        tv_profit_two_value1 = (TextView) findViewById(R.id.tv_profit_two_value1);
        tv_profit_two_value2 = (TextView) findViewById(R.id.tv_profit_two_value2);
        tv_profit_two_value3 = (TextView) findViewById(R.id.tv_profit_two_value3);
        tv_bottom_startdate = (TextView) findViewById(R.id.tv_bottom_startdate);
        tv_bottom_enddate = (TextView) findViewById(R.id.tv_bottom_enddate);
        tv_bottom_search = (TextView) findViewById(R.id.tv_bottom_search);
        tv_bottom_search.setOnClickListener(this);

        profit_tip_layout = (LinearLayout) findViewById(R.id.profit_tip_layout);
    }

    @Override
    protected void registerEvents() {

    }

    /**
     * Builds the request from the login ID, queryFlag and the given dates, shows a progress dialog
     * and posts it. On the first load sdate and edate are still null, and the dates in the reply
     * then become the range.
     */
    private void initData(String sdate, String edate) {
        final OutPacketgetProviderSplitProfitListEntity outPacket = new OutPacketgetProviderSplitProfitListEntity();
        outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        outPacket.setQueryFlag(queryFlag);
        outPacket.setStartDate(sdate);
        outPacket.setEndDate(edate);

        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
        LogFactory.d("test1", "map:" + map);
        showProgress(null);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test1", "response:" + response);
                InPacketgetProviderSplitProfitListEntity rp = getInPacketEntity(outPacket.getFunctionName(), response.toString());
                // praseResult decides whether the reply counts as a success; on failure nothing on
                // screen changes, so the previous values stay.
                if (!praseResult(rp))
                    return;
                InPacketgetProviderSplitProfitListBody body = rp.getResponsebody();

                // These overwrite the range with the reply's dates, even if they differ from the
                // ones sent, so the bottom labels show what the reply reports.
                startDate = body.getStartDate();
                endDate = body.getEndDate();
                if (flag) {
                    enddate_first = body.getEndDate();
                    flag = false;
                }
                statisDay = body.getStatisDay();
                tv_head_name.setText(providerName);
                tv_head_id.setText("服务商ID: " + providerCode);
                tv_profit_two_value1.setText(body.getSplitProfitCount());
                tv_profit_two_value2.setText(body.getTransAmount());
                tv_profit_two_value3.setText(body.getSplitProfitAmount());
                tv_bottom_startdate.setText(startDate);
                tv_bottom_enddate.setText(endDate);
                // A list with entries replaces the rows and hides the tip layout. A null or empty
                // list clears the rows and shows the tip layout.
                beans = body.getSplitProfitList();
                if(beans != null && beans.size() != 0){
                    adapter = new ProviderSplitProfitListAdapter(ProfitDetailSearchOneActivity.this,beans);
                    lv_providersplitprofit.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    profit_tip_layout.setVisibility(LinearLayout.GONE);
                }else{
                    lv_providersplitprofit.setAdapter(null);
                    profit_tip_layout.setVisibility(LinearLayout.VISIBLE);
                }

                // Set again after every reply; the click reads the adapter field at tap time, so
                // it uses the most recent list.
                lv_providersplitprofit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ProfitListBody bean = adapter.getItem(position);
                        Intent intentdetail = new Intent();
                        intentdetail.setClass(ProfitDetailSearchOneActivity.this, ProfitDetailSearchOneNextActivity.class);
                        // With "01" the detail is for this screen's provider; any other flag takes
                        // the provider from the tapped row.
                        if(queryFlag.equals("01")){
                            intentdetail.putExtra("providerName",providerName);
                            intentdetail.putExtra("providerCode",providerCode);
                        }else{
                            intentdetail.putExtra("providerName",bean.getProviderName());
                            intentdetail.putExtra("providerCode",bean.getProviderCode());
                        }

                        // The detail screen queries with exactly the range shown here, so it needs
                        // no date search of its own.
                        intentdetail.putExtra("startDate",startDate);
                        intentdetail.putExtra("endDate",endDate);
                        intentdetail.putExtra("queryFlag",queryFlag);
                        startActivity(intentdetail);
                    }
                });

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bottom_search:

                // The picker gets the current range, statisDay and the first end date. On confirm
                // it calls initData with the chosen start and end, which replaces the totals,
                // labels and list.
                DatePickerUtil datePickerUtil = new DatePickerUtil(ProfitDetailSearchOneActivity.this, tv_bottom_search,startDate,endDate,statisDay,enddate_first, new DatePickerUtil.ConfirmClickListener() {
                    @Override
                    public void onConfirm(String start, String end) {
                        initData(start,end);

                    }
                });
                break;
            default:
                break;

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only a trip to the background marks the screen inactive; stopping because another
        // activity of this app covers it leaves isActive true.
        if(!isAppOnForeground()){
            isActive = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a return from the background, this clears the stack down to
        // ProfitApplyPageActivity and closes this screen instead of reloading. Otherwise, for
        // example on first show or on return from the detail screen, the data is fetched again
        // with the current range.
        if(!isActive){
            isActive = true;
            startActivity(new Intent(ProfitDetailSearchOneActivity.this, ProfitApplyPageActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }else{
            initData(startDate, endDate);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue made for the head image so its dispatchers end with the screen.
        if (newRequestQueue != null) {
            newRequestQueue.stop();
        }
    }
    /**
     * Returns true only when a running process has this app's package name and foreground
     * importance. A null process list counts as background, so the next resume restarts at the
     * apply page.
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
