/*
 * Shows the page named by the intent's url extra in this activity, with a back button in the title
 * bar.
 */
package com.pelnoren.chat.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelnoren.chat.R;
import com.pelnoren.chat.activity.base.ChatbotBaseActivity;

/**
 * 打开消息中的链接，地址在 extra "url"
 */
public class WebViewActivity extends ChatbotBaseActivity {
    private WebView mWebView;

    @Override
    protected int getContentViewResId() {
        return R.layout.chatbot_activity_webview;
    }

    @Override
    protected void initView() {
        showLeftMenu(0, getResString("chatbot_back"), true);
        mWebView = (WebView) findViewById(R.id.chatbot_mWebView);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        // Runs after initView in the base onCreate, so mWebView is already set here.
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }
}
