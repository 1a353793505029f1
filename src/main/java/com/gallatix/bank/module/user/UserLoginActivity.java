/*
 * Drives the login screen: it checks that the user name is a valid mobile number and the password
 * is filled in, then posts an encrypted login request. On success it starts an app-init request
 * whose response updates stored preferences, device lists, menu maps and app branding before it
 * opens the main page. The flow is fixed: the login button calls requestGetSecurity with the
 * handler, a message with what == 1 runs requestLogin, and its success path calls
 * gotoLoginFromMain and then requestappInit. Setup also restores the last user name, shows an
 * optional advertisement link and a remote logo, and may hand over to the lock-pattern screen at
 * once. State is shared through a static instance, preference stores and app-wide singletons such
 * as MposContant, IconList and appConfig.
 */
package com.gallatix.bank.module.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.util.LruCache;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.AdverList;
import com.gallatix.bank.constant.AdverType;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.IconList;
import com.gallatix.bank.constant.IconType;
import com.gallatix.bank.constant.ProtocolConfig;
import com.gallatix.bank.constant.appConfig;
import com.gallatix.bank.constant.ebmenu.BusinessHelpInfoManager;
import com.gallatix.bank.constant.me.MeGridMenu;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.entity.transcode.ejyhappinit.InPacketappInitBody;
import com.gallatix.bank.entity.transcode.ejyhappinit.InPacketappInitEntity;
import com.gallatix.bank.entity.transcode.ejyhappinit.OutPacketappInitEntity;
import com.gallatix.bank.entity.transcode.ejyhappinit.appFunctionArea;
import com.gallatix.bank.entity.transcode.ejyhappinit.blackList;
import com.gallatix.bank.entity.transcode.ejyhcfmprotocol.InPacketcfmProtocolEntity;
import com.gallatix.bank.entity.transcode.ejyhcfmprotocol.OutPacketcfmProtocolEntity;
import com.gallatix.bank.entity.transcode.ejyhfindpwdbyvalidinit.InPacketfindPwdByValidInitBody;
import com.gallatix.bank.entity.transcode.ejyhfindpwdbyvalidinit.InPacketfindPwdByValidInitEntity;
import com.gallatix.bank.entity.transcode.ejyhfindpwdbyvalidinit.OutPacketfindPwdByValidInitEntity;
import com.gallatix.bank.entity.transcode.ejyhisexitquestion.InPacketisExitQuestionEntity;
import com.gallatix.bank.entity.transcode.ejyhisexitquestion.OutPacketisExitQuestionEntity;
import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginEntity;
import com.gallatix.bank.entity.transcode.ejyhlogin.OutPacketloginEntity;
import com.gallatix.bank.entity.transcode.ejyhqueryquestion.QuestionListEntity;
import com.gallatix.bank.entity.transcode.ejyhreceiveadvertisement.OutPacketreceiveAdvertisementEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.module.login.Login;
import com.gallatix.bank.module.pay.PaySignActivity;
import com.gallatix.bank.module.user.helper.LockHelper;
import com.gallatix.bank.module.user.helper.LoginHelper;
import com.gallatix.bank.module.webview.WebViewActivity;
import com.gallatix.bank.tools.LifeBannerListTools;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.EditTextUtil;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.PhoneUtil;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.utils.common.SpUtils;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.encrpyt.Madef;
import com.gallatix.bank.utils.encrpyt.NoCardAdapter;
import com.gallatix.bank.utils.encrpyt.NoCardEncryptEntity;
import com.gallatix.bank.utils.file.FileUtil;
import com.gallatix.bank.utils.mpos.MposContant;
import com.gallatix.bank.utils.mpos.adapter.MposTypeEnum;
import com.gallatix.bank.utils.regex.RegexUtil;
import com.gallatix.bank.widget.view.FormLineView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Login screen activity. It is its own click listener for the login, register and forgot-password
 * views, and onClick routes each of them by view id.
 */
public class UserLoginActivity extends AbsContentActivity implements
        View.OnClickListener {
    private static final String CONFIRM_LOGIN = "0";//立即登录
    /**
     * Request code that onActivityResult answers by opening PaySignActivity for the signing step.
     */
    private static final int REQUEST_READ_PROTOCOL = 1001; //阅读支付签约请求码
    /**
     * Request code for the PaySignActivity result. That result finishes the login and sends the
     * signature to the server.
     */
    private static final int REQUEST_SIGN_DATE = 1002; //支付签约请求码
    /**
     * Extra key under which onActivityResult reads the signature string from the PaySignActivity
     * result.
     */
    public static final String PAY_SIGN_INTENT_KEY = "get pay sign intent key";
    private static final String READ_PROTOCOL = "1"; //支付协议
    /**
     * Set in installViews and cleared in onDestroy, so getInstance returns null once the activity
     * is destroyed or before it has built its views.
     */
    private static UserLoginActivity mInstance;

    public static UserLoginActivity getInstance() {
        return mInstance;
    }

    private FormLineView userNameLine;
    private FormLineView passWordLine;
    private TextView forgetPassword;
    private ImageView logo;
    private LinearLayout llCbTvContainer;
    private CheckBox cbLogin;
    private TextView tvRichText;
    private String contentUrl;//广告内容链接
    /**
     * Read from the "TEXT" preference at setup. When it is empty, the advertisement checkbox row
     * is hidden.
     */
    private String text;//广告说明文字
    /**
     * Read from the "ADVERTISEMENT_ID" preference. requestappInit writes it under the same key.
     */
    private String advertisementId; //广告业务标识
    private TextView serviceTel;

    /**
     * Keeps the base title bar setup but hides the bar, because this layout draws its own header.
     */
    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setVisibility(View.GONE);
    }

    /**
     * Builds the screen from stored data: the advertisement fields saved by an earlier
     * requestappInit, the remote logo, the input limits, the contact row and the last user name.
     * It ends by possibly redirecting to the lock screen.
     */
    @Override
    protected void installViews() {
        mInstance = this;
        setContentView(R.layout.module_user_login);
        userNameLine = (FormLineView) findViewById(R.id.et_module_user_username);
        logo = (ImageView) findViewById(R.id.logo);
        llCbTvContainer = (LinearLayout) findViewById(R.id.ll_cb_tv_container);
        cbLogin = (CheckBox) findViewById(R.id.cb_login);
        tvRichText = (TextView) findViewById(R.id.tv_rich_text);
        //取出广告内容url以及说明内容
        contentUrl = SpUtils.getString(this, "CONTENT_URL");
        // requestappInit writes these three keys when a login-advertisement is present, so the
        // values come from the previous successful login.
        text = SpUtils.getString(this, "TEXT");
        advertisementId = SpUtils.getString(this, "ADVERTISEMENT_ID");

        // Non-empty text may hold one "<a>...</a>" pair. setRichText turns that pair into a link
        // to contentUrl.
        if (!TextUtils.isEmpty(text)) {
            setRichText(tvRichText, text);
        } else {
            //广告说明文字为空就将广告不显示
            llCbTvContainer.setVisibility(View.GONE);
        }

        // Must run before any other use of mCache, because ShowImg is what creates the cache the
        // image callbacks read.
        ShowImg(logo);
        //测试长按logo显示信息
        logo.setOnLongClickListener(new View.OnLongClickListener() {
            // Shows channel, version name, package name and app name in one toast. Returning true
            // consumes the long press so no click follows.
            @Override
            public boolean onLongClick(View v) {
                String oem = Contant.MOBILE_CHANNEL;
                String versionName = PhoneUtil.getVersionName() + "";
                String packageName = getPackageName();
                String appName = getString(R.string.app_name);
                StringBuffer stringBuffer = new StringBuffer().append("oem:" + oem + ", \n");
                stringBuffer.append("version:" + versionName + ", \n");
                stringBuffer.append("packageName:" + packageName + ", \n");
                stringBuffer.append("appName:" + appName);
                String toastStr = stringBuffer.toString();
                CommonUtils.showToast(toastStr);
                return true;
            }
        });
        //限制EdittextLength的长度
        EditTextUtil.controlEditTextInputLength(userNameLine.getEditTextView(), 11);
        // Username input is capped at 11 characters twice over, through EditTextUtil and through
        // setMaxLength. That matches the mobile-number check in check().
        passWordLine = (FormLineView) findViewById(R.id.et_module_user_password);
        forgetPassword = (TextView) findViewById(R.id.text_module_user_forgetpass);
        userNameLine.setmEditTextType(3);
        userNameLine.setMaxLength(11);
        // The "OK" key of the custom password keyboard clicks the login button. It goes through
        // the same check() and onClick path as a tap.
        setPassKeyBoard(passWordLine.getEditTextView(),
                "login", new KeyBoardOkclick() {

                    @Override
                    public void okClick(String value) {
                        findViewById(R.id.bt_module_user_login).performClick();
                    }
                });

        //联系我们
        LinearLayout mLlContactUs = (LinearLayout) findViewById(R.id.module_user_login_contact_us);
        // The whole contact row opens the dialer with the configured hotline.
        mLlContactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in. It needs no CALL_PHONE
                // permission.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + appConfig.getInstance().getCustomerServiceHotline()));
                startActivity(intent);
            }
        });

        serviceTel = (TextView) findViewById(R.id.module_user_login_contact_us_service_Tel);
        // With no hotline configured, the entire contact row is hidden, not just the number text.
        if (!TextUtils.isEmpty(appConfig.getInstance().getCustomerServiceHotline())) {
            serviceTel.setText(appConfig.getInstance().getCustomerServiceHotline());
        } else {
            mLlContactUs.setVisibility(View.GONE);
        }

        // initDate only fills the user name. It never fills the password.
        initDate();

        // The lock redirect is skipped only when the extra "login page not show lockpage" holds
        // Boolean true. A missing bundle, a missing extra, a non-Boolean value or false all lead
        // to lockLogin.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Object object = bundle.get("login page not show lockpage");
            // An empty branch here means the normal password form stays on screen.
            if (object != null && object instanceof Boolean && (boolean) object) {

            } else {
                lockLogin();
            }

        } else {
            lockLogin();
        }

    }


    /**
     * Shows totalStr as plain text, or, when it holds both "<a>" and "</a>", strips the tags and
     * makes the text between the first pair blue and clickable. An empty string leaves the view
     * untouched.
     */
    private void setRichText(TextView textView, String totalStr) {
        if (!TextUtils.isEmpty(totalStr)) {
            // Both tags must be present. A string with only one of them is shown as-is, tags
            // included.
            if (totalStr.contains("<a>") && totalStr.contains("</a>")) {
                // Only the first character inside the tags and the last character before "</a>"
                // are kept. The span is then placed at the tag positions in the stripped text.
                // Example: "Read <a>terms</a> now" becomes "Read terms now",
                // with startStr 't' at index 5 and endStr 's' at index 9.
                char startStr = totalStr.charAt(totalStr.indexOf("<a>") + "<a>".length());
                char endStr = totalStr.charAt(totalStr.indexOf("</a>") - 1);
                String replaceString = totalStr.replace("<a>", "")
                        .replace("</a>", "");
                Log.d(TAG, "replaceString: " + replaceString);
                // The span start is the index of "<a>" in the original string. It is also where
                // the link text begins once the 3-character tag is removed.
                int startIndex = totalStr.indexOf("<a>");
                // The span end subtracts the removed "<a>" length plus one, so it points at the
                // last link character in the stripped string. It is used with +1 as an exclusive
                // end.
                int endIndex = totalStr.indexOf("</a>") - "<a>".length() - 1;
                SpannableStringBuilder builder = new SpannableStringBuilder(replaceString);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLUE);

                // The colour span and the click span cover the same range. The click span's
                // updateDrawState then also sets the link colour and underline.
                builder.setSpan(colorSpan, startIndex, endIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // LinkMovementMethod is what makes the ClickableSpan respond to touches. Without
                // it, taps on the link do nothing.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                TextClick mCtextClick = new TextClick();
                builder.setSpan(mCtextClick, startIndex, endIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(builder);
            } else {
                textView.setText(totalStr);

            }

        }
    }

    /**
     * Click handler for the advertisement link in tvRichText. It reads contentUrl when tapped, not
     * when the span is created.
     */
    private class TextClick extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            Log.e("------->", "点击了");
            // WebViewActivity receives the URL under the key equal to its own simple class name.
            startActivity(new Intent(mContext, WebViewActivity.class)
                    .putExtra(WebViewActivity.class.getSimpleName(),contentUrl));
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Paints the link in the TextPaint's link colour with an underline, on top of the
            // default ClickableSpan drawing.
            super.updateDrawState(ds);
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(true);
        }
    }


    /**
     * Prefills the user name field with the last user name from LockHelper. A null name leaves the
     * field as the layout defines it.
     */
    private void initDate() {
        String loginName = LockHelper.getInstance().getLastLoginUsername();
        if (loginName != null)
            userNameLine.getEditTextView().setText(loginName);

    }

    /**
     * Looks up the login type stored for the last user name. For type "1" it opens UserSetLock in
     * HAVE_PASS_LOGIN state and finishes this screen, so the password form is never shown.
     */
    private void lockLogin() {
        String type = LockHelper.getInstance().getLoginTypeByUserName(LockHelper.getInstance().getLastLoginUsername());
        if (type.equals("1")) {
            startActivity(new Intent(this, UserSetLock.class).putExtra("state", UserSetLock.LockState.HAVE_PASS_LOGIN));
            finish();
        }
    }



    /**
     * Wires the clicks handled by onClick and the Enter key on the user name field.
     */
    @Override
    protected void registerEvents() {
        forgetPassword.setOnClickListener(UserLoginActivity.this);
        findViewById(R.id.bt_module_user_login).setOnClickListener(this);
        findViewById(R.id.bt_module_user_toregister).setOnClickListener(this);
        // Pressing Enter in the user name field clicks the password field and consumes the key.
        // Other keys return false and go through normal handling.
        userNameLine.getEditTextView().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean has = false;
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    passWordLine.getEditTextView().performClick();
                    has = true;
                }

                return has;
            }
        });
    }

    /**
     * Bridges the security step to the login request. requestLogin runs only when a message with
     * what == 1 arrives, and the login button passes this handler to requestGetSecurity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg != null && msg.what == 1) {
                requestLogin();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Memory cache that backs the Volley ImageLoader for the logo. It is null until ShowImg
     * creates it.
     */
    private LruCache<String, Bitmap> mCache = null;

    /**
     * Volley queue created in ShowImg and stopped in onDestroy.
     */
    private RequestQueue mQueue;

    /**
     * Volley 使用imageloader 缓存图片 到内存
     */
    public synchronized void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        // Stores a bitmap only when the key has no entry yet, so a second response for the same
        // URL does not replace the cached image. Null keys or bitmaps are not stored.
        if (mCache.get(key) == null) {
            if (key != null && bitmap != null)
                mCache.put(key, bitmap);
        }
    }

    /**
     * Volley 使用imageloader 获取缓存图片 从内存
     */
    public synchronized Bitmap getBitmapFromMemCache(String key) {
        // After the lookup, a null key yields null whatever the lookup returned.
        Bitmap bm = mCache.get(key);
        if (key == null) {
            bm = null;
        }
        return bm;
    }

    private void ShowImg(ImageView image) {
        // Capacity 8 counts entries, because LruCache's default sizeOf gives each bitmap a size of
        // 1.
        mCache = new LruCache<String, Bitmap>(8);

        // The logo drawable is used both as the placeholder while loading and as the image on
        // error.
        ImageLoader.ImageListener listener = ImageLoader.getImageListener(image,
                R.drawable.logo,
                R.drawable.logo);
        new Volley();
        mQueue = Volley.newRequestQueue(this);
        // Adapts ImageLoader's cache interface to the synchronized add/get methods, keyed by the
        // URL string passed from ImageLoader.
        ImageLoader.ImageCache cacheInstance = new ImageLoader.ImageCache() {
            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                addBitmapToMemoryCache(url, bitmap);
            }

            @Override
            public Bitmap getBitmap(String url) {
                Bitmap bitmap = getBitmapFromMemCache(url);
                return bitmap;
            }
        };
        ImageLoader loader = new ImageLoader(mQueue, cacheInstance
        );
        // The logo URL comes from the "oem_logo_url_name" preference.
        loader.get(PreferenceManager.getValueByKey("oem_logo_url_name"), listener);

    }

    /**
     * Each click is routed by view id. Login must pass check() and register always opens the
     * simple registration page. Forgot-password must pass checkdata() before the server lookup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_module_user_login:
                // No request is sent unless user name and password pass validation. The actual
                // login starts later, through the handler.
                if (check()) {
                    requestGetSecurity(handler, v);
                }
                break;
            case R.id.bt_module_user_toregister:
                //清理页面进入注册页面
                startActivity(new Intent(this, UserRegisterSimpleActivity.class));
                break;
            case R.id.text_module_user_forgetpass:
                // Forgot-password needs only a valid mobile number, not a password.
                if (checkdata()) {
                    getPasswordByData();
                }
                break;
        }
    }

    /**
     * Built in requestLogin's success path. onActivityResult's REQUEST_SIGN_DATE branch reuses it,
     * so that branch depends on a login having succeeded first.
     */
    private LoginHelper helper;

    /**
     * Builds and posts the login packet from the current field values. A parseable, successful
     * response leads to gotoLoginFromMain and then the app-init request.
     */
    private void requestLogin() {
        // Closes any dialog left from the security step before the login progress dialog is shown.
        dismissDialog();
        showProgress(getString(R.string.module_user_login_loging));
        final String userName = userNameLine.getmEditText();
        final String passWord = passWordLine.getmEditText();
        // The user name and password go to NoCardAdapter. Its result supplies the encrypted PIN,
        // the data and the random value placed in the request.
        NoCardEncryptEntity entity = NoCardAdapter.getInstance().noCardEncrypt(userName, passWord);
        final OutPacketloginEntity outPacket = new OutPacketloginEntity();
        outPacket.setLoginID(userName);
        outPacket.setMobile(userName);
        //只上传密码
        if (!TextUtils.isEmpty(entity.getmEnPin1()))
            outPacket.setLoginPwd(entity.getmEnPin1());
        // The user name is sent both as login ID and as mobile, because the login ID is the mobile
        // number.
        outPacket.setCreateChannel("APP");
        // Location fields are added only when the app has a current address. The coordinate is
        // "longitude:latitude", for example 116.4 and 39.9 give "116.4:39.9".
        if (BankApp.getApp().getCurrentAddress() != null) {
            outPacket.setCoord(BankApp.getApp().getCurrentAddress().getLongitude()
                    + ":"
                    + BankApp.getApp().getCurrentAddress()
                    .getLatitude());
            outPacket.setCity(BankApp.getApp().getCurrentAddress().getCity());
            outPacket.setZone(BankApp.getApp().getCurrentAddress()
                    .getDistrict());
            outPacket
                    .setProvince(BankApp.getApp().getCurrentAddress().getProvince());
            outPacket.setLocateSource(BankApp.getApp().getCurrentAddress()
                    .getSDKName());
            outPacket.setAddress(BankApp.getApp().getCurrentAddress().getAddress());
        }
        // Requestsecurity carries the encrypted data and random value that
        // PostRequest.getPostString puts into the body.
        Requestsecurity requestsecurity = new Requestsecurity();
        /** 设置数据 */
        requestsecurity.setData(entity.getmEnDate());
        /** 设置加密数值 */
        requestsecurity.setRandom(entity.getmRandom());
		/* 得到http请求String数据 */
        String body = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
        LogFactory.d("test", "body:" + Contant.MODULE_USER);
        // The login ID is published to UserLoginCheckActivity before the request goes out.
        UserLoginCheckActivity.mLoginId = userName;
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, body,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        InPacketloginEntity rp = getInPacketEntity(
                                outPacket.getFunctionName(), response.toString());
                        LogFactory.d("", "response.toString()=" + response.toString());
                        // Only a result that praseResult accepts builds the LoginHelper.
                        // gotoLoginFromMain must run before requestappInit, because app-init reads
                        // the member code from the user information.
                        if (praseResult(rp)) {
                            helper = new LoginHelper(UserLoginActivity.this, rp.getResponsebody());
                            gotoLoginFromMain(helper);
                            requestappInit(ProtocolConfig.UserProtocol);
                        }else {
                            dismissDialog();
                        }

                    }
                });
    }

    /**
     * Fetches the app configuration for protocol pc after login and spreads the response over
     * preferences, device lists, menu maps and appConfig. It opens the main page only when at
     * least one enabled "01" function area is returned.
     */
    public void requestappInit(final ProtocolConfig pc) {
        showProgress(null);
        final OutPacketappInitEntity opae = new OutPacketappInitEntity();
        // The md5 field is always sent empty.
        opae.setMd5("");//获取dat数据md5
        // The stored help-file timestamp is sent when there is one. Otherwise the fixed fallback
        // value is sent.
        if(BusinessHelpInfoManager.getTimestampFromHelpFile(mContext)!=null){
            opae.setUpTimestamp(BusinessHelpInfoManager.getTimestampFromHelpFile(mContext));
        }else{
            opae.setUpTimestamp("1234567890");
        }
        opae.setMemberCode(BusinessFactory.getUserInstance().getUserInformation().getMemberCode() + "");
        opae.setProtocolId(pc.getId());
        // The protocol number sent here is the one saved by the previous app-init response under
        // "protocol_no".
        String protocolNum = PreferenceManager.getValueByKey("protocol_no");
        opae.setpNo(protocolNum);
        String token = PreferenceManager.getValueByKey("session_id");
        // An empty or missing session id is sent as the token "0".
        if (!TextUtils.isEmpty(token)) {
            opae.setToken(token);
        } else {
            //若token为null，则仅传0
            opae.setToken("0");
        }
        opae.setTheme("1");

        Requestsecurity requestsecurity = new Requestsecurity();
        String body = PostRequest.getPostString(opae.getFunctionName(), requestsecurity, opae);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, body, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test", "appInitResponse:" + response);
                InPacketappInitEntity ipae = getInPacketEntity(opae.getFunctionName(), response.toString());
                // Each block below runs only for a response that praseResult accepts. The blocks
                // are independent, so a missing section leaves its earlier stored data in place.
                if (praseResult(ipae)) {
                    InPacketappInitBody responsebody = ipae.getResponsebody();
                    // The auth flag and channel are saved on every successful response.
                    SpUtils.saveBoolean(UserLoginActivity.this, "auth", responsebody.isAuth());
                    SpUtils.saveString(UserLoginActivity.this, "AUTH_CHANNEL", responsebody.getAuthChannel());
                    // The three advertisement keys are overwritten only when a login-advertisement
                    // is present. installViews reads them the next time this screen opens.
                    if (responsebody.getLogInAdvertisement() != null) {
                        SpUtils.saveString(UserLoginActivity.this, "CONTENT_URL", responsebody.getLogInAdvertisement().getContentUrl());//保存广告url链接
                        SpUtils.saveString(UserLoginActivity.this, "TEXT", responsebody.getLogInAdvertisement().getText());//保存广告说明内容
                        SpUtils.saveString(UserLoginActivity.this, "ADVERTISEMENT_ID", responsebody.getLogInAdvertisement().getAdvertisementId());//保存广告业务标识
                    }

                    // An empty or missing advertisement list keeps the previous AdverList entry.
                    if (responsebody != null && responsebody.getAdverList() != null
                            && responsebody.getAdverList().size() > 0) {
                        AdverList.setList(AdverType.AdverDDF.getId(),
                                responsebody.getAdverList());
                    }

                    if (responsebody != null && responsebody.getLifeBannerList() != null
                            && responsebody.getLifeBannerList().size() > 0) {
                        LifeBannerListTools.getInstance().saveLifeBanner(responsebody.getLifeBannerList());
                    }
                    // The agreement text goes to the protocol file for pc. Its number, version and
                    // new-flow flag go to preferences, and the next request sends that number as
                    // pNo.
                    if (responsebody != null && responsebody.getAgreement() != null) {
                        //保存协议内容返回的protocol
                        FileUtil.SaveFileProtocol(pc, responsebody.getAgreement().getContent());
                        Object[] protocolNo = {"protocol_no", responsebody.getAgreement().getpNo()};
                        Object[] protocolVersion = {"protocol_version", responsebody.getAgreement().getVersion()};
                        Object[] protocolIsNewFlow = {"protocol_isNewFlow", responsebody.getAgreement().getIsNewFlow()};
                        PreferenceManager.save(protocolNo);
                        PreferenceManager.save(protocolVersion);
                        PreferenceManager.save(protocolIsNewFlow);
                    }
                    // The device blacklist replaces the list held by the device instance whenever
                    // it is present.
                    if (responsebody != null && responsebody.getBlackList() != null) {
                        BusinessFactory.getDeviceInstance().setList(responsebody.getBlackList());
                    }

                    //sdk黑名单
                    if (responsebody != null && responsebody.getSlotCardBlackList() != null) {
                        // limitFlag chooses among three outcomes: "03" leaves the reader lists
                        // unchanged, "02" empties all three, and any other value keeps only the
                        // devices whose model appears in blacklist.
                        String limitFlag = responsebody.getSlotCardBlackList().getLimitFlag();
                        List<blackList> blacklist =  responsebody.getSlotCardBlackList().getBlackList();
                        List<MposTypeEnum> MPOS_DEVICE_LIST_TEMP_ALL= new ArrayList<MposTypeEnum>();
                        List<MposTypeEnum> MPOS_DEVICE_LIST_TEMP_HEAD= new ArrayList<MposTypeEnum>();
                        List<MposTypeEnum> MPOS_DEVICE_LIST_TEMP_BLUE= new ArrayList<MposTypeEnum>();
                        if(limitFlag.equals("03")){//不限
                        }else if( limitFlag.equals("02")){//全拦
                            // Clearing changes the shared static lists in MposContant, which every
                            // later reader of those lists sees.
                            MposContant.MPOS_DEVICE_LIST.clear();
                            MposContant.AMPOS_DEVICE_LIST.clear();
                            MposContant.HEAD_DEVICE_LIST.clear();
                        }else{//01 部分拦截
                            // Example: MPOS models [A, B, C] with blacklist models [B] leave the
                            // MPOS list as [B]. A model listed twice in blacklist is added twice.
                            for (blackList tempBlack : blacklist) {
                                for (int i = 0; i < MposContant.MPOS_DEVICE_LIST.size(); i++) {
                                    if(tempBlack.getDiviceModel().equals(MposContant.MPOS_DEVICE_LIST.get(i).getDeviceModel())){
                                        MPOS_DEVICE_LIST_TEMP_ALL.add(MposContant.MPOS_DEVICE_LIST.get(i));
                                    }
                                }
                                for (int i = 0; i < MposContant.HEAD_DEVICE_LIST.size(); i++) {
                                    if(tempBlack.getDiviceModel().equals(MposContant.HEAD_DEVICE_LIST.get(i).getDeviceModel())){
                                        MPOS_DEVICE_LIST_TEMP_HEAD.add(MposContant.HEAD_DEVICE_LIST.get(i));
                                    }
                                }
                            }
                            // The AMPOS list is filtered the same way with the loops nested the
                            // other way round. The kept devices stay in their original list order.
                            for (int j = 0; j < MposContant.AMPOS_DEVICE_LIST.size(); j++) {
                                for (int i = 0; i < blacklist.size(); i++) {
                                    if(blacklist.get(i).getDiviceModel().equals(MposContant.AMPOS_DEVICE_LIST.get(j).getDeviceModel())){
                                        MPOS_DEVICE_LIST_TEMP_BLUE.add(MposContant.AMPOS_DEVICE_LIST.get(j));
                                    }
                                }
                            }
                            // Each list is cleared and refilled from its temp copy rather than
                            // edited during the scan, because the loops above still read the
                            // originals.
                            MposContant.MPOS_DEVICE_LIST.clear();
                            MposContant.MPOS_DEVICE_LIST.addAll(MPOS_DEVICE_LIST_TEMP_ALL);

                            MposContant.HEAD_DEVICE_LIST.clear();
                            MposContant.HEAD_DEVICE_LIST.addAll(MPOS_DEVICE_LIST_TEMP_HEAD);

                            MposContant.AMPOS_DEVICE_LIST.clear();
                            MposContant.AMPOS_DEVICE_LIST.addAll(MPOS_DEVICE_LIST_TEMP_BLUE);
                        }
                    }

                    if (responsebody != null) {
                        //get新的功能菜单版本号
                        int newV = responsebody.getFunctionConfigVersion();
                        // The new version is always saved after the comparison below, including
                        // -1. A later real version is then compared against -1.
                        Object[] iconVersion = {"icon_V", newV};
                        //本地获取功能菜单版本号,若无默认值为0
                        int oldv = (Integer) PreferenceManager.get(new Object[]{"icon_V", 0});

                        // A server value of -1 skips the check. Any other change clears the saved
                        // menu lists, for example stored 3 and new 4. A missing stored value
                        // counts as 0.
                        if (newV != -1) {
                            if (newV - oldv != 0) {
                                MeGridMenu.saveDDFListToNative(null);
                                MeGridMenu.saveMeListToNative(null);
                                MeGridMenu.saveAddListToNative(null);
                            }
                        }
                        //更新本地icon版本号
                        PreferenceManager.save(iconVersion);

                    }

                    // The function models are appended to BankApp.functionModel, not replacing it,
                    // so repeated app-init calls add to the same list.
                    if(responsebody!=null&&responsebody.getFunctionModel()!=null){
                        BankApp.functionModel.addAll(responsebody.getFunctionModel());
                    }

                    if(responsebody!=null&&responsebody.getPersonalConfig()!=null){
                        com.gallatix.bank.entity.transcode.ejyhappinit.appConfig appInfo = responsebody.getPersonalConfig();
                        appConfig.getInstance().setCompanyName(appInfo.getCompanyName());
                        appConfig.getInstance().setCopyright(appInfo.getCopyright());
                        appConfig.getInstance().setFinancialProductName(appInfo.getFinancialProductName());
                        appConfig.getInstance().setNavigationPageTitle(appInfo.getNavigationPageTitle());
                        appConfig.getInstance().setWebsiteUrl(appInfo.getWebsiteUrl());
                        appConfig.getInstance().setFirstPageImageUrl(appInfo.getFirstPageImageUrl());
                        appConfig.getInstance().setOemLogoUrl(appInfo.getOemLogoUrl());
                        appConfig.getInstance().setBackgroundImageUrl(appInfo.getBackgroundImageUrl());
                        appConfig.getInstance().setFontColor(appInfo.getFontColor());
                        Object[] company = {"oem_company_name", appInfo.getCompanyName()};
                        Object[] copyright = {"oem_copyright_name", appInfo.getCopyright()};
                        PreferenceManager.save(company);
                        PreferenceManager.save(copyright);
                    }

                    // With no function-area list at all, nothing below runs: no tip is shown and
                    // the screen stays open.
                    if(responsebody!=null&& responsebody.getFunctionArea()!=null){
                        HashMap<String, List<FunctionList>> map = new HashMap<>();
                        HashMap<String, List<appFunctionArea>> AreaMap = new HashMap<>();
                        if (responsebody.getFunctionArea().size() > 0) {

                            List<FunctionList> areaAllList = new ArrayList<>();
                            List<appFunctionArea> areaAllListarea = new ArrayList<>();
                            boolean isRefuseIn = true;
                            // Areas with page "00" are skipped. Of the rest, only pages "01" and
                            // "02" affect the menu maps.
                            for (appFunctionArea applist : responsebody.getFunctionArea()) {
                                String page = applist.getPage();
                                //职能领域icon菜单
                                if (!"00".equals(page)) {

                                    // Disabled entries (isEnabled 0) are removed from the
                                    // response's own list through the iterator, so the stored
                                    // lists only hold enabled functions. A null list is treated as
                                    // empty.
                                    List<FunctionList> areaList = applist.getFunctionList();
                                    Iterator<FunctionList> iter = areaList == null ? new ArrayList<FunctionList>().iterator() : areaList.iterator();
                                    while (iter.hasNext()) {
                                        FunctionList s = iter.next();
                                        if (s.getIsEnabled() == 0) {
                                            iter.remove();

                                        }
                                    }

                                    // An area whose functions are all disabled counts as missing.
                                    // A "01" area in that state does not clear isRefuseIn.
                                    if (areaList != null && areaList.size() > 0) {

                                        // A non-empty "01" area becomes the "me" menu and permits
                                        // entry to the main page. With several "01" areas, the
                                        // last one wins.
                                        if (page.equals("01")) {
                                            isRefuseIn = false;
                                            //我的
                                            map.put(IconType.IconME.getId(), areaList);
                                            for(int i=0;i<areaList.size();i++){
                                                Log.d(TAG,"page.equals(\"01\"):"+areaList.get(i).getDisplayName());
                                            }
                                            IconList.setMap(map);
                                        }else if (page.equals("02")) {
                                            //缴费
                                            areaAllListarea.add(applist);
                                            // Every non-empty "02" area adds its functions to one
                                            // combined list and the area itself to the first-level
                                            // area list.
                                            areaAllList.addAll(areaList);
                                        }


                                    }
                                }

                            }
                            Log.d(TAG,"IconList:"+IconList.getAreaMap().size()+"   "+IconList.getMap().size());
                            // Without an enabled "01" area the user is told the function is not
                            // open and stays on this screen, although login data has already been
                            // saved.
                            if(isRefuseIn){
                                showDialogTip("功能未开启");
                            }else{
                                //领域全部功能
                                map.put(IconType.IconDDF.getId(), areaAllList);
                                // The same map object already holding the "me" entry gets the
                                // combined "02" list and is stored again in IconList.
                                IconList.setMap(map);
                                AreaMap.put(IconType.IconDDF_AllArea.getId(), areaAllListarea);//一级领域
                                IconList.setAreaMap(AreaMap);
                                SpUtils.saveString(mContext, "refresh_home_page", "true");
                                // Flags the home page for refresh, opens the main page with
                                // FLAG_ACTIVITY_CLEAR_TOP so activities above an existing instance
                                // are removed, announces the login on EventBus, then closes this
                                // screen.
                                Intent intent = new Intent(mContext,Contant.getMainPageActivity());
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                mContext.startActivity(intent);
                                EventBus.getDefault().post(new Login());
                                finish();
                            }
                        } else {
                            // A present but empty function-area list also blocks entry.
                            showDialogTip("功能未开启");
                        }
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any network or HTTP error from app-init shows the server-not-open message, and
                // the screen stays open.
                showDialogTip(getString(R.string.string_version_code_server_is_no_open));
            }
        });
    }

    /**
     * 发送广告
     *
     * @param adId
     */
    private void sendAdvertise(String adId) {
        // Reports an advertisement id with the current login ID and member code. The response is
        // ignored.
        final OutPacketreceiveAdvertisementEntity outPacket = new OutPacketreceiveAdvertisementEntity();
        /** 设置广告标识 */
        outPacket.setAdvertisementId(adId);

        outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        outPacket.setMemberCode(BusinessFactory.getUserInstance().getUserInformation().getMemberCode() + "");
        Requestsecurity requestsecurity = new Requestsecurity();

        String body = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
        LogFactory.d("test", "body:" + Contant.MODULE_USER);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, body, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

            }
        });
    }

    /**
     * Marks the login successful through the helper, records the user name under "LOGIN_ID" and
     * closes the screen.
     */
    private void gotoLogin(LoginHelper helper) {
        helper.loginSucess();
        Object[] login = {"LOGIN_ID", userNameLine.getmEditText().toString().trim()};
        // When a different user name than the stored one logs in, that user's saved DDF and me
        // menus are cleared and MENU_CONFIG is set to true. Example: stored user X, login as Y,
        // menus cleared. The same user keeps them.
        if (!TextUtils.isEmpty(PreferenceManager.getValueByKey("LOGIN_ID"))) {

            if (userNameLine.getmEditText().toString().trim().equals(PreferenceManager.getValueByKey("LOGIN_ID"))) {

                PreferenceManager.save(login);
            } else {
                // With no stored LOGIN_ID there is nothing to compare, so only the name is saved.
                MeGridMenu.saveDDFListToNative(null);
                MeGridMenu.saveMeListToNative(null);
                PreferenceManager.save(new Object[]{Contant.MENU_CONFIG, true});
                PreferenceManager.save(login);

            }
        } else {
            PreferenceManager.save(login);
        }
        // Closing happens after the preferences are written.
        finish();
    }

    /**
     * Same bookkeeping as gotoLogin, but through loginSucessFromMain and without finishing.
     * requestappInit decides later whether to leave.
     */
    private void gotoLoginFromMain(LoginHelper helper) {
        helper.loginSucessFromMain();
        // The user name is trimmed before it is compared and saved, so surrounding spaces do not
        // count as a different user.
        Object[] login = {"LOGIN_ID", userNameLine.getmEditText().toString().trim()};
        if (!TextUtils.isEmpty(PreferenceManager.getValueByKey("LOGIN_ID"))) {

            if (userNameLine.getmEditText().toString().trim().equals(PreferenceManager.getValueByKey("LOGIN_ID"))) {

                PreferenceManager.save(login);
            } else {
                MeGridMenu.saveDDFListToNative(null);
                MeGridMenu.saveMeListToNative(null);
                PreferenceManager.save(new Object[]{Contant.MENU_CONFIG, true});
                PreferenceManager.save(login);

            }
        } else {
            PreferenceManager.save(login);
        }
    }

    /**
     * Only RESULT_OK results are handled here. Every result, handled or not, is then passed to the
     * base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // INSTALL_PACKAGES_REQUESTCODE installs the downloaded update using the base
                // class's installFile.
                case INSTALL_PACKAGES_REQUESTCODE:
                    // installFile comes from the base class.
                    installAPK(installFile);
                    break;
                // After the protocol is read, the signing screen opens, and its result comes back
                // as REQUEST_SIGN_DATE.
                case REQUEST_READ_PROTOCOL:
                    startActivityForResult(new Intent(UserLoginActivity.this,
                            PaySignActivity.class), REQUEST_SIGN_DATE);
                    break;
                case REQUEST_SIGN_DATE:
                    // gotoLogin finishes the activity, yet the protocol confirmation below still
                    // runs, because finish only schedules the close.
                    gotoLogin(helper);
                    // The signature is sent only when the result carries extras. Otherwise the
                    // login completes without a confirmation request.
                    if (data != null) {
                        if (data.getExtras() != null) {
                            signDate = data.getExtras().getString(PAY_SIGN_INTENT_KEY);
                            requestcfmProtocol();

                        }
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Signature text from PaySignActivity that requestcfmProtocol sends. It must be set before
     * that call.
     */
    private String signDate;

    /**
     * Confirms the stored protocol number for the current login ID with the signature in signDate.
     * A rejected response only shows a network-error toast.
     */
    public void requestcfmProtocol() {
        final OutPacketcfmProtocolEntity outPacket = new OutPacketcfmProtocolEntity();
        outPacket.setpNo(PreferenceManager.getValueByKey("protocol_no"));
        outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        //设置签约参数值
        outPacket.setSignature(signDate);

        // This request has no encrypted fields, so the Requestsecurity is left empty.
        Requestsecurity requestsecurity = new Requestsecurity();
        String body = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);

        startDoHttp(Request.Method.POST, Contant.MODULE_USER, body, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                InPacketcfmProtocolEntity rp = getInPacketEntity(outPacket.getFunctionName(), response.toString());
                if (!praseResult(rp)) {
                    CommonUtils.showToast(getString(R.string.network_error_alert_content_1));
                }
            }
        });
    }

    /**
     * Checks in a fixed order and stops at the first failure: empty user name, then the
     * mobile-number pattern, then empty password. Each failure shows its own message.
     */
    private boolean check() {
        if (StringUtil.isEmpty(userNameLine.getmEditText())) {
            showToast(R.string.alert_login_username_notnull);
            return false;
        }
        // RegexUtil.validVerifyPhone is the mobile-number rule, and it rejects any user name that
        // fails it.
        if (!RegexUtil.validVerifyPhone(userNameLine.getmEditText().toString())) {
            CommonUtils.showToast(getString(R.string.alert_mobile_not_checked));
            return false;
        }
        if (StringUtil.isEmpty(passWordLine.getmEditText())) {
            showToast(R.string.alert_login_password_notnull);
            return false;
        }
        return true;
    }

    /**
     * Same user-name checks as check(), but the empty-name message is the registration one and no
     * password is needed.
     */
    private boolean checkdata() {
        if (StringUtil.isEmpty(userNameLine.getmEditText())) {
            showToast(R.string.alert_register_username_notnull);
            return false;
        }
        if (!RegexUtil.validVerifyPhone(userNameLine.getmEditText().toString())) {
            CommonUtils.showToast(getString(R.string.alert_mobile_not_checked));
            return false;
        }

        return true;
    }

    /**
     * The back key either exits the app or just closes this screen. Either way it returns false
     * and skips the base class handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // A logged-out state leaves no screen to go back to, so the app exits from here.
            if (BusinessFactory.getUserInstance().isLoginOut()) {
                //App 清除页面重新初始化
                exitAppFromLoginView();

            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Asks the server for the security questions of the entered login ID. It opens the
     * question-based recovery page only when exactly two questions come back, and otherwise shows
     * the no-security-issues toast.
     */
    private void getProByLoginID() {
        final OutPacketisExitQuestionEntity outPacket = new OutPacketisExitQuestionEntity();
        outPacket.setLoginID(userNameLine.getmEditText());
        Requestsecurity requestsecurity = new Requestsecurity();
        String request = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
        LogFactory.d("test", "body" + request);
        showProgress(null);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, request, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test", "response" + response);

                InPacketisExitQuestionEntity rp = getInPacketEntity(outPacket.getFunctionName(), response.toString());
                Gson gson = new Gson();
                LogFactory.d("test", "body" + gson.toJson(rp.getResponsebody()));
                LogFactory.d("test", "head" + gson.toJson(rp.getResponsehead()));
                if (praseResult(rp)) {
                    List<QuestionListEntity> questionList = rp.getResponsebody().getQuestionList();
                    // The question IDs are passed under the keys "answer1" and "answer2".
                    if (questionList != null && questionList.size() == 2) {
                        UserLoginActivity.this.startActivity(new Intent(UserLoginActivity.this, UserGetPassWordByProActivity.class)
                                .putExtra("mobile", userNameLine.getmEditText())
                                .putExtra("problem1", questionList.get(0).getQuestionName())
                                .putExtra("answer1", questionList.get(0).getQuestionID())
                                .putExtra("problem2", questionList.get(1).getQuestionName())
                                .putExtra("answer2", questionList.get(1).getQuestionID()));
                    } else {
                        CommonUtils.showToast(getResources().getString(R.string.module_user_login_nosecurityissues));
                    }
                }
            }
        });
    }


    /**
     * Returns the name that Madef derives from the installed package's resource path. An
     * IOException yields an empty string.
     */
    public String go() {
        String dir = getPackageResourcePath();
        String name = "";
        try {
            name = Madef.getName(dir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return name;

    }


    /**
     * Clears the static instance and stops the Volley queue, so queued logo requests stop with the
     * screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mInstance = null;
        clearPDView();
        // mQueue is null when ShowImg never ran, and the null check covers that case.
        if (mQueue != null) {
            mQueue.stop();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Starts password recovery for the entered login ID. On success, the whole response body goes
     * to UserGetPassWordByData as a JSON string along with the login ID.
     */
    private void getPasswordByData() {
        showProgress(null);
        final OutPacketfindPwdByValidInitEntity outPacket = new OutPacketfindPwdByValidInitEntity();
        outPacket.setLoginID(userNameLine.getmEditText());
        Requestsecurity requestsecurity = new Requestsecurity();
        String request = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
        LogFactory.d("test", "body" + request);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, request, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();

                LogFactory.d("test", "response" + response);

                InPacketfindPwdByValidInitEntity rp = getInPacketEntity(outPacket.getFunctionName(), response.toString());
                Gson gson = new Gson();
                LogFactory.d("test", "body" + gson.toJson(rp.getResponsebody()));
                LogFactory.d("test", "head" + gson.toJson(rp.getResponsehead()));
                if (praseResult(rp)) {
                    InPacketfindPwdByValidInitBody responsebody = rp.getResponsebody();
                    // The body is serialized again with Gson, so the next screen has to parse
                    // "findpwdbyvalid" back into the same shape.
                    String json = gson.toJson(responsebody);

                    UserLoginActivity.this.startActivity(new Intent(UserLoginActivity.this, UserGetPassWordByData.class)
                            .putExtra("findpwdbyvalid", json).putExtra("loginid", userNameLine.getmEditText())
                    );
                }
            }
        });
    }

}
