/*
 * Shows one order's progress and details. The order either arrives as a serialized body in the
 * intent or, when the int extra is 0 or 1, is fetched from the server by bill number. Both paths
 * end in changeStep, which maps the numeric order status onto a three-label steps view, and
 * changeUi, which fills the text fields and decides whether the plate row can open the violation
 * list. mBodyBean is shared state: a successful fetch replaces it, and the plate-row click reads
 * whichever body is current.
 */
package com.gallatix.bank.module.weizhang;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.Request;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhgetorderinf.InPacketgetOrderInfBody;
import com.gallatix.bank.entity.transcode.ejyhgetorderinf.InPacketgetOrderInfEntity;
import com.gallatix.bank.entity.transcode.ejyhgetorderinf.OutPacketgetOrderInfEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.view.stepsview.StepsView;

import java.io.Serializable;
import java.util.List;

public class WeiZhangOrderListDetailsActivity extends AbsContentActivity implements View.OnClickListener {

	/**
	 * Null until the intent or a successful fetch supplies a body; while it is null the plate-row
	 * click only shows a toast.
	 */
	private InPacketgetOrderInfBody mBodyBean = null;
	/**
	 * Becomes -1 when the intent lacks this extra; only 0 and 1 trigger a fetch, and only 1
	 * changes what finish does.
	 */
	private int mFromPiao = -1;
	/**
	 * Overwritten in installViews by getStringExtra, which yields null when the extra is absent;
	 * whatever it holds is sent as the bill number in requestOrderInf.
	 */
	private String mBillNo = "";
	private StepsView mSvStepsView;
	private TextView mTvOrderNumber;
	private TextView mTvMoney;
	private TextView mTvCreateTime;
	private TextView mTvComplateTime;
	private TextView mTvName;
	private TextView mTvPhone;
	private TextView mTvPayPerson;
	private LinearLayout mLlCarPai;
	private TextView mTvCarPai;
	private ImageView mIvArrow;
	private TextView mTvWeizhangNumber;
	/**
	 * Default labels only; changeStep rebuilds the array on every call, so the failure label set
	 * for status 18 does not carry into a later call.
	 */
	private String[] steps = {"付款成功", "办理中", "办理成功"};
	/**
	 * Handed to the steps view through setSubThread: false when the data came from the intent,
	 * true when it came from requestOrderInf.
	 */
	private boolean isSubThread = false;

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
		mTitleBar.setTitleText("订单详情");
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_weizhang_order_list_details_activity);

		// The extras are read before refreshUi runs, because refreshUi decides between showing the
		// intent body and fetching by bill number.
		mBodyBean = (InPacketgetOrderInfBody) getIntent().getSerializableExtra("orderprogress");
		mFromPiao = getIntent().getIntExtra("orderprogress_piao", -1);
		mBillNo = getIntent().getStringExtra("orderprogress_piao_order");



		mTvOrderNumber = (TextView) findViewById(R.id.tv_order_state_ordernumber);
		mTvMoney = (TextView) findViewById(R.id.tv_order_state_money);
		mTvCreateTime = (TextView) findViewById(R.id.tv_order_state_create_time);
		mTvComplateTime = (TextView) findViewById(R.id.tv_order_state_complate_time);
		mTvName = (TextView) findViewById(R.id.tv_order_state_name);
		mTvPhone = (TextView) findViewById(R.id.tv_order_state_phone);
		mTvPayPerson = (TextView) findViewById(R.id.tv_order_state_pay_person);
		mLlCarPai = (LinearLayout) findViewById(R.id.ll_car_pai);
		mTvCarPai = (TextView) findViewById(R.id.tv_order_state_car_pai);
		mIvArrow = (ImageView) findViewById(R.id.iv_arrow);

		mTvWeizhangNumber = (TextView) findViewById(R.id.tv_order_state_weizhang_number);
		mSvStepsView = (StepsView) findViewById(R.id.sv_stepsView0);

		mLlCarPai.setOnClickListener(this);

		// Called last, after every view is bound, because changeStep and changeUi write into those
		// views.
		refreshUi();
	}

	@Override
	protected void registerEvents() {
	}

	private void refreshUi() {
		if (mBodyBean != null) {
			//从当前订单界面进行
			isSubThread = false;
			int orderStatus = mBodyBean.getOrderStatus();
			changeStep(orderStatus);
			changeUi(mBodyBean);
		}

		// When the intent carries both a body and a flag of 0 or 1, the body is drawn first and
		// then redrawn when the fetch succeeds.
		if (mFromPiao==0) {
			//从票据界面进来 展示动画
			isSubThread=true;
			requestOrderInf();
		}

		// Fetches exactly as flag 0 does; the two values differ only in finish.
		if (mFromPiao==1) {
			isSubThread=true;
			requestOrderInf();
		}
	}

	/**
	 * 从票据界面进入 单独处理
	 */
	@Override
	public void finish() {
		// With flag 1, finishing opens WeiZhangReplacePayActivity with orderlisttoreplace set to
		// 1, and super.finish is not called in this branch.
		if (mFromPiao == 1) {
			//票据申请订单进来 直接跳转到订单列表页
			Intent intent = new Intent(this, WeiZhangReplacePayActivity.class);
			intent.putExtra("orderlisttoreplace", 1);
			startActivity(intent);
		} else {
			super.finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_car_pai:
				// The row stays clickable until changeUi has run. Before any body has been shown,
				// a tap reaches the toast branch.
				if (mBodyBean!=null){
					List<InPacketgetOrderInfBody.DetailListBean> detailList = mBodyBean.getDetailList();
					Intent intent = new Intent(mContext, WeiZhangOrderDetailsActivity.class);
					intent.putExtra("orderprogress_number",mBodyBean.getPlateNumber());
					intent.putExtra("orderprogress_data", (Serializable) detailList);
					startActivity(intent);
				}else {
					showToast("暂时无法获取列表，请稍后再试");
				}

				break;
		}
	}

	/**
	 * 按单号获取订单数据
	 */
	private void requestOrderInf() {
		showProgress(null);
		final OutPacketgetOrderInfEntity outPacket = new OutPacketgetOrderInfEntity();
		outPacket.setBillNo(mBillNo);
		Requestsecurity requestsecurity = new Requestsecurity();
		String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				dismissDialog();
				LogFactory.d("test", "response" + response);
				InPacketgetOrderInfEntity rp = getInPacketEntity(outPacket.getFunctionName(), response.toString());
				// If praseResult rejects the response, nothing on screen changes, so a body taken
				// from the intent stays displayed.
				if (praseResult(rp)) {
					LogFactory.d("test", "获取订单信息成功");
					// Replacing the shared body means later plate-row clicks send the fetched
					// plate number and detail list.
					mBodyBean = rp.getResponsebody();
					//拿到响应数据开始解析

					if (mBodyBean!=null){
						int orderStatus = mBodyBean.getOrderStatus();
						changeStep(orderStatus);
						changeUi(mBodyBean);
					}

				}
			}
		});
	}

	/**
	 * 根据订单状态 决定步骤条位置和颜色
	 */
	private void changeStep(int orderStatus) {
		int cp = 0;

		//步骤条
		steps = new String[]{"付款成功", "办理中", "办理成功"};
		// Status mapping: 10 or 0 give completed position 0, 15 gives 1, and 20 gives 2 with a
		// green indicator. 18 gives 2 with a red indicator. Any other status leaves the steps view
		// as it was.
		if (orderStatus == 10 || orderStatus == 0) {
			cp = 0;
			mSvStepsView.setLabels(steps).setSubThread(isSubThread).setColorIndicator(getResources().getColor(R.color.lightyellow))
					.setBarColor(getResources().getColor(R.color.login_register_background_grey)).setLabelColor(Color.BLACK).setCompletedPosition(cp);


		} else if (orderStatus == 15) {
			cp = 1;
			mSvStepsView.setLabels(steps).setSubThread(isSubThread).setColorIndicator(getResources().getColor(R.color.lightyellow))
					.setBarColor(getResources().getColor(R.color.login_register_background_grey)).setLabelColor(Color.BLACK).setCompletedPosition(cp);


		} else if (orderStatus == 20) {
			cp = 2;
			mSvStepsView.setLabels(steps).setSubThread(isSubThread).setColorIndicator(getResources().getColor(R.color.greenstatue))
					.setBarColor(getResources().getColor(R.color.login_register_background_grey)).setLabelColor(Color.BLACK).setCompletedPosition(cp);

		} else if (orderStatus == 18) {
			//办理失败 最后一步显示红色
			cp = 2;
			// Status 18 reaches the same completed position, 2, as status 20, so only this last
			// label and the red indicator tell failure apart from success.
			steps = new String[]{"付款成功", "办理中", "办理失败"};
			mSvStepsView.setLabels(steps).setSubThread(isSubThread).setColorIndicator(getResources().getColor(R.color.red))
					.setBarColor(getResources().getColor(R.color.login_register_background_grey)).setLabelColor(Color.BLACK).setCompletedPosition(cp);

		}
	}

	/**
	 * 根据数据设置UI
	 */
	private void changeUi(InPacketgetOrderInfBody bodyBean) {
		mTvOrderNumber.setText(bodyBean.getOrderNo() + "");
		// The getter's text form sits between a yen sign and a literal .00 suffix.
		mTvMoney.setText("¥" + bodyBean.getTotalAmount() + ".00");
		mTvCreateTime.setText(bodyBean.getCreateTime());
		mTvComplateTime.setText(bodyBean.getFinishDateDesc());

		mTvName.setText(bodyBean.getConcatName());
		mTvPhone.setText(bodyBean.getConcatMobile());
		mTvPayPerson.setText(bodyBean.getPayerDesc());
		mTvCarPai.setText(bodyBean.getPlateNumber());
		// For an item count of 3 this reads 共3个违章.
		mTvWeizhangNumber.setText("共" + bodyBean.getItemCount() + "个违章");

		List<InPacketgetOrderInfBody.DetailListBean> detailList = bodyBean.getDetailList();
		// An empty or null detail list disables the row and hides its arrow, so a shown order
		// without violation details cannot open the list screen.
		if (detailList != null && detailList.size() > 0) {
			mLlCarPai.setClickable(true);
			mIvArrow.setVisibility(View.VISIBLE);
		} else {
			mLlCarPai.setClickable(false);
			mIvArrow.setVisibility(View.GONE);

		}
	}


}
