/*
 * Shows the current user's orders on three swipeable tabs, in progress, succeeded and not
 * succeeded, all fed by one order-list request. installViews builds the three pages from one row
 * layout and sends the request. The response is kept in mBody, and each tab's label shows its
 * count. Every tab change, by swipe or by click, calls requestWithDrawList with the page index
 * plus one. That call refills the three lists from mBody and gives the page's ListView a fresh
 * adapter, or shows the page's no-data layout. A yellow indicator line, a third of the screen
 * wide, follows the pager while it scrolls.
 */
package com.gallatix.bank.module.weizhang;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhgetorderlist.InPacketgetOrderListBody;
import com.gallatix.bank.entity.transcode.ejyhgetorderlist.InPacketgetOrderListEntity;
import com.gallatix.bank.entity.transcode.ejyhgetorderlist.OutPacketgetOrderListEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.utils.common.LogFactory;

import java.util.ArrayList;
import java.util.List;

public class WeiZhangOrderListActivity extends AbsContentActivity implements View.OnClickListener {

    private ListView mLvIn, mLvSuccess, mLvLose;
    /**
     * Replaced with a new adapter each time requestWithDrawList fills a page, so it refers only to
     * the adapter set most recently.
     */
    private WeiZhangOrderListAdapter mListAdapter;
    private List<View> mViews;
    private View mInView, mSuccessView, mLoseView;
    private ViewPager mViewPager;
    private MPagerAdapter mPagerAdapter;
    private View mIndicateLine;
    private TextView mTvTabIn, mTvTabSuccess, mTvTabLose;
    /**
     * mLlNoData is reassigned to the no-data layout of whichever page requestWithDrawList is
     * filling; it is not tied to one page.
     */
    private LinearLayout mLlTabIn, mLlTabSuccess, mLlTabLose, mLlNoData;
    /**
     * Working copies of the three lists in mBody, cleared and refilled on every
     * requestWithDrawList call; the page adapters hold these same list objects.
     */
    private List<InPacketgetOrderListBody.ProcessListBean> processList = new ArrayList<>();
    private List<InPacketgetOrderListBody.SuccessListBean> successList = new ArrayList<>();
    private List<InPacketgetOrderListBody.UnSuccessListBean> unSuccessList = new ArrayList<>();
    /**
     * Body of the last accepted order-list response. It stays null until that response arrives, so
     * tabs shown before then come up empty.
     */
    private InPacketgetOrderListBody mBody;

    /* 初始化顶部 */
    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
        mTitleBar.setTitleText("订单列表");
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_weizhang_order_list_activity);
        mViewPager = (ViewPager) findViewById(R.id.weizhang_viewPager);
        mTvTabIn = (TextView) findViewById(R.id.tv_tab_in);
        mTvTabSuccess = (TextView) findViewById(R.id.tv_tab_success);
        mTvTabLose = (TextView) findViewById(R.id.tv_tab_lose);

        mLlTabIn = (LinearLayout) findViewById(R.id.ll_tab_in);
        // Each tab has a click listener on both its LinearLayout and its TextView (the latter set
        // in registerEvents), and onClick treats the two ids alike.
        mLlTabIn.setOnClickListener(this);
        mLlTabSuccess = (LinearLayout) findViewById(R.id.ll_tab_success);
        mLlTabSuccess.setOnClickListener(this);
        mLlTabLose = (LinearLayout) findViewById(R.id.ll_tab_lose);
        mLlTabLose.setOnClickListener(this);

        mIndicateLine = findViewById(R.id.v_indicate_line);
        initDate();
    }

    private void initDate() {
        mViews = new ArrayList<>();
        LayoutInflater mLi = LayoutInflater.from(this);
        // All three pages inflate the same layout. The separate instances keep the ids apart, so
        // each lookup below must go through its own page view.
        mInView = mLi.inflate(R.layout.fragment_weizhang_order_list_history, null);
        mSuccessView = mLi.inflate(R.layout.fragment_weizhang_order_list_history, null);
        mLoseView = mLi.inflate(R.layout.fragment_weizhang_order_list_history, null);
        mLvIn = (ListView) mInView.findViewById(R.id.lv_wz_order_history);
        mLvSuccess = (ListView) mSuccessView.findViewById(R.id.lv_wz_order_history);
        mLvLose = (ListView) mLoseView.findViewById(R.id.lv_wz_order_history);
        List<InPacketgetOrderListBody.ProcessListBean> datas = new ArrayList<>();
        // Placeholder adapter over an empty list, shared by all three ListViews until
        // requestWithDrawList replaces it page by page.
        mListAdapter = new WeiZhangOrderListAdapter(mContext, datas, null, null);
        mLvIn.setAdapter(mListAdapter);
        mLvSuccess.setAdapter(mListAdapter);
        mLvLose.setAdapter(mListAdapter);
        // The pager has no adapter yet, so getCurrentItem returns 0 and the first tab is
        // highlighted.
        textLightAndScale();
        computeIndicateLineWidth();
        // Runs while mBody is still null, so the first page shows its no-data layout;
        // requestOrderList redraws the current page once data arrives.
        requestWithDrawList(1);
        requestOrderList();
        mViews.add(mInView);
        mViews.add(mSuccessView);
        mViews.add(mLoseView);
        // Page order fixes the index mapping: 0 in progress, 1 succeeded, 2 not succeeded. This
        // matches requestWithDrawList positions 1 to 3.
        mPagerAdapter = new MPagerAdapter(mViews);
        mViewPager.setAdapter(mPagerAdapter);
    }

    @Override
    protected void registerEvents() {
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position is zero-based while requestWithDrawList takes 1 to 3, hence the plus
                // one.
                textLightAndScale();
                requestWithDrawList(position + 1);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                // The indicator moves one line width per page plus a third of the pager's pixel
                // offset. For example, on a 1080 px screen the line is 360 px wide; halfway from
                // page 0 to page 1 the offset is 540 px, distance is 180, and translationX becomes
                // 180, half a tab.
                int distance=positionOffsetPixels/3;
                ViewPropertyAnimator.animate(mIndicateLine).translationX(mIndicateLine.getWidth()*position+distance).setDuration(0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // "input_method" is the input method service name and flag 2 is HIDE_NOT_ALWAYS,
                // so any change in scroll state hides the soft keyboard.
                InputMethodManager imm = (InputMethodManager) getSystemService("input_method");
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 2);
            }
        });
        mTvTabIn.setOnClickListener(this);
        mTvTabSuccess.setOnClickListener(this);
        mTvTabLose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_tab_in:
            case R.id.tv_tab_in:
                // requestWithDrawList is also called here directly, so a click on the tab already
                // shown still refreshes it. When the page does change, onPageSelected fills it
                // again from the same mBody.
                mViewPager.setCurrentItem(0);
                requestWithDrawList(1);
                break;
            case R.id.ll_tab_success:
            case R.id.tv_tab_success:
                mViewPager.setCurrentItem(1);
                requestWithDrawList(2);
                break;
            case R.id.ll_tab_lose:
            case R.id.tv_tab_lose:
                mViewPager.setCurrentItem(2);
                requestWithDrawList(3);
                break;
        }
    }

    private void textLightAndScale() {
        // The selected tab gets car_yellow text and a 1.1 scale over 200 ms; the other two return
        // to the gray color and scale 1.
        int item = mViewPager.getCurrentItem();
        mTvTabIn.setTextColor(item == 0 ? getResources().getColor(R.color.car_yellow) : 0xAA666666);
        mTvTabSuccess.setTextColor(item == 1 ? getResources().getColor(R.color.car_yellow) : 0xAA666666);
        mTvTabLose.setTextColor(item == 2 ? getResources().getColor(R.color.car_yellow) : 0xAA666666);
        ViewPropertyAnimator.animate(mTvTabIn).scaleX(item == 0 ? 1.1f : 1f).setDuration(200);
        ViewPropertyAnimator.animate(mTvTabSuccess).scaleX(item == 1 ? 1.1f : 1f).setDuration(200);
        ViewPropertyAnimator.animate(mTvTabLose).scaleX(item == 2 ? 1.1f : 1f).setDuration(200);
        ViewPropertyAnimator.animate(mTvTabIn).scaleY(item == 0 ? 1.1f : 1f).setDuration(200);
        ViewPropertyAnimator.animate(mTvTabSuccess).scaleY(item == 1 ? 1.1f : 1f).setDuration(200);
        ViewPropertyAnimator.animate(mTvTabLose).scaleY(item == 2 ? 1.1f : 1.f).setDuration(200);


    }

    /**
     * Serves the three fixed page views. instantiateItem returns the view itself as the page key,
     * which is why isViewFromObject compares by identity.
     */
    private class MPagerAdapter extends PagerAdapter {

        private List<View> viewList = new ArrayList<View>();

        public MPagerAdapter(List<View> list) {
            this.viewList = list;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(viewList.get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are just the page index as text; the visible labels come from the tab row.
            return "" + position;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(viewList.get(position));
            return viewList.get(position);
        }

    }

    private void computeIndicateLineWidth() {
        // A third of the display width, so the line covers one of the three tabs; onPageScrolled
        // uses this width to step one tab per page.
        int width = getWindowManager().getDefaultDisplay().getWidth();
        mIndicateLine.setBackgroundColor(getResources().getColor(R.color.car_yellow));
        mIndicateLine.getLayoutParams().width = width / 3;
    }


    private void requestWithDrawList(int position) {
        // Clearing first keeps repeated calls from duplicating entries; with mBody null, all three
        // lists end up empty.
        processList.clear();
        successList.clear();
        unSuccessList.clear();
        if (mBody != null) {
            processList.addAll(mBody.getProcessList());
            successList.addAll(mBody.getSuccessList());
            unSuccessList.addAll(mBody.getUnSuccessList());
        }
        // Each branch passes only its own list and null for the other two, because the adapter
        // shows the first non-null list it finds.
        if (position == 1) {
            // The no-data layout is looked up in this page's view. It is shown when the list is
            // empty and hidden otherwise.
            mLlNoData = (LinearLayout) mInView.findViewById(R.id.ll_no_order_layout);
            if (processList != null && processList.size() > 0) {
                mLlNoData.setVisibility(View.GONE);
                mListAdapter = new WeiZhangOrderListAdapter(mContext, processList, null, null);

                mLvIn.setAdapter(mListAdapter);
                mListAdapter.notifyDataSetChanged();
            } else {
                mLlNoData.setVisibility(View.VISIBLE);
            }
        } else if (position == 2) {
            mLlNoData = (LinearLayout) mSuccessView.findViewById(R.id.ll_no_order_layout);
            if (successList != null && successList.size() > 0) {
                mLlNoData.setVisibility(View.GONE);
                mListAdapter = new WeiZhangOrderListAdapter(mContext, null, successList, null);
                mLvSuccess.setAdapter(mListAdapter);
                mListAdapter.notifyDataSetChanged();
            } else {
                mLlNoData.setVisibility(View.VISIBLE);
            }
        } else if (position == 3) {
            mLlNoData = (LinearLayout) mLoseView.findViewById(R.id.ll_no_order_layout);
            if (unSuccessList != null && unSuccessList.size() > 0) {
                mLlNoData.setVisibility(View.GONE);
                mListAdapter = new WeiZhangOrderListAdapter(mContext, null, null, unSuccessList);
                mLvLose.setAdapter(mListAdapter);
                mListAdapter.notifyDataSetChanged();
            } else {
                mLlNoData.setVisibility(View.VISIBLE);
            }
        }
    }


    private void requestOrderList() {
        // The progress dialog stays until the success listener dismisses it.
        showProgress(null);
        final OutPacketgetOrderListEntity outPacket = new OutPacketgetOrderListEntity();
        // The current user instance's member code is sent as a string; the empty-string prefix
        // converts it.
        outPacket.setMemberCode("" + BusinessFactory.getUserInstance().getUserInformation().getMemberCode());
        Requestsecurity requestsecurity = new Requestsecurity();
        String postString = PostRequest.getPostString(
                outPacket.getFunctionName(), requestsecurity, outPacket);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, postString,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        LogFactory.d("test", "response" + response);
                        InPacketgetOrderListEntity rp =
                                getInPacketEntity(
                                        outPacket.getFunctionName(),
                                        response.toString());
                        // Only a response that praseResult accepts updates mBody; otherwise the
                        // previous body and tab labels stay as they are.
                        if (praseResult(rp)) {
                            // mBody must be set before the redraw below, since requestWithDrawList
                            // reads it.
                            mBody = rp.getResponsebody();
                            if (mBody != null) {
                                // Labels carry the list sizes: three in-progress orders, for
                                // example, give "办理中(3)".
                                mTvTabIn.setText("办理中(" + mBody.getProcessList().size() + ")");
                                mTvTabSuccess.setText("已成功(" + mBody.getSuccessList().size() + ")");
                                mTvTabLose.setText("未成功(" + mBody.getUnSuccessList().size() + ")");
                            }
                            // Only the page that is showing is redrawn here. The
                            // other tabs fill in when they are selected.
                            requestWithDrawList(mViewPager.getCurrentItem() + 1);

                        }
                    }
                });

    }
}
