/*
 * Runs a second login check where the user enters a mobile number, password and SMS code, then
 * leads a successful login into app initialisation and the main page. Tapping the code button
 * posts a verify-code request; on success a Timer counts down 60 seconds through the Handler, and
 * the shared flag blocks new requests until it ends. Submitting validates the inputs, encrypts the
 * credentials, posts a code login and hands the result to LoginHelper. It may then report the
 * login advertisement, and always chains requestappInit, which stores settings, adverts, protocol
 * data, device lists and icon maps before opening the main page. Values written by requestappInit
 * under the CONTENT_URL, TEXT and ADVERTISEMENT_ID keys are read back by installViews on the next
 * visit.
 */
package com.gallatix.bank.module.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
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
import com.gallatix.bank.entity.transcode.ejyhgetverifycode.InPacketgetVerifyCodeEntity;
import com.gallatix.bank.entity.transcode.ejyhgetverifycode.OutPacketgetVerifyCodeEntity;
import com.gallatix.bank.entity.transcode.ejyhloginbyverifycode.InPacketloginByVerifyCodeEntity;
import com.gallatix.bank.entity.transcode.ejyhloginbyverifycode.OutPacketloginByVerifyCodeEntity;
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
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.utils.common.SpUtils;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.encrpyt.NoCardAdapter;
import com.gallatix.bank.utils.encrpyt.NoCardEncryptEntity;
import com.gallatix.bank.utils.file.FileUtil;
import com.gallatix.bank.utils.mpos.MposContant;
import com.gallatix.bank.utils.mpos.adapter.MposTypeEnum;
import com.gallatix.bank.utils.regex.RegexUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * desc：二次验证页面
 */

public class UserLoginCheckActivity extends AbsContentActivity implements View.OnClickListener {
    /**
     * Static, so a value set before this activity opens pre-fills the username in initDate, ahead
     * of the last login name kept by LockHelper.
     */
    public static String mLoginId;
    /**
     * Extra key under which the sign page returns the signature that onActivityResult stores in
     * signDate.
     */
    public static final String PAY_SIGN_INTENT_KEY = "get pay sign intent key";

    /**
     * noteCode takes the SMS code; node requests that code and also shows the countdown text
     * driven by handler.
     */
    EditText noteCode;
    Button node;
    EditText mUserName;
    EditText mPass;
    Button mSubmitBtn;
    private LoginHelper helper;
    /**
     * True while a new code may be requested. It is cleared when a code request succeeds and set
     * again by the last countdown task on the Timer thread, so volatile makes that write visible
     * to onClick on the UI thread.
     */
    private volatile boolean flag = true;

    /**
     * Request codes matched in onActivityResult; a successful REQUEST_READ_PROTOCOL result opens
     * the sign page with REQUEST_SIGN_DATE.
     */
    private final static int REQUEST_READ_PROTOCOL = 1001;
    private final static int REQUEST_SIGN_DATE = 1002;
    private final static String CONFIRM_LOGIN = "0";
    private final static String READ_PROTOCOL = "1";
    /**
     * Read from SharedPreferences in installViews and reported by sendAdvertise when the checkbox
     * is ticked; requestappInit writes it from the login advertisement.
     */
    private String advertisementId;
    /**
     * Signature returned by the sign page; requestcfmProtocol sends it as the protocol
     * confirmation.
     */
    private String signDate;
    private LinearLayout mLlContactUs;
    private TextView mServiceTel;
    /**
     * Row holding cb_login and tv_rich_text; it is hidden when no advertisement text has been
     * stored.
     */
    private LinearLayout ll_cbTvContainer;
    private CheckBox cb_login;
    private TextView tv_rich_text;
    /**
     * Page opened by TextClick when the linked part of tv_rich_text is tapped.
     */
    private String contentUrl;

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
        mTitleBar.setTitleText(R.string.module_user_login_check);
    }

    private SimpleDraweeView logo;


    String text;

    @Override
    protected void installViews() {
        // Views are bound before initDate runs, because initDate writes into mUserName.
        setContentView(R.layout.module_user_login_check);
        logo = (SimpleDraweeView) findViewById(R.id.logo);
        ShowImg(logo);
        mUserName = (EditText) findViewById(R.id.et_module_usercheck_username);
        mPass = (EditText) findViewById(R.id.et_module_usercheck_password);
        setPassKeyBoard(mPass, "", null);
        noteCode = (EditText) findViewById(R.id.et_module_usercheck_notecode);

        node = (Button) findViewById(R.id.bt_module_usercheck_node);
        mSubmitBtn = (Button) findViewById(R.id.bt_module_usercheck_btn);
        mLlContactUs = (LinearLayout) findViewById(R.id.module_user_logincheck_contact_us);
        mServiceTel = (TextView) findViewById(R.id.module_user_logincheck_contact_us_tel);

        ll_cbTvContainer = (LinearLayout) findViewById(R.id.ll_cb_tv_container);
        cb_login = (CheckBox) findViewById(R.id.cb_login);
        tv_rich_text = (TextView) findViewById(R.id.tv_rich_text);

        // These three keys are filled by requestappInit after an earlier login; before that they
        // are empty, which hides the checkbox row.
        contentUrl = SpUtils.getString(this, "CONTENT_URL");
        text = SpUtils.getString(this, "TEXT");
        advertisementId = SpUtils.getString(this, "ADVERTISEMENT_ID");

        if (!TextUtils.isEmpty(text)) {
            setRichText(tv_rich_text, text);
        } else {
            ll_cbTvContainer.setVisibility(View.GONE);
        }
        // An empty hotline hides the contact row, so its click handler, which builds the dial
        // intent from the hotline, cannot be reached.
        if (!TextUtils.isEmpty(appConfig.getInstance().getCustomerServiceHotline())) {
            mServiceTel.setText(appConfig.getInstance().getCustomerServiceHotline());
        } else {
            mLlContactUs.setVisibility(View.GONE);
        }

        initDate();
    }

    /**
     * Makes the text between <a> and </a> clickable. The tags are removed, and the span runs from
     * the first occurrence of the first linked character to the first occurrence of the last
     * linked character in the stripped text. Example: "Read <a>Terms</a> now" becomes "Read Terms
     * now", with startChar 'T' at index 5 and endChar 's' at index 9, so the span covers 5 to 10,
     * which is "Terms". If the first character appears earlier in the text, the span starts there
     * instead, and it ends at the first occurrence of the last character from that start onwards.
     */
    private void setRichText(TextView textView, String content) {
        if (!TextUtils.isEmpty(content)) {
            if (content.contains("<a>") && content.contains("</a>")) {
                //截取<a>
                char startChar = content.charAt(content.indexOf("<a>") + 3);
                //截取</a>
                char endChar = content.charAt(content.indexOf("</a>") - 1);
                String s = content.replace("<a>", "").replace("</a>", "");

                Log.d(TAG, "replaceString: " + s);
                int startIndex = s.indexOf(startChar);
                int endIndex = s.indexOf(endChar, startIndex);

                SpannableStringBuilder spannable = new SpannableStringBuilder(s);
                // The end passed to setSpan is exclusive, hence endIndex + 1 to include the last
                // linked character. 0xff0000ff is opaque blue in ARGB.
                spannable.setSpan(new ForegroundColorSpan(0xff0000ff), startIndex, endIndex + 1, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                // LinkMovementMethod is what forwards taps to ClickableSpan.onClick; without it
                // the TextClick span would draw but not react.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                spannable.setSpan(new TextClick(), startIndex, endIndex + 1, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spannable);
            } else {
                // Without a complete <a>…</a> pair the text is shown as is and nothing is
                // clickable.
                textView.setText(content);
            }

        }
    }

    /**
     * Loads the URL stored under oem_logo_url_name into the logo field with Glide, scaled with
     * fitCenter; installViews passes that same view as the argument.
     */
    private void ShowImg(ImageView imageView) {
        String value = PreferenceManager.getValueByKey("oem_logo_url_name");
        Uri uri = Uri.parse(value);

        Glide.with(mContext)
                .load(uri)
                .fitCenter()
                .into(logo);

    }

    /**
     * Shows a dialog if the starting intent carries a message under this class's simple name, then
     * pre-fills the username.
     */
    private void initDate() {
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                String msg = getIntent().getExtras().getString(UserLoginCheckActivity.class.getSimpleName());
                if (StringUtil.isNotEmpty(msg)) {
                    showDialogTip(msg);
                }
            }
        }
        // mLoginId wins when it is non-empty; otherwise the last login name is used if there is
        // one, else the field stays blank.
        if (StringUtil.isNotEmpty(mLoginId)) {
            mUserName.setText(mLoginId);
        } else if (LockHelper.getInstance().getLastLoginUsername() != null) {
            mUserName.setText(LockHelper.getInstance().getLastLoginUsername());
        }
    }

    @Override
    protected void registerEvents() {
        // Only the code button, the submit button and the contact row have click handling; onClick
        // switches on their ids.
        node.setOnClickListener(this);
        mSubmitBtn.setOnClickListener(this);
        mLlContactUs.setOnClickListener(this);


    }

    /**
     * Sends the typed number as both login ID and mobile, with a fixed scene value. Only a
     * successful result starts the countdown; a failed one leaves flag true, so the user can tap
     * again.
     */
    private void requestVerifyMobile() {
        showProgress(null);
        final OutPacketgetVerifyCodeEntity opvce = new OutPacketgetVerifyCodeEntity();
        opvce.setLoginID(mUserName.getText().toString());
        opvce.setMobile(mUserName.getText().toString());
        opvce.setScene("2001");

        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(opvce.getFunctionName(), requestsecurity, opvce);
        LogFactory.d("test", "body:" + Contant.MODULE_USER);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test", "response" + response);
                InPacketgetVerifyCodeEntity rp = getInPacketEntity(opvce.getFunctionName(), response.toString());
                if (praseResult(rp)) {
                    // While flag is false, onClick ignores further taps on the code button until
                    // the countdown's last task sets it back.
                    if (flag) {
                        flag = false;
                    }
                    CommonUtils.showToast(getString(R.string.module_user_regiter_alert));
                    ((Button) (getWindow().findViewById(R.id.bt_module_usercheck_node))).setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_gry_gallatix));
                    // Task i runs i*1000 ms after scheduling and posts 60 - i. For example, at 0 s
                    // the button shows 60, at 45 s it shows 15 and at 58 s it shows 2. At 59 s
                    // task 59 posts what = 1, which restores the button, then cancels the timer
                    // and re-enables requests.
                    final Timer countdownTimer = new Timer();
                    for (int i = 0; i < 60; ++i) {
                        final int j = i;
                        countdownTimer.schedule(new TimerTask() {


                            @Override
                            public void run() {
                                if (j == 59) {
                                    Message msg = Message.obtain(handler, 1);
                                    // The what = 1 branch of handleMessage ignores obj; only what
                                    // = 0 reads the remaining seconds.
                                    msg.obj = 60 - j;
                                    handler.sendMessage(msg);
                                    // Task 59 is the last one scheduled, so cancelling here just
                                    // ends the Timer thread once the countdown is done.
                                    countdownTimer.cancel();
                                    flag = true;
                                } else {
                                    Message msg = Message.obtain(handler, 0);
                                    msg.obj = 60 - j;
                                    handler.sendMessage(msg);
                                }

                            }
                        }, i * 1000);
                    }

                }
            }
        });

    }

    /**
     * Created as a field with no Looper argument, so it is bound to the thread that builds the
     * activity and handleMessage runs there. That lets the Timer tasks update the button safely.
     */
    private Handler handler = new Handler() {

        @SuppressLint("ResourceAsColor")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Shows the remaining seconds followed by a suffix string, e.g. obj 15 gives "15"
                // plus the module_user_regiter_send_note_time text.
                case 0:
                    int time = (int) (msg.obj);
                    node.setText(time + getResources().getString(R.string.module_user_regiter_send_note_time));
                    break;
                // Countdown finished: restores the button background and shows the resend text.
                case 1:
                    ((Button) (getWindow().findViewById(R.id.bt_module_usercheck_node))).setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_yellow_gallatix));
                    node.setText(getRootParent().getString(R.string.module_user_regiter_send_note_twice));
                    break;

            }

        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //发送验证码
            case R.id.bt_module_usercheck_node:
                // Checks run in order and only the first failure shows a toast. When the number is
                // valid but a countdown is running, the tap does nothing at all.
                if (StringUtil.isEmpty(mUserName.getText().toString())) {
                    showToast(R.string.module_user_getpassword_alert1);
                } else if (!StringUtil.validateMobile(mUserName.getText().toString())) {
                    showToast(R.string.module_user_getpassword_alert2);
                } else if (flag) {
                    requestVerifyMobile();
                }
                break;
            //登陆调用接口
            case R.id.bt_module_usercheck_btn:
                // Validation is done inside requestLoginByVerifyCode through check(), before any
                // progress dialog appears.
                requestLoginByVerifyCode();
                break;
            case R.id.module_user_logincheck_contact_us:
                // ACTION_DIAL opens the dialer with the number filled in and needs no CALL_PHONE
                // permission.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + appConfig.getInstance().getCustomerServiceHotline()));
                startActivity(intent);
                break;
        }
    }

    /**
     * 验证码登录
     */
    private void requestLoginByVerifyCode() {
        // check() has already shown a toast for the first failing field, so returning here needs
        // no further message.
        if (!check()) {
            return;
        }
        showProgress(null);

        String name = mUserName.getText().toString();
        String pass = mPass.getText().toString();

        // Name and password are encrypted together. A null result aborts the login and dismisses
        // the progress dialog that was shown just before.
        NoCardEncryptEntity noCardEncrypt = NoCardAdapter.getInstance().noCardEncrypt(name, pass);
        if (noCardEncrypt == null) {
            dismissDialog();
            CommonUtils.showToast(getString(R.string.module_user_login_check_encrpyt_error));
            return;
        }

        final OutPacketloginByVerifyCodeEntity oplv = new OutPacketloginByVerifyCodeEntity();
        oplv.setLoginID(name);
        // Only the encrypted PIN is sent as the password; the encryptor's date and random values
        // travel in Requestsecurity so they match that PIN.
        oplv.setLoginPwd(noCardEncrypt.getmEnPin1());
        oplv.setVerifyCode(noteCode.getText().toString());

        Requestsecurity requestsecurity = new Requestsecurity();

        requestsecurity.setData(noCardEncrypt.getmEnDate());
        requestsecurity.setRandom(noCardEncrypt.getmRandom());

        String request = PostRequest.getPostString(oplv.getFunctionName(), requestsecurity, oplv);

        // Only a success listener is passed here, so this method adds no handling of its own for a
        // network error.
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, request, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                InPacketloginByVerifyCodeEntity rp0 = getInPacketEntity(oplv.getFunctionName(), response.toString());
                Log.d(TAG, oplv.getFunctionName() + response);

                if (praseResult(rp0)) {
                    // Login adverts from the response are stored under the AdverLogin id before
                    // LoginHelper takes over the response body.
                    AdverList.setList(AdverType.AdverLogin.getId(), rp0.getResponsebody().getAdverList());

                    // Kept in a field because the REQUEST_SIGN_DATE branch of onActivityResult
                    // calls helper.loginSucess later; that branch relies on this assignment having
                    // run.
                    helper = new LoginHelper(mContext, rp0.getResponsebody());
                    helper.loginSucessFromMain();
                    // Reports the advertisement only when the user ticked the box and an id was
                    // stored by an earlier init.
                    if (cb_login.isChecked() && !TextUtils.isEmpty(advertisementId)) {//如果cb是选中状态则二次验证成功后可调用
                        sendAdvertise(advertisementId);
                    }

                    // Init always follows a successful login; navigation to the main page happens
                    // only inside its callback.
                    requestappInit(ProtocolConfig.UserProtocol);
                }
            }
        });
    }


    /**
     * Builds the init request from the help-file timestamp, the member code, the protocol id, the
     * stored protocol number and the session token. The response then updates SharedPreferences,
     * singletons and static lists in sequence, and the callback ends by navigating to the main
     * page or showing a tip.
     */
    public void requestappInit(final ProtocolConfig pc) {
        showProgress(null);
        final OutPacketappInitEntity opae = new OutPacketappInitEntity();
        opae.setMd5("");
        // When the help file gives no timestamp, a fixed placeholder string is sent instead.
        if (BusinessHelpInfoManager.getTimestampFromHelpFile(mContext) != null) {
            opae.setUpTimestamp(BusinessHelpInfoManager.getTimestampFromHelpFile(mContext));
        } else {
            opae.setUpTimestamp("1234567890");
        }
        opae.setMemberCode("" + BusinessFactory.getUserInstance().getUserInformation().getMemberCode());
        opae.setProtocolId(pc.getId());
        String protocolNum = PreferenceManager.getValueByKey("protocol_no");
        opae.setpNo(protocolNum);
        String token = PreferenceManager.getValueByKey("session_id");
        // With no stored session_id the token is sent as "0".
        if (!TextUtils.isEmpty(token)) {
            opae.setToken(token);
        } else {
            opae.setToken("0");
        }
        opae.setTheme("1");
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(opae.getFunctionName(), requestsecurity, opae);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test", "appInitResponse:" + response);
                InPacketappInitEntity ipae = getInPacketEntity(opae.getFunctionName(), response.toString());
                if (praseResult(ipae)) {
                    InPacketappInitBody responsebody = ipae.getResponsebody();

                    // The auth flag and channel are written to SharedPreferences under the keys
                    // "auth" and "AUTH_CHANNEL".
                    SpUtils.saveBoolean(UserLoginCheckActivity.this, "auth", responsebody.isAuth());
                    SpUtils.saveString(UserLoginCheckActivity.this, "AUTH_CHANNEL", responsebody.getAuthChannel());

                    // Saved under the same keys installViews reads, so the checkbox row and its
                    // link reflect this advertisement on the next visit.
                    if (responsebody.getLogInAdvertisement() != null) {
                        SpUtils.saveString(UserLoginCheckActivity.this, "CONTENT_URL", responsebody.getLogInAdvertisement().getContentUrl());
                        SpUtils.saveString(UserLoginCheckActivity.this, "TEXT", responsebody.getLogInAdvertisement().getText());
                        SpUtils.saveString(UserLoginCheckActivity.this, "ADVERTISEMENT_ID", responsebody.getLogInAdvertisement().getAdvertisementId());
                    }


                    // The AdverDDF list is replaced only when the response carries at least one
                    // entry; otherwise the earlier list stays.
                    if (responsebody != null && responsebody.getAdverList() != null && responsebody.getAdverList().size() > 0) {
                        AdverList.setList(AdverType.AdverDDF.getId(), responsebody.getAdverList());
                    }

                    if (responsebody != null && responsebody.getLifeBannerList() != null && responsebody.getLifeBannerList().size() > 0) {
                        LifeBannerListTools.getInstance().saveLifeBanner(responsebody.getLifeBannerList());
                    }

                    // The agreement text goes to a file for this protocol, and its number, version
                    // and flow flag go to preferences. The saved protocol_no is sent by the next
                    // init and by requestcfmProtocol.
                    if (responsebody != null && responsebody.getAgreement() != null) {
                        FileUtil.SaveFileProtocol(pc, responsebody.getAgreement().getContent());
                        PreferenceManager.save("protocol_no", responsebody.getAgreement().getpNo());
                        PreferenceManager.save("protocol_version", responsebody.getAgreement().getVersion());
                        PreferenceManager.save("protocol_isNewFlow", responsebody.getAgreement().getIsNewFlow());
                    }
                    if (responsebody != null && responsebody.getBlackList() != null) {
                        BusinessFactory.getDeviceInstance().setList(responsebody.getBlackList());
                    }

                    // Filters the static device lists by limit flag. "03" changes nothing and "02"
                    // empties all three lists. Any other value keeps only devices whose model
                    // appears in the returned list: for example MPOS [A, B, C] with list [B]
                    // becomes [B]. A model listed twice adds its device twice.
                    if (responsebody != null && responsebody.getSlotCardBlackList() != null) {
                        String ScreenResultFlag = responsebody.getSlotCardBlackList().getLimitFlag();
                        List<blackList> mpos_blackList = responsebody.getSlotCardBlackList().getBlackList();
                        List<MposTypeEnum> MPOS_DEVICE_LIST_TEMP_ALL = new ArrayList();//3.5的蓝牙
                        List<MposTypeEnum> MPOS_DEVICE_LIST_TEMP_HEAD = new ArrayList();//耳机
                        List<MposTypeEnum> MPOS_DEVICE_LIST_TEMP_BLUE = new ArrayList();//2.0的蓝牙

                        if (!ScreenResultFlag.equals("03")) {
                            if (ScreenResultFlag.equals("02")) {
                                // 全屏蔽
                                MposContant.MPOS_DEVICE_LIST.clear();
                                MposContant.AMPOS_DEVICE_LIST.clear();
                                MposContant.HEAD_DEVICE_LIST.clear();
                            } else {
                                // For the MPOS and headset lists the result follows the returned
                                // list's order; for AMPOS below it follows the device list's own
                                // order.
                                for (blackList blackList : mpos_blackList) {
                                    for (int j = 0; j < MposContant.MPOS_DEVICE_LIST.size(); j++) {
                                        if (blackList.getDiviceModel().equals(MposContant.MPOS_DEVICE_LIST.get(j).getDeviceModel())) {
                                            MPOS_DEVICE_LIST_TEMP_ALL.add(MposContant.MPOS_DEVICE_LIST.get(j));
                                        }
                                    }

                                    for (int j = 0; j < MposContant.HEAD_DEVICE_LIST.size(); j++) {
                                        if (blackList.getDiviceModel().equals(MposContant.HEAD_DEVICE_LIST.get(j).getDeviceModel())) {
                                            MPOS_DEVICE_LIST_TEMP_HEAD.add(MposContant.HEAD_DEVICE_LIST.get(j));
                                        }
                                    }
                                }
                                for (int i = 0; i < MposContant.AMPOS_DEVICE_LIST.size(); i++) {
                                    for (int j = 0; j < mpos_blackList.size(); j++) {
                                        if (mpos_blackList.get(j).getDiviceModel().equals(MposContant.AMPOS_DEVICE_LIST.get(i).getDeviceModel())) {
                                            MPOS_DEVICE_LIST_TEMP_BLUE.add(MposContant.AMPOS_DEVICE_LIST.get(i));
                                        }
                                    }
                                }

                                // The static lists are cleared and refilled in place rather than
                                // replaced, so any code holding these list objects sees the
                                // filtered contents.
                                MposContant.MPOS_DEVICE_LIST.clear();
                                MposContant.MPOS_DEVICE_LIST.addAll(MPOS_DEVICE_LIST_TEMP_ALL);

                                MposContant.HEAD_DEVICE_LIST.clear();
                                MposContant.HEAD_DEVICE_LIST.addAll(MPOS_DEVICE_LIST_TEMP_HEAD);

                                MposContant.AMPOS_DEVICE_LIST.clear();
                                MposContant.AMPOS_DEVICE_LIST.addAll(MPOS_DEVICE_LIST_TEMP_BLUE);
                            }
                        }
                    }

                    //存以前的版本
                    if (responsebody != null) {
                        // A version of -1 skips the check. Any other value that differs from the
                        // stored icon_V (default 0) clears the cached DDF, Me and Add menus. For
                        // example, stored 3 and received 4 clears them. -1 is still saved, so a
                        // later 4 differs by 5 and clears again.
                        int functionConfigVersion = responsebody.getFunctionConfigVersion();
                        int oldv = (int) PreferenceManager.get("icon_V", 0);
                        if (functionConfigVersion != -1) {
                            if (functionConfigVersion - oldv != 0) {
                                MeGridMenu.saveDDFListToNative(null);
                                MeGridMenu.saveMeListToNative(null);
                                MeGridMenu.saveAddListToNative(null);
                            }
                        }
                        PreferenceManager.save("icon_V", functionConfigVersion);
                    }
                    if (responsebody != null) {
                        if (responsebody.getFunctionModel() != null) {
                            // Added to the existing BankApp.functionModel without clearing it
                            // first.
                            BankApp.functionModel.addAll(responsebody.getFunctionModel());
                        }
                    }

                    if (responsebody != null && responsebody.getPersonalConfig() != null) {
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

                        PreferenceManager.save("oem_company_name", appInfo.getCompanyName());
                        PreferenceManager.save("oem_copyright_name", appInfo.getCopyright());

                    }

                    // Clears the cached DDF and Me menus, then rebuilds the icon maps from the
                    // returned areas. An empty area list shows a "function not enabled" tip and
                    // the user stays on this page.
                    if (responsebody != null && responsebody.getFunctionArea() != null) {
                        MeGridMenu.saveDDFListToNative(null);
                        MeGridMenu.saveMeListToNative(null);
                        HashMap<String, List<FunctionList>> map = new HashMap<>();
                        HashMap<String, List<appFunctionArea>> areaMap = new HashMap<>();
                        if (responsebody.getFunctionArea().size() <= 0) {
                            showDialogTip("功能未开启");
                        } else {
                            List<FunctionList> ddfFunctionList = new ArrayList<>();
                            List<appFunctionArea> ddfFunctionArea = new ArrayList<>();

                            // Stays true unless some page "01" area keeps at least one enabled
                            // function. For example, a response with only "02" areas shows the tip
                            // and does not navigate.
                            boolean isRefuseIn = true;
                            for (appFunctionArea appList : responsebody.getFunctionArea()) {
                                String page = appList.getPage();
                                // Page "00" areas and areas with a null list are skipped entirely.
                                if (!"00".equals(page)) {
                                    List<FunctionList> functionList = appList.getFunctionList();
                                    if (functionList == null) {
                                        continue;
                                    }
                                    Iterator<FunctionList> iter = functionList.iterator();
                                    while (iter.hasNext()) {
                                        FunctionList next = iter.next();
                                        // Disabled entries (isEnabled 0) are removed from the
                                        // response's own list through the iterator, which avoids a
                                        // ConcurrentModificationException.
                                        if (next.getIsEnabled() == 0) {
                                            iter.remove();
                                        }
                                    }

                                    if (functionList != null && functionList.size() > 0) {
                                        if (page.equals("01")) {
                                            isRefuseIn = false;
                                            map.put(IconType.IconME.getId(), functionList);
                                            for (int i = 0; i < functionList.size(); i++) {
                                                Log.d(TAG, "page.equals(\"01\"):" + functionList.get(i).getDisplayName());
                                            }
                                            // The same map instance is handed to IconList each
                                            // time; the DDF entry is added to it later, before
                                            // setMap is called again.
                                            IconList.setMap(map);
                                        } else if (page.equals("02")) {
                                            // Functions from every "02" area are merged into one
                                            // DDF list, while the areas themselves are kept whole
                                            // for the DDF_AllArea map.
                                            ddfFunctionArea.add(appList);
                                            ddfFunctionList.addAll(functionList);
                                        }
                                    }
                                }
                            }

                            if (isRefuseIn) {
                                showDialogTip("功能未开启");
                            } else {
                                map.put(IconType.IconDDF.getId(), ddfFunctionList);
                                IconList.setMap(map);

                                areaMap.put(IconType.IconDDF_AllArea.getId(), ddfFunctionArea);
                                IconList.setAreaMap(areaMap);

                                Log.d(TAG, "IconList:" + IconList.getAreaMap().size() + "   " + IconList.getMap().size());

                                //跳转到首页
                                Log.d(TAG, "IconList:  跳转");
                                // Flags the home page for refresh, brings the main page forward
                                // with CLEAR_TOP, posts a Login event on EventBus and closes this
                                // screen.
                                SpUtils.saveString(mContext, "refresh_home_page", "true");
                                Intent intent = new Intent(mContext, Contant.getMainPageActivity());
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                mContext.startActivity(intent);
                                EventBus.getDefault().post(new Login());
                                finish();
                            }
                        }
                    }

                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only this init request gets an error listener; a failure shows the
                // server-not-open tip and leaves the user on this page.
                showDialogTip(getString(R.string.string_version_code_server_is_no_open));
            }
        });
    }

    /**
     * Reports the advertisement with the current user's login ID and member code; the response is
     * not examined.
     */
    private void sendAdvertise(String advertisementId) {
        final OutPacketreceiveAdvertisementEntity outPacket = new OutPacketreceiveAdvertisementEntity();
        outPacket.setAdvertisementId(advertisementId);
        outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        outPacket.setMemberCode(BusinessFactory.getUserInstance().getUserInformation().getMemberCode() + "");
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
        LogFactory.d("test", "body:" + Contant.MODULE_USER);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. A finished protocol read opens the sign page, and a finished
        // signing completes the login.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_READ_PROTOCOL:
                    startActivityForResult(new Intent(this, PaySignActivity.class), REQUEST_SIGN_DATE);
                    break;

                case REQUEST_SIGN_DATE:
                    Log.d(TAG, "tag-n debug REQUEST_SIGN_DATE:" + REQUEST_SIGN_DATE);
                    // Uses the helper created by the login callback, then sends the signature if
                    // the result carries extras.
                    helper.loginSucess();
                    if (data != null) {
                        if (data.getExtras() != null) {
                            signDate = data.getExtras().getString(PAY_SIGN_INTENT_KEY);

                            requestcfmProtocol();
                        }
                    }
                    // Finishes whether or not a signature came back; requestcfmProtocol has
                    // already been started when one did.
                    finish();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Confirms the protocol using the stored protocol_no, the user's login ID and signDate. A
     * failed result shows a network-error toast.
     */
    public void requestcfmProtocol() {

        final OutPacketcfmProtocolEntity outPacket = new OutPacketcfmProtocolEntity();
        outPacket.setpNo(PreferenceManager.getValueByKey("protocol_no"));
        outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
        outPacket.setSignature(signDate);
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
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
     * Trims each field and checks phone format, then password, then SMS code. Only the first
     * failure is shown, and it returns false.
     */
    private boolean check() {
        boolean result = true;
        if (!RegexUtil.validVerifyPhone(mUserName.getText().toString().trim())) {
            CommonUtils.showToast(getString(R.string.alert_mobile_not_checked));
            result = false;
        } else if (StringUtil.isEmpty(mPass.getText().toString().trim())) {
            CommonUtils.showToast(getString(R.string.alert_register_password_notnull));
            result = false;
        } else if (StringUtil.isEmpty(noteCode.getText().toString().trim())) {
            CommonUtils.showToast(getString(R.string.alert_register_notecode_notnull));
            result = false;
        }
        return result;
    }

    @Override
    public void finish() {
        super.finish();

    }

    /**
     * Opens WebViewActivity with contentUrl as the extra keyed by that class's simple name, and
     * draws the span in the link colour with an underline.
     */
    private class TextClick extends ClickableSpan {

        @Override
        public void onClick(@NonNull View widget) {
            Log.e("------->", "点击了");
            startActivity(new Intent(mContext, WebViewActivity.class).putExtra(WebViewActivity.class.getSimpleName(), contentUrl));
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(true);
        }
    }
}
