/*
 * Shows a paged list of withdrawal records with pull-to-refresh, ten rows per page. Pulling down
 * resets the page to 1 and replaces the rows, and pulling up asks for the next page and appends
 * its rows. Each reply first ends the pull animation that started it, except the first reply,
 * which comes from installViews. refreshUI then merges the rows and decides whether more pages may
 * be pulled, and a failed load-more rolls the page number back. showView switches between the list
 * and the empty tip based on all rows held so far.
 */
package com.gallatix.bank.module.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.Request;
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
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.widget.adapter.WalletGetMoneyhisteryAdapter;
import com.gallatix.bank.widget.pull.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 *	提现记录
 *
 */
public class WalletGetMoneyHisteryActivity extends AbsContentActivity {

	private PullToRefreshLayout mPullToRefresh;//刷新上下刷新
	private ListView mLvHistory;//提现记录
	private LinearLayout mLlNoHistory;//无提现记录
	private LinearLayout mLlNoMore;//到达列表底部
	private WalletGetMoneyhisteryAdapter mAdapter;
	private List<WithDrawList> mDrawListData = new ArrayList<WithDrawList>();
	/**
	 * Last page requested: pull-down resets it to 1, pull-up increments it, and a failed load-more
	 * decrements it.
	 */
	private int mPageNumber = 1;
	private boolean isFirstLoad = true;//首次加载时不需要结束刷新状态
	/**
	 * Decides, for each reply, whether rows are appended (true) or replace the list (false), and
	 * which pull animation is ended.
	 */
	private boolean isLoadMore = true;

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
		mTitleBar.setTitleText(R.string.module_wallet_get_money_histery_title);
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_wallet_bill_histery_view_new_change);
		//刷新
		mPullToRefresh = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		mPullToRefresh.setCanPullDown(true);
		mPullToRefresh.setCanPullUp(true);
		mLvHistory = (ListView) findViewById(R.id.module_wallet_bill_histery_list_value);
		//没有更多数据
		mLlNoMore = (LinearLayout) findViewById(R.id.ll_no_more);
		//无提现记录
		mLlNoHistory = (LinearLayout) findViewById(R.id.wallet_bill_history_tip_layout);

		mDrawListData = new ArrayList<WithDrawList>();
		mAdapter = new WalletGetMoneyhisteryAdapter(mContext, mDrawListData);
		mLvHistory.setAdapter(mAdapter);
		// The first page, with query time "4", which every later page request also uses.
		requestWithDrawList("4", "1","10");
	}

	@Override
	protected void registerEvents() {

		mPullToRefresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				//下拉刷新
				isLoadMore = false;
				mPageNumber = 1;
				requestWithDrawList("4", mPageNumber+"","10");
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				//上拉加载更多
				isLoadMore = true;
				mPageNumber ++;
				requestWithDrawList("4", mPageNumber+"","10");
			}
		});
	}
	//销毁
	@Override
	protected void onDestroy() {
		super.onDestroy();

		mPullToRefresh.clearPull();

	}
	// 提现账单查询
	private void requestWithDrawList(String time,final String pageNumber, String pageSize) {

		showProgress(null);
		final OutPacketwithDrawListEntity opdle = new OutPacketwithDrawListEntity();
		opdle.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
		opdle.setQueryTime(time);
		// pageNumber is final so that the listener gives refreshUI the page this request asked
		// for, even if mPageNumber changes before the reply arrives.
		opdle.setPageNumber(pageNumber);
		opdle.setPageSize(pageSize);

		Requestsecurity requestsecurity = new Requestsecurity();
		String map = PostRequest.getPostString(opdle.getFunctionName(), requestsecurity, opdle);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				dismissDialog();
				LogFactory.d("test", "withDrawListResponse="+response);
				InPacketwithDrawListEntity rp = getInPacketEntity(opdle.getFunctionName(),response.toString());

				//首次加载不需要结束刷新动画
				if (isFirstLoad) {
					// Always becomes false here, because no pull animation is running for the
					// first request.
					isFirstLoad = (isFirstLoad ? false :true);
				} else {
					if (isLoadMore) {
						mPullToRefresh.loadmoreFinish(0);
					} else {
						mPullToRefresh.refreshFinish(0);
						// A refresh turns pull-up back on, since an earlier short or empty page
						// may have turned it off.
						mPullToRefresh.setCanPullUp(true);
					}
				}

				if (praseResult(rp)) {
					InPacketwithDrawListBody responsebody = rp.getResponsebody();
					refreshUI(responsebody,pageNumber);
				} else if (isLoadMore && mPageNumber > 1) {
					mPageNumber --;
				}
			}
		});
	}
	private void refreshUI(InPacketwithDrawListBody body,String pageNumber) {
		List<WithDrawList> withDrawList = body.getWithDrawList();
		if (withDrawList != null && withDrawList.size() >0) {

			if (!isLoadMore) {
				mDrawListData.clear();
			}

			// A page with fewer than 10 rows counts as the last one: for example, page 3 with 4
			// rows appends them, shows the footer and stops pull-up.
			if (withDrawList.size() < 10) {//每页显示10条
				mLlNoMore.setVisibility(View.VISIBLE);
				mPullToRefresh.setCanPullUp(false); //到达底部时不能再上拉刷新
			} else {
				mLlNoMore.setVisibility(View.GONE);
			}
			mDrawListData.addAll(withDrawList);
			mAdapter.notifyDataSetChanged();
		} else {
			// An empty first page means there are no records at all, so both pull gestures are
			// turned off; an empty later page only marks the end of the list.
			if (pageNumber.equals("1")) {
				mDrawListData.clear();
				mAdapter.notifyDataSetChanged();
				mPullToRefresh.setCanPullDown(false);//不能下拉刷新
				mPullToRefresh.setCanPullUp(false);//不能上拉刷新
				mLlNoMore.setVisibility(View.GONE);
			} else {
				mLlNoMore.setVisibility(View.VISIBLE);//显示到底部
				mPullToRefresh.setCanPullUp(false); //到达底部时不能再上拉刷新
			}
		}
		// Visibility is based on all rows held, so an empty later page still leaves the earlier
		// rows on screen.
		showView(mDrawListData);
	}

	private void showView(List<WithDrawList> haveDate) {
		if (haveDate !=null && haveDate.size() > 0) {
			mLvHistory.setVisibility(View.VISIBLE);
			mLlNoHistory.setVisibility(View.GONE);
		} else {
			mLvHistory.setVisibility(View.GONE);
			mLlNoHistory.setVisibility(View.VISIBLE);
		}
	}
}
