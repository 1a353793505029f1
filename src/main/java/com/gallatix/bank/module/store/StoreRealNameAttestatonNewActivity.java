/*
 * Runs a real-name verification form. installViews binds four text fields and a submit button,
 * registerEvents relies on that button to hook clicks, and a click runs check before anything is
 * sent. requestAddCertification then builds an add-certification packet from the trimmed field
 * values and the logged-in user's login ID, and posts it to the user module. On a successful
 * parsed reply it records the real name on the stored user and moves to the result screen.
 */
package com.gallatix.bank.module.store;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Response;
import com.android.volley.Request;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhaddcertification.InPacketaddCertificationEntity;
import com.gallatix.bank.entity.transcode.ejyhaddcertification.OutPacketaddCertificationEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.regex.RegexUtil;

/**
 * 实名认证：填写姓名、身份证号、证件有效期和联系电话，提交后进入认证结果页
 */
public class StoreRealNameAttestatonNewActivity extends AbsContentActivity implements View.OnClickListener {
	private EditText realNameEdit;
	private EditText idCardEdit;
	private EditText idCardDateEdit;
	private EditText contactEdit;
	private Button submit;

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
		mTitleBar.setTitleText(R.string.module_store_realnamme_attestation_title);
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_store_realname_attestation_new_view);
		realNameEdit = (EditText) findViewById(R.id.realname_edit);
		idCardEdit = (EditText) findViewById(R.id.idcard_edit);
		idCardDateEdit = (EditText) findViewById(R.id.idcard_date_edit);
		contactEdit = (EditText) findViewById(R.id.contact_edit);
		submit = (Button) findViewById(R.id.submit);
	}

	@Override
	protected void registerEvents() {
		submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any other view id, or a failed check, sends nothing.
		if (v.getId() == R.id.submit && check()) {
			requestAddCertification();
		}
	}

	/**
	 * Checks the fields in a fixed order and stops at the first failure with a single toast. The
	 * expiry date field is not checked, and the contact has no separate empty check: an empty
	 * contact goes straight to the phone format check.
	 */
	private boolean check() {
		String name = realNameEdit.getText().toString().trim();
		String idCard = idCardEdit.getText().toString().trim();
		String contact = contactEdit.getText().toString().trim();
		if (StringUtil.isEmpty(name)) {
			showToast(R.string.alert_comple_information_realname_empty);
			return false;
		} else if (!RegexUtil.validverifyRealName(name)) {
			showToast(R.string.alert_comple_information_realname_no_check);
			return false;
		} else if (StringUtil.isEmpty(idCard)) {
			showToast(R.string.alert_idcard_notnull);
			return false;
		} else if (!RegexUtil.validVerifyICard(idCard)) {
			showToast(R.string.alert_idcard_not_check);
			return false;
		} else if (!RegexUtil.validVerifyPhone(contact)) {
			showToast(R.string.alert_mobile_not_checked);
			return false;
		}
		return true;
	}

	/**
	 * Reads the fields again instead of reusing check's values; both trim the same way, so the
	 * values match unless the text changed in between.
	 */
	private void requestAddCertification() {
		// Paired with dismissDialog at the start of the response listener.
		showProgress(null);
		final OutPacketaddCertificationEntity outPacket = new OutPacketaddCertificationEntity();
		outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
		outPacket.setRealName(realNameEdit.getText().toString().trim());
		outPacket.setIdentyCode(idCardEdit.getText().toString().trim());
		outPacket.setIdentyExpire(idCardDateEdit.getText().toString().trim());
		outPacket.setContactNum(contactEdit.getText().toString().trim());
		Requestsecurity requestsecurity = new Requestsecurity();
		// Builds the POST body from the packet's function name, a new Requestsecurity and the
		// packet itself.
		String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				dismissDialog();
				// Parsed with the same function name that the request was built with.
				InPacketaddCertificationEntity rp = getInPacketEntity(
						outPacket.getFunctionName(), response.toString());
				// When praseResult returns false, nothing more happens here and the user stays on
				// the form.
				if (praseResult(rp)) {
					// Uses the name from the outgoing packet, so the cached user holds the exact
					// trimmed text that was sent.
					BusinessFactory.getUserInstance().getUserInformation()
							.setRealName(outPacket.getRealName());
					// Passes the server's result as SUBMIT_RESULT; finish then removes the form,
					// so pressing back does not return to it.
					startActivity(new Intent(StoreRealNameAttestatonNewActivity.this,
							StoreRealNameSubmitActivity.class)
							.putExtra("SUBMIT_RESULT", rp.getResponsebody().getResult()));
					finish();
				}
			}
		});
	}
}
