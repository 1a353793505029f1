/*
 * Shows the user's withdrawal history in three swipeable pages: today, the last month and the last
 * three months. Each page is a list with an empty-result tip, inflated from the same layout. A tab
 * tap or a page swipe moves the pager and sends a query with the flag "00", "01" or "02". The
 * response handler routes the returned records back to the page that matches that flag. A red
 * indicator bar one third of the screen wide follows the swipe, and the selected tab label turns
 * red and grows. The pager adapter keeps all three page views in memory and re-adds them as
 * needed.
 */
package com.gallatix.bank.module.tradereceiver;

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

import com.android.volley.Request;
import com.android.volley.Response;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhwktransrecord.InPacketwkTransRecordBody;
import com.gallatix.bank.entity.transcode.ejyhwktransrecord.InPacketwkTransRecordEntity;
import com.gallatix.bank.entity.transcode.ejyhwktransrecord.OutPacketwkTransRecordEntity;
import com.gallatix.bank.entity.transcode.ejyhwktransrecord.TransRecordBean;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @Description: 提现账单记录
 */
public class TransGetMoneyHistoryActivity extends AbsContentActivity implements View.OnClickListener {
	/**
	 * Indicator bar under the tabs; computeIndicateLineWidth sets it to one third of the screen,
	 * and onPageScrolled moves it by translation instead of relayout.
	 */
	private View                                             v_indicate_line;
	private ViewPager                                        viewPager;
	private LinearLayout                                     ll_tab_today, ll_tab_onemonth,
			ll_tab_threemonth;
	private TextView                                         tv_tab_today, tv_tab_onemonth,
			tv_tab_threemonth;
	/**
	 * The three pages in order: today, one month, three months. refreshUI picks one of them by the
	 * query flag, so this order must match the flags.
	 */
	private View view, view1, view2;
	private MPagerAdapter                                    adapter;
	private List<View>                                       views;
	private ListView                                         lv_wollet_history1, lv_wollet_history2,
			lv_wollet_history3;
	/**
	 * Reassigned on every refresh to the tip view inside whichever page is being refreshed; it is
	 * visible only when that page's query returned no records.
	 */
	private LinearLayout                                     ll_user_getmoney_tip_layout;
	/** 交易历史记录适配器 */
	private TransGetMoneyHistoryAdapter                      adapter1;
	/** 页面标题 */
	private String                                           title	= "";

	/**
	 * Each tab maps to a fixed pair of page index and query flag: today is 0 with "00", one month
	 * is 1 with "01", three months is 2 with "02".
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
		setContentView(R.layout.module_bill_history_view);
		findViewById(com.garrator.ocrsdk.R.id.content).setBackgroundColor(Color.WHITE);
		// May be null when the extra is absent; initTitleBar falls back to a default title in that
		// case.
		title = getIntent().getStringExtra("title");
		viewPager = (ViewPager) findViewById(R.id.wallet_bill_histery_viewPager);
		tv_tab_today = (TextView) findViewById(R.id.tv_tab_today);
		tv_tab_onemonth = (TextView) findViewById(R.id.tv_tab_onemonth);
		tv_tab_threemonth = (TextView) findViewById(R.id.tv_tab_threemonth);
		ll_tab_today = (LinearLayout) findViewById(R.id.ll_tab_today);
		ll_tab_onemonth = (LinearLayout) findViewById(R.id.ll_tab_onemonth);
		ll_tab_threemonth = (LinearLayout) findViewById(R.id.ll_tab_threemonth);
		v_indicate_line = findViewById(R.id.v_indicate_line);
		// Must run after the finds above, because it styles the tab labels and the indicator bar
		// and starts the first query.
		initDate();
	}

	/**
	 * 
	 * @Title: initDate
	 */
	private void initDate() {
		views = new ArrayList<View>();
		LayoutInflater mLi = LayoutInflater.from(this);
		view = mLi.inflate(R.layout.trans_getmoney_history, null);
		view1 = mLi.inflate(R.layout.trans_getmoney_history, null);
		view2 = mLi.inflate(R.layout.trans_getmoney_history, null);
		lv_wollet_history1 = (ListView) view.findViewById(R.id.lv_wollet_history);
		lv_wollet_history2 = (ListView) view1.findViewById(R.id.lv_wollet_history);
		lv_wollet_history3 = (ListView) view2.findViewById(R.id.lv_wollet_history);
		// Starts empty so the lists show no rows until the first response replaces the adapter of
		// the matching page.
		List<TransRecordBean> datas = new ArrayList<TransRecordBean>();
		adapter1 = new TransGetMoneyHistoryAdapter(mContext,
				datas);
		lv_wollet_history1.setAdapter(adapter1);
		lv_wollet_history2.setAdapter(adapter1);
		lv_wollet_history3.setAdapter(adapter1);
		// The pager has no adapter yet, so getCurrentItem reports 0 and the today tab is the one
		// highlighted.
		textLightAndScale();
		computeIndicateLineWidth();
		// Loads the today page on entry; the other pages load only when they are selected.
		requestWithDrawList("00");
		views.add(view);
		views.add(view1);
		views.add(view2);
		adapter = new MPagerAdapter(views);
		viewPager.setAdapter(adapter);// 给ViewPager设置好PagerAdapter
	}

	@Override
	protected void registerEvents() {
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				textLightAndScale();
				// Builds the flag from the page index, for example position 2 gives "02". This
				// works because there are exactly three pages, indices 0 to 2.
				requestWithDrawList("0" + position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				// Page scroll pixels are divided by 3 to map onto a bar one third as wide. With a
				// 1080 px screen the bar is 360 px wide; dragging from page 0 by 540 px gives a
				// distance of 180, so the bar sits at 360*0+180 = 180.
				int distance = positionOffsetPixels / 3;
				ViewPropertyAnimator.animate(v_indicate_line)
						.translationX(v_indicate_line.getWidth() * position + distance)
						.setDuration(0);
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// Any scroll state change hides the keyboard.
				imm.hideSoftInputFromWindow(
						TransGetMoneyHistoryActivity.this.getWindow().getDecorView()
								.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);// 隐藏键盘
			}
		});
		ll_tab_today.setOnClickListener(this);
		ll_tab_onemonth.setOnClickListener(this);
		ll_tab_threemonth.setOnClickListener(this);
		v_indicate_line = findViewById(R.id.v_indicate_line);
	}

	/**
	 * 选中的页面字体变色，放大
	 */
	private void textLightAndScale() {
		// Colour and scale are chosen per tab from the current page index, so exactly one label is
		// red and scaled to 1.2 while the others are grey 0xAA666666 at scale 1, animated over 200
		// ms.
		int item = viewPager.getCurrentItem();
		tv_tab_today.setTextColor(item == 0 ? getResources().getColor(R.color.wuka_red) : 0xAA666666);
		tv_tab_onemonth.setTextColor(item == 1 ? getResources().getColor(R.color.wuka_red) : 0xAA666666);
		tv_tab_threemonth.setTextColor(item == 2 ? getResources().getColor(R.color.wuka_red) : 0xAA666666);
		ViewPropertyAnimator.animate(tv_tab_today).scaleX(item == 0 ? 1.2f : 1).setDuration(200);
		ViewPropertyAnimator.animate(tv_tab_onemonth).scaleX(item == 1 ? 1.2f : 1).setDuration(200);
		ViewPropertyAnimator.animate(tv_tab_threemonth).scaleX(item == 2 ? 1.2f : 1).setDuration(200);
		ViewPropertyAnimator.animate(tv_tab_today).scaleY(item == 0 ? 1.2f : 1).setDuration(200);
		ViewPropertyAnimator.animate(tv_tab_onemonth).scaleY(item == 1 ? 1.2f : 1).setDuration(200);
		ViewPropertyAnimator.animate(tv_tab_threemonth).scaleY(item == 2 ? 1.2f : 1).setDuration(200);

	}

	/**
	 * 定义指示条的宽度
	 */
	private void computeIndicateLineWidth() {
		// Full display width in pixels; for example 1080 becomes a 360 px bar, matching one of the
		// three equal tabs.
		int width = getWindowManager().getDefaultDisplay().getWidth();
		v_indicate_line.setBackgroundColor(getResources().getColor(R.color.wuka_red));
		v_indicate_line.getLayoutParams().width = width / 3;
	}

	/**
	 * 个人账户提现查询
	 * 
	 * @param time
	 *            00 今天,01 近1个月,02 近3个月
	 */	
	private void requestWithDrawList(final String time) {
		// The progress indicator is dismissed in onResponse.
		showProgress(null);
		final OutPacketwkTransRecordEntity opdle = new OutPacketwkTransRecordEntity();
		// Appending "" turns the member code into the String the packet expects.
		opdle.setMemberCode(BusinessFactory.getUserInstance().getUserInformation()
				.getMemberCode() + "");
		opdle.setQueryFlag(time);
		Requestsecurity requestsecurity = new Requestsecurity();
		String postString = PostRequest.getPostString(opdle.getFunctionName(),
				requestsecurity, opdle);
		// time is captured as final, so a late response is still drawn into the page it was
		// requested for, even if the user has switched tabs since.
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, postString, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				dismissDialog();
				InPacketwkTransRecordEntity rp = getInPacketEntity(
						opdle.getFunctionName(), response.toString());
				// Only a result accepted by praseResult reaches refreshUI; otherwise the page
				// keeps its previous contents.
				if (praseResult(rp)) {
					refreshUI(rp.getResponsebody(), time);
				}
			}
		});
	}

	/**
	 * @param body
	 *            查询结果
	 * @param position
	 *            查询标识 00 今天,01 近1个月,02 近3个月
	 */
	private void refreshUI(InPacketwkTransRecordBody body,String position)
	{
		List<TransRecordBean> withDrawList = body.getTransRecordList();
		if (position.equals("00")) {
			ll_user_getmoney_tip_layout = (LinearLayout) view
					.findViewById(R.id.ll_user_getmoney_tip_layout);
			// With a null or empty list the tip is shown and the list keeps whatever adapter it
			// had before.
			if (withDrawList != null && withDrawList.size() > 0) {
				ll_user_getmoney_tip_layout.setVisibility(View.GONE);
				// A fresh adapter wraps the returned list and is attached only to this page's
				// ListView.
				adapter1 = new TransGetMoneyHistoryAdapter(mContext,
						withDrawList);
				lv_wollet_history1.setAdapter(adapter1);
				adapter1.notifyDataSetChanged();
			}else{
				ll_user_getmoney_tip_layout.setVisibility(View.VISIBLE);
			}
		}else if(position.equals("01")){
			ll_user_getmoney_tip_layout = (LinearLayout) view1
					.findViewById(R.id.ll_user_getmoney_tip_layout);
			if (withDrawList != null && withDrawList.size() > 0) {
				ll_user_getmoney_tip_layout.setVisibility(View.GONE);
				adapter1 = new TransGetMoneyHistoryAdapter(mContext,
						withDrawList);
				lv_wollet_history2.setAdapter(adapter1);
				adapter1.notifyDataSetChanged();
			}else{
				ll_user_getmoney_tip_layout.setVisibility(View.VISIBLE);
			}
		}else if(position.equals("02")){
			ll_user_getmoney_tip_layout = (LinearLayout) view2
					.findViewById(R.id.ll_user_getmoney_tip_layout);
			if (withDrawList != null && withDrawList.size() > 0) {
				ll_user_getmoney_tip_layout.setVisibility(View.GONE);
				adapter1 = new TransGetMoneyHistoryAdapter(mContext,
						withDrawList);
				lv_wollet_history3.setAdapter(adapter1);
				adapter1.notifyDataSetChanged();
			}else{
				ll_user_getmoney_tip_layout.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		// A null or empty title extra falls back to the fixed default title.
		if (title != null && !title.equals("")) {
			mTitleBar.setTitleText(title);
		} else {
			mTitleBar.setTitleText("取现查询");
		}
	}

	/**
	 * Serves the three prebuilt page views; destroyItem only detaches a view, so the same instance
	 * is added again when the page returns.
	 */
	private class MPagerAdapter extends PagerAdapter {
		private List<View>	views	= new ArrayList<View>();

		public MPagerAdapter(List<View> list) {
			views = list;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Identity comparison works because instantiateItem returns the page view itself as
			// the page key.
			return arg0 == arg1;
		}

		@Override
		public int getCount() {
			return views.size();
		}

		/**
		 * Removes the page from the pager but keeps it in the list, so its list contents survive
		 * being scrolled off screen.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position));
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The page title is just the index as text, for example "1".
			return "" + position;
		}

		/**
		 * Adds the stored view for this position to the pager and returns that same view as the
		 * key used by isViewFromObject.
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(views.get(position));
			return views.get(position);
		}
	}
}
