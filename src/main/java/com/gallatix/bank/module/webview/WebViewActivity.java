/*
 * Hosts a general-purpose WebView page. installViews configures the view, registers a JavaScript
 * bridge under the name AndroidWebView and sends file-chooser requests to WBH5FaceVerifySDK;
 * initIntent then chooses what to load. The URL comes from the launching Intent's extras. An http
 * or https URL loads directly unless it starts with one particular prefix, in which case getUrl
 * asks the server for a link and loads that. File URLs also load directly; anything else falls
 * back to a fixed home page. Page scripts call the bridge to open other screens or close this one,
 * and onActivityResult offers results to the face-verify SDK first.
 */
package com.gallatix.bank.module.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhgetwebchnlcfg.InPacketgetWebChnlCfgBody;
import com.gallatix.bank.entity.transcode.ejyhgetwebchnlcfg.InPacketgetWebChnlCfgEntity;
import com.gallatix.bank.entity.transcode.ejyhgetwebchnlcfg.OutPacketgetWebChnlCfgEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.module.quickcollection.QuickCollectionActivity;
import com.gallatix.bank.module.splashcard.SplashCardActivity;
import com.gallatix.bank.module.store.BuyVipActivity;
import com.gallatix.bank.module.store.modle.BuyVipModel;
import com.gallatix.bank.utils.WBH5FaceVerifySDK;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ViewUtil;

/**
 * 公用的WebView
 */
public class WebViewActivity extends AbsContentActivity {

	private WebView webView;
	/**
	 * Read from the "urlType" extra; only whether it is empty matters, in e4d57d171b139c7, where
	 * it decides between starting a new screen and returning a result to the caller.
	 */
	private String urlType;

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setViewVisiable(View.VISIBLE, View.GONE, View.GONE);
		mTitleBar.setTitleLeftBtn(R.string.close, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				v.setClickable(false);
				((Activity) mContext).finish();
				v.setClickable(true);
			}
		});
	}

	/**
	 * 初始化WEBSettings
	 */
	private void initMixedContentMode() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}
		WebSettings mWebSettings = webView.getSettings();
		mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		mWebSettings.setJavaScriptEnabled(true); //启用js
		mWebSettings.setSupportZoom(true);//设置可以缩放
		mWebSettings.setBuiltInZoomControls(true);//支持显示缩放按钮
		mWebSettings.setUseWideViewPort(true);
		mWebSettings.setLoadWithOverviewMode(true);//设置网页适应屏幕宽度
		mWebSettings.setAppCacheEnabled(true);//设置可以使用缓存
		mWebSettings.setDomStorageEnabled(true);
		mWebSettings.setLoadsImagesAutomatically(true);
		mWebSettings.setMediaPlaybackRequiresUserGesture(false);//设置多媒体不需要用户手势可以播放
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_webview_view);
		webView = (WebView) findViewById(R.id.webview);

		// The bridge is an inner class, so its methods can call this activity's finish,
		// startActivity and setResult directly.
		JavaScriptinterface jsi = new JavaScriptinterface(this);

		 // 启用支持javascript
		webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
		webView.addJavascriptInterface(jsi, "AndroidWebView");
		ViewUtil.setWebViewSetting(webView);
		KeyBoardListener.getInstance(this).init();

        // urlType is read here, before initIntent runs and before any page can call the bridge.
        if (getIntent() != null) {
            urlType = getIntent().getStringExtra("urlType");
        }

		WBH5FaceVerifySDK.getInstance().setWebViewSettings(webView, getApplicationContext());
		webView.setWebChromeClient(new WebChromeClient() {
			// These openFileChooser overloads are the hidden callbacks older WebView versions
			// (below API 21) use. Each simply hands the request to the SDK; the early return has
			// nothing after it.
			public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
				if (WBH5FaceVerifySDK.getInstance().recordVideoForApiBelow21(uploadMsg, acceptType, WebViewActivity.this)) return;
			}

			@Override
			public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
				if (WBH5FaceVerifySDK.getInstance().recordVideoForApiBelow21(uploadMsg, acceptType, WebViewActivity.this)) return;
			}

			//For Android >= 5.0
			@Override
			public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
				// Returning true tells WebView that filePathCallback will be answered later; false
				// lets WebView cancel the chooser itself.
				if (WBH5FaceVerifySDK.getInstance().recordVideoForApi21(webView, filePathCallback, WebViewActivity.this, fileChooserParams)) return true;
				return false;
			}


            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Empty titles are skipped, so the title bar keeps its previous text.
                if(!TextUtils.isEmpty(title)){
                	mTitleBar.setTitleText(title);
                }
                super.onReceivedTitle(view, title);
            }
        });

		//设置下载监听
		webView.setDownloadListener(new MyWebViewDownLoadListener());

		// Runs last so that the first page load already has the settings, the bridge and the
		// chrome client in place.
		initIntent();

	}

	/**
	 * 初始化数据
	 */
	private void initIntent() {

		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Fires for every page start, including redirects, each paired with a dismiss when
				// the page finishes.
				showProgress(null);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				dismissDialog();
				webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
			}
		});

		Intent intent = getIntent();
		if (intent != null) {
			Bundle extras = intent.getExtras();
            if(extras != null){
                // The extra's key is the class's simple name, "WebViewActivity".
                String url = extras.getString(WebViewActivity.class.getSimpleName());
                //判断是否有url，并且是网址
                if (StringUtil.isNotEmpty(url) && (url.toLowerCase().contains("http://") ||
                url.toLowerCase().contains("https://"))){
                	// A prefix match discards the given URL; the page loaded comes from the
                	// server's reply instead.
                	if(url.startsWith("http://app.partner.example/")){
                		getUrl();
                	}else{
						Log.d(TAG, "加载url;" + url);
						webView.loadUrl(url);
                	}
                	// Returning here keeps the fallback home page from loading over the chosen
                	// one.
                	return;

                }else if (StringUtil.isNotEmpty(url) && url.toLowerCase().contains("file:///")){
					webView.loadUrl(url);
					return;
				}
            }
		}
		// Reached when there is no intent, no extras, or a URL that fails both checks.
		webView.loadUrl("https://www.home.example");

	}

	@Override
	protected void registerEvents() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The SDK gets the first claim on every result; when it returns true, the result has been
		// used for face verification.
		if (WBH5FaceVerifySDK.getInstance().receiveH5FaceVerifyResult(requestCode,resultCode,data)){
			return;
		}
		switch (requestCode){
			// The request code, installFile and installAPK all come from the base class.
			case INSTALL_PACKAGES_REQUESTCODE:
				installAPK(installFile);
				break;
		}
	}

	private void getUrl() {
		showProgress(null);
		final OutPacketgetWebChnlCfgEntity outPacket = new OutPacketgetWebChnlCfgEntity();
		// The member code is concatenated with "" to make a string; the platform type and channel
		// id are fixed strings.
		outPacket.setMemberCode(""+BusinessFactory.getUserInstance().getUserInformation().getMemberCode());
		outPacket.setPlatfmType("2");
		outPacket.setChannelId("8010");
		Requestsecurity requestsecurity = new Requestsecurity();
		String postString = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, postString,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						dismissDialog();
						InPacketgetWebChnlCfgEntity resultEntity = getInPacketEntity(
								outPacket.getFunctionName(), response.toString());
						// The praseResult call goes through mContext cast to AbsContentActivity.
						if (((AbsContentActivity) mContext).praseResult(resultEntity)) {
							InPacketgetWebChnlCfgBody body = resultEntity.getResponsebody();
							// With no link, nothing is loaded, because initIntent returned before
							// the home-page fallback.
							if (body.getLinkUrl()!=null){
								webView.loadUrl(body.getLinkUrl());
							}
						}
					}
				});
	}

	public class JavaScriptinterface {

		Context context;

		/**
		 * 实例化javascriptinterface对象
		 *
		 * @param c
		 */
		public JavaScriptinterface(Context c) {
			context = c;
		}

		@SuppressWarnings("unused")
		@JavascriptInterface
		public void mobileAlert(String str) {
			// A non-empty message shows a dialog; an empty or null one closes the page.
			if (!TextUtils.isEmpty(str)) {
				showDialogTip(str, true);
			} else {
				finish();
			}
		}

		@SuppressWarnings("unused")
		@JavascriptInterface
		public void e4d57d171b139c9(String orderno, String money) {
			// The order number goes under this method's own name as the key, along with the amount
			// and fixed fid and fname values; the page then closes.
			Intent intent = new Intent(WebViewActivity.this, SplashCardActivity.class);
			intent.putExtra("e4d57d171b139c9", orderno);
			intent.putExtra("money", money);
			intent.putExtra("fid", "5000").putExtra("fname","刷卡收款");
			startActivity(intent);
			finish();
		}

		@SuppressWarnings("unused")
		@JavascriptInterface
		public void e4d57d171b139c8() {
			// Same target and fixed extras as the overload above, but without order data.
			Intent intent = new Intent(WebViewActivity.this, SplashCardActivity.class);
			intent .putExtra("fid", "5000").putExtra("fname","刷卡收款");
			startActivity(intent);
			finish();
		}

		@SuppressWarnings("unused")
		@JavascriptInterface
		public void callFastPay() {
			startActivity(new Intent(WebViewActivity.this,
					QuickCollectionActivity.class).putExtra("JS_JUMP_IN", "1"));
			finish();
		}

		@SuppressWarnings("unused")
		@JavascriptInterface
		public void e4d57d171b139c7(String index) {
			// An empty index is ignored. Without a urlType, a new screen starts. With one, the
			// index is added to the launching Intent and returned as RESULT_OK. The page closes in
			// both cases.
			if (!TextUtils.isEmpty(index)){
				if (TextUtils.isEmpty(urlType)) {
					startActivity(new Intent(WebViewActivity.this, SplashCardActivity.class)
							.putExtra(Contant.e4d57d171b139c7, index)
							.putExtra("fid", "5000").putExtra("fname","刷卡收款"));
				} else {
					Intent intent = getIntent();
					intent.putExtra(Contant.e4d57d171b139c7, index);
					intent.putExtra("fid", "1038");
					intent.putExtra("fname", "刷卡收款");
					setResult(RESULT_OK, intent);
				}
				finish();
			}
		}

		@SuppressWarnings("unused")
		@JavascriptInterface
		public void b12e0ea9fac34b20ce45e04d78a11d7f(String index) {
			if (!TextUtils.isEmpty(index)){
				try {
					Gson gson = new Gson();
					// The argument must be JSON for BuyVipModel. Any exception here shows a toast
					// and leaves the page open, and no screen is started.
					BuyVipModel buyVipModel = gson.fromJson(index, BuyVipModel.class);
					Intent intent = new Intent(WebViewActivity.this, BuyVipActivity.class);
					intent.putExtra(Contant.b12e0ea9fac34b20ce45e04d78a11d7f, buyVipModel);
					intent.putExtra("fid", "5301");
					startActivity(intent);
					finish();
				} catch (Exception e) {
					showToast("数据解析错误");
				}

			}
		}

		@SuppressWarnings("unused")
		@JavascriptInterface
		public void e930464d5edb90943fdf697fa8ab9bf2() {
			finish();
		}

	}

	private class MyWebViewDownLoadListener implements DownloadListener {

		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
			// Any app that handles ACTION_VIEW for the URL receives it; if none exists, the
			// exception is logged and nothing happens.
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}

		}
	}

}
