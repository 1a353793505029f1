/*
 * Fills the screen with one JavaScript-enabled WebView and gives the title bar a back button that
 * walks the page history before closing.
 */
package com.gallatix.bank.module.incrementservice;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gallatix.bank.base.AbsContentActivity;

/**
 * 通用网页：打开 intent 中的 "url"，标题为 "title"
 */
public class CommonWebViewActivity extends AbsContentActivity {
	protected WebView webView;

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		String title = getIntent().getStringExtra("title");
		if (title != null) {
			mTitleBar.setTitleText(title);
		}
		// Back goes to the previous page while the WebView has history, and finishes the activity
		// once none is left.
		mTitleBar.setImageLeftBtn(com.gallatix.app.oem0002.R.drawable.main_back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (webView != null && webView.canGoBack()) {
					webView.goBack();
				} else {
					finish();
				}
			}
		});
	}

	@Override
	protected void installViews() {
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// With a plain WebViewClient, links open inside this WebView instead of in an external
		// browser.
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		String url = getIntent().getStringExtra("url");
		// Without a url extra the WebView stays blank.
		if (url != null) {
			webView.loadUrl(url);
		}
	}

	@Override
	protected void registerEvents() {
	}

	@Override
	public void refresh(Object... param) {
	}
}
