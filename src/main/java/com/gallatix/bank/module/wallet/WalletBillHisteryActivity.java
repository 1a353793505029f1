/*
 * Shows a member wallet's account records for one of three periods, either GET records or PAY
 * records, together with a record count and a total amount. Three linked radio buttons choose the
 * period, and the title bar's right button switches between GET and PAY mode and re-queries the
 * period last chosen. Every change goes through showHistory, which turns the period index into a
 * statisTime code and a DateUtil date pair for requestAcct. requestAcct posts the query through
 * startDoHttp, and its listener parses the reply and hands the body to refreshUI. refreshUI
 * rebuilds the shared beans list that the adapter displays.
 */
package com.gallatix.bank.module.wallet;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.Request;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhacct.InPacketacctBody;
import com.gallatix.bank.entity.transcode.ejyhacct.InPacketacctEntity;
import com.gallatix.bank.entity.transcode.ejyhacct.OrderDetail;
import com.gallatix.bank.entity.transcode.ejyhacct.OutPacketacctEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.utils.TimeUtil;
import com.gallatix.bank.utils.common.DateUtil;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.money.MoneyUtil;
import com.gallatix.bank.widget.adapter.WalletBillHisteryAdapter;
import com.gallatix.bank.widget.entity.WalletBillHisteryEntity;
import com.gallatix.bank.widget.view.RadioCheckTextView;

import java.util.ArrayList;
import java.util.List;

public class WalletBillHisteryActivity extends AbsContentActivity implements
		RadioCheckTextView.OnChangeRadioCheck {
	private static final String ALL = "00";
	/**
	 * Balance-flag codes that are sent as the query type and compared with each record's balance
	 * type; PAY rows are marked as paid and GET rows as not paid.
	 */
	private static final String GET = "01";
	private static final String PAY = "02";
	private ListView listView;
	private List<WalletBillHisteryEntity> beans;
	private WalletBillHisteryAdapter adapter;
	private TextView allNumber;
	private TextView allCount;
	private ViewGroup mTipLayout;
	private RadioCheckTextView bt1;
	private RadioCheckTextView bt2;
	private RadioCheckTextView bt3;
	/**
	 * Index (0 to 2) of the period button last chosen, matching the cases of showHistory, so that
	 * a mode toggle can repeat the same period.
	 */
	private int lastClick = 0;
	/**
	 * False queries GET records and true queries PAY records; installViews resets it to false,
	 * which matches the right button's first text.
	 */
	private boolean ifPay;

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText(R.string.module_wallet_bill_histery_title);
		mTitleBar.setTitleRightBtn(

		R.string.module_wallet_bill_histery_right_title,
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The button's current text is the only record of the mode shown: the
						// first text switches to PAY and the second back to GET, and any other
						// text does nothing.
						TextView r = mTitleBar.getRightBtn();
						if (getResources()
								.getString(
										R.string.module_wallet_bill_histery_right_title)
								.equals(r.getText())) {
							r.setText(R.string.module_wallet_bill_histery_right_title1);
							ifPay = true;
							showHistory(lastClick);
						} else if (getResources()
								.getString(
										R.string.module_wallet_bill_histery_right_title1)
								.equals(r.getText())) {
							r.setText(R.string.module_wallet_bill_histery_right_title);
							ifPay = false;
							showHistory(lastClick);
						}
					}

				});
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_wallet_bill_histery_view);
		ifPay = false;
		allNumber = (TextView) findViewById(R.id.tv_module_wallet_bill_histery_number_value);
		allCount = (TextView) findViewById(R.id.tv_module_wallet_bill_histery_money_value);
		
		mTipLayout = (ViewGroup) findViewById(R.id.wallet_bill_history_tip_layout);
		// initBt fills the button fields that registerEvents later uses, and initDatas then sends
		// the first query.
		initBt();
		initDatas();

	}
	
	/**
	 * Exactly one of the list and the empty tip is visible after each call.
	 */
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
		// The first button starts checked to match the period-0 query that initDatas sends, and
		// startGroup joins all three buttons into one group.
		bt1.setChecked(true);
		List<RadioCheckTextView> checkViews = new ArrayList<RadioCheckTextView>();
		checkViews.add(bt1);
		checkViews.add(bt2);
		checkViews.add(bt3);
		bt1.startGroup(checkViews);
	}

	private void initDatas() {
		listView = (ListView) findViewById(R.id.module_wallet_bill_histery_list_value);
		beans = new ArrayList<WalletBillHisteryEntity>();
		adapter = new WalletBillHisteryAdapter(this, beans);
		listView.setAdapter(adapter);
		// The first query uses period 0 with ifPay still false, so it asks for GET records over
		// DateUtil's day range.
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
			// Stored after the query so that the title button can repeat this period.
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

	private void showHistory(int now) {
		// Example: index 1 with ifPay true calls requestAcct("2", month range, PAY). An index
		// outside 0 to 2 sends nothing.
		switch (now) {
		case 0:
			if (!ifPay) {
				requestAcct("1", DateUtil.getNowDayStartAndEnd(), GET);
			} else {
				requestAcct("1", DateUtil.getNowDayStartAndEnd(), PAY);
			}
			break;
		case 1:
			if (!ifPay) {
				requestAcct("2", DateUtil.getNowMouthStartAndEnd(), GET);
			} else {
				requestAcct("2", DateUtil.getNowMouthStartAndEnd(), PAY);
			}
			break;
		case 2:
			if (!ifPay) {
				requestAcct("3", DateUtil.getThreeMouthStartAndEnd(), GET);
			} else {
				requestAcct("3", DateUtil.getThreeMouthStartAndEnd(), PAY);
			}
			break;

		default:
			break;
		}
	}

	// 会员钱包收支明细查询
	private void requestAcct(final String statisTime, String[] strs,
			final String type) {
		showProgress(null);
		final OutPacketacctEntity outPacket = new OutPacketacctEntity();
		outPacket.setLoginID(BusinessFactory.getUserInstance()
				.getUserInformation().getLoginID());
		outPacket.setStatisTime(statisTime);
		// strs must hold the start date at index 0 and the end date at index 1.
		outPacket.setStartDate(strs[0]);
		outPacket.setEndDate(strs[1]);
		outPacket.setBalanceFlag(type);

		Requestsecurity requestsecurity = new Requestsecurity();
		String map = PostRequest.getPostString(
				outPacket.getFunctionName(), requestsecurity, outPacket);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				dismissDialog();
				LogFactory.d("test1", "response:" + response);
				InPacketacctEntity rp = getInPacketEntity(
						outPacket.getFunctionName(), response.toString());
				// The list is redrawn only when praseResult accepts the reply and a body is
				// present; otherwise the screen keeps its previous rows.
				if (praseResult(rp)) {
					InPacketacctBody body = rp.getResponsebody();
					if (body != null) {

						refreshUI(body);
					}
				}

			}
		});
	}

	private void refreshUI(InPacketacctBody body) {
		// Empties the list the adapter was built over, so each new query replaces the rows instead
		// of adding to them.
		beans.removeAll(beans);
		List<OrderDetail> orderDetails = body.getOrderDetails();
		// The count and the total are written from the body even when it has no detail rows.
		allNumber.setText(body.getTotalCount());
		allCount.setText(MoneyUtil.showMoneyWithPoint(body.getTotalAmount()));

		if (orderDetails != null && orderDetails.size() > 0) {
			showView(true);
			for (OrderDetail o : orderDetails) {
				WalletBillHisteryEntity entity = new WalletBillHisteryEntity();
				entity.setBillNumber(o.getBillNo());
				entity.setDate(TimeUtil.format14Time(o.getPayTime()));
				entity.setMoney(MoneyUtil.toShow(o.getAmount()).toString());
				entity.setUserName(o.getDesc());
				entity.setBalance(MoneyUtil.toShow(o.getBalance()).toString());

				// A balance type other than PAY or GET leaves setPay uncalled for that row.
				if (PAY.equals(o.getBalanceType())) {
					entity.setPay(true);
				} else if (GET.equals(o.getBalanceType())) {
					entity.setPay(false);
				}

				beans.add(entity);

			}
			adapter.notifyDataSetChanged();

		} else {
			showView(false);
		}
	}
}
