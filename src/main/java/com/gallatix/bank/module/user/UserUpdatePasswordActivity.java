/*
 * Screen where a signed-in user changes the login password: three length-limited password fields
 * are read and checked locally in a fixed order. Only when every check passes are the old and new
 * passwords encrypted together with the login ID and posted to the user module endpoint. The one
 * encryption result supplies both the packet's two password fields and the security header's data
 * and random values. A successful reply shows a toast and opens the login screen.
 */
package com.gallatix.bank.module.user;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhmodifymemberpwd.InPacketmodifyMemberPwdEntity;
import com.gallatix.bank.entity.transcode.ejyhmodifymemberpwd.OutPacketmodifyMemberPwdEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.EditTextUtil;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.encrpyt.NoCardAdapter;
import com.gallatix.bank.utils.encrpyt.NoCardEncryptEntity;
import com.gallatix.bank.utils.regex.RegexUtil;

/**
 * "修改密码"界面
 */
public class UserUpdatePasswordActivity extends AbsContentActivity implements
		 View.OnClickListener {
	/** 原密码 */
	private EditText oldPwdEdit;
	/** 新密码 */
	private EditText passWordEdit;
	/**
	 * Confirmation of the new password; check() rejects the form unless it equals passWordEdit
	 * exactly.
	 */
	private EditText repeatPwdEdit;
	/** 提交*/
	private Button updatePwd;
	/**
	 * Fresco view for the logo, filled by ShowImg from a URL kept in preferences.
	 */
	private SimpleDraweeView logo;
	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText(R.string.module_safety_centre_resetpwd_title);
		mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
	}

	@Override
	protected void installViews() {
		// Each of the three password fields is capped at 18 characters and gets the same
		// setPassKeyBoard setup, so all three inputs are entered the same way.
		setContentView(R.layout.module_user_update_password);
		logo= (SimpleDraweeView) findViewById(R.id.logo);
		ShowImg(logo);
		oldPwdEdit = (EditText) findViewById(R.id.et_module_user_modifypwd_old_pwd);
		    EditTextUtil.controlEditTextInputLength(oldPwdEdit,18);
		setPassKeyBoard(oldPwdEdit, "", null);
		passWordEdit = (EditText) findViewById(R.id.et_module_user_modifypwd_password);
			EditTextUtil.controlEditTextInputLength(passWordEdit,18);
		setPassKeyBoard(passWordEdit, "", null);
		repeatPwdEdit = (EditText) findViewById(R.id.et_module_user_modifypwd_password_repeat);
		EditTextUtil.controlEditTextInputLength(repeatPwdEdit,18);
		setPassKeyBoard(repeatPwdEdit, "", null);
		updatePwd = (Button) findViewById(R.id.bt_module_user_toregister);
	}
	private void ShowImg(ImageView iv){
		// Reads the logo URL stored under oem_logo_url_name and hands it to the Fresco view, which
		// loads the image itself.
		Uri uri = Uri.parse(PreferenceManager
				.getValueByKey("oem_logo_url_name"));
		logo.setImageURI(uri);
	}
	@Override
	protected void registerEvents() {
		updatePwd.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the submit button is given this listener, so any other id falls through to default
		// and does nothing.
		switch (v.getId()) {
		case R.id.bt_module_user_toregister:
			requestModifyPwd();
			break;
		default:
			break;
		}
	}
	private void requestModifyPwd() {
		// Nothing is sent and no progress dialog opens unless check() passes; on failure check()
		// has already shown the reason.
		if(check()){
		showProgress(null);
		OutPacketmodifyMemberPwdEntity outPacket = new OutPacketmodifyMemberPwdEntity();
			// One call encrypts the old and new passwords with the login ID. The returned entity
			// gives enPin1 for the old password, enPin2 for the new one, and the data and random
			// values for the security header, so all four fields must come from this same object.
			NoCardEncryptEntity noCardEncrypt = NoCardAdapter.getInstance().noCardEncrypt(BusinessFactory.getUserInstance().getUserInformation().getLoginID(),
					oldPwdEdit.getText().toString(), passWordEdit.getText().toString());
		outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
		outPacket.setOldPwd(noCardEncrypt.getmEnPin1());
		outPacket.setPwd(noCardEncrypt.getmEnPin2());
		Requestsecurity requestsecurity=new Requestsecurity();
		requestsecurity.setData(noCardEncrypt.getmEnDate());
		requestsecurity.setRandom(noCardEncrypt.getmRandom());
		// The out packet's function name labels the request body and is used again in the response
		// handler to decode the reply into the matching in-packet type.
		String postString = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
		LogFactory.d("test", "body:" + Contant.MODULE_USER);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, postString,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						// The progress dialog opened before the request is closed first, whatever
						// the reply holds.
						dismissDialog();
						LogFactory.d("test", "response" + response);
						InPacketmodifyMemberPwdEntity rp = getInPacketEntity(
								outPacket.getFunctionName(), response.toString());
						Gson gson = new Gson();
						LogFactory.d("test", "body" + gson.toJson(rp.getResponsebody()));
						LogFactory.d("test", "head" + gson.toJson(rp.getResponsehead()));
						//修改密码成功
						if (praseResult(rp)) {
							showToast(R.string.alert_modify_pwd_sucessed);
							startActivity(new Intent(mContext, UserLoginActivity.class));
						}
					}
				});
		}
	}
	/**
	 * Checks run in this order and stop at the first failure, so only one message shows: old
	 * password empty, new empty, confirmation empty, new and confirmation differ, new equals old,
	 * new fails RegexUtil.validPasswordNotSimple. For example old, new and confirmation all
	 * "abc123" pass the first four checks and stop at the same-as-old check.
	 */
	private boolean check() {
		boolean result;
		String oldPwd = oldPwdEdit.getText().toString();
		String pwd = passWordEdit.getText().toString();
		String repeatPwd = repeatPwdEdit.getText().toString();
		if (StringUtil.isEmpty(oldPwd)) {
			result = false;
			showToast(R.string.alert_modify_oldpwd_isnotnull);
		} else if (StringUtil.isEmpty(pwd)) {
			result = false;
			showToast(R.string.alert_register_password_notnull);
		} else if(StringUtil.isEmpty(repeatPwd)){
			result = false;
			showToast(R.string.alert_register_password_sure_notnull);
		}else if (!pwd.equals(repeatPwd)) {
			result = false;
			showToast(R.string.alert_register_password_notsame);
		} else if(pwd.equals(oldPwd)){
			result = false;
			showToast(R.string.alert_register_password_identical_oldpass);
		}else if(!RegexUtil.validPasswordNotSimple(pwd)){
			result = false;
			CommonUtils.showToast(getString(R.string.alert_password_simple));
		}else{
			result = true;
		}
		return result;
	}

	}
