/*
 * Lets the user view and change the store name. installViews shows an HTML introduction from an
 * assets file and prefills the name from the cached user information. The title bar's right button
 * validates and sends the name, and an image button fills in a random six-character name. On
 * server success, the cached store name is updated and the screen closes.
 */
package com.gallatix.bank.module.store;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.Request;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhsetshopname.InPacketsetShopNameEntity;
import com.gallatix.bank.entity.transcode.ejyhsetshopname.OutPacketsetShopNameEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.utils.common.EditTextUtil;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.file.FileUtil;

import java.util.Random;

public class StoreNameActivity extends AbsContentActivity implements View.OnClickListener {

	private EditText name;
	private ImageView randomName;

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText(R.string.module_store_mystore_name_title);
		mTitleBar.setTitleRightBtn(R.string.module_store_mystore_right_title, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (check()) {
					requestSetShopName();
				}
			}
		});
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_store_mystore_name_view);
		TextView text = (TextView) findViewById(R.id.tx_module_store_name_introduce);
		// Reads the asset file/1.txt and renders it with Html.fromHtml.
		text.setText(Html.fromHtml(FileUtil.readContentFromAssets(mContext, "file/1.txt")));
		randomName = (ImageView) findViewById(R.id.bt_module_page_wallet_findbyusername);
		name = (EditText) findViewById(R.id.et_module_store_mystore_input_storename);
		// Passes 7 as the length cap for the name field.
		EditTextUtil.controlEditTextInputLength(name, 7);
		String storeName = BusinessFactory.getUserInstance().getUserInformation().getStoreName();
		name.setText(storeName);
	}

	@Override
	protected void registerEvents() {
		randomName.setOnClickListener(this);
	}

	/**
	 * nextInt(20902) returns 0 to 20901, so adding the base 19968 makes getRandomHan produce char
	 * values from 19968 to 40869.
	 */
	private final static int delta = 20902;

	/**
	 * One static Random is shared by all instances and calls.
	 */
	private static Random ran = new Random();

	public static char getRandomHan() {
		return (char) (ran.nextInt(delta) + 19968);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bt_module_page_wallet_findbyusername:
				String newName = "";
				// Builds six characters, each drawn independently by getRandomHan, and replaces
				// the whole field text.
				for (int i = 0; i < 6; ++i) {
					newName += getRandomHan();
				}
				name.setText(newName);
				break;
		}
	}

	private boolean check() {
		boolean result = true;
		// The text is trimmed, so a name made only of spaces is rejected.
		if (StringUtil.isEmpty(name.getText().toString().trim())) {
			showDialogTip(getString(R.string.module_store_change_store_name_nocheck_null));
			result = false;
		}
		return result;
	}

	/**
	 * 接口——>设置店铺名称
	 */
	private void requestSetShopName() {
		// Passes a null message to the progress dialog.
		showProgress(null);

		final OutPacketsetShopNameEntity outPacket = new OutPacketsetShopNameEntity();
		outPacket.setLoginId(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
		// Sends the text as entered, without trimming; check only ensures it is not blank.
		outPacket.setShopName(name.getText().toString());

		Requestsecurity requestsecurity = new Requestsecurity();
		String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				dismissDialog();
				InPacketsetShopNameEntity rp = getInPacketEntity(outPacket.getFunctionName(), response.toString());
				if (praseResult(rp)) {
					// The local cache is updated only after praseResult succeeds. On failure, the
					// cache and the screen stay as they are.
					BusinessFactory.getUserInstance().getUserInformation().setStoreName(name.getText().toString());
					showToast(ValueUtil.getString(R.string.string_store_name_tip01));
					((Activity) mContext).finish();
				}
			}

		});
	}
}
