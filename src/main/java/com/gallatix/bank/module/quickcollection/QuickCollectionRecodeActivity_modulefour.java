/*
 * Shows three history pages in a pager, each a list with a tip layout, switched by three tab
 * headers with an indicator line beneath them. installViews binds the tab views and calls
 * initDate, which inflates the pages, gives all lists one shared empty adapter, styles the tabs,
 * sizes the indicator and requests the first page's data. Selecting a page restyles the tabs and
 * posts a query whose flag depends on the one-based page number. The response listener passes the
 * body and that number to refreshUI, which fills only the matching page, while onPageScrolled
 * moves the indicator with the swipe.
 */
package com.gallatix.bank.module.quickcollection;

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
import com.gallatix.bank.entity.transcode.ejyhquicktransquery.InPacketquickTransQueryBody;
import com.gallatix.bank.entity.transcode.ejyhquicktransquery.InPacketquickTransQueryEntity;
import com.gallatix.bank.entity.transcode.ejyhquicktransquery.OutPacketquickTransQueryEntity;
import com.gallatix.bank.entity.transcode.ejyhquicktransquery.ReceiveTransHty;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.widget.adapter.QuickCollectionhisteryNewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 快捷收款历史记录新版
 * 
 */
public class QuickCollectionRecodeActivity_modulefour extends AbsContentActivity implements
		View.OnClickListener {

	private LinearLayout ll_tab_today;
	private LinearLayout ll_tab_onemonth;
	private LinearLayout ll_tab_threemonth;
	private TextView tv_tab_today;
	private TextView tv_tab_onemonth;
	private TextView tv_tab_threemonth;
	private View v_indicate_line;
	private ViewPager viewPager;
	private QuickCollectionhisteryNewAdapter adapter1;
	private List<View> views;
	private MPagerAdapter adapter;
	private ListView lv_wollet_history1;
	private ListView lv_wollet_history2;
	private ListView lv_wollet_history3;
	private LinearLayout ll_user_getmoney_tip_layout;

	private View view;
	private View view1;
	private View view2;

	@Override
	protected void installViews() {
		setContentView(R.layout.module_wallet_bill_histery_view_new);
		// Sets the content area's background to white.
		findViewById(com.garrator.ocrsdk.R.id.content).setBackgroundColor(Color.WHITE);
		viewPager = (ViewPager) findViewById(R.id.wallet_bill_histery_viewPager);
		tv_tab_today = (TextView) findViewById(R.id.tv_tab_today);
		tv_tab_onemonth = (TextView) findViewById(R.id.tv_tab_onemonth);
		tv_tab_threemonth = (TextView) findViewById(R.id.tv_tab_threemonth);

		ll_tab_today = (LinearLayout) findViewById(R.id.ll_tab_today);
		ll_tab_onemonth = (LinearLayout) findViewById(R.id.ll_tab_onemonth);
		ll_tab_threemonth = (LinearLayout) findViewById(R.id.ll_tab_threemonth);

		v_indicate_line = findViewById(R.id.v_indicate_line);

		// initDate must run after the pager and indicator are found above, because it sets the
		// pager adapter and sizes the line.
		initDate();
	}

	private void initDate() {
		views = new ArrayList<View>();
		LayoutInflater mLi = LayoutInflater.from(this);
		// All three pages come from one layout, so each list and tip layout must be looked up
		// inside its own page view, not through the activity.
		view = mLi.inflate(R.layout.fragment_wallet_getmoney_history, null);
		view1 = mLi.inflate(R.layout.fragment_wallet_getmoney_history, null);
		view2 = mLi.inflate(R.layout.fragment_wallet_getmoney_history, null);
		lv_wollet_history1 = (ListView) view.findViewById(R.id.lv_wollet_history);
		lv_wollet_history2 = (ListView) view1.findViewById(R.id.lv_wollet_history);
		lv_wollet_history3 = (ListView) view2.findViewById(R.id.lv_wollet_history);
		List<ReceiveTransHty> datas = new ArrayList<ReceiveTransHty>();
		// Until a response arrives, all three lists share this one empty adapter; refreshUI later
		// gives the filled list its own adapter.
		adapter1 = new QuickCollectionhisteryNewAdapter(mContext, datas);
	
		lv_wollet_history1.setAdapter(adapter1);
		lv_wollet_history2.setAdapter(adapter1);
		lv_wollet_history3.setAdapter(adapter1);
		textLightAndScale();
		computeIndicateLineWidth();
		// Loads page one, since the pager starts at item 0; "1" maps to query flag "00", and the
		// result is applied later in the response listener.
		requestWithDrawList("1");

		views.add(view);
		views.add(view1);
		views.add(view2);
		// The order of the list fixes page indexes: view is page 0, view1 page 1 and view2 page 2,
		// matching the strings "1", "2" and "3" that refreshUI checks.
		adapter = new MPagerAdapter(views);
		viewPager.setAdapter(adapter);

	}

	@Override
	protected void registerEvents() {

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			// position is zero-based, so page index 1 becomes "2" and sends query flag "01".
			public void onPageSelected(int position) {
				textLightAndScale();
				requestWithDrawList(String.valueOf(position+1));
			}

			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					// Dividing by 3 maps a full page swipe onto one tab width. For example, with a
					// 360 px indicator, position 1 and an offset of 540 px, distance is 180 and
					// translationX is 360 * 1 + 180 = 540.
					int distance=positionOffsetPixels/3;
					ViewPropertyAnimator.animate(v_indicate_line).translationX(v_indicate_line.getWidth()
					* position+distance).setDuration(0);
			}

			public void onPageScrollStateChanged(int state) {
				// Hides the soft keyboard on every scroll state change, using the decor view's
				// window token.
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);

			}
		});
		// Each tab header is routed to onClick, which moves the pager and requests that tab's
		// data.
		ll_tab_today.setOnClickListener(this);
		ll_tab_onemonth.setOnClickListener(this);
		ll_tab_threemonth.setOnClickListener(this);
		v_indicate_line = findViewById(R.id.v_indicate_line);

	}

	/**
	 * 切换bar动画
	 */
	private void textLightAndScale() {
		// The styling is read from the pager's current item, so it must be called after the item
		// changes; the selected tab gets titlebar_global and the others get the literal color.
		int item = viewPager.getCurrentItem();
		tv_tab_today.setTextColor(item == 0 ? getResources().getColor(
				R.color.titlebar_global) : 0xaa666666);
		tv_tab_onemonth.setTextColor(item == 1 ? getResources().getColor(
				R.color.titlebar_global) : 0xaa666666);
		tv_tab_threemonth.setTextColor(item == 2 ? getResources().getColor(
				R.color.titlebar_global) : 0xaa666666);

		// The selected tab scales to 1.2 on both axes over 200 ms and the others return to 1.0;
		// the inverted test on the last scaleY yields the same values.
		ViewPropertyAnimator.animate(tv_tab_today).scaleX(item == 0 ? 1.2f
				: 1.0f).setDuration(200);
		ViewPropertyAnimator.animate(tv_tab_onemonth).scaleX(item == 1 ? 1.2f
				: 1.0f).setDuration(200);
		ViewPropertyAnimator.animate(tv_tab_threemonth).scaleX(
				item == 2 ? 1.2f : 1.0f).setDuration(200);

		ViewPropertyAnimator.animate(tv_tab_today).scaleY(item == 0 ? 1.2f
				: 1.0f).setDuration(200);
		ViewPropertyAnimator.animate(tv_tab_onemonth).scaleY(item == 1 ? 1.2f
				: 1.0f).setDuration(200);
		ViewPropertyAnimator.animate(tv_tab_threemonth).scaleY(
				item != 2 ? 1.0f : 1.2f).setDuration(200);

	}

	/**
	 * 计算滑动条宽度
	 */
	@SuppressWarnings("deprecation")
	private void computeIndicateLineWidth() {
		// The display width split in three gives one tab's width, for example 1080 px gives 360
		// px; onPageScrolled shifts the indicator by this width per page.
		int width = getWindowManager().getDefaultDisplay().getWidth();
		v_indicate_line.setBackgroundColor(getResources().getColor(R.color.titlebar_global));
		v_indicate_line.getLayoutParams().width = width / 3;
	}

	/**
	 * 历史记录数据请求
	 */

	private void requestWithDrawList(final String time) {
		// The progress shown here is closed by dismissDialog in the response listener.
		showProgress(null);

		final OutPacketquickTransQueryEntity opdle = new OutPacketquickTransQueryEntity();
		opdle.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());

		// Maps the page string to a flag: "1" to "00", "2" to "01" and "3" to "02"; any other
		// string sends an empty flag.
		String query = "";
		if (time.equals("1")) {
			query = "00";
		} else if (time.equals("2")) {
			query = "01";
		} else if (time.equals("3")) {
			query = "02";
		}
		opdle.setQueryFlag(query);

		Requestsecurity requestsecurity = new Requestsecurity();
		// Builds the post body from the function name, a new Requestsecurity and the filled
		// entity, then posts it to Contant.MODULE_USER.
		String map = PostRequest.getPostString(opdle.getFunctionName(), requestsecurity, opdle);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				dismissDialog();
				// Parses the response under the same function name as the request. refreshUI runs
				// only when praseResult accepts it, and the captured time chooses the page.
				InPacketquickTransQueryEntity rp = getInPacketEntity(opdle.getFunctionName(),
						response.toString());
				if (praseResult(rp)) {
					refreshUI(rp.getResponsebody(), time);
				}

			}
		});
	}

	/**
	 * @param body
	 *            请求得到的数据
	 */
	private void refreshUI(InPacketquickTransQueryBody body, String position) {
		// On a null or empty list the tip is shown and the list of that tab gets an empty
		// adapter.
		List<ReceiveTransHty> withDrawList = body.getReceiveTransHtyList();
		// position chooses the page to fill: "1" uses view and lv_wollet_history1, "2" uses view1
		// and "3" uses view2; any other value changes nothing. ll_user_getmoney_tip_layout is
		// pointed at that page's tip on each call.
		if (position.equals("1")) {
			ll_user_getmoney_tip_layout = (LinearLayout) view
					.findViewById(R.id.ll_user_getmoney_tip_layout);
			if (withDrawList != null && withDrawList.size() > 0) {
				ll_user_getmoney_tip_layout.setVisibility(View.GONE);
				// A new adapter over the response list replaces the shared one for this list only,
				// and adapter1 now refers to it.
				adapter1 = new QuickCollectionhisteryNewAdapter(mContext, withDrawList);
				lv_wollet_history1.setAdapter(adapter1);
				adapter1.notifyDataSetChanged();

			} else {
				ll_user_getmoney_tip_layout.setVisibility(View.VISIBLE);
				lv_wollet_history1.setAdapter(new QuickCollectionhisteryNewAdapter(mContext, new ArrayList<ReceiveTransHty>()));
			}
		} else if (position.equals("2")) {
			ll_user_getmoney_tip_layout = (LinearLayout) view1
					.findViewById(R.id.ll_user_getmoney_tip_layout);
			if (withDrawList != null && withDrawList.size() > 0) {
				ll_user_getmoney_tip_layout.setVisibility(View.GONE);
				adapter1 = new QuickCollectionhisteryNewAdapter(mContext, withDrawList);
				lv_wollet_history2.setAdapter(adapter1);
				adapter1.notifyDataSetChanged();
			} else {
				ll_user_getmoney_tip_layout.setVisibility(View.VISIBLE);
				lv_wollet_history2.setAdapter(new QuickCollectionhisteryNewAdapter(mContext, new ArrayList<ReceiveTransHty>()));
			}
		} else if (position.equals("3")) {
			ll_user_getmoney_tip_layout = (LinearLayout) view2
					.findViewById(R.id.ll_user_getmoney_tip_layout);

			if (withDrawList != null && withDrawList.size() > 0) {
				ll_user_getmoney_tip_layout.setVisibility(View.GONE);
				adapter1 = new QuickCollectionhisteryNewAdapter(mContext, withDrawList);
				lv_wollet_history3.setAdapter(adapter1);
				adapter1.notifyDataSetChanged();


			} else {
				ll_user_getmoney_tip_layout.setVisibility(View.VISIBLE);
				lv_wollet_history3.setAdapter(new QuickCollectionhisteryNewAdapter(mContext, new ArrayList<ReceiveTransHty>()));
			}
		}

	}

	@Override
	public void onClick(View v) {
		// The tab index is one less than the request string, matching the numbering in
		// onPageSelected.
		switch (v.getId()) {
		case R.id.ll_tab_today:
			viewPager.setCurrentItem(0);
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

	/**
	 * Serves the three prebuilt page views instead of creating new ones; pages are added to and
	 * removed from the pager but never re-inflated, so their lists keep their adapters.
	 */
	private class MPagerAdapter extends PagerAdapter {
		private List<View> views = new ArrayList<View>();

		public MPagerAdapter(List<View> list) {
			views = list;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the page view itself as the key, so an identity check is
			// enough.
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

		@Override
		public CharSequence getPageTitle(int position) {
			// Page titles are the zero-based index as text.
			return position + "";
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(views.get(position));
			return views.get(position);
		}
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		// Sets the title bar text for this screen.
		mTitleBar.setTitleText("账单查询");
	}
}
