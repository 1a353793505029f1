/*
 * Lists partner statistics records for the logged-in user and opens a detail screen for the tapped
 * record. installViews creates the backing list and issues a POST request keyed by the login ID.
 * It then builds the adapter over that list and wires item clicks. A reply that passes praseResult
 * replaces the list contents and notifies the adapter. A click reads the record at that position
 * from the adapter and passes its description and number to ProfitDetailActivity. The current
 * instance is also published through a static field that is cleared on destroy.
 */
package com.gallatix.bank.module.profit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.Request;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhcooperatorinit.CooperatorBody;
import com.gallatix.bank.entity.transcode.ejyhcooperatorinit.InPacketCooperatorBody;
import com.gallatix.bank.entity.transcode.ejyhcooperatorinit.InPacketCooperatorEntity;
import com.gallatix.bank.entity.transcode.ejyhcooperatorinit.OutPacketcooperatorInitEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.widget.adapter.CooperatorAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProfitActivity extends AbsContentActivity {

	/**
	 * Points to the live instance. onDestroy clears it only if it still refers to that instance,
	 * so destroying an older instance does not wipe a newer one.
	 */
	public static ProfitActivity profitActivity;
	ListView lv_wallet_profit;
	private List<CooperatorBody> beans;
	CooperatorAdapter adapter;

	@Override
	protected void registerEvents() {
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_wallet_profit_view);
		profitActivity = this;
		lv_wallet_profit = (ListView) findViewById(R.id.lv_wallet_profit);
		beans = new ArrayList<CooperatorBody>();
		initData();
		adapter = new CooperatorAdapter(ProfitActivity.this, beans);
		lv_wallet_profit.setAdapter(adapter);
		lv_wallet_profit.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				itemClick(parent, view, position, id);
			}
		});
	}

	protected void itemClick(AdapterView<?> parent, View view, int position,
			long id) {

		CooperatorBody coobody = (CooperatorBody) adapter.getItem(position);
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// The record's description travels under the key statisDate and its number under statisNo,
		// so the detail screen must read those same keys.
		bundle.putString("statisDate", coobody.getStatisDesc());
		bundle.putString("statisNo", coobody.getStatisNo());
		intent.setClass(ProfitActivity.this, ProfitDetailActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
		mTitleBar.setTitleText("合作伙伴");
	}

	@Override
	public void refresh(Object... params) {

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		if (profitActivity == this) {
			profitActivity = null;
		}
		super.onDestroy();
	}

	private void initData() {
		final OutPacketcooperatorInitEntity outPacket = new OutPacketcooperatorInitEntity();
		outPacket.setLoginID(BusinessFactory.getUserInstance()
				.getUserInformation().getLoginID());
		Requestsecurity requestsecurity = new Requestsecurity();
		String map = PostRequest.getPostString(outPacket.getFunctionName(),
				requestsecurity, outPacket);
		LogFactory.d("test1", "map:" + map);
		startDoHttp(Request.Method.POST,
				Contant.MODULE_USER, map,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						// dismissDialog is called as soon as any reply arrives, before the reply
						// is checked.
						dismissDialog();
						LogFactory.d("test1", "response:" + response);
						InPacketCooperatorEntity rp = getInPacketEntity(
								outPacket.getFunctionName(), response.toString());
						if (praseResult(rp)) {
							InPacketCooperatorBody body = rp.getResponsebody();
							// Clearing and then adding all rows replaces the old data in place,
							// and a reply with no records leaves the list empty.
							beans.clear();
							beans.addAll(body.getStatisList());
							adapter.notifyDataSetChanged();
						}
					}
				});
	}

}
