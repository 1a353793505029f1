/*
 * Shows the violations of an order in a read-only list. The data comes from one of two intent
 * sources: violations awaiting confirmation or order progress details. installViews reads the
 * plate number and both lists from the intent and hands both lists to WeiZhangOrderDetailsAdapter.
 * It then switches between the list area and an empty-state layout.
 */
package com.gallatix.bank.module.weizhang;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.entity.transcode.ejyhgetorderinf.InPacketgetOrderInfBody;
import com.gallatix.bank.entity.transcode.ejyhgetviolationdetaillist.ViolationDetailBean;

import java.util.ArrayList;
import java.util.List;

public class WeiZhangOrderDetailsActivity extends AbsContentActivity {
	// 列表
	private ListView mLvDetails;
	private LinearLayout mRlButtom, mLlTop;
	private WeiZhangOrderDetailsAdapter mAdapter;
	// 车牌号
	private String mPlatenumber = "";
	// 待确认的违章列表传递过来的详情数据
	private List<ViolationDetailBean> mSureDetailDatas = new ArrayList<ViolationDetailBean>();
	// 办理进度的详情数据
	private List<InPacketgetOrderInfBody.DetailListBean> mProgressDetailList = new ArrayList<InPacketgetOrderInfBody.DetailListBean>();
	// 无数据布局
	private LinearLayout mLlNoDetails;
	private ScrollView mScrollView;

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
		// The title shows mPlatenumber as it stands when this runs. It starts as an empty string
		// and is set in installViews.
		mTitleBar.setTitleText(mPlatenumber);
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_weizhang_order_details_activity);
		// 待确认的违章列表传递过来的详情数据
		String orderSurePlatenumber = getIntent().getStringExtra(
				"ordertowzxq_number");
		if (!TextUtils.isEmpty(orderSurePlatenumber)) {
			mPlatenumber = orderSurePlatenumber;
		}
		// The extras are cast without a check. A missing extra leaves the list null, which the
		// adapter and the checks below accept.
		mSureDetailDatas = (List<ViolationDetailBean>) getIntent()
				.getSerializableExtra("ordertowzxq");
		String orderProgressPlatenumber = getIntent().getStringExtra(
				"orderprogress_number");
		// When both plate extras are present, the progress one wins because it is read last.
		if (!TextUtils.isEmpty(orderProgressPlatenumber)) {
			mPlatenumber = orderProgressPlatenumber;
		}
		mProgressDetailList = (List<InPacketgetOrderInfBody.DetailListBean>) getIntent()
				.getSerializableExtra("orderprogress_data");
		mLvDetails = (ListView) findViewById(R.id.lv_details);
		// Both lists are passed, and the adapter uses the confirmation list whenever it is
		// non-null.
		mAdapter = new WeiZhangOrderDetailsAdapter(WeiZhangOrderDetailsActivity.this, mSureDetailDatas, mProgressDetailList);
		mLvDetails.setAdapter(mAdapter);
		mScrollView = (ScrollView) findViewById(R.id.sv_list);
		mLlNoDetails = (LinearLayout) findViewById(R.id.ll_no_details);
		// The list area is shown if either list has items, with the confirmation list checked
		// first. Otherwise the empty layout is shown.
		if (mSureDetailDatas != null && mSureDetailDatas.size() > 0) {
			mScrollView.setVisibility(LinearLayout.VISIBLE);
			mLlNoDetails.setVisibility(LinearLayout.GONE);
			// 订单详情无数据
		} else {
			// 办理详情
			if (mProgressDetailList != null && mProgressDetailList.size() > 0) {
				mScrollView.setVisibility(LinearLayout.VISIBLE);
				mLlNoDetails.setVisibility(LinearLayout.GONE);
			} else {
				mScrollView.setVisibility(LinearLayout.GONE);
				mLlNoDetails.setVisibility(LinearLayout.VISIBLE);
			}
		}
	}

	@Override
	protected void registerEvents() {

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}
}
