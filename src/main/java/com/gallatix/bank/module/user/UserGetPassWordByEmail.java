/*
 * Sends a find-password-by-email request for the address typed in the field. The title bar and a
 * logo loaded from a stored URL frame the form. When the reply passes praseResult, it opens
 * PayResultActivity with a success ResultView that carries a tip string.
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
import com.gallatix.bank.entity.transcode.ejyhfindpwdbyemail.InPacketfindPwdByEmailEntity;
import com.gallatix.bank.entity.transcode.ejyhfindpwdbyemail.OutPacketfindPwdByEmailEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.module.pay.PayResultActivity;
import com.gallatix.bank.module.pay.entity.ResultView;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.utils.common.ValueUtil;

public class UserGetPassWordByEmail extends AbsContentActivity implements View.OnClickListener {
	private EditText email;
	private Button send;
	private SimpleDraweeView logo;

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText(R.string.module_user_more_getpassword_by_email);
		mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_user_getpass_by_email);
		email = (EditText) findViewById(R.id.et_module_user_getpass_by_email);
		send = (Button) findViewById(R.id.bt_module_user_get_pass);
		logo = (SimpleDraweeView) findViewById(R.id.logo);
		ShowImg(logo);
	}

	/**
	 * Parses the URL stored under "oem_logo_url_name" and gives it to the logo view, which loads
	 * and shows it; the iv argument is not read.
	 */
	private void ShowImg(ImageView iv) {
		Uri uri = Uri.parse(PreferenceManager.getValueByKey("oem_logo_url_name"));
		logo.setImageURI(uri);
	}

	@Override
	protected void registerEvents() {
		send.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_module_user_get_pass:
			// The progress dialog stays up until the response listener dismisses it.
			showProgress(ValueUtil.getString(R.string.string_user_get_password_tip01));
			final OutPacketfindPwdByEmailEntity outPacket = new OutPacketfindPwdByEmailEntity();
			// The address is sent exactly as typed, with no empty check.
			outPacket.setEmail(email.getText().toString());
			Requestsecurity requestsecurity = new Requestsecurity();
			String body = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
			LogFactory.d("test", "body:" + Contant.MODULE_USER);
			startDoHttp(Request.Method.POST, Contant.MODULE_USER, body, new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					dismissDialog();
					LogFactory.d("test", "response" + response);
					InPacketfindPwdByEmailEntity rp = getInPacketEntity(outPacket.getFunctionName(), response.toString());
					Gson gson = new Gson();
					LogFactory.d("test", "body" + gson.toJson(rp.getResponsebody()));
					LogFactory.d("test", "head" + gson.toJson(rp.getResponsehead()));
					// If praseResult rejects the reply, nothing more happens here and the form
					// stays open.
					if (praseResult(rp)) {
						// The result screen reads the ResultView under its simple class name; both
						// extra text slots are empty strings.
						startActivity(new Intent(mContext, PayResultActivity.class)
								.putExtra(ResultView.class.getSimpleName(), ResultView.getSuccess(
										ValueUtil.getString(R.string.string_user_get_password_tip02), "", "")));
					}
				}
			});

			break;

		default:
			break;
		}
	}
}
