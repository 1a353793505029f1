/*
 * Lists withdrawal records in three tabbed pages of a ViewPager, one page per query period. Each
 * page inflates the same layout, which holds a ListView and an empty-list tip. Selecting a tab, by
 * tap or by swipe, sends a POST query whose queryTime is the page index plus one. The response is
 * routed back by that same value to the matching page's list. A line under the tabs, one third of
 * the screen wide, follows the pager's scroll, and the current tab label is recolored and
 * enlarged.
 */
package com.gallatix.bank.module.wallet;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.Request;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhwithdrawlist.InPacketwithDrawListBody;
import com.gallatix.bank.entity.transcode.ejyhwithdrawlist.InPacketwithDrawListEntity;
import com.gallatix.bank.entity.transcode.ejyhwithdrawlist.OutPacketwithDrawListEntity;
import com.gallatix.bank.entity.transcode.ejyhwithdrawlist.WithDrawList;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.widget.adapter.WalletGetMoneyhisteryNewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现查询
 */
public class WalletGetMoneyHisteryNewActivity extends AbsContentActivity implements View.OnClickListener {

    /**
     * Heading taken from the "title" intent extra, which is read in installViews.
     */
    private String title = "";
    //滑动的下标卡
    private ViewPager viewPager;
    private MPagerAdapter adapter;
    /**
     * Page roots: view for the first tab, view1 for the second, view2 for the third.
     */
    private View view1, view2, view;
    private List<View> views;
    // 底部的线
    private View v_indicate_line;
    // 切换区域的文字
    private TextView tv_tab_today, tv_tab_onemonth, tv_tab_threemonth;
    // 选项卡
    private LinearLayout ll_tab_today, ll_tab_onemonth, ll_tab_threemonth;

    private ListView lv_wollet_history1, lv_wollet_history2, lv_wollet_history3;
    /**
     * Starts as one empty adapter shared by all three lists. refreshUI replaces it with a new
     * adapter for each loaded page, so it ends up holding the last one created.
     */
    private WalletGetMoneyhisteryNewAdapter adapter1;
    private LinearLayout ll_user_getmoney_tip_layout;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();

        // != compares references, so only the initial empty literal selects the default heading;
        // any string from the intent, even an empty one, is used as it is.
        if (title != "") {
            mTitleBar.setTitleText(title);
        } else {
            mTitleBar.setTitleText("取现查询");
        }

    }

    @Override
    protected void installViews() {

        setContentView(R.layout.module_wallet_bill_histery_view_new);
        // Sets the root content view's background to white.
        findViewById(com.garrator.ocrsdk.R.id.content).setBackgroundColor(Color.WHITE);
        title = getIntent().getStringExtra("title");
        viewPager = (ViewPager) findViewById(R.id.wallet_bill_histery_viewPager);
        tv_tab_today = (TextView) findViewById(R.id.tv_tab_today);
        tv_tab_onemonth = (TextView) findViewById(R.id.tv_tab_onemonth);
        tv_tab_threemonth = (TextView) findViewById(R.id.tv_tab_threemonth);
        ll_tab_today = (LinearLayout) findViewById(R.id.ll_tab_today);
        ll_tab_onemonth = (LinearLayout) findViewById(R.id.ll_tab_onemonth);
        ll_tab_threemonth = (LinearLayout) findViewById(R.id.ll_tab_threemonth);
        v_indicate_line = findViewById(R.id.v_indicate_line);
        initDate();
    }

    private void initDate() {
        views = new ArrayList<>();
        LayoutInflater mLi = LayoutInflater.from(this);
        view = mLi.inflate(R.layout.fragment_wallet_getmoney_history, null);
        view1 = mLi.inflate(R.layout.fragment_wallet_getmoney_history, null);
        view2 = mLi.inflate(R.layout.fragment_wallet_getmoney_history, null);
        lv_wollet_history1 = (ListView) view.findViewById(R.id.lv_wollet_history);
        lv_wollet_history2 = (ListView) view1.findViewById(R.id.lv_wollet_history);
        lv_wollet_history3 = (ListView) view2.findViewById(R.id.lv_wollet_history);
        List<WithDrawList> datas = new ArrayList<>();
        adapter1 = new WalletGetMoneyhisteryNewAdapter(mContext, datas);
        lv_wollet_history1.setAdapter(adapter1);
        lv_wollet_history2.setAdapter(adapter1);
        lv_wollet_history3.setAdapter(adapter1);
        // Called before the pager has an adapter, so getCurrentItem is 0 and the first tab is
        // highlighted.
        textLightAndScale();
        computeIndicateLineWidth();
        // Loads the first period right away so the opening page has data; the pager starts on page
        // 0.
        requestWithDrawList("1");
        views.add(view);
        views.add(view1);
        views.add(view2);
        adapter = new MPagerAdapter(views);
        // The pager only gets its adapter after the three page views are in the list, in tab
        // order.
        viewPager.setAdapter(adapter);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_tab_today:
                viewPager.setCurrentItem(0);
                // Each tab moves the pager and requests its period; onPageSelected also requests
                // the list for the page it lands on.
                requestWithDrawList("1");
                break;
            case R.id.ll_tab_onemonth:
                viewPager.setCurrentItem(1);
                requestWithDrawList("2");
                break;
            case R.id.ll_tab_threemonth:
                viewPager.setCurrentItem(2);
                requestWithDrawList("3");
                break;
            default:
                break;
        }
    }

    @Override
    protected void registerEvents() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageSelected(int position) {
                textLightAndScale();
                // Page index 0, 1, 2 maps to queryTime "1", "2", "3", which refreshUI later uses
                // to pick the page.
                requestWithDrawList(String.valueOf(position + 1));
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The indicator is one third of the screen wide while a page scroll spans the full
                // width, so the pixel offset is divided by 3. On a 1080 px screen, page 1 scrolled
                // 540 px moves the line to 360 + 180 = 540. Duration 0 makes it track the finger
                // without delay.
                int distance = positionOffsetPixels / 3;
                ViewPropertyAnimator.animate(v_indicate_line).translationX(v_indicate_line.getWidth() * position + distance).setDuration(0);
            }

            public void onPageScrollStateChanged(int state) {
                // Hides the soft keyboard whenever the scroll state changes.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        ll_tab_today.setOnClickListener(this);
        ll_tab_onemonth.setOnClickListener(this);
        ll_tab_threemonth.setOnClickListener(this);

        v_indicate_line = findViewById(R.id.v_indicate_line);

    }

    private void textLightAndScale() {


        int item = viewPager.getCurrentItem();
        // The current tab gets the title bar color and a 1.2 scale over 200 ms; the other two get
        // a translucent grey and normal size.
        tv_tab_today.setTextColor(item == 0 ? getResources().getColor(R.color.titlebar_global) : 0xAA666666);
        tv_tab_onemonth.setTextColor(item == 1 ? getResources().getColor(R.color.titlebar_global) : 0xAA666666);
        tv_tab_threemonth.setTextColor(item == 2 ? getResources().getColor(R.color.titlebar_global) : 0xAA666666);
        ViewPropertyAnimator.animate(tv_tab_today).scaleX(item == 0 ? 1.2f : 1f).setDuration(200);
        ViewPropertyAnimator.animate(tv_tab_onemonth).scaleX(item == 1 ? 1.2f : 1).setDuration(200);
        ViewPropertyAnimator.animate(tv_tab_threemonth).scaleX(item == 2 ? 1.2f : 1f).setDuration(200);
        ViewPropertyAnimator.animate(tv_tab_today).scaleY(item == 0 ? 1.2f : 1f).setDuration(200);
        ViewPropertyAnimator.animate(tv_tab_onemonth).scaleY(item == 1 ? 1.2f : 1f).setDuration(200);
        ViewPropertyAnimator.animate(tv_tab_threemonth).scaleY(item == 2 ? 1.2f : 1f).setDuration(200);

    }

    private void computeIndicateLineWidth() {
        int width = getWindowManager().getDefaultDisplay().getWidth();
        v_indicate_line.setBackgroundColor(getResources().getColor(R.color.titlebar_global));
        // The indicator width is a third of the display width, for example 360 px on a 1080 px
        // screen, matching one tab.
        v_indicate_line.getLayoutParams().width = width / 3;
    }

    private void requestWithDrawList(final String time) {

        // Shows a progress dialog that the response listener dismisses; only a success listener is
        // passed here.
        showProgress(null);
        final OutPacketwithDrawListEntity opdle = new OutPacketwithDrawListEntity();
        // Reads the login ID from the current user info, so a logged-in user is expected.
        opdle.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        opdle.setQueryTime(time);
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(opdle.getFunctionName(), requestsecurity, opdle);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                dismissDialog();
                InPacketwithDrawListEntity rp = getInPacketEntity(opdle.getFunctionName(), response.toString());
                // praseResult gates the update; when it returns false, the pages keep what they
                // already showed.
                if (praseResult(rp)) {
                    refreshUI(rp.getResponsebody(), time);
                }
            }
        });
    }

    private void refreshUI(InPacketwithDrawListBody body, String position) {

        List<WithDrawList> withDrawList = body.getWithDrawList();

        // position is the queryTime string sent with the request, so each response updates only
        // its own page even when several requests are pending.
        if (position.equals("1")) {
            ll_user_getmoney_tip_layout = (LinearLayout) view.findViewById(R.id.ll_user_getmoney_tip_layout);
            // A non-empty list hides the tip and gets a fresh adapter. A null or empty list only
            // shows the tip and leaves the list's previous adapter in place.
            if (withDrawList != null && withDrawList.size() > 0) {
                ll_user_getmoney_tip_layout.setVisibility(View.GONE);
                adapter1 = new WalletGetMoneyhisteryNewAdapter(mContext, withDrawList);
                lv_wollet_history1.setAdapter(adapter1);
                adapter1.notifyDataSetChanged();
            } else {
                ll_user_getmoney_tip_layout.setVisibility(View.VISIBLE);
            }
        } else if (position.equals("2")) {
            ll_user_getmoney_tip_layout = (LinearLayout) view1.findViewById(R.id.ll_user_getmoney_tip_layout);

            if (withDrawList != null && withDrawList.size() > 0) {
                ll_user_getmoney_tip_layout.setVisibility(View.GONE);
                adapter1 = new WalletGetMoneyhisteryNewAdapter(mContext, withDrawList);
                lv_wollet_history2.setAdapter(adapter1);
                adapter1.notifyDataSetChanged();
            } else {
                ll_user_getmoney_tip_layout.setVisibility(View.VISIBLE);
            }
        } else if (position.equals("3")) {
            ll_user_getmoney_tip_layout = (LinearLayout) view2.findViewById(R.id.ll_user_getmoney_tip_layout);
            if (withDrawList != null && withDrawList.size() > 0) {
                ll_user_getmoney_tip_layout.setVisibility(View.GONE);
                adapter1 = new WalletGetMoneyhisteryNewAdapter(mContext, withDrawList);
                lv_wollet_history3.setAdapter(adapter1);
                adapter1.notifyDataSetChanged();
            } else {
                ll_user_getmoney_tip_layout.setVisibility(View.VISIBLE);
            }
        }
    }

    private class MPagerAdapter extends PagerAdapter {
        private List<View> views = new ArrayList<View>();

        public MPagerAdapter(List<View> list) {
            views = list;
        }

        /**
         * Pages are keyed by the view itself, since instantiateItem returns it.
         */
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        public int getCount() {
            return views.size();
        }

        /**
         * Removes the page view from the pager; the view stays in the list and is added again by
         * instantiateItem.
         */
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }

        /**
         * Titles are just the page index as text.
         */
        public CharSequence getPageTitle(int position) {
            return "" + position;
        }

        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position));
            return views.get(position);
        }
    }

}
