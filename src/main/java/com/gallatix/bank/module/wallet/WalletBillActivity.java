/*
 * Shows the user's withdrawal bill records as a paged list grouped by month, with pull-down
 * refresh, pull-up paging, a floating month title and tap-through to a record's detail screen.
 * installViews builds the header, footer and adapter and requests page 1, and registerEvents wires
 * item taps to a detail request and pulls to further list requests. Each list response flattens
 * its month groups into mAllDatas, so every item carries its own month title and month total. The
 * scroll listener reads mAllDatas and the adapter's section lookups to position and fill the
 * floating title. The request, refresh and scroll code share mPageNumber, isLoadMore, isFirstLoad
 * and lastFirstVisibleItem.
 */
package com.gallatix.bank.module.wallet;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhquerywithdrawlist.InPacketqueryWithDrawListBody;
import com.gallatix.bank.entity.transcode.ejyhquerywithdrawlist.InPacketqueryWithDrawListEntity;
import com.gallatix.bank.entity.transcode.ejyhquerywithdrawlist.OutPacketqueryWithDrawListEntity;
import com.gallatix.bank.entity.transcode.ejyhquerywithdrawlist.WithDrawListBeanMore;
import com.gallatix.bank.entity.transcode.ejyhwithdrawdetail.InPacketwithDrawDetailBody;
import com.gallatix.bank.entity.transcode.ejyhwithdrawdetail.InPacketwithDrawDetailEntity;
import com.gallatix.bank.entity.transcode.ejyhwithdrawdetail.OutPacketwithDrawDetailEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.module.splashcard.SplashCardActivity;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.money.MoneyUtil;
import com.gallatix.bank.widget.adapter.BillListViewItemNewAdapter;
import com.gallatix.bank.widget.pull.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class WalletBillActivity extends AbsContentActivity {

	private ListView mListValue;// 列表显示控件
	private View mFootView;// 列表底部显示的<尾部>view
	private TextView mHeadTvAllMoney;
	private TextView mHeadTvAllMoneyTitle;
	private PullToRefreshLayout mPullToRefresh;// 可下拉刷新的布局
	private ViewGroup mHaveDataLayout;
	private ViewGroup mEmptyDataLayout;
	private TextView mTvMouth;
	private TextView mTvMouthMoney;
	private LinearLayout mTitleLayout;
	private BillListViewItemNewAdapter mAdapter;
	/**
	 * One flattened entry per withdrawal record. It is created once in installViews, handed to the
	 * adapter and then only cleared or appended to, each change followed by notifyDataSetChanged.
	 */
	private List<WithDrawListBeanMore> mAllDatas;
	/**
	 * The first visible position recorded on the previous qualifying scroll callback, compared
	 * with the current one to tell scroll direction. Starting at -1 makes the first comparison
	 * count as scrolling down.
	 */
	private int lastFirstVisibleItem = -1;
	/**
	 * Page sent with each list request. Refresh resets it to 1, load-more adds 1, and a failed
	 * load-more response subtracts the 1 again so a retry asks for the same page.
	 */
	private int mPageNumber = 1; // 页数
	/**
	 * The first response comes from installViews, not from a pull, so it flips this flag instead
	 * of finishing a pull animation.
	 */
	private boolean isFirstLoad = true; // 是否是第一次加载
	/**
	 * Chooses which pull animation a response finishes and whether mAllDatas is cleared before the
	 * new page is appended. It starts true, which is harmless on the first load because the list
	 * is still empty.
	 */
	private boolean isLoadMore = true; // 是否是加载更多

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText(R.string.module_wallet_query_bill_title);
		mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
	}

	@Override
	protected void installViews() {
		// 设置中间主体内容
		setContentView(R.layout.module_wallet_bill_view);
		mAllDatas = new ArrayList<>();

		View headView = LayoutInflater.from(this).inflate(R.layout.module_wallet_bill_view_head, null);
		mHeadTvAllMoney = (TextView) headView.findViewById(R.id.tv_wallet_bill_all_money);
		mHeadTvAllMoneyTitle = (TextView) headView.findViewById(R.id.tv_wallet_bill_all_title);

		mFootView = LayoutInflater.from(this).inflate(R.layout.module_wallet_bill_view_foot, null);
		mListValue = (ListView) findViewById(R.id.clv_wallet_bill_value);
		// The header is added as a non-selectable row, so it takes list position 0 and every
		// record's list position is its index in mAllDatas plus one.
		mListValue.addHeaderView(headView, null, false);
		mAdapter = new BillListViewItemNewAdapter(this, mAllDatas);
		// The adapter's "another order" callback opens the card-payment screen with the row's
		// merchant number and amount filled in.
		mAdapter.setOnAnotherOrderListener(new BillListViewItemNewAdapter.OnAnotherOrderListener() {
			@Override
			public void onAnotherOrder(int position, String merchantNo, String money) {
				Intent intent = new Intent(WalletBillActivity.this, SplashCardActivity.class);
				intent.putExtra("merchantNo", merchantNo);
				intent.putExtra("money", money);
				intent.putExtra("fname", "刷卡收款");
				intent.putExtra("fid", "5000"); // 刷卡收款
				startActivity(intent);
			}
		});
		mListValue.setAdapter(mAdapter);

		mTitleLayout = (LinearLayout) findViewById(R.id.title_layout);
		// Hidden until the header scrolls away; the scroll listener shows and hides it from then
		// on.
		mTitleLayout.setVisibility(View.GONE);
		mTvMouth = (TextView) findViewById(R.id.title_layout_mouth);
		mTvMouthMoney = (TextView) findViewById(R.id.title_layout_mouth_money);

		// 上下拉刷新
		mPullToRefresh = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		mPullToRefresh.setCanPullDown(true);
		mPullToRefresh.setCanPullUp(true);

		mHaveDataLayout = (ViewGroup) findViewById(R.id.wallet_bill_list_layout);
		mEmptyDataLayout = (ViewGroup) findViewById(R.id.wallet_bill_tip_layout);

		// Initial load of page 1. It passes true, like a refresh, so the load-more-only steps are
		// skipped.
		requestgetBillQueryInfo(true);
	}

	@Override
	protected void registerEvents() {
		mListValue.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is the header, and the footer is added as non-selectable, so only
				// record rows reach the lookup at position - 1.
				if (position > 0) {
					WithDrawListBeanMore beanMore = mAllDatas.get(position - 1);
					if (beanMore != null) {
						requestwithDraw(beanMore.getBean().getWithDrawNo(), beanMore.getBean().getWithDrawType());
					}
				}
			}
		});

		mPullToRefresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				isLoadMore = false; // 刷新
				mPageNumber = 1; // 如果是下拉刷新 是从第一页开始
				// Removed before reloading so that the response can add it again if the refreshed
				// first page turns out short.
				mListValue.removeFooterView(mFootView);
				requestgetBillQueryInfo(true);

			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				isLoadMore = true; // 加载更多
				mPageNumber++; // 加载更多时 页数加1
				// Passing false marks this as load-more, which the response uses to finish the
				// pull-up and to undo the page increment on failure.
				requestgetBillQueryInfo(false);
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Installed in onResume, so each return to the screen replaces the previous listener with
		// a new one.
		mListValue.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

				if (mAllDatas == null) {
					return;
				}

				if (firstVisibleItem == 0) {// 第一个可见条目为头部时隐藏悬浮的月份标题
					mTitleLayout.setVisibility(View.GONE);
				} else {
					mTitleLayout.setVisibility(View.VISIBLE);
				}

				// A result of -1 ends the callback without changing the title text, its margin or
				// lastFirstVisibleItem.
				int mouth = mAdapter.getSectionForPosition(firstVisibleItem);
				String mouthString = "";
				String mouthMoneyString = "";
				if (mouth != -1) {
					// 当前显示的topView position为月份
					// 获取当前显示头部的月份
					if (mAllDatas != null && mAllDatas.size() > 0) {
						// Indexes mAllDatas with the raw list position. The title text comes from
						// the entry's month, which every record of that month shares.
						mouthString = mAllDatas.get(firstVisibleItem).getMonthTitle();
						mouthMoneyString = mAllDatas.get(firstVisibleItem).getMonthTotalAmt();
					}

					//月
					int nextMouth = mAdapter.getSectionForPosition(firstVisibleItem + 1);
					if (nextMouth != -1) {//找到了
						String lastMouthString = "";
						String lastMouthMoneyString = "";
						//如果是从月首第一个item,开始向上滚动, 再向下滚动 跳过走的是-1的分支.
						if (firstVisibleItem > 0) {
							// Returning here also skips the update of lastFirstVisibleItem at the
							// end.
							if (mAdapter.getSectionForPosition(firstVisibleItem - 1) == -1) {
								//当前可见第一个Item,如果也是-1, 表示这个可见的item,应该进行隐藏头部处理
								return;
							}
							if (mAllDatas != null && mAllDatas.size() > 0) {
								lastMouthString = mAllDatas.get(firstVisibleItem - 1).getMonthTitle();
								lastMouthMoneyString = mAllDatas.get(firstVisibleItem - 1).getMonthTotalAmt();
							}
						}

						int nextSecPosition = mAdapter.getPositionForSection(nextMouth);//获取到月的最后一个item的position
						// Just past the boundary the title snaps back to margin 0. Its text
						// changes only when the position grew since the last recorded one, meaning
						// the list is scrolling down.
						if (firstVisibleItem == nextSecPosition + 1) {//第一个可见条目等于月最后一个条目+1
							ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mTitleLayout.getLayoutParams();
							params.topMargin = 0;
							mTitleLayout.setLayoutParams(params);
							if (firstVisibleItem > lastFirstVisibleItem) {
								// 当上拉时设置标题内容,否则使用以前的标题内容

								mTvMouth.setText(mouthString);
								mTvMouthMoney.setText("-" + MoneyUtil.toShow(mouthMoneyString));
							}
						}

						// At the boundary row, scrolling up restores the previous row's month
						// text, and the title is pushed up by the part of the row still visible.
						if (nextSecPosition == firstVisibleItem) {// 每月最后一个条目
							if (firstVisibleItem < lastFirstVisibleItem) {
								// 当下拉时设置标题内容,否则使用以前的标题内容,此处标题内容使用当前position的上一个

								mTvMouth.setText(lastMouthString);
								mTvMouthMoney.setText("-" + MoneyUtil.toShow(lastMouthMoneyString));
							}
							// 当前第一个可见的子视图
							View childView = view.getChildAt(0);
							if (childView != null) {
								// 布局的高度
								int titleHeight = mTitleLayout.getHeight();
								// 每月最后一个item 距离顶部的高度
								int bottom = childView.getBottom();
								ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mTitleLayout
										.getLayoutParams();

								// 当顶部滚动条目小于状态栏高度时，根据bottom底部距离顶部的高度决定顶部状态栏显示的距离
								if (bottom < titleHeight) {
									// 根据上面条目 距离顶部距离  设置状态栏的显示位置
									float pushedDistance = bottom - titleHeight;
									params.topMargin = (int) pushedDistance;
									mTitleLayout.setLayoutParams(params);
								} else if (params.topMargin != 0) {//每月最后一个item距离大于或等于 状态栏的高度.将状态栏设置为0
									params.topMargin = 0;
									mTitleLayout.setLayoutParams(params);
								}
							}
						}
						// Recorded only on callbacks that reach this point, so direction is judged
						// against the last boundary-related position.
						lastFirstVisibleItem = firstVisibleItem;
					}
				}
			}
		});
	}

	/**
	 * 账单查询
	 *
	 * @param ifClearData
	 */
	private void requestgetBillQueryInfo(final boolean ifClearData) {
		showProgress(null, true);
		final OutPacketqueryWithDrawListEntity outPacket = new OutPacketqueryWithDrawListEntity();
		outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
		// Sent as a string. The response's own pageNumber, not this field, decides whether the
		// header total is refreshed.
		outPacket.setPageNumber(mPageNumber + "");// 页码
		Requestsecurity requestsecurity = new Requestsecurity();
		String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				dismissDialog();
				LogFactory.d("test", "queryWithDrawListResponse:" + response);
				InPacketqueryWithDrawListEntity rp = getInPacketEntity(
						outPacket.getFunctionName(), response.toString());

				// 结束刷新
				if (isFirstLoad) {
					// Flips only once, so every later response finishes a pull-up or pull-down
					// animation.
					isFirstLoad = !isFirstLoad;
				} else {
					if (isLoadMore) { // 加载更多
						mPullToRefresh.loadmoreFinish(0);
					} else { //刷新
						mPullToRefresh.refreshFinish(0);
						// A short page disables pull-up further down, so a refresh turns it back
						// on before deciding again.
						mPullToRefresh.setCanPullUp(true); // 刷新后如果设置为false则重新设置为可以上拉加载
					}
				}

				if (praseResult(rp)) {
					InPacketqueryWithDrawListBody body = rp.getResponsebody();
					String pageNumber = body.getPageNumber();
					// A first page replaces the header's running total with the one from the
					// response.
					if (pageNumber.equals("1")) { // 第一页 也就是刷新 显示总额
						mHeadTvAllMoneyTitle.setText("累计");
						String totalAmount = body.getTotalAmount();
						mHeadTvAllMoney.setText("¥" + MoneyUtil.toShow(totalAmount));
					}
					List<InPacketqueryWithDrawListBody.MonthRecordListBean> list = body.getMonthRecordList();
					if (list != null && list.size() > 0) {
						showView(true);//显示内容
						int currentItemNumber = 0; // 当前页数中的item数。如果小于10,就显示footView
						// A refresh clears the old entries first; a load-more appends to them.
						if (!isLoadMore) {//如果不是加载更多，就清除所有信息
							mAllDatas.clear();
						}

						// Example: two months with 3 and 4 records add 7 entries, each holding its
						// month's title and total. The count of 7 is below 10, so the footer is
						// added and pull-up disabled.
						for (int i = 0; i < list.size(); i++) {

							InPacketqueryWithDrawListBody.MonthRecordListBean beanList = list.get(i);
							List<InPacketqueryWithDrawListBody.MonthRecordListBean.WithDrawListBean> drawList = beanList.getWithDrawList();
							for (InPacketqueryWithDrawListBody.MonthRecordListBean.WithDrawListBean withDrawListBean : drawList) {
								currentItemNumber++;
								WithDrawListBeanMore beanMore = new WithDrawListBeanMore();
								beanMore.setBean(withDrawListBean);
								beanMore.setMonthTitle(beanList.getMonthTitle());//月标题
								beanMore.setMonthTotalAmt(beanList.getMonthTotalAmt());//累计的总额度
								mAllDatas.add(beanMore);
							}
						}
						// Fewer than 10 records in a page is taken to mean there are no further
						// pages.
						if (currentItemNumber < 10) {
							mListValue.addFooterView(mFootView, null, false);
							mPullToRefresh.setCanPullUp(false);
						}

						if (mAllDatas != null) {
							mAdapter.notifyDataSetChanged();
							if (!ifClearData) {//进行上拉操作
								mPullToRefresh.loadmoreFinish(0);
							}
						}
					} else {// 当前页面没有额外的数据了
						// An empty first page clears the list and turns off both pulls; an empty
						// later page only adds the footer and stops pull-up.
						if (pageNumber.equals("1")) { //第一页就没有数据 则禁止上下拉
							mAllDatas.clear();
							mAdapter.notifyDataSetChanged();
							mPullToRefresh.setCanPullDown(false);
							mPullToRefresh.setCanPullUp(false);
						} else {
							mListValue.addFooterView(mFootView, null, false);
							mPullToRefresh.setCanPullUp(false);
						}
						// The empty-data layout is shown only when no records have been gathered
						// at all, so an empty later page keeps the existing rows visible.
						if (mAllDatas != null && mAllDatas.size() > 0) {
						} else {
							showView(false);//显示无数据
						}
					}

				} else if (!ifClearData) { // 加载更多失败时恢复页数
					// Only load-more failures restore the page number; a failed refresh or initial
					// load leaves it at 1.
					mPageNumber--;
				}
			}
		});
	}

	private void showView(boolean haveDate) {
		if (haveDate) {
			mHaveDataLayout.setVisibility(View.VISIBLE);
			mEmptyDataLayout.setVisibility(View.GONE);
		} else {
			mHaveDataLayout.setVisibility(View.GONE);
			mEmptyDataLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * @param withDrawNo 交易凭正号
	 * @param withType   交易类型
	 */
	private void requestwithDraw(String withDrawNo, final String withType) {
		// Fetches one record's detail by its number and opens the detail screen with it.
		showProgress(null);
		final OutPacketwithDrawDetailEntity opdle = new OutPacketwithDrawDetailEntity();
		opdle.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
		opdle.setWithDrawNo(withDrawNo);
		Requestsecurity requestsecurity = new Requestsecurity();
		String map = PostRequest.getPostString(opdle.getFunctionName(), requestsecurity, opdle);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				LogFactory.d("test", "withDrawDetailResponse" + response.toString());
				InPacketwithDrawDetailEntity rp = getInPacketEntity(
						opdle.getFunctionName(), response.toString());
				if (praseResult(rp)) {
					Gson gson = new Gson();
					InPacketwithDrawDetailBody detailBody = rp.getResponsebody();
					// The type is not taken from the detail response; the value from the tapped
					// list row is copied into the body before it is passed on.
					detailBody.setWithDrawType(withType);
					// The detail body is passed as a Gson JSON string under the "withDrawNoBody"
					// extra, so the receiving screen has to parse it back from that string.
					mContext.startActivity(new Intent(mContext, WalletGetMoneyHisteryDetailActivity.class)
							.putExtra("withDrawNoBody", gson.toJson(detailBody)));
				}
			}
		});
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mPullToRefresh != null) {
			// Checks for null before calling clearPull on the pull layout, whose view is looked up
			// in installViews.
			mPullToRefresh.clearPull();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

}
