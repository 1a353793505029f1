/*
 * Shows the outcome of a real-name certification review. It uses a CertificationState passed as a
 * serializable extra and an optional RealNameValue holding the person's details. initData picks
 * the result icon, title color and retry button visibility by comparing the state's type with the
 * success, fail and processing states. The retry button, visible only in the fail case, opens
 * StoreRealNameAttestatonNewActivity and closes this screen.
 */
package com.gallatix.bank.module.store;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.module.store.entity.CertificationState;
import com.gallatix.bank.module.store.entity.RealNameValue;
import com.gallatix.bank.utils.common.ValueUtil;

public class StoreRealNameAttestationSucessActivity extends AbsContentActivity
		implements View.OnClickListener {

	private ImageView result;
	private TextView resultMsgText;
	private View title;
	private Button reapetBtn;
	private TextView msgText;
	private TextView nameText;
	private TextView idCardText;
	private TextView idCardDateText;

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar
				.setTitleText(R.string.module_store_realnamme_attestation_upload_sucess_title);
		mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_store_realname_attestation_sucess_view);
		result = (ImageView) findViewById(R.id.iv_store_realname_attestation_iv1);
		resultMsgText = (TextView) findViewById(R.id.result_msg);
		reapetBtn = (Button) findViewById(R.id.bt_reapet);
		msgText = (TextView) findViewById(R.id.msg);
		nameText = (TextView) findViewById(R.id.realname_name);
		idCardText = (TextView) findViewById(R.id.realname_idcard);
		idCardDateText = (TextView) findViewById(R.id.realname_idcard_date);
		title = findViewById(R.id.realname_title);
		initData();
	}

	@Override
	protected void registerEvents() {
		reapetBtn.setOnClickListener(this);
	}

	/**
	 * 初始化数据并显示
	 */
	private void initData() {
		// The state extra is required: its getType is called without a null check.
		CertificationState state = (CertificationState) getIntent()
				.getSerializableExtra(
						CertificationState.IntentValue.getPassValue());
		// Comparison is by type string, so any CertificationState instance carrying the same type
		// counts as a match.
		if (CertificationState.CertificationSucess.getType().equals(state.getType()))// 审核成功
		{
			result.setBackgroundResource(R.drawable.payright);
			resultMsgText.setTextColor(getResources().getColor(R.color.pay_sucess));
			reapetBtn.setVisibility(View.GONE);
		} else if (CertificationState.CertificationFail.getType().equals(// 审核失败
				state.getType())) {
			result.setBackgroundResource(R.drawable.paywrong);
			resultMsgText.setTextColor(Color.RED);
			reapetBtn.setVisibility(View.VISIBLE);
			// The failure reason from the state is appended to a fixed tip string, so the user
			// sees why the review failed.
			msgText.setText(ValueUtil
					.getString(R.string.string_store_real_name_tip01)
					+ state.getMsg());
		}
		// Checked as a separate if after the success/fail chain; when the type matches none of the
		// three, the icon, color and button keep their layout defaults.
		if (CertificationState.CertificationDisposing.getType().equals(// 处理中
				state.getType())) {
			result.setBackgroundResource(R.drawable.paypro);
			resultMsgText.setTextColor(getResources().getColor(R.color.pay_pro));
			reapetBtn.setVisibility(View.GONE);
		}
		// The title text comes from the state for every type, including unmatched ones.
		resultMsgText.setText(state.getShowTitle());// 设置提示
		RealNameValue value = (RealNameValue) getIntent().getSerializableExtra(
				RealNameValue.RealName);
		// The person's details are optional; without them the three text views keep their layout
		// contents.
		if (value != null) {
			nameText.setText(value.getName());
			idCardText.setText(value.getIdCard());
			idCardDateText.setText(value.getCardDate());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_reapet:
			// 重新提交
			startActivity(new Intent(this,
					StoreRealNameAttestatonNewActivity.class));
			// Finishing here means Back from the new submission screen does not return to this
			// failed result.
			finish();// 关闭此页面
			break;

		default:
			break;
		}
	}
}
