/*
 * Builds an order confirmation from two intent extras, a generated-order body and a list of
 * violation details, and starts card payment for it. installViews fills in contact, plate, count
 * and total from the body. It then sums fine, late fee and service fee over the detail list and
 * hides each fee row whose sum is zero. The pay button sends a cashier query with the logged-in
 * user's login ID and the body's bill number. On success, the first returned rate and the MCC id
 * go to MposPayNewActivity, but only when MposContant.MPOS_DEVICE_LIST is non-empty.
 */
package com.gallatix.bank.module.weizhang;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.Request;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhcashier.InPacketcashierBody;
import com.gallatix.bank.entity.transcode.ejyhcashier.InPacketcashierEntity;
import com.gallatix.bank.entity.transcode.ejyhcashier.OutPacketcashierEntity;
import com.gallatix.bank.entity.transcode.ejyhcashier.TransRateList;
import com.gallatix.bank.entity.transcode.ejyhgenorder.InPacketgenOrderBody;
import com.gallatix.bank.entity.transcode.ejyhgetviolationdetaillist.InPacketgetViolationDetailListBody;
import com.gallatix.bank.entity.transcode.ejyhgetviolationdetaillist.ViolationDetailBean;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.module.paycheckout.MposPayNewActivity;
import com.gallatix.bank.module.paycheckout.entity.MposType;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.mpos.MposContant;

import java.io.Serializable;
import java.util.List;

public class WeiZhangOrderSureDetailsActivity extends AbsContentActivity implements View.OnClickListener {

	private TextView mTvPerson;
	private TextView mTvPhone;
	private LinearLayout mLlOrderShow;
	private ImageView mIvStyleArrow;
	private TextView mTvCarNumber;
	private TextView mTvNumber;
	private RelativeLayout mRlMoneyFa;
	private TextView mTvMoneyFa;
	private RelativeLayout mRlMoneyZhina;
	private TextView mTvMoneyZhina;
	private RelativeLayout mRlMoneyService;
	private TextView mTvMoneyService;
	private TextView mTvMoneyAll;
	private Button mBtGoPay;
	/**
	 * Null when the extra is missing; the header fields then keep their layout text, and the pay
	 * button does nothing.
	 */
	private InPacketgenOrderBody mBeanData;
	/**
	 * Unchecked cast of the serialized extra. When it is null or empty, the fee breakdown is
	 * skipped, and all three fee rows stay visible with their layout text.
	 */
	private List<ViolationDetailBean> mDetailDatas;

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
		mTitleBar.setTitleText("订单确认");
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_weizhang_order_sure_activity);

		mBeanData = (InPacketgenOrderBody) getIntent().getSerializableExtra("wzxqtoorder");
		mDetailDatas = (List<ViolationDetailBean>) getIntent().getSerializableExtra("wzxqtoorderdata");


		mTvPerson = (TextView) findViewById(R.id.tv_person);
		mTvPhone = (TextView) findViewById(R.id.tv_phone);
		mLlOrderShow = (LinearLayout) findViewById(R.id.ll_order_show);
		mIvStyleArrow = (ImageView) findViewById(R.id.iv_style_arrow);
		mLlOrderShow.setOnClickListener(this);

		mTvCarNumber = (TextView) findViewById(R.id.tv_car_name);
		mTvNumber = (TextView) findViewById(R.id.tv_number);

		mRlMoneyFa = (RelativeLayout) findViewById(R.id.rl_money_fa);
		mTvMoneyFa = (TextView) findViewById(R.id.tv_money_fa);

		mRlMoneyZhina = (RelativeLayout) findViewById(R.id.rl_money_zhina);
		mTvMoneyZhina = (TextView) findViewById(R.id.tv_money_zhina);

		mRlMoneyService = (RelativeLayout) findViewById(R.id.rl_money_service);
		mTvMoneyService = (TextView) findViewById(R.id.tv_money_service);

		mTvMoneyAll = (TextView) findViewById(R.id.tv_money_all);

		mBtGoPay = (Button) findViewById(R.id.bt_go_pay);
		mBtGoPay.setOnClickListener(this);

		if (mBeanData != null) {
			mTvPerson.setText(mBeanData.getConcatName());
			mTvPhone.setText(mBeanData.getConcatMobile());
			mTvCarNumber.setText(mBeanData.getPlateNumber());
			mTvNumber.setText("共" + mBeanData.getItemCount() + "个违章");
			// Unlike the order details screen, no .00 suffix is appended here; the button text
			// repeats the same total.
			mTvMoneyAll.setText("¥" + mBeanData.getTotalAmount());
			mBtGoPay.setText("待支付 ¥ " + mBeanData.getTotalAmount());
		}

		if (mDetailDatas != null && mDetailDatas.size() > 0) {
			// The accumulators are int, and compound += narrows each getter's value to int.
			// Example: forfeits 100 and 200 with late fees 0 and 0 give fa 300 and Zhina 0, so the
			// late-fee row is hidden.
			int fa = 0;
			int Zhina = 0;
			int Service = 0;

			for (int i = 0; i < mDetailDatas.size(); i++) {
				InPacketgetViolationDetailListBody.DataBean data = mDetailDatas.get(i).getData();

				fa += data.getForfeit();
				Zhina += data.getLateFee();
				Service += data.getServiceFee();
			}
			// Each of the three rows is checked on its own, so any combination of fee rows can end
			// up hidden.
			if (fa==0){
				mRlMoneyFa.setVisibility(View.GONE);
			} else {
				mTvMoneyFa.setText("¥" + fa);
			}if (Zhina==0){
				mRlMoneyZhina.setVisibility(View.GONE);
			} else {
				mTvMoneyZhina.setText("¥" + Zhina);
			}

			if (Service==0){
				mRlMoneyService.setVisibility(View.GONE);
			} else {
				mTvMoneyService.setText("¥" + Service);
			}
		}

	}

	@Override
	protected void registerEvents() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_order_show:
				Intent intent1 = new Intent(mContext, WeiZhangOrderDetailsActivity.class);
				// These extras use the ordertowzxq keys. The list-details screen uses different
				// keys, orderprogress_number and orderprogress_data, when it opens the same target
				// activity.
				intent1.putExtra("ordertowzxq_number", mBeanData != null ? mBeanData.getPlateNumber() : null);
				intent1.putExtra("ordertowzxq", (Serializable) mDetailDatas);
				startActivity(intent1);
				break;
			case R.id.bt_go_pay:

				// Without a body there is no bill number, so the tap is ignored and no message is
				// shown.
				if (mBeanData!=null){
					String billNo = mBeanData.getBillNo();
					requestCashierQuick(billNo);
				}

				break;
		}
	}

	/**
	 * 查询快捷方式交易渠道
	 */
	private void requestCashierQuick(String orderNo) {
		showProgress(null);

		final OutPacketcashierEntity outPacket = new OutPacketcashierEntity();
		// The login ID comes from the current user held by BusinessFactory; the order number is
		// the bill number taken from mBeanData.
		outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
		outPacket.setOrderNo(orderNo);
		Requestsecurity requestsecurity = new Requestsecurity();
		String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// The dialog is dismissed before parsing, so it closes even when praseResult
				// rejects the response.
				dismissDialog();
				LogFactory.d("test", "cashierResponse:" + response);
				InPacketcashierEntity rp = getInPacketEntity(outPacket.getFunctionName(),
						response.toString());
				if (praseResult(rp)) {
					InPacketcashierBody mBillBody = rp.getResponsebody();
					// Only the first entry of the returned rate list is used; its fee type is
					// forwarded as fee_type.
					TransRateList mSelectRate = mBillBody.getTransRateList().get(0);
					String mMccId = mBillBody.getMccId();
					// With an empty device list, a tip dialog is shown instead of the payment
					// screen, and the order stays on this page.
					if (MposContant.MPOS_DEVICE_LIST.size() <= 0) {
						showDialogTip(getString(R.string.module_store_bank_no_devices_pay));
					} else {
						jumpToSplashCard(mBillBody, mSelectRate, mMccId);
					}
				}
			}
		});
	}


	/**
	 * 快捷方式刷卡
	 */
	private void jumpToSplashCard(InPacketcashierBody billBody,
								  TransRateList selectRate, String mccId) {
		// The bill number, transaction type and pay amount forwarded here come from the cashier
		// response, not from mBeanData. payAmount is read as a field, not through a getter.
		startActivity(new Intent(mContext, MposPayNewActivity.class)
				.putExtra("pay_type", new MposType(2, getString(R.string.module_store_realnamme_pay_by_card_title)))
				.putExtra("bill_number", billBody.getBillNo())
				.putExtra("trans_type", billBody.getTransType())
				.putExtra("fee_type", selectRate.getFeeType())
				.putExtra("PAY_SCENE", "")
				.putExtra("amount_money", billBody.payAmount)
				.putExtra("swipe_from_where", 3)
				.putExtra("swipe_mccid", mccId));
	}


}
