/*
 * Shows one notice's title, time and content, loaded from the server by its notice id. onCreate
 * reads the id from the launching intent under KEY_DETIL before calling super.onCreate, so notiId
 * is set before anything the base class runs from there. installViews then finds the three text
 * views and posts the detail request. The response handler fills those views.
 */
package com.gallatix.bank.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhgetnoticedetails.InPacketgetNoticeDetailsEntity;
import com.gallatix.bank.entity.transcode.ejyhgetnoticedetails.InPacketgetNoticeDetailsOrdersBody;
import com.gallatix.bank.entity.transcode.ejyhgetnoticedetails.OutPacketgetNoticeDetailsOrdersEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;

/**
 * 类描述：用户个人消息中心的详情
 */

public class UserMessageCenterDetil extends AbsContentActivity {
	private TextView title;
	private TextView detil;
	private TextView data;
	/**
	 * Holds the last successful response body.
	 */
	private InPacketgetNoticeDetailsOrdersBody info;
	private String notiId;
	/**
	 * Both list activities put the notice id String under this key, so it must stay in step with
	 * their putExtra calls.
	 */
	public static String KEY_DETIL  = "usermessageentity";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		// getStringExtra gives null when the extra is absent or is not a String, which sends
		// control to the toast branch and leaves notiId null.
		String serializableExtra = intent.getStringExtra(KEY_DETIL);
		if(serializableExtra != null&&serializableExtra instanceof String){
			notiId = serializableExtra;
		}else {
			showToast("Sorry,No Erro");
		}
		super.onCreate(savedInstanceState);
	}


	@Override
	protected void registerEvents() {

	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
		mTitleBar.setTitleText(R.string.module_user_message_detil_title);
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_user_message_center_new_detail);
		// initView must come first, because the response handler writes into the views it finds.
		initView();
		initData();
	}

	private void initData() {
		showProgress(null);
		final OutPacketgetNoticeDetailsOrdersEntity op = new OutPacketgetNoticeDetailsOrdersEntity();
		op.setNoticeId(notiId);
		Requestsecurity requestsecurity = new Requestsecurity();
		String map = PostRequest.getPostString(op.getFunctionName(),requestsecurity,op);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				dismissDialog();
				InPacketgetNoticeDetailsEntity rp = getInPacketEntity(
						op.getFunctionName(), response);
				// On a rejected response or a null body, the views keep their layout defaults.
				if (praseResult(rp)) {
					InPacketgetNoticeDetailsOrdersBody body = rp.getResponsebody();
					if (body != null) {
						info = body;
						title.setText(info.getTitle());
						// The field named data shows the notice's time text.
						data.setText(info.getTime());
						detil.setText(info.getContent());
					}
				}
			}
		});
	}

	private void initView() {
		title = (TextView) findViewById(R.id.tv_messagedetil_title);
		detil = (TextView) findViewById(R.id.tv_messagedetil_detile);
		data = (TextView) findViewById(R.id.tv_messagedetil_data);
	}
}
