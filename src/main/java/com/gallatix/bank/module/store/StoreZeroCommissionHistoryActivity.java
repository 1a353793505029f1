/*
 * Shows three swipeable pages, each listing zero-fee gathering history records for one query
 * period. Tapping a tab row or swiping selects a page. Selecting a page highlights and enlarges
 * its tab label, slides the indicator line under it, and posts a query for the logged-in user with
 * flag "00", "01" or "02". The response callback carries that same flag into refreshUI, which uses
 * it to choose the page and list to fill. The pages are three copies of one layout, kept in a list
 * that the inner pager adapter attaches and detaches by index.
 */
package com.gallatix.bank.module.store;

import android.content.Context;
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
import com.gallatix.bank.entity.transcode.ejyhqueryzerofeegathering.InPacketqueryZeroFeeGatheringBody;
import com.gallatix.bank.entity.transcode.ejyhqueryzerofeegathering.InPacketqueryZeroFeeGatheringEntity;
import com.gallatix.bank.entity.transcode.ejyhqueryzerofeegathering.OutPacketqueryZeroFeeGatheringEntity;
import com.gallatix.bank.entity.transcode.ejyhqueryzerofeegathering.ZefoFeeHistoryBody;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.widget.adapter.QueryZeroFeeGatheringAdapter;

import java.util.ArrayList;
import java.util.List;

public class StoreZeroCommissionHistoryActivity extends AbsContentActivity implements View.OnClickListener {

    /**
     * Sets the title text and passes VISIBLE, VISIBLE, GONE to the title bar's three-part
     * visibility setter.
     */
    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText("零手续费查询");
        mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
    }

    private ViewPager viewPager;
    private TextView tv_tab_today;
    private TextView tv_tab_onemonth;
    private TextView tv_tab_threemonth;
    private LinearLayout ll_tab_today;
    private LinearLayout ll_tab_onemonth;
    private LinearLayout ll_tab_threemonth;
    private View v_indicate_line;
    /**
     * Page roots view, view1 and view2, in that order, so list index, pager position and the
     * second digit of the query flag all match.
     */
    private List<View> views;
    private View view;
    private View view1;
    private View view2;
    private MPagerAdapter adapter;
    /**
     * Reassigned by refreshUI to the tip layout inside whichever page is being refreshed. That
     * layout is shown only when the page's result is null or empty.
     */
    private LinearLayout ll_user_getmoney_tip_layout;
    /**
     * Starts as one empty adapter shared by all three lists. Each non-empty response replaces it
     * with a new adapter for one list, so afterwards it refers only to the last list filled.
     */
    private QueryZeroFeeGatheringAdapter adapter1;
    private ListView lv_wollet_history1;
    private ListView lv_wollet_history2;
    private ListView lv_wollet_history3;

    /**
     * Each tab row moves the pager to its page and queries with the matching two-digit flag.
     * Clicks from any other view id fall through and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_tab_today:
                viewPager.setCurrentItem(0);
                requestWithDrawList("00");
                break;
            case R.id.ll_tab_onemonth:
                viewPager.setCurrentItem(1);
                requestWithDrawList("01");
                break;
            case R.id.ll_tab_threemonth:
                viewPager.setCurrentItem(2);
                requestWithDrawList("02");
                break;
        }
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_wallet_bill_histery_view_new);
        findViewById(R.id.content).setBackgroundColor(Color.WHITE);
        viewPager = (ViewPager) findViewById(R.id.wallet_bill_histery_viewPager);
        tv_tab_today = (TextView) findViewById(R.id.tv_tab_today);
        tv_tab_onemonth = (TextView) findViewById(R.id.tv_tab_onemonth);
        tv_tab_threemonth = (TextView) findViewById(R.id.tv_tab_threemonth);
        ll_tab_today = (LinearLayout) findViewById(R.id.ll_tab_today);
        ll_tab_onemonth = (LinearLayout) findViewById(R.id.ll_tab_onemonth);
        ll_tab_threemonth = (LinearLayout) findViewById(R.id.ll_tab_threemonth);
        v_indicate_line = findViewById(R.id.v_indicate_line);

        // Runs after every view lookup above, because initDate reads the pager, the tab labels and
        // the indicator line.
        initDate();
    }

    /**
     * The three pages are inflated from the same layout, so each ListView has the same id and must
     * be looked up on its own page root, not on the activity.
     */
    private void initDate() {
        views = new ArrayList<>();
        LayoutInflater mLi = LayoutInflater.from(this);
        view = mLi.inflate(R.layout.fragment_wallet_getmoney_history, null);
        view1 = mLi.inflate(R.layout.fragment_wallet_getmoney_history, null);
        view2 = mLi.inflate(R.layout.fragment_wallet_getmoney_history, null);

        lv_wollet_history1 = (ListView) view.findViewById(R.id.lv_wollet_history);
        lv_wollet_history2 = (ListView) view1.findViewById(R.id.lv_wollet_history);
        lv_wollet_history3 = (ListView) view2.findViewById(R.id.lv_wollet_history);
        // Attaching one empty shared adapter makes all lists start empty. A page's list gets its
        // own adapter only when a non-empty result for that page arrives.
        List<ZefoFeeHistoryBody> datas = new ArrayList<>();
        adapter1 = new QueryZeroFeeGatheringAdapter(mContext, datas);
        lv_wollet_history1.setAdapter(adapter1);
        lv_wollet_history2.setAdapter(adapter1);
        lv_wollet_history3.setAdapter(adapter1);
        // No pager adapter is set yet, so getCurrentItem returns 0 and the first tab is drawn as
        // selected.
        textLightAndScale();
        computeIndicateLineWidth();
        // The first query is sent before the pages are handed to the pager. This works because
        // refreshUI reaches the page through the already-inflated view field, not through the
        // pager.
        requestWithDrawList("00");
        views.add(view);
        views.add(view1);
        views.add(view2);
        // The adapter keeps this same list, so page order here defines which tab each page belongs
        // to.
        adapter = new MPagerAdapter(views);
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void registerEvents() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // The pager has already updated its current item when this runs, so
                // textLightAndScale highlights the new page.
                textLightAndScale();
                // page index maps to query flag 00 / 01 / 02
                requestWithDrawList("0" + position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // positionOffsetPixels is measured in page widths, while the indicator is one
                // third of the display wide. Dividing by 3 scales the swipe to the tab strip.
                // Example: on a 1080 px display with a full-width pager, the indicator is 360 px;
                // halfway from page 1 to page 2, the offset is 540, distance is 180, and
                // translationX is 360 * 1 + 180 = 540.
                int distance = positionOffsetPixels / 3;
                // A zero duration makes the line follow the finger with no lag.
                ViewPropertyAnimator.animate(v_indicate_line)
                        .translationX(v_indicate_line.getWidth()
                                * position + distance).setDuration(0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Hides the soft keyboard on every scroll-state change, including the start of a
                // drag.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow()
                        .getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        ll_tab_today.setOnClickListener(this);
        ll_tab_onemonth.setOnClickListener(this);
        ll_tab_threemonth.setOnClickListener(this);
        v_indicate_line = findViewById(R.id.v_indicate_line);
    }

    /**
     * The selected tab gets the titlebar_global color and a 1.2x scale on both axes. The other two
     * get a fixed color value and 1.0. All scale changes animate over 200 ms.
     */
    private void textLightAndScale() {
        int item = viewPager.getCurrentItem();
        tv_tab_today.setTextColor(item == 0 ? getResources().getColor(
                R.color.titlebar_global) : -1436129690);
        tv_tab_onemonth.setTextColor(item == 1 ? getResources().getColor(
                R.color.titlebar_global) : -1436129690);
        tv_tab_threemonth.setTextColor(item == 2 ? getResources().getColor(
                R.color.titlebar_global) : -1436129690);
        ViewPropertyAnimator.animate(tv_tab_today)
                .scaleX(item == 0 ? 1.2f : 1.0f).setDuration(200);
        ViewPropertyAnimator.animate(tv_tab_onemonth)
                .scaleX(item == 1 ? 1.2f : 1.0f).setDuration(200);
        ViewPropertyAnimator.animate(tv_tab_threemonth)
                .scaleX(item == 2 ? 1.2f : 1.0f).setDuration(200);
        ViewPropertyAnimator.animate(tv_tab_today)
                .scaleY(item == 0 ? 1.2f : 1.0f).setDuration(200);
        ViewPropertyAnimator.animate(tv_tab_onemonth)
                .scaleY(item == 1 ? 1.2f : 1.0f).setDuration(200);
        ViewPropertyAnimator.animate(tv_tab_threemonth)
                .scaleY(item == 2 ? 1.2f : 1.0f).setDuration(200);
    }

    /**
     * Sets the indicator width to a third of the display width, one slot per tab. Example: 1080 px
     * gives 360 px, the same width onPageScrolled multiplies by the page index.
     */
    private void computeIndicateLineWidth() {
        int width = getWindowManager().getDefaultDisplay().getWidth();
        v_indicate_line.setBackgroundColor(getResources().getColor(
                R.color.titlebar_global));
        v_indicate_line.getLayoutParams().width = width / 3;
    }

    /**
     * Builds the outgoing packet from the user's login id and the query flag, serializes it with
     * its function name and a new Requestsecurity, and posts it to the user module. The progress
     * dialog shown here is dismissed in the success callback. The flag is final so the callback
     * can pass it on to refreshUI.
     */
    private void requestWithDrawList(final String time) {
        showProgress(null);
        final OutPacketqueryZeroFeeGatheringEntity opdle = new OutPacketqueryZeroFeeGatheringEntity();
        opdle.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        opdle.setQueryFlag(time);
        Requestsecurity requestsecurity = new Requestsecurity();
        String postString = PostRequest.getPostString(opdle.getFunctionName(), requestsecurity, opdle);
        this.startDoHttp(Request.Method.POST,
                Contant.MODULE_USER,
                postString,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        // Parses the response using the outgoing packet's function name, so the
                        // request and the parse always agree on which transaction is meant.
                        InPacketqueryZeroFeeGatheringEntity rp = getInPacketEntity(opdle.getFunctionName(), response
                                .toString());

                        // refreshUI runs only when praseResult accepts the parsed packet;
                        // otherwise the pages keep their current contents.
                        if (praseResult(rp)) {
                            refreshUI(rp.getResponsebody(), time);
                        }
                    }

                });
    }

    /**
     * position is the query flag, not a pager index. "00", "01" and "02" select view/view1/view2
     * and their lists; any other value changes nothing. A null or empty list shows that page's tip
     * and leaves the list's previous adapter in place. A non-empty list hides the tip and gives
     * the list a new adapter over the returned records.
     */
    private void refreshUI(InPacketqueryZeroFeeGatheringBody body, String position) {
        List<ZefoFeeHistoryBody> withDrawList = body.getZefoFeeHistory();
        if (position.equals("00")){
            ll_user_getmoney_tip_layout = (LinearLayout) view.findViewById(R.id.ll_user_getmoney_tip_layout);
            if (withDrawList == null || withDrawList.size() <= 0 ){
                ll_user_getmoney_tip_layout.setVisibility(View.VISIBLE);
            } else {
                ll_user_getmoney_tip_layout.setVisibility(View.GONE);
                adapter1 = new QueryZeroFeeGatheringAdapter(mContext, withDrawList);
                lv_wollet_history1.setAdapter(adapter1);
                adapter1.notifyDataSetChanged();
            }
        } else if (position.equals("01")){
            ll_user_getmoney_tip_layout = (LinearLayout) view1.findViewById(R.id.ll_user_getmoney_tip_layout);
            if (withDrawList == null || withDrawList.size() <= 0 ){
                ll_user_getmoney_tip_layout.setVisibility(View.VISIBLE);
            } else {
                ll_user_getmoney_tip_layout.setVisibility(View.GONE);
                adapter1 = new QueryZeroFeeGatheringAdapter(mContext, withDrawList);
                lv_wollet_history2.setAdapter(adapter1);
                adapter1.notifyDataSetChanged();
            }
        } else if (position.equals("02")){
            ll_user_getmoney_tip_layout = (LinearLayout) view2.findViewById(R.id.ll_user_getmoney_tip_layout);
            if (withDrawList == null || withDrawList.size() <= 0 ){
                ll_user_getmoney_tip_layout.setVisibility(View.VISIBLE);
            } else {
                ll_user_getmoney_tip_layout.setVisibility(View.GONE);
                adapter1 = new QueryZeroFeeGatheringAdapter(mContext, withDrawList);
                lv_wollet_history3.setAdapter(adapter1);
                adapter1.notifyDataSetChanged();
            }
        }

    }


    /**
     * Serves fixed, pre-inflated page views instead of creating them on demand. A view removed by
     * destroyItem is re-added later as the same instance, so its list and tip state survive
     * swiping away.
     */
    private class MPagerAdapter extends PagerAdapter {

        private List<View> views = new ArrayList<View>();

        public MPagerAdapter(List<View> list) {
            this.views = list;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough to match key and view.
            return arg0 == arg1;
        }


        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }

        /**
         * Returns the page index as text, for example "1" for the second page.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return position + "";
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position));
            return views.get(position);
        }


    }
}
