/*
 * Shows a service-provider profit menu built from a JSON "body" extra: a header with avatar, name
 * and ID, plus six fixed rows that stay hidden unless the menu list holds their matching menu
 * type. Tapping a visible row opens one of three detail screens with a queryFlag of "01" or "02",
 * or shows a no-permission dialog when the entry's status is not "01". onStop and onResume share
 * isActive. If the whole app left the foreground while this screen was stopped, the next resume
 * jumps to ProfitApplyPageActivity and finishes this screen. Otherwise each resume refills the
 * rows through initData.
 */
package com.gallatix.bank.module.profit;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhproviderinit.InPacketproviderInitBody;
import com.gallatix.bank.entity.transcode.ejyhproviderinit.ProviderBody;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.widget.dialog.DiaLogShow;

import java.util.List;

/**
 * 收益结算管理
 * ProfitBackActivity.java
 */
public class ProfitBackActivity extends AbsContentActivity implements android.view.View.OnClickListener {

    /**
     * Cleared in onStop only when no foreground process of this package is found. onResume resets
     * it to true and, while it was false, redirects instead of refreshing the rows.
     */
    private boolean isActive = true;
    TextView tv_head_name, tv_head_id, tv_profitback_title_1, tv_profitback_title_2, tv_profitback_title_3, tv_profitback_title_4, tv_profitback_title_5, tv_profitback_title_6, tv_profitback_body_1, tv_profitback_body_2, tv_profitback_body_3, tv_profitback_body_4, tv_profitback_body_5, tv_profitback_body_6;
    ImageView iv_profit_img1, iv_profit_img2, iv_profit_img3, iv_profit_img4, iv_profit_img5, iv_profit_img6;
    ImageView image_head_portrait_profitback;
    RequestQueue newRequestQueue;
    ImageLoader imageLoader;
    /**
     * Parsed once in installViews. The header text, expressback and every row's click handler read
     * from it.
     */
    InPacketproviderInitBody body;
    /**
     * Holds the menu entries taken from body on each expressback run.
     */
    private List<ProviderBody> beans;
    LinearLayout ll_profit1, ll_profit2, ll_profit3, ll_profit4, ll_profit5, ll_profit6;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The left button starts the main page with NEW_TASK and a "flag" extra of "profit". It
        // does not finish this activity itself.
        mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
        mTitleBar.setTitleText(R.string.string_bussnessId_string_bussnessId_BackManage);
        mTitleBar.setTitleLeftBtn(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("flag", "profit");
                intent.setClass(ProfitBackActivity.this, Contant.getMainPageActivity());
                startActivity(intent);

            }
        });
    }

    @Override
    protected void installViews() {

        setContentView(R.layout.module_wallet_profitback_view);
        Intent intent = getIntent();
        if (intent != null) {
            String bodyString = intent.getStringExtra("body");
            Gson gson = new Gson();
            // Gson fills the object by matching JSON keys to the field names of
            // InPacketproviderInitBody.
            body = gson.fromJson(bodyString, InPacketproviderInitBody.class);
            image_head_portrait_profitback = (ImageView) findViewById(R.id.image_head_portrait_profitback);
            // Each instance gets its own request queue for the avatar download, and onDestroy
            // stops it.
            newRequestQueue = Volley.newRequestQueue(mContext);
            imageLoader = new ImageLoader(newRequestQueue, BankApp.getApp()
                    .getImageCache());
            String userHeadUrl = BusinessFactory.getUserInstance()
                    .getUserInformation().getUserHeadUrl();
            // The avatar loads only when a URL exists. maletwo serves as both the placeholder and
            // the error image, so a failed load looks the same as one still in progress.
            if (userHeadUrl != null) {
                ImageLoader.ImageListener listener = ImageLoader.getImageListener(image_head_portrait_profitback,
                        R.drawable.maletwo, R.drawable.maletwo);
                imageLoader.get(userHeadUrl, listener);
            }

            tv_head_name = (TextView) findViewById(R.id.tv_head_name);
            tv_head_id = (TextView) findViewById(R.id.tv_head_id);
            tv_head_name.setText(body.getProviderName());
            // The provider code is prefixed with a fixed label, so a code of 1001 shows as that
            // label followed by "1001".
            tv_head_id.setText("服务商ID: " + body.getProviderCode());
            tv_profitback_title_1 = (TextView) findViewById(R.id.tv_profitback_title_1);
            tv_profitback_body_1 = (TextView) findViewById(R.id.tv_profitback_body_1);
            iv_profit_img1 = (ImageView) findViewById(R.id.iv_profit_img1);
            ll_profit1 = (LinearLayout) findViewById(R.id.ll_profit1);
            // All six rows start hidden. expressback reveals only those whose menu type appears in
            // the list, so a menu list missing a type leaves that row hidden.
            ll_profit1.setVisibility(View.GONE);//先设置隐藏

            tv_profitback_title_2 = (TextView) findViewById(R.id.tv_profitback_title_2);
            tv_profitback_body_2 = (TextView) findViewById(R.id.tv_profitback_body_2);
            iv_profit_img2 = (ImageView) findViewById(R.id.iv_profit_img2);
            ll_profit2 = (LinearLayout) findViewById(R.id.ll_profit2);
            ll_profit2.setVisibility(View.GONE);

            tv_profitback_title_3 = (TextView) findViewById(R.id.tv_profitback_title_3);
            tv_profitback_body_3 = (TextView) findViewById(R.id.tv_profitback_body_3);
            iv_profit_img3 = (ImageView) findViewById(R.id.iv_profit_img3);
            ll_profit3 = (LinearLayout) findViewById(R.id.ll_profit3);
            ll_profit3.setVisibility(View.GONE);

            tv_profitback_title_4 = (TextView) findViewById(R.id.tv_profitback_title_4);
            tv_profitback_body_4 = (TextView) findViewById(R.id.tv_profitback_body_4);
            iv_profit_img4 = (ImageView) findViewById(R.id.iv_profit_img4);
            ll_profit4 = (LinearLayout) findViewById(R.id.ll_profit4);
            ll_profit4.setVisibility(View.GONE);

            tv_profitback_title_5 = (TextView) findViewById(R.id.tv_profitback_title_5);
            tv_profitback_body_5 = (TextView) findViewById(R.id.tv_profitback_body_5);
            iv_profit_img5 = (ImageView) findViewById(R.id.iv_profit_img5);
            ll_profit5 = (LinearLayout) findViewById(R.id.ll_profit5);
            ll_profit5.setVisibility(View.GONE);

            tv_profitback_title_6 = (TextView) findViewById(R.id.tv_profitback_title_6);
            tv_profitback_body_6 = (TextView) findViewById(R.id.tv_profitback_body_6);
            iv_profit_img6 = (ImageView) findViewById(R.id.iv_profit_img6);
            ll_profit6 = (LinearLayout) findViewById(R.id.ll_profit6);
            ll_profit6.setVisibility(View.GONE);
        } else {
            // Shows a parse-error toast and closes the screen.
            CommonUtils.showToast("数据解析异常");
            finish();
        }

    }

    /**
     * Runs from onResume, so the rows are rebuilt on every normal resume. Rows already shown stay
     * visible, and their text and listeners are set again.
     */
    private void initData() {
        expressback(body);

    }

    @Override
    protected void registerEvents() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Scans every menu entry and tests it against six fixed menu-type codes, each bound to one
     * row, icon, target screen and queryFlag. Rows 1 and 2 open ProfitDetailSearchOneActivity,
     * rows 3 and 4 open the Two screen, and rows 5 and 6 open the Three screen. The first row of
     * each pair sends queryFlag "01" and the second sends "02". If two entries share a type, the
     * later one overwrites that row's text and listener. For example, a list holding only type
     * 1230022 shows row 3 alone, and tapping it opens the Two screen with "01".
     */
    private void expressback(final InPacketproviderInitBody body) {
        beans = body.getMenuIdList();

        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i).getMenuType().equals("1230020")) {
                // The entry is captured in a final variable so the listener checks its status at
                // tap time, using the entry that was current when this scan ran.
                final ProviderBody providerBody = beans.get(i);
                tv_profitback_title_1.setText(beans.get(i).getMenuName());
                tv_profitback_body_1.setText(beans.get(i).getMenuDesc());
                iv_profit_img1.setImageDrawable(getResources().getDrawable(
                        R.drawable.icon_men01));
                ll_profit1.setVisibility(View.VISIBLE);
                ll_profit1.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Only the exact status "01" opens the detail screen. Any other value
                        // shows the permission dialog.
                        if (providerBody.getMenuStatus().equals("01")) {
                            Intent intent = new Intent();
                            intent.setClass(ProfitBackActivity.this, ProfitDetailSearchOneActivity.class);
                            intent.putExtra("queryFlag", "01");
                            // Provider code and name come from the outer body, while the title
                            // comes from the tapped menu entry.
                            intent.putExtra("providerCode", body.getProviderCode());
                            intent.putExtra("providerName", body.getProviderName());
                            intent.putExtra("titleName", providerBody.getMenuName());
                            startActivity(intent);
                        } else {
                            showDialog();
                        }
                    }
                });
            }

            // This is the second row, using the same flow as row 1 with queryFlag "02".
            if (beans.get(i).getMenuType().equals("1230021")) {
                final ProviderBody providerBody = beans.get(i);
                tv_profitback_title_2.setText(beans.get(i).getMenuName());
                tv_profitback_body_2.setText(beans.get(i).getMenuDesc());
                iv_profit_img2.setImageDrawable(getResources().getDrawable(
                        R.drawable.icon_women01));
                ll_profit2.setVisibility(View.VISIBLE);
                ll_profit2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (providerBody.getMenuStatus().equals("01")) {
                            Intent intent = new Intent();
                            intent.setClass(ProfitBackActivity.this, ProfitDetailSearchOneActivity.class);
                            intent.putExtra("queryFlag", "02");
                            intent.putExtra("providerCode", body.getProviderCode());
                            intent.putExtra("providerName", body.getProviderName());
                            intent.putExtra("titleName", providerBody.getMenuName());
                            startActivity(intent);
                        } else {
                            showDialog();
                        }
                    }
                });
            }

            // This is the third row, which targets ProfitDetailSearchTwoActivity with queryFlag
            // "01".
            if (beans.get(i).getMenuType().equals("1230022")) {
                final ProviderBody providerBody = beans.get(i);
                tv_profitback_title_3.setText(beans.get(i).getMenuName());
                tv_profitback_body_3.setText(beans.get(i).getMenuDesc());
                iv_profit_img3.setImageDrawable(getResources().getDrawable(
                        R.drawable.icon_men02));
                ll_profit3.setVisibility(View.VISIBLE);
                ll_profit3.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (providerBody.getMenuStatus().equals("01")) {
                            Intent intent = new Intent();
                            intent.setClass(ProfitBackActivity.this, ProfitDetailSearchTwoActivity.class);
                            intent.putExtra("queryFlag", "01");
                            intent.putExtra("providerCode", body.getProviderCode());
                            intent.putExtra("providerName", body.getProviderName());
                            intent.putExtra("titleName", providerBody.getMenuName());
                            startActivity(intent);
                        } else {
                            showDialog();
                        }
                    }
                });
            }

            // This is the fourth row, which targets the Two screen with queryFlag "02".
            if (beans.get(i).getMenuType().equals("1230023")) {
                final ProviderBody providerBody = beans.get(i);
                tv_profitback_title_4.setText(beans.get(i).getMenuName());
                tv_profitback_body_4.setText(beans.get(i).getMenuDesc());
                iv_profit_img4.setImageDrawable(getResources().getDrawable(
                        R.drawable.icon_women02));
                ll_profit4.setVisibility(View.VISIBLE);
                ll_profit4.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (providerBody.getMenuStatus().equals("01")) {
                            Intent intent = new Intent();
                            intent.setClass(ProfitBackActivity.this, ProfitDetailSearchTwoActivity.class);
                            intent.putExtra("queryFlag", "02");
                            intent.putExtra("providerCode", body.getProviderCode());
                            intent.putExtra("providerName", body.getProviderName());
                            intent.putExtra("titleName", providerBody.getMenuName());
                            startActivity(intent);
                        } else {
                            showDialog();
                        }
                    }
                });
            }

            // This is the fifth row, which targets ProfitDetailSearchThreeActivity with queryFlag
            // "01".
            if (beans.get(i).getMenuType().equals("1230024")) {
                final ProviderBody providerBody = beans.get(i);
                tv_profitback_title_5.setText(beans.get(i).getMenuName());
                tv_profitback_body_5.setText(beans.get(i).getMenuDesc());
                iv_profit_img5.setImageDrawable(getResources().getDrawable(
                        R.drawable.icon_men03));
                ll_profit5.setVisibility(View.VISIBLE);
                ll_profit5.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (providerBody.getMenuStatus().equals("01")) {
                            Intent intent = new Intent();
                            intent.setClass(ProfitBackActivity.this, ProfitDetailSearchThreeActivity.class);
                            intent.putExtra("queryFlag", "01");
                            intent.putExtra("providerCode", body.getProviderCode());
                            intent.putExtra("providerName", body.getProviderName());
                            intent.putExtra("titleName", providerBody.getMenuName());
                            startActivity(intent);
                        } else {
                            showDialog();
                        }
                    }
                });
            }

            // This is the sixth row, which targets the Three screen with queryFlag "02".
            if (beans.get(i).getMenuType().equals("1230025")) {
                final ProviderBody providerBody = beans.get(i);
                tv_profitback_title_6.setText(beans.get(i).getMenuName());
                tv_profitback_body_6.setText(beans.get(i).getMenuDesc());
                iv_profit_img6.setImageDrawable(getResources().getDrawable(
                        R.drawable.icon_women03));
                ll_profit6.setVisibility(View.VISIBLE);
                ll_profit6.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if (providerBody.getMenuStatus().equals("01")) {
                            Intent intent = new Intent();
                            intent.setClass(ProfitBackActivity.this, ProfitDetailSearchThreeActivity.class);
                            intent.putExtra("queryFlag", "02");
                            intent.putExtra("providerCode", body.getProviderCode());
                            intent.putExtra("providerName", body.getProviderName());
                            intent.putExtra("titleName", providerBody.getMenuName());
                            startActivity(intent);
                        } else {
                            showDialog();
                        }

                    }
                });
            }

        }

    }

    //状态不可用的提示
    private void showDialog() {

        // The dialog is stored in the inherited dialog field. Both button callbacks are empty, so
        // pressing confirm triggers no extra action here.
        dialog = new DiaLogShow(mContext, "提示", "暂无查看权限!", getResources().getString(R.string.confirm)) {
            @Override
            public void rightBtDo() {

            }

            @Override
            public void leftBtDo() {

            }
        };
        dialog.show();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving for another screen of this app keeps isActive true. Only a stop while no
        // foreground process of the package exists marks the screen for redirect.
        if (!isAppOnForeground()) {
            isActive = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatchers, so no queued avatar request is processed after
        // the activity is gone.
        if (newRequestQueue != null) {
            newRequestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isActive is reset before redirecting. CLEAR_TOP removes activities above an existing
        // ProfitApplyPageActivity, and finish drops this screen so back does not return to it.
        if (!isActive) {
            isActive = true;
            Intent intent = new Intent(this, ProfitApplyPageActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 跳转时清除目标之上的activity
            startActivity(intent);
            finish();
        } else {
            initData();
        }
    }

    /**
     * Returns true only when a running process named exactly like the package reports
     * IMPORTANCE_FOREGROUND. A null process list or no such match gives false.
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device

        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

}
