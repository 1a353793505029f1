package com.gallatix.bank.module.incrementservice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.module.webview.WebViewActivity;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ViewUtil;

public class NewHandWebViewActivity extends AbsContentActivity {

	private WebView webView;

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
		mTitleBar.setTitleText(R.string.module_page_more_new_hand_guide_title);
		mTitleBar.setTitleLeftBtn(R.string.close, new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clicks on the button are disabled while finish() is called and enabled again
				// after.
				v.setClickable(false);

				((Activity) mContext).finish();
				v.setClickable(true);
			}
		});
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_webview_view);
		webView = (WebView) findViewById(R.id.webview);
		ViewUtil.setWebViewSetting(webView);
		initIntent();
	}

	@Override
	protected void registerEvents() {

	}

	private void initIntent() {
		Intent intent = this.getIntent();
		if (null != intent) {
			Bundle bundle = intent.getExtras();
			if (null != bundle) {
				String url = bundle.getString(WebViewActivity.class
						.getSimpleName());
				if (StringUtil.isNotEmpty(url)
						&& (url.toLowerCase().contains("http://") || url
								.toLowerCase().contains("https://"))) {
					webView.loadUrl(url);
					return;
				} else if (StringUtil.isNotEmpty(url)
						&& url.toLowerCase().contains("file:///")) {
					webView.loadUrl(url);
					return;
				}

			}
		}
		webView.loadUrl("http://www.paysite.example");
	}

	String url01 = "file:///android_asset/ads_for_new_hand/Novice01.html";
	String url02 = "file:///android_asset/ads_for_new_hand/Novice02.html";
	String url03 = "file:///android_asset/ads_for_new_hand/Novice03.html";
	String url04 = "file:///android_asset/ads_for_new_hand/Novice04.html";
	String url05 = "file:///android_asset/ads_for_new_hand/Novice05.html";
	String url06 = "file:///android_asset/ads_for_new_hand/Novice06.html";
	String url07 = "file:///android_asset/ads_for_new_hand/Novice07.html";
	String url08 = "file:///android_asset/ads_for_new_hand/Novice08.html";
	String url09 = "file:///android_asset/ads_for_new_hand/Novice09.html";
	String url10 = "file:///android_asset/ads_for_new_hand/Novice10.html";

}
