package com.gallatix.bank.module.incrementservice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.utils.common.StringUtil;

/**
 * 通用网页页面：打开 Intent 中 "url" 指定的网页，标题取 "title"；页内链接在本页打开，
 * 返回键先回退网页历史
 */
public class CommonWebViewActivity extends AbsContentActivity {

	protected WebView webView;

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setViewVisiable(0, 0, View.GONE);
		String title = getIntent().getStringExtra("title");
		mTitleBar.setTitleText(StringUtil.isNotEmpty(title) ? title : "");
		mTitleBar.setTitleLeftBtn(R.string.close, new OnClickListener() {

			@Override
			public void onClick(View v) {
				((Activity) mContext).finish();
			}
		});
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_webview_view);
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		Intent intent = getIntent();
		String url = intent == null ? null : intent.getStringExtra("url");
		if (StringUtil.isNotEmpty(url)) {
			webView.loadUrl(url.trim());
		}
	}

	@Override
	protected void registerEvents() {
	}

	@Override
	public void onBackPressed() {
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
