/*
 * Shows, for the service provider passed in as intent extras, a summary of provider count,
 * terminal total and activation total, plus a list of provider rows, for a date range.
 * installViews binds the views and starts the head image load on a Volley queue that onDestroy
 * stops. Each normal onResume calls initData, which posts the terminal query and, on a parsed
 * success, fills the list, the counts and the bottom dates and keeps the reply's dates. The search
 * label opens a date picker whose confirm calls initData again. A return from the background
 * leaves for ProfitApplyPageActivity instead.
 */
package com.gallatix.bank.module.profit;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.android.volley.Request;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhquerytermdredge.InPacketqueryTermDredgeBody;
import com.gallatix.bank.entity.transcode.ejyhquerytermdredge.InPacketqueryTermDredgeEntity;
import com.gallatix.bank.entity.transcode.ejyhquerytermdredge.OutPacketqueryTermDredgeEntity;
import com.gallatix.bank.entity.transcode.ejyhquerytermdredge.QueryTermDredgeBody;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.datepicker.DatePickerUtil;
import com.gallatix.bank.widget.adapter.ProfitDetailSearchTwoAdapter;

import java.util.ArrayList;
import java.util.List;

/*
 * 终端个数，开通数量  查询
 */
public class ProfitDetailSearchTwoActivity extends AbsContentActivity implements View.OnClickListener {
    ListView lv_profit_two;
    // 头部
    ImageView image_head_portrait_profitback;
    /**
     * Owned by this screen, feeding only the head image loader, and stopped in onDestroy.
     */
    RequestQueue newRequestQueue;
    ImageLoader imageLoader;
    TextView tv_head_name, tv_head_id;

    TextView tv_profit_two_title1, tv_profit_two_title2, tv_profit_two_title3;// 标题

    TextView tv_profit_two_value1, tv_profit_two_value2, tv_profit_two_value3;
    TextView tv_bottom_startdate, tv_bottom_enddate, tv_bottom_search;// 底部时间查询
    LinearLayout profit_tip_layout;

    /**
     * Provider rows from the latest successful reply; each reply replaces the whole list.
     */
    private List<QueryTermDredgeBody> beans;
    private ProfitDetailSearchTwoAdapter adapter;
    private String queryFlag; // 查询标种
    private String providerCode; // 服务商编码
    private String providerName;
    /**
     * startDate, endDate and statisDay are copied from the last successful reply; onResume
     * re-sends the two dates and the date picker starts from all three.
     */
    private String startDate;
    private String endDate;
    private String statisDay;
    /**
     * End date from the first successful reply only, passed unchanged to every date picker opened
     * later.
     */
    private String enddate_first;
    /**
     * Stays true until the first successful reply has stored enddate_first.
     */
    private boolean flag = true;
    /**
     * Set false by onStop once the app is in the background, then read and reset by onResume.
     */
    private boolean isActive = true;
    private String titleName;

    @Override
    protected void installViews() {
        // findViewById below depends on this layout being set first.
        setContentView(R.layout.module_wallet_profitback_detail_two_view);
        Intent intent = getIntent();
        queryFlag = intent.getStringExtra("queryFlag");
        providerCode = intent.getStringExtra("providerCode");
        providerName = intent.getStringExtra("providerName");
        titleName = intent.getStringExtra("titleName");
        // 头部
        image_head_portrait_profitback = (ImageView) findViewById(R.id.image_head_portrait_profitback);
        newRequestQueue = Volley.newRequestQueue(mContext);
        // The image cache comes from the application; the queue is this screen's own.
        imageLoader = new ImageLoader(newRequestQueue, BankApp.getApp().getImageCache());
        String userHeadUrl = BusinessFactory
                .getUserInstance().getUserInformation().getUserHeadUrl();
        // No head URL means no image request; otherwise one placeholder drawable covers both
        // loading and error.
        if (userHeadUrl != null) {
            ImageLoader.ImageListener listener = ImageLoader.getImageListener(
                    image_head_portrait_profitback, R.drawable.maletwo,
                    R.drawable.maletwo);

            imageLoader.get(userHeadUrl, listener);
        }
        tv_head_name = (TextView) findViewById(R.id.tv_head_name);
        tv_head_id = (TextView) findViewById(R.id.tv_head_id);
        tv_head_name.setText(providerName);
        tv_head_id.setText("服务商ID: " + providerCode);
        lv_profit_two = (ListView) findViewById(R.id.lv_profit_two);

//		 标题
        tv_profit_two_title1 = (TextView) findViewById(R.id.tv_profit_two_title1);
        tv_profit_two_title2 = (TextView) findViewById(R.id.tv_profit_two_title2);
        tv_profit_two_title3 = (TextView) findViewById(R.id.tv_profit_two_title3);
//		 值
        tv_profit_two_value1 = (TextView) findViewById(R.id.tv_profit_two_value1);
        tv_profit_two_value2 = (TextView) findViewById(R.id.tv_profit_two_value2);
        tv_profit_two_value3 = (TextView) findViewById(R.id.tv_profit_two_value3);

        // 底部
        tv_bottom_startdate = (TextView) findViewById(R.id.tv_bottom_startdate);
        tv_bottom_enddate = (TextView) findViewById(R.id.tv_bottom_enddate);
        tv_bottom_search = (TextView) findViewById(R.id.tv_bottom_search);
        // The date labels get no listener; only the search label opens the picker.
        tv_bottom_search.setOnClickListener(this);

        profit_tip_layout = (LinearLayout) findViewById(R.id.profit_tip_layout);
        // Keeps beans non-null until the first reply replaces it.
        beans = new ArrayList<>();

    }

    /**
     * 带参数的initData
     */
    private void initData(String sdate, String edate) {
        // Dates may be null here, as onResume passes the stored fields before any reply has set
        // them.
        final OutPacketqueryTermDredgeEntity outPacket = new OutPacketqueryTermDredgeEntity();
        outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        outPacket.setQueryFlag(queryFlag);
        outPacket.setStartDate(sdate);
        outPacket.setEndDate(edate);
        Requestsecurity requestsecurity = new Requestsecurity();
        // The same function name is used to build this request and to parse its reply into the
        // term in-packet type.
        String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
        LogFactory.d("test1", "map:" + map);
        showProgress(null);

        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Closes the progress dialog opened before the request, ahead of parsing.
                        dismissDialog();
                        LogFactory.d("test1", "response:" + response);

                        InPacketqueryTermDredgeEntity inPacket = getInPacketEntity(
                                outPacket.getFunctionName(), response.toString());
                        // A reply that praseResult rejects changes nothing, leaving the previous
                        // rows, counts and stored dates in place.
                        if (praseResult(inPacket)) {
                            InPacketqueryTermDredgeBody body = inPacket.getResponsebody();
                            // The first successful reply alone sets enddate_first; later replies
                            // skip this because flag is then false.
                            if (flag) {
                                enddate_first = body.getEndDate();
                                flag = false;
                            }
                            // These become the dates for the next resume and the picker's starting
                            // range.
                            startDate = body.getStartDate();
                            endDate = body.getEndDate();
                            statisDay = body.getStatisDay();
                            beans = body.getActivateList();//服务商列表
                            // An empty or missing list shows a provider count of "0" and the tip layout.
                            if (beans == null || beans.size() == 0) {
                                // Detaching the adapter removes rows left from an earlier query.
                                lv_profit_two.setAdapter(null);
                                // 服务商总数
                                tv_profit_two_value1.setText("0");
                                profit_tip_layout.setVisibility(View.VISIBLE);

                            } else {
                                profit_tip_layout.setVisibility(View.GONE);
                                adapter = new ProfitDetailSearchTwoAdapter(ProfitDetailSearchTwoActivity.this, beans);
                                lv_profit_two.setAdapter(adapter);
                                // 服务商总数
                                tv_profit_two_value1.setText(beans.size() + "");
                            }


                            // 标题
                            tv_profit_two_title1.setText("服务商总数");
                            tv_profit_two_title2.setText("终端总数");
                            tv_profit_two_title3.setText("激活总数");

                            // Terminal and activation totals are displayed as the server sends
                            // them, not derived from the list.
                            tv_profit_two_value2.setText(body.getTermCount());
                            tv_profit_two_value3.setText(body.getTermDredgeCount());

                            // 底部
                            tv_bottom_startdate.setText(body.getStartDate());
                            tv_bottom_enddate.setText(body.getEndDate());
                        }

                    }
                });

    }

    @Override
    protected void registerEvents() {
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
        // titleName is set in both branches, so queryFlag does not change the title.
        if (queryFlag == "" || queryFlag == null || !(queryFlag.equals("01"))) {
            mTitleBar.setTitleText(titleName);
        } else {
            mTitleBar.setTitleText(titleName);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bottom_search:
                // Seeds the picker with the last reply's range, statisDay and the first end date;
                // on confirm the query runs again for the chosen dates.
                new DatePickerUtil(ProfitDetailSearchTwoActivity.this, tv_bottom_search, startDate, endDate, statisDay, enddate_first, new DatePickerUtil.ConfirmClickListener() {
                    @Override
                    public void onConfirm(String sdate, String edate) {
                        initData(sdate, edate);
                    }
                });
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A stop while another activity of this app is in front keeps isActive true; only a stop
        // with the app out of the foreground clears it.
        boolean appOnForeground = isAppOnForeground();
        if (!appOnForeground) {
            isActive = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Coming back from the background, the user is sent to ProfitApplyPageActivity, with
        // activities above it cleared if it is already in the task, and this screen finishes
        // without a query.
        if (isActive == false) {
            isActive = true;
            startActivity(new Intent(ProfitDetailSearchTwoActivity.this, ProfitApplyPageActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        } else {
            // On a normal resume the query repeats with the last reply's dates; before any reply
            // both are null.
            initData(startDate, endDate);
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before installViews created the queue.
        if (newRequestQueue != null) {
            newRequestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * 判断应用是否在前台
     */
    public boolean isAppOnForeground()
    {
        // Foreground means some running process named like this package has foreground importance;
        // a null process list is treated as background.
        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses)
        {
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
            {
                return true;
            }
        }
        return false;
    }

}
