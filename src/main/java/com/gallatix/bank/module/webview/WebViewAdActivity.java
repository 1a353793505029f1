/*
 * Hosts a full-screen WebView page and links it to native screens. installViews sets up the
 * WebView's script bridge, settings, file chooser and download handling, then calls initIntent.
 * initIntent picks the page from the launching intent's extra and falls back to a fixed home page.
 * For one URL prefix, the address is fetched from the server by getUrl and loaded when the reply
 * arrives. Page script can close the screen or open native activities through JavaScriptinterface,
 * and the back key steps through WebView history before leaving.
 */
package com.gallatix.bank.module.webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.volley.Request;
import com.android.volley.Response;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.transcode.ejyhgetwebchnlcfg.InPacketgetWebChnlCfgBody;
import com.gallatix.bank.entity.transcode.ejyhgetwebchnlcfg.InPacketgetWebChnlCfgEntity;
import com.gallatix.bank.entity.transcode.ejyhgetwebchnlcfg.OutPacketgetWebChnlCfgEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.module.mainpage.MainPageActivity;
import com.gallatix.bank.module.quickcollection.QuickCollectionActivity;
import com.gallatix.bank.module.splashcard.SplashCardActivity;
import com.gallatix.bank.utils.WBH5FaceVerifySDK;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ViewUtil;

public class WebViewAdActivity extends AbsContentActivity {

    private WebView webView;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Only the first title-bar slot is shown, and it becomes the close button set below.
        mTitleBar.setViewVisiable(View.VISIBLE, View.GONE, View.GONE);
        mTitleBar.setTitleLeftBtn(R.string.close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing always goes to MainPageActivity and ends this screen, instead of
                // returning to whatever launched it.
                startActivity(new Intent(mContext, MainPageActivity.class));
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onDismiss();
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_webview_view);
        webView = (WebView) findViewById(R.id.webview);
        // Page script sees the bridge as window.AndroidWebView, so a page calls, for example,
        // AndroidWebView.callFastPay().
        webView.addJavascriptInterface(new JavaScriptinterface(this), "AndroidWebView");
        ViewUtil.setWebViewSetting(webView);

        KeyBoardListener.getInstance(this).init();
        // The SDK setup runs after ViewUtil's general settings, so any setting both of them touch
        // keeps the SDK's value.
        WBH5FaceVerifySDK.getInstance().setWebViewSettings(webView, getApplicationContext());
        webView.setWebChromeClient(new WebChromeClient() {
            // Below API 21
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                if (WBH5FaceVerifySDK.getInstance().recordVideoForApiBelow21(uploadFile, acceptType,WebViewAdActivity.this)) {

                }
            }

            // Below API 21
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                if (WBH5FaceVerifySDK.getInstance().recordVideoForApiBelow21(uploadMsg, acceptType,WebViewAdActivity.this)) {

                }
            }

            // API 21 and above
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Returning true tells WebView the SDK now holds filePathCallback and will answer
                // it; returning false leaves the request to WebView's default handling.
                if(WBH5FaceVerifySDK.getInstance().recordVideoForApi21(webView, filePathCallback,WebViewAdActivity.this, fileChooserParams)){
                    return true;
                }
                return false;
            }

        });
        webView.setDownloadListener(new MyWebViewDownLoadListener());
        // initIntent has to run after the WebView is configured, because it installs the
        // WebViewClient and starts the first load.
        initIntent();
    }

    /**
     * Hands every download link to another app through ACTION_VIEW instead of downloading inside
     * the WebView.
     */
    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {

            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                // If no app can open the link, the exception is only logged and the page stays as
                // it was.
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }

        }
    }

    private void initIntent(){
        // 在APP里面加载web页面时允许跳转
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Skips the progress dialog once the activity is finishing, so a load that starts
                // during close does not open a dialog on a closing window.
                if (!WebViewAdActivity.this.isFinishing()) {
                    showProgress(null);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissDialog();
            }


        });
        Intent intent = getIntent();
        if (intent != null) {
            // 取出传递过来的页面路径;
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // The URL is stored under a key equal to this class's simple name,
                // "WebViewAdActivity".
                String string = extras.getString(WebViewAdActivity.class
                        .getSimpleName());
                if (StringUtil.isNotEmpty(string) && (string.toLowerCase().contains("http://") || string.toLowerCase().contains("https://")))
                {
                    // This prefix test is case-sensitive, unlike the check above. On this branch
                    // the passed string itself is never loaded.
                    if(string.startsWith("http://app.adchannel.example/")) {
                        getUrl();
                    } else {
                        // 加载页面
                        webView.loadUrl(string);
                    }
                    // Each branch that loads something returns here, so the fallback page below
                    // does not replace it.
                    return;
                } else if(StringUtil.isNotEmpty(string)&&string.toLowerCase().contains("file:///")){
                    webView.loadUrl(string);
                    return;
                }
            }
        }
        // Reached when there is no intent, no extras, an empty value, or a value with none of the
        // http, https or file schemes.
        webView.loadUrl("https://www.homepage.example");

    }

    @Override
    protected void registerEvents() {

    }

    public class JavaScriptinterface {
        Context context;

        public JavaScriptinterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void mobileAlert(String msg) {

            // A non-empty message is shown as a tip dialog; a null or empty one closes the screen
            // instead.
            if (!TextUtils.isEmpty(msg)) {
                showDialogTip(msg, true);
            }else{
                finish();
            }
        }

        // Called by name from the page's JavaScript
        @JavascriptInterface
        public void e4d57d171b139c8(){
            startActivity(new Intent(WebViewAdActivity.this,SplashCardActivity.class));
            // Finishing here means back does not return to the web page.
            finish();
        }

        @JavascriptInterface
        public void callFastPay(){
                startActivity(new Intent(WebViewAdActivity.this, QuickCollectionActivity.class).putExtra("JS_JUMP_IN", "1"));
                finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // WBH5FaceVerifySDK sees every result first; only results it does not claim reach the
        // request-code switch.
        if (WBH5FaceVerifySDK.getInstance().receiveH5FaceVerifyResult(requestCode, resultCode, data)) {

        } else {
            switch (requestCode) {
                case INSTALL_PACKAGES_REQUESTCODE:
                    // INSTALL_PACKAGES_REQUESTCODE, installAPK and installFile are inherited; any
                    // other request code is ignored.
                    installAPK(installFile);
                    break;
            }
        }
    }

    /**
     * Posts the member code with fixed platform type and channel values to Contant.MODULE_USER,
     * and loads the returned link only if praseResult accepts the reply.
     */
    private void getUrl(){
        showProgress(null);
        final OutPacketgetWebChnlCfgEntity outPacket = new OutPacketgetWebChnlCfgEntity();
        outPacket.setMemberCode(BusinessFactory.getUserInstance().getUserInformation().getMemberCode() + "");
        outPacket.setPlatfmType("2");
        outPacket.setChannelId("8010");
        //发起网络请求
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                InPacketgetWebChnlCfgEntity rp = getInPacketEntity(outPacket.getFunctionName(), response.toString());
                if (((AbsContentActivity) mContext).praseResult(rp)) {
                    InPacketgetWebChnlCfgBody body = rp.getResponsebody();
                    // A failed parse or a null link means no page is loaded at all on this path.
                    if(body.getLinkUrl()!=null)
                        webView.loadUrl(body.getLinkUrl());
                }
            }
        });

    }

    // 监听设备的返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        // Back first steps through WebView history; when there is none it goes home through
        // turnToHome, and the key is still reported as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                turnToHome(mContext);
            }

        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }
}
