/*
 * Shows the outcome of a receipt, using the amount, result, msg and code extras from the launching
 * intent. A result of "0000" selects the success image and text and hides the reason row. "9999"
 * selects failure, shows msg as the reason and makes the button close the screen. The amount is
 * shown with a ¥ prefix in both cases.
 */
package com.gallatix.bank.module.tradereceiver;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.module.user.helper.LoginHelper;

/**
 * 银联收款结果界面
 */
public class TransGetMoneyYinLianResult extends AbsContentActivity {

	private TextView tv_statue;
	private Button btn_confirm;
	private LoginHelper helper;

	private String amount;
	private String code;
	private String msg;
	private String result;
	private TextView tv_reason;
	private TextView tv_amount;
	private ImageView img_statue;
	private LinearLayout ll_reason;

	@Override
	protected void installViews() {

		setContentView(R.layout.activity_transgetmoney_yl_next_result);
		img_statue = (ImageView) findViewById(R.id.img_statue);
		tv_statue = (TextView) findViewById(R.id.tv_statue);
		tv_reason = (TextView) findViewById(R.id.tv_reason);
		tv_amount = (TextView) findViewById(R.id.tv_amount);
		btn_confirm = (Button) findViewById(R.id.btn_confirm);
		ll_reason = (LinearLayout) findViewById(R.id.ll_reason);
		if (getIntent() != null) {
			Intent intent = getIntent();
			amount = intent.getStringExtra("amount");
			result = intent.getStringExtra("result");
			msg = intent.getStringExtra("msg");
			code = intent.getStringExtra("code");
			
			// Any result other than "0000" or "9999" leaves the status text, image, button label
			// and click handling as set by the layout.
			if ("0000".equals(result)) {
				tv_statue.setText("支付成功!");
				ll_reason.setVisibility(View.GONE);
				img_statue.setBackgroundResource(R.drawable.transget_suc);
				btn_confirm.setText("完成");
				btn_confirm.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View view) {
					}
				});
			} else if ("9999".equals(result)) {
				// The result code itself is appended after the failure text, so this branch always
				// reads with 9999.
				tv_statue.setText("支付失败!"+"错误代码"+result);
				tv_reason.setText(msg);
				img_statue.setBackgroundResource(R.drawable.transget_fai);
				btn_confirm.setText("返回");
				btn_confirm.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View view) {
						finish();
					}
				});
			}
			// Runs whichever branch was taken. A missing amount extra shows as "￥null".
			tv_amount.setText("￥"+amount);
		}
	}

	@Override
	protected void registerEvents() {
	
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText("收款状态");
		mTitleBar.setViewVisiable(View.GONE, View.VISIBLE, View.GONE);
	}

}
