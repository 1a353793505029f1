/*
 * Shows a WebView that loads a URL taken from the launch intent's extras, stored under
 * WebViewActivity's simple name. It accepts http, https and file URLs and falls back to a fixed
 * homepage otherwise. The title bar buttons and the hardware back key move through the web history
 * or close the screen, and the page can raise toasts through a JavaScript bridge named "Android".
 */
package com.gallatix.bank.module.incrementservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.module.webview.WebViewActivity;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.common.ViewUtil;

public class StockWebviewActivity extends AbsContentActivity {
    private WebView webView;
    /**
     * url1 is the page that back returns to from Search.html, and url2 and url3 are not referenced
     * in this class.
     */
    String url1 = "file:///android_asset/stock/index.html";
    String url2 = "file:///android_asset/stockold/Quotation.html";
    String url3 = "file:///android_asset/stock/Search.html";


    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // 控件显示
        mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
        mTitleBar.setTitleText(ValueUtil.getString(R.string.module_page_ddf_grid_Ddf31_title));
        mTitleBar.setTitleLeftBtn(R.string.close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setClickable(false);
                ((Activity) mContext).finish();
                v.setClickable(true);
            }
        });

        // Back from index.html closes the screen, and back from Search.html reloads url1 instead
        // of using history. On any other page it goes back in history, or closes the screen when
        // there is no history.
        mTitleBar.setTitleLeftBtn("返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setClickable(false);
                if (webView.getUrl().contains("index.html")) {
                    v.setClickable(true);
                    finish();
                } else if (webView.getUrl().contains("Search.html")) {
                    webView.loadUrl(url1);
                    v.setClickable(true);
                } else {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        v.setClickable(true);
                        finish();
                    }
                    v.setClickable(true);
                }

            }
        });
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_webview_view);
        webView = (WebView) findViewById(R.id.webview);
        ViewUtil.setWebViewSetting(webView);
        // Page scripts reach showToast as window.Android.showToast(text).
        webView.addJavascriptInterface(new WebAppInterface(this), "Android");
        initIntent();
    }

    @Override
    protected void registerEvents() {

    }

    public class WebAppInterface {
        Context mContext;

        WebAppInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void showToast(String toast) {
            Toast.makeText(mContext, toast, Toast.LENGTH_LONG).show();
        }
    }


    private void initIntent() {
        final Intent intent = getIntent();
        if (intent == null) {
            webView.loadUrl("https://www.homepage.example");
            return;
        }
        final Bundle b = intent.getExtras();
        if (b == null) {
            webView.loadUrl("https://www.homepage.example");
            return;
        }
        String url = b.getString(WebViewActivity.class.getSimpleName());
        if (StringUtil.isNotEmpty(url)
                && (url.toLowerCase().contains("http://") || url.toLowerCase()
                .contains("https://"))) {
            webView.loadUrl(url);
        } else if (StringUtil.isNotEmpty(url)
                && url.toLowerCase().contains("file:///")) {
            webView.loadUrl(url);
        } else {
            // Reached when the extra is empty or holds no recognised scheme.
            webView.loadUrl("https://www.homepage.example");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps back through page history while there is any, and only then falls
        // through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
