/*
 * Shows one withdrawal bill in full. It reads the bill number passed by the history list, posts a
 * detail query for the current member and that bill, and fills eleven text fields from the reply.
 * Amounts are formatted to two places with "元".
 */
package com.gallatix.bank.module.tradereceiver;

import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhwkreceipttransdetail.InPacketwkReceiptTransDetailBody;
import com.gallatix.bank.entity.transcode.ejyhwkreceipttransdetail.InPacketwkReceiptTransDetailEntity;
import com.gallatix.bank.entity.transcode.ejyhwkreceipttransdetail.OutPacketwkReceiptTransDetailEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.money.MoneyUtil;

public class TransGetMoneyHistoryDetailActivity extends AbsContentActivity {


	private TextView tv_serialnum,tv_transtype,tv_name,tv_bankno,tv_openbank,tv_getmoney,
			tv_fee,tv_recmoney,tv_status,tv_gettime,tv_rectime;
	/**
	 * Replaced by the "billNo" extra; it becomes null if the launching intent lacks that extra.
	 */
	private String billNo = "";
	@Override
	protected void installViews()
	{
		setContentView(R.layout.module_bill_history_detail_view);
		tv_serialnum = (TextView) findViewById(R.id.tv_serialnum);
		tv_transtype = (TextView) findViewById(R.id.tv_transtype);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_bankno = (TextView) findViewById(R.id.tv_bankno);
		tv_openbank = (TextView) findViewById(R.id.tv_openbank);
		tv_getmoney = (TextView) findViewById(R.id.tv_getmoney);
		tv_fee = (TextView) findViewById(R.id.tv_fee);
		tv_recmoney = (TextView) findViewById(R.id.tv_recmoney);
		tv_status = (TextView) findViewById(R.id.tv_status);
		tv_gettime = (TextView) findViewById(R.id.tv_gettime);
		tv_rectime = (TextView) findViewById(R.id.tv_rectime);
		// The query starts only after every field view has been found, since the response writes
		// straight into them.
		if (getIntent() != null) {
			billNo = getIntent().getStringExtra("billNo");
			initData();
		}
	}
	
	private void initData(){
		final OutPacketwkReceiptTransDetailEntity outPacket = new OutPacketwkReceiptTransDetailEntity();
		// The request carries both the member code, turned into a String, and the bill number
		// taken from the intent.
		outPacket.setMemberCode(BusinessFactory.getUserInstance().getUserInformation().getMemberCode() +"");
		outPacket.setBillNo(billNo);
		Requestsecurity requestsecurity = new Requestsecurity();
		String postString = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
		LogFactory.d("test", "body:" + Contant.MODULE_USER);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, postString, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				dismissDialog();
				LogFactory.d("test", "response"+response);
				InPacketwkReceiptTransDetailEntity rp = getInPacketEntity(outPacket.getFunctionName(), response.toString());
				if (praseResult(rp)) {
					// An accepted result with no body leaves every field at its layout default.
					if (rp.getResponsebody()==null) {
						return ;
					}
					InPacketwkReceiptTransDetailBody body = rp.getResponsebody();
					tv_serialnum.setText(body.getBillNo());
					tv_transtype.setText(body.getPayTypeName());
					tv_name.setText(body.getPayerName());
					tv_bankno.setText(body.getPayCardNo());
					tv_openbank.setText(body.getPayBankName());
					// Withdrawal amount, fee and credited amount share one format, for example the
					// amount followed by "元".
					tv_getmoney.setText(MoneyUtil.showMoneyWithPoint(body.getBillAmount())+"元");
					tv_fee.setText(MoneyUtil.showMoneyWithPoint(body.getFeeValue())+"元");
					tv_recmoney.setText(MoneyUtil.showMoneyWithPoint(body.getOnAcctAmount())+"元");
					tv_status.setText(body.getBillStatusDesc());
					tv_gettime.setText(body.getTransTime());
					tv_rectime.setText(body.getOnAcctDate());
				}
			}
		});
	}
	
	/**
	 * The screen has no interactive controls, so no listeners are registered.
	 */
	@Override
	protected void registerEvents()
	{
	}
	@Override
	protected void initTitleBar()
	{
		super.initTitleBar();
		mTitleBar.setTitleText("交易账单");
	}
}
