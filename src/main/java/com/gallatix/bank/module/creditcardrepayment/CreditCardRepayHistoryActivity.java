/*
 * Lists the logged-in user's credit card repayment history. Each onResume posts a query with the
 * login ID. A reply that passes praseResult replaces the contents of listBeans, the same list
 * instance the adapter was built with, and the adapter is then refreshed. A toast tells the user
 * when the reply holds no records.
 */
package com.gallatix.bank.module.creditcardrepayment;

import android.view.View;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.Request;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhquerycreditrepay.CreditRepayListBean;
import com.gallatix.bank.entity.transcode.ejyhquerycreditrepay.InPacketqueryCreditRepayBody;
import com.gallatix.bank.entity.transcode.ejyhquerycreditrepay.InPacketqueryCreditRepayEntity;
import com.gallatix.bank.entity.transcode.ejyhquerycreditrepay.OutPacketqueryCreditRepayEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;

import java.util.ArrayList;
import java.util.List;

public class CreditCardRepayHistoryActivity extends AbsContentActivity {
	private ListView list;
	private CreditCardHistoryListAdapter adapter;
	/**
	 * Shared with the adapter by reference, so it is changed in place and never reassigned.
	 */
	List<CreditRepayListBean> listBeans = new ArrayList<CreditRepayListBean>();
	InPacketqueryCreditRepayBody mBody;

	@Override
	protected void installViews() {
		setContentView(R.layout.creditcard_history_activity);

	}

	@Override
	protected void registerEvents() {
		list = (ListView) findViewById(R.id.list);
		// The adapter receives listBeans itself, which is why later updates only need
		// notifyDataSetChanged.
		adapter = new CreditCardHistoryListAdapter(listBeans, mContext);
		list.setAdapter(adapter);
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
		mTitleBar.setTitleText("信用卡还款历史");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Querying on each resume reloads the list whenever the user returns to this screen.
		requestqueryCreditRepay();
	}

	private void requestqueryCreditRepay() {
		final OutPacketqueryCreditRepayEntity opde = new OutPacketqueryCreditRepayEntity();
		// 设置登录id
		opde.setLoginID(BusinessFactory.getUserInstance().getUserInformation()
				.getLoginID());
		Requestsecurity requestsecurity = new Requestsecurity();
		String request = PostRequest.getPostString(opde.getFunctionName(),
				requestsecurity, opde);
		showProgress(null);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, request,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						dismissDialog();
						LogFactory.d("test", "response" + response);
						InPacketqueryCreditRepayEntity rp = getInPacketEntity(
								opde.getFunctionName(), response.toString());
						if (praseResult(rp)) {
							mBody = rp.getResponsebody();
							if (mBody != null) {
								/********** 将查询的数据添加到集合中 ************/
								if (listBeans != null && listBeans.size() > 0) {
									// removeAll with the list as its own argument empties it, so
									// records from an earlier resume are not added twice.
									listBeans.removeAll(listBeans);
								}
								List<CreditRepayListBean> mlist = mBody.getCreditRepayList();
								if (mlist != null) {
									for (CreditRepayListBean creditRepayListBean: mlist) {
										listBeans.add(creditRepayListBean);
									}
									adapter.notifyDataSetChanged();
									// An empty list and a missing list both give the 暂无历史记录 toast;
									// in the empty case the cleared list is pushed to the view
									// first.
									if(mlist.size()==0){
										CommonUtils.showToast("暂无历史记录");
									}
								}else{
									CommonUtils.showToast("暂无历史记录");
								}
							}
						}
					}

				}
			);

	}

	/**
	 * Clears listBeans and fills it with three fixed records, each with amount 15000 and with
	 * statuses 10, 20 and 30, then refreshes the adapter.
	 */
	private void requestInit() {
		if (listBeans != null && listBeans.size() > 0) {
			listBeans.removeAll(listBeans);
		}

		CreditRepayListBean item = new CreditRepayListBean();
		item.setAmount("15000");
		item.setStatus("10");
		item.setStatusDesc("还款中");
		item.setCardNo("622222****1234");
		item.setCardHolder("张三丰");
		item.setBankId("308");
		item.setRemark("信用卡还款中");
		item.setPayTime("2015-07-14 19:42:88");

		CreditRepayListBean item1 = new CreditRepayListBean();
		item1.setAmount("15000");
		item1.setStatus("20");
		item1.setStatusDesc("成功");
		item1.setCardNo("622222****5678");
		item1.setCardHolder("张三丰");
		item1.setBankId("309");
		item1.setRemark("信用卡还款成功13000.00元");
		item1.setPayTime("2015-07-14 19:42:88");

		CreditRepayListBean item2 = new CreditRepayListBean();
		item2.setAmount("15000");
		item2.setStatus("30");
		item2.setStatusDesc("拒绝");
		item2.setCardNo("622222****5566");
		item2.setCardHolder("张三丰");
		item2.setBankId("310");
		item2.setRemark("信用卡发卡行返回错误，请致电发卡行");
		item2.setPayTime("2015-07-14 19:42:88");

		listBeans.add(item);
		listBeans.add(item1);
		listBeans.add(item2);

		adapter.notifyDataSetChanged();

	}
}
