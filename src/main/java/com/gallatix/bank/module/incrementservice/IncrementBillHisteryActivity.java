/*
 * Shows the history records for one service type, fetched from the server and filtered by three
 * tab views. installViews reads the "KEY" extra to pick a transaction code and title, sets up the
 * tabs, and binds an adapter to the shared beans list before sending the first request. Each tab
 * change calls showHistory, which posts the login ID, a query time code and the transaction code;
 * the response callback refills beans in place and refreshes the adapter, or shows the tip layout
 * when no records come back.
 */
package com.gallatix.bank.module.incrementservice;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.Request;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.IconNum;
import com.gallatix.bank.entity.transcode.ejyhqueryappreciation.AppreciationList;
import com.gallatix.bank.entity.transcode.ejyhqueryappreciation.InPacketappreciationListBody;
import com.gallatix.bank.entity.transcode.ejyhqueryappreciation.InPacketqueryAppreciationEntity;
import com.gallatix.bank.entity.transcode.ejyhqueryappreciation.OutPacketqueryAppreciationEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.module.paycheckout.entity.PayType;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.widget.view.RadioCheckTextView;

import java.util.ArrayList;
import java.util.List;

public class IncrementBillHisteryActivity extends AbsContentActivity implements RadioCheckTextView.OnChangeRadioCheck {

	private RadioCheckTextView bt1, bt2, bt3;
	private ListView listView;
	private IncreamentBillHisteryAdapter adapter;
	private TextView allCount, allNumber;
	/**
	 * Handed to the adapter by reference, so it is cleared and refilled in place rather than
	 * replaced.
	 */
	private List<IncrementBillHisteryEntity> beans;
	private final static String ALL = "00";
	private final static String GET = "01";
	private final static String PAY = "02";
	/**
	 * Set in installViews; stays null when KEY matches no branch and is then sent that way with
	 * every request.
	 */
	private String transType;
	private String KEY;
	private int lastClick = 0;
	private boolean ifPay;
	private ViewGroup mTipLayout;
	String title = "";

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
		// Uses whatever title holds when this runs; until installViews assigns it, title is the
		// empty string.
		mTitleBar.setTitleText(title + "查询");
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_increament_bill_history_view);
		mTipLayout = (ViewGroup) findViewById(R.id.wallet_bill_history_tip_layout);
		// The intent must carry a "KEY" string extra, or getString returns null and trim throws.
		// Trimming lets a value with surrounding spaces still match.
		KEY = getIntent().getExtras().getString("KEY").trim();
		// Each branch compares KEY with an icon ID turned into text by concatenation, so an ID of
		// 1011 must arrive as "1011". The first match sets both code and title from the same
		// PayType constant.
		if (KEY.equals("" + IconNum.IconNum1011.getId())) {

			transType = PayType.DDF16.getCode();
			title = PayType.DDF16.getContent();

		} else if (KEY.equals("" + IconNum.IconNum1012.getId())) {
			transType = PayType.DDF17.getCode();
			title = PayType.DDF17.getContent();
		} else if (KEY.equals("" + IconNum.IconNum1013.getId())) {
			transType = PayType.DDF18.getCode();

			title = PayType.DDF18.getContent();
		} else if (KEY.equals("" + IconNum.IconNum1015.getId())) {
			transType = PayType.DDF20.getCode();

			title = PayType.DDF20.getContent();
		} else if (KEY.equals("" + IconNum.IconNum1016.getId())) {
			transType = PayType.DDF21.getCode();

			title = PayType.DDF21.getContent();
		} else if (KEY.equals("" + IconNum.IconNum1017.getId())) {
			transType = PayType.DDF22.getCode();

			title = PayType.DDF22.getContent();
		} else if (KEY.equals("" + IconNum.IconNum1018.getId())) {
			transType = PayType.DDF23.getCode();

			title = PayType.DDF23.getContent();
		} else if (KEY.equals("" + IconNum.IconNum1019.getId())) {
			transType = PayType.DDF24.getCode();

			title = PayType.DDF24.getContent();
		} else if (KEY.equals("" + IconNum.IconNum1020.getId())) {
			transType = PayType.DDF25.getCode();

			title = PayType.DDF25.getContent();
		} else if (KEY.equals("" + IconNum.IconNum1021.getId())) {
			transType = PayType.DDF26.getCode();

			title = PayType.DDF26.getContent();
		} else if (KEY.equals("" + IconNum.IconNum1022.getId())) {
			transType = PayType.DDF27.getCode();

			title = PayType.DDF27.getContent();
		} else if (KEY.equals("" + IconNum.IconNum1023.getId())) {
			transType = PayType.DDF29.getCode();

			title = PayType.DDF29.getContent();
		} else if (KEY.equals("" + IconNum.IconNum1024.getId())) {
			transType = PayType.DDF30.getCode();

			title = PayType.DDF30.getContent();
		} else if (KEY.equals("" + IconNum.IconNum1026.getId())) {
			transType = PayType.DDF32.getCode();

			title = PayType.DDF32.getContent();
		} else if (KEY.equals("" + IconNum.IconNum1027.getId())) {
			transType = PayType.DDF33.getCode();

			title = PayType.DDF33.getContent();
		}else if(KEY.equals("" + IconNum.IconNum1037.getId())){
			transType = PayType.DDFJZSK.getCode();

			title = "集中收款历史";
		}
		ifPay = false;
		allNumber = (TextView) findViewById(R.id.tv_module_wallet_bill_histery_number_value);
		allCount = (TextView) findViewById(R.id.tv_module_wallet_bill_histery_money_value);
		mTipLayout = (ViewGroup) findViewById(R.id.wallet_bill_history_tip_layout);
		initBt();
		// Runs last because it sends the first request, and the response path needs listView,
		// mTipLayout and the adapter already assigned.
		initDatas();

	}

	private void showView(boolean haveDate) {
		if (haveDate) {
			listView.setVisibility(View.VISIBLE);
			mTipLayout.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.GONE);
			mTipLayout.setVisibility(View.VISIBLE);
		}
	}

	private void initBt() {
		bt1 = (RadioCheckTextView) findViewById(R.id.rct_wallet_bill_histery_bt1);
		bt2 = (RadioCheckTextView) findViewById(R.id.rct_wallet_bill_histery_bt2);
		bt3 = (RadioCheckTextView) findViewById(R.id.rct_wallet_bill_histery_bt3);
		// bt1 starts checked to match the index 0 request that initDatas sends.
		bt1.setChecked(true);
		List<RadioCheckTextView> checkViews = new ArrayList<RadioCheckTextView>();
		checkViews.add(bt1);
		checkViews.add(bt2);
		checkViews.add(bt3);
		bt1.startGroup(checkViews);

	}

	private void initDatas() {
		listView = (ListView) findViewById(R.id.module_wallet_bill_histery_list_value);
		beans = new ArrayList<IncrementBillHisteryEntity>();
		adapter = new IncreamentBillHisteryAdapter(this, beans);
		listView.setAdapter(adapter);
		// Loads the first tab directly without going through valueChange, so lastClick keeps its
		// initial 0.
		showHistory(0);

	}

	@Override
	protected void registerEvents() {
		bt1.setOnchange(this);
		bt2.setOnchange(this);
		bt3.setOnchange(this);
	}

	@Override
	public void valueChange(RadioCheckTextView view) {
		switch (view.getId()) {
		case R.id.rct_wallet_bill_histery_bt1:
			showHistory(0);
			lastClick = 0;
			break;
		case R.id.rct_wallet_bill_histery_bt2:
			showHistory(1);
			lastClick = 1;
			break;
		case R.id.rct_wallet_bill_histery_bt3:
			showHistory(2);
			lastClick = 2;
			break;
		default:
			break;
		}

	}

	/**
	 * Maps tab index 0, 1, 2 to the query time codes "1", "2", "3"; any other index sends nothing.
	 * For example, the third tab gives index 2 and query time "3".
	 */
	private void showHistory(int now) {
		switch (now) {
		case 0:
			requestHistory(null, "1", transType);

			break;
		case 1:
			requestHistory(null, "2", transType);
			break;
		case 2:
			requestHistory(null, "3", transType);

			break;
		default:
			break;
		}

	}

	/**
	 * The type parameter is not read; only begintime and transType reach the packet. The progress
	 * dialog opened here is closed first thing in the response callback.
	 */
	private void requestHistory(String type, String begintime, String transType) {
		showProgress(null);
		final OutPacketqueryAppreciationEntity outPacket = new OutPacketqueryAppreciationEntity();
		outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
		outPacket.setQueryTime(begintime);
		outPacket.setTransType(transType);
		Requestsecurity requestsecurity = new Requestsecurity();
		// Builds the post body from the packet's function name, a new security object and the
		// packet; the same function name is used to parse the reply.
		String postString = PostRequest.getPostString(outPacket.getFunctionName(),
				requestsecurity, outPacket);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, postString, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				dismissDialog();
				LogFactory.d("test1", "response:" + response);
				InPacketqueryAppreciationEntity inPacket = getInPacketEntity(
						outPacket.getFunctionName(), response.toString());
				// If parsing fails or the body is null, nothing is refreshed and the list keeps
				// the previous tab's rows.
				if (praseResult(inPacket)) {
					InPacketappreciationListBody body = inPacket.getResponsebody();
					if (body != null) {
						refreshUI(body);
					}
				}
			}
		});
	}

	private void refreshUI(InPacketappreciationListBody body) {
		// Removing every element of beans from itself empties the list, so old rows never mix with
		// new ones.
		beans.removeAll(beans);
		List<AppreciationList> orderDetails = body.getAppreciationList();
		// Both a null and an empty record list show the tip layout instead of the list.
		if (orderDetails != null && orderDetails.size() > 0) {
			showView(true);
			// Copies five fields from each record into a new entity, keeping the server's order.
			for (AppreciationList appreciation : orderDetails) {
				IncrementBillHisteryEntity entity = new IncrementBillHisteryEntity();
				entity.setApplyTime(appreciation.getApplyTime());
				entity.setPayAmount(appreciation.getPayAmount());
				entity.setStatus(appreciation.getStatus());
				entity.setSummary(appreciation.getSummary());
				entity.setTitleName(appreciation.getTitleName());
				beans.add(entity);

			}
			adapter.notifyDataSetChanged();
		} else {
			showView(false);
		}

	}

}
