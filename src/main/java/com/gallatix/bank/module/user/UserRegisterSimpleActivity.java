/*
 * Drives a phone-number registration screen that, after a successful registration, logs the same
 * user in and closes itself. Every edit to the phone, password or SMS-code field recomputes
 * whether the register button is enabled. Tapping the code link requests an SMS code and, on
 * success, runs a 60-second countdown on the link label. Tapping register validates the input and
 * passes posKeyhandler to requestGetSecurity; a message with what 1 on that handler runs
 * requestRegister, which encrypts the credentials and posts the register packet. On a 200 response
 * the same chain repeats with loginHandler and requestLogin, reusing the mMobile and mPsd values
 * stored by requestRegister, and gotoLogin then saves the login ID and finishes the screen.
 */
package com.gallatix.bank.module.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.AdverList;
import com.gallatix.bank.constant.AdverType;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.me.MeGridMenu;
import com.gallatix.bank.entity.transcode.ejyhgetverifycode.InPacketgetVerifyCodeEntity;
import com.gallatix.bank.entity.transcode.ejyhgetverifycode.OutPacketgetVerifyCodeEntity;
import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginEntity;
import com.gallatix.bank.entity.transcode.ejyhlogin.OutPacketloginEntity;
import com.gallatix.bank.entity.transcode.ejyhregister.InPacketregisterEntity;
import com.gallatix.bank.entity.transcode.ejyhregister.OutPacketregisterEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.module.incrementservice.CommonWebViewActivity;
import com.gallatix.bank.module.more.UserAgreementActivity;
import com.gallatix.bank.module.user.helper.LoginHelper;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.EditTextUtil;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.encrpyt.NoCardAdapter;
import com.gallatix.bank.utils.encrpyt.NoCardEncryptEntity;
import com.gallatix.bank.utils.regex.RegexUtil;

import java.util.Timer;
import java.util.TimerTask;

public class UserRegisterSimpleActivity extends AbsContentActivity implements View.OnClickListener {

    private EditText mEtPhone;
    private EditText mEtPwd;
    private ImageView mIvShowHintPsw;
    private LinearLayout mLlShowHintPsw,mLlCheckbox;
    private EditText mEtYzm;
    private TextView mBtSendYzm;
    /**
     * True while a new SMS code may be requested. A successful code request sets it to false, and
     * the last countdown tick sets it back to true. A failed request leaves it true, so the user
     * can retry at once.
     */
    private boolean flag = true;
    private CheckBox mCbChoose;
    private Button mBtRegist;
    /**
     * Static, so other screens can read it through getRegisterName after this activity is gone. It
     * stays null until a registration returns 200 in this process.
     */
    private static String mUserRegisterName = null;
    /**
     * Filled in by requestRegister and later read by requestLogin. The login therefore depends on
     * a registration having run first in this activity instance.
     */
    private String mPsd = "";
    private String mMobile = "";
    private TextView mTvAgreement;
    /**
     * Mirrors the checkbox state. A tap on the box or on its surrounding row flips the value once
     * and writes it back to the box.
     */
    private boolean isChecked = true;
    /**
     * Holds the helper built from the last successful login response, which gotoLogin uses.
     */
    private LoginHelper helper;
    private TextView tv_privacy;

    public static String getRegisterName() {
        return mUserRegisterName;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText("注册");
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_user_register_simple);
        mEtPhone = (EditText) findViewById(R.id.et_userregister_tel);
        mEtPwd = (EditText) findViewById(R.id.et_userregister_pwd);
        // setPassKeyBoard comes from the base class and is given the password field with empty and
        // null extra arguments.
        setPassKeyBoard(mEtPwd,"",null);
        mLlShowHintPsw = (LinearLayout) findViewById(R.id.ll_show_hint_psw);
        mIvShowHintPsw = (ImageView) findViewById(R.id.iv_show_hint_psw);
        mIvShowHintPsw.setActivated(false);

        mEtYzm =  (EditText) findViewById(R.id.et_userregister_yzm);
        mBtSendYzm = (TextView) findViewById(R.id.tv_userregister_yzm);
        mBtRegist = (Button) findViewById(R.id.module_bt_register);
        // Starts disabled; switchButtonState is the only code here that enables it.
        mBtRegist.setEnabled(false);
        mTvAgreement = (TextView) findViewById(R.id.tv_agreement);
        mLlCheckbox = (LinearLayout) findViewById(R.id.ll_checkbox);
        mCbChoose = (CheckBox) findViewById(R.id.cb_choose);
        // The agreement box starts checked because isChecked starts true.
        mCbChoose.setChecked(isChecked);
        tv_privacy = (TextView) findViewById(R.id.tv_privacy);

        // These input caps of 11 and 6 characters match the exact lengths switchButtonState
        // requires before it enables registration.
        EditTextUtil.controlEditTextInputLength(mEtPhone, 11);
        EditTextUtil.controlEditTextInputLength(mEtYzm, 6);
        mTvAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvAgreement.getPaint().setAntiAlias(true);
        tv_privacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_privacy.getPaint().setAntiAlias(true);

    }

    @Override
    protected void registerEvents() {
        // This activity handles clicks for all six of these views in onClick. The
        // password-visibility row has its own listener below.
        mBtSendYzm.setOnClickListener(this);
        mBtRegist.setOnClickListener(this);
        mTvAgreement.setOnClickListener(this);
        mLlCheckbox.setOnClickListener(this);
        mCbChoose.setOnClickListener(this);
        tv_privacy.setOnClickListener(this);

        mLlShowHintPsw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//切换密码明文/密文显示
                // The icon's activated flag records whether the password is shown. Not activated
                // means the text is hidden, so this tap reveals it and marks the icon activated.
                if (!mIvShowHintPsw.isActivated()) {
                    mEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIvShowHintPsw.setActivated(true);
                } else {
                    mEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mIvShowHintPsw.setActivated(false);
                }
            }
        });

        // Each of the three fields gets its own watcher instance. Any edit to any of them
        // re-evaluates the register button.
        mEtPhone.addTextChangedListener(new MyTextWatcher());
        mEtPwd.addTextChangedListener(new MyTextWatcher());
        mEtYzm.addTextChangedListener(new MyTextWatcher());
    }

    /**
     * Enables the register button only when the phone has exactly 11 characters, the password
     * exactly 6, the code exactly 6, and the agreement box is checked. In every other case the
     * button is disabled. It returns true exactly when it enabled the button. Example: phone
     * "13800000000" (11 characters), a 6-character password and a 5-character code leads to the
     * code branch, which disables the button and returns false. Lengths here are measured without
     * trimming, unlike check().
     */
    private boolean switchButtonState(){
        String phone = mEtPhone.getText().toString();
        String pwd = mEtPwd.getText().toString();
        String yzm = mEtYzm.getText().toString();
        boolean isChangeBt = false;
        if(!TextUtils.isEmpty(phone) && phone.length() == 11){
            if(!TextUtils.isEmpty(pwd) && pwd.length() == 6){
                if(!TextUtils.isEmpty(yzm) && yzm.length()==6){
                    if(!mCbChoose.isChecked()) {
                        mBtRegist.setEnabled(false);
                    }else{
                        isChangeBt = true;
                        mBtRegist.setEnabled(true);
                    }
                }else{
                    mBtRegist.setEnabled(false);
                }
            }else{
                mBtRegist.setEnabled(false);
            }
        }else{
            mBtRegist.setEnabled(false);
        }
        return isChangeBt;
    }

    /**
     * Only afterTextChanged acts, so the button state is computed from the field's final text
     * after each change.
     */
    private class MyTextWatcher implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            switchButtonState();
        }
    }


    @Override
    public void onClick(View view) {
        // Each case is keyed on the view ID of the clicked view; IDs with no case are ignored.
        switch (view.getId()) {
            case R.id.tv_userregister_yzm: //获取验证码
                // A code request is made only for a non-empty phone that passes validateMobile. It
                // is also suppressed while a countdown is running, when flag is false.
                if (StringUtil.isEmpty(mEtPhone.getText().toString())) {
                    CommonUtils.showToast(getString(R.string.module_user_getpassword_alert1));
                } else if (!StringUtil.validateMobile(mEtPhone.getText().toString())) {
                    CommonUtils.showToast(getString(R.string.module_user_getpassword_alert2));
                } else {
                    if (flag) {
                        requestVerifyMobile();// 请求手机验证码
                    }
                }
                break;
            // The row and the box share one case, so tapping either flips the agreement state and
            // re-evaluates the register button.
            case R.id.ll_checkbox:
            case R.id.cb_choose:
                isChecked = !isChecked;
                mCbChoose.setChecked(isChecked);
                switchButtonState();
                break;
            case R.id.tv_agreement: //用户协议
                Intent intent = new Intent(mContext, UserAgreementActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_privacy://跳转隐私政策
                startActivity(new Intent(this, CommonWebViewActivity.class)
                        .putExtra("title", "隐私政策")
                        .putExtra("url","http://h5.registerdemo.example:8080/conceal/index.html"));

                break;
            // check() runs before the security request, so an invalid form shows a toast and sends
            // nothing.
            case R.id.module_bt_register://注册
                if (check()) {
                    requestGetSecurity(posKeyhandler, view);
                }
                break;
        }
    }

    /**
     * Sends the get-verify-code packet with the entered phone as both login ID and mobile number.
     * No encrypted data or random value is set on the Requestsecurity here.
     */
    private void requestVerifyMobile() {
        showProgress(getResources().getString(R.string.wating));
        final OutPacketgetVerifyCodeEntity opvce = new OutPacketgetVerifyCodeEntity();
        opvce.setLoginID(mEtPhone.getText().toString());
        opvce.setMobile(mEtPhone.getText().toString());
        // Scene "1001" is sent as is; requestRegister sends the same value as its query type.
        opvce.setScene("1001");
        Requestsecurity requestsecurity = new Requestsecurity();
        String map = PostRequest.getPostString(opvce.getFunctionName(), requestsecurity, opvce);
        LogFactory.d("test", "body:" + (Contant.MODULE_USER));
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test", "getVerifyResponse=" + response);
                InPacketgetVerifyCodeEntity rp = getInPacketEntity(opvce.getFunctionName(), response.toString());
                // The countdown starts only when praseResult accepts the response; otherwise only
                // the progress dialog is dismissed.
                if (praseResult(rp)) {
                    if (flag) {
                        flag = false;
                    }
                    CommonUtils.showToast(getString(R.string.module_user_regiter_alert));
                    // Schedules 60 one-shot tasks on one Timer, task i at i*1000 ms. Tasks 0 to 58
                    // send what 0 with 60-i, so the label shows 60s, 59s, down to 2s. Task 59 runs
                    // at 59 s and sends what 1, which restores the label text. It then cancels the
                    // timer and re-allows code requests.
                    final Timer timer = new Timer();
                    for (int i = 0; i < 60; i++) {
                        final int index = i;
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                if (index == 59) {
                                    Message message = Message.obtain(handler, 1);
                                    // Posting through the handler moves the label update from the
                                    // Timer thread onto the thread that created the handler.
                                    message.obj = 60 - index;
                                    handler.sendMessage(message);
                                    timer.cancel();
                                    flag = true;
                                } else {
                                    Message message = Message.obtain(handler, 0);
                                    message.obj = 60 - index;
                                    handler.sendMessage(message);
                                }
                            }
                        }, 1000 * i);
                    }
                }
            }
        });
    }

    /**
     * Created as a field initializer, so it is bound to the looper of the thread that builds the
     * activity, which the label updates need. What 0 carries the remaining seconds; what 1
     * restores the send-code text.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    int index = (Integer) msg.obj;
                    mBtSendYzm.setText(index + "s");
                    break;
                case 1:
                    mBtSendYzm.setText(getString(R.string.module_user_regiter_send_message_code));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Starts registration only when it receives a message with what 1. onClick passes this handler
     * to requestGetSecurity.
     */
    private Handler posKeyhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                switch (msg.what) {
                    case 1:
                        requestRegister();
                        break;
                }
            }
        }
    };

    /**
     * Reads the phone and password into mMobile and mPsd, encrypts them with NoCardAdapter, and
     * fills the register packet. The encrypted PIN goes in as the login password. The encrypted
     * data and random value go in the Requestsecurity wrapper.
     */
    private void requestRegister() {
        mMobile = mEtPhone.getText().toString();
        mPsd = mEtPwd.getText().toString();
        NoCardAdapter adapter = NoCardAdapter.getInstance();
        final NoCardEncryptEntity noCardEncrypt = adapter.noCardEncrypt(mMobile, mPsd);

        final OutPacketregisterEntity outPacket = new OutPacketregisterEntity();
        outPacket.setMobile(mMobile);
        // Only the encrypted form of the password is placed in the packet.
        outPacket.setLoginPwd(noCardEncrypt.getmEnPin1());
        outPacket.setCreateChannel("APP");
        outPacket.setIntroducer("0");
        outPacket.setCaptchaCode(mEtYzm.getText().toString());
        outPacket.setSimNum("0");
        outPacket.setContactNum("0");
        outPacket.setSignatureStr(null);
        // The agreement number is read from stored preferences under the key protocol_no.
        outPacket.setAgreementNo(PreferenceManager.getValueByKey("protocol_no"));
        outPacket.setQueryType("1001");
        // Location fields are set only when the app has a current address; otherwise they are left
        // at the packet's defaults. The coordinate is sent as longitude:latitude.
        if (BankApp.getApp().getCurrentAddress() != null) {
            outPacket.setCoord(BankApp.getApp().getCurrentAddress().getLongitude()
                    + ":" + BankApp.getApp().getCurrentAddress().getLatitude());
            outPacket.setCity(BankApp.getApp().getCurrentAddress().getCity());
            outPacket.setZone(BankApp.getApp().getCurrentAddress().getDistrict());
            outPacket.setProvince(BankApp.getApp().getCurrentAddress().getProvince());
            outPacket.setLocateSource(BankApp.getApp().getCurrentAddress().getSDKName());
            outPacket.setAddress(BankApp.getApp().getCurrentAddress().getAddress());
        }

        // Validation is repeated here, so a form edited between the button tap and this call is
        // caught before sending.
        if (check()) {
            showProgress(getResources().getString(R.string.requesting));
            final Requestsecurity requestsecurity = new Requestsecurity();
            requestsecurity.setData(noCardEncrypt.getmEnDate());
            requestsecurity.setRandom(noCardEncrypt.getmRandom());
            String request = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
            startDoHttp(Request.Method.POST, Contant.MODULE_USER, request, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    dismissDialog();
                    LogFactory.d("test", "registerResponse" + response.toString());
                    InPacketregisterEntity rp = getInPacketEntity(outPacket.getFunctionName(), response.toString());

                    if (praseResult(rp)) {
                        String respCode = rp.getResponsehead().getRespCode();
                        // Only response code "200" leads to the auto-login; other accepted
                        // responses just dismiss the dialog.
                        if ("200".equals(respCode)) {
                            LoginHelper helper = new LoginHelper(mContext);
                            helper.registerSuccess(rp);
                            // The name is read from the field at response time, not from mMobile.
                            mUserRegisterName = mEtPhone.getText().toString();
                            CommonUtils.showToast("注册成功");
                            // The login's security request is posted to the UI thread and given
                            // loginHandler, which chains registration into login.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    requestGetSecurity(loginHandler, null);
                                }
                            });

                        }
                    }
                }
            });
        }
    }

    /**
     * Runs requestLogin on a message with what 1. This is the second handler passed to
     * requestGetSecurity, used after a 200 registration response.
     */
    private Handler loginHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                switch (msg.what) {
                    case 1:
                        requestLogin();
                        break;
                }
            }
        }
    };
    /**
     * Logs in with mMobile and mPsd as stored by requestRegister, not with the current field text.
     * The credentials are encrypted again, so this login gets its own encrypted PIN, data and
     * random values.
     */
    private void requestLogin() {
        // Closes any dialog still open from the registration step before showing the login
        // progress.
        dismissDialog();
        showProgress(getString(R.string.module_user_login_loging));
        NoCardAdapter adapter = NoCardAdapter.getInstance();
        final NoCardEncryptEntity noCardEncrypt = adapter.noCardEncrypt(mMobile, mPsd);

        final OutPacketloginEntity outPacket = new OutPacketloginEntity();
        outPacket.setLoginID(mMobile);
        outPacket.setMobile(mMobile);
        outPacket.setLoginPwd(noCardEncrypt.getmEnPin1());
        outPacket.setCreateChannel("APP");

        if (BankApp.getApp().getCurrentAddress() != null) {
            outPacket.setCoord(BankApp.getApp().getCurrentAddress().getLongitude()
                    + ":" + BankApp.getApp().getCurrentAddress().getLatitude());
            outPacket.setCity(BankApp.getApp().getCurrentAddress().getCity());
            outPacket.setZone(BankApp.getApp().getCurrentAddress().getDistrict());
            outPacket.setProvince(BankApp.getApp().getCurrentAddress().getProvince());
            outPacket.setLocateSource(BankApp.getApp().getCurrentAddress().getSDKName());
            outPacket.setAddress(BankApp.getApp().getCurrentAddress().getAddress());
        }

        final Requestsecurity requestsecurity = new Requestsecurity();
        requestsecurity.setData(noCardEncrypt.getmEnDate());
        requestsecurity.setRandom(noCardEncrypt.getmRandom());
        String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
        LogFactory.d("test", "body:" + (Contant.MODULE_USER));
        // Sets the login ID on UserLoginCheckActivity before the request is sent, whatever the
        // outcome.
        UserLoginCheckActivity.mLoginId = mMobile;
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test", "loginResponse=" + response.toString());
                InPacketloginEntity rp = getInPacketEntity(outPacket.getFunctionName(), response.toString());
                if (praseResult(rp)) {
                    // On an accepted response, the advert list from the login body is stored under
                    // the login advert type before the login helper is built.
                    AdverList.setList(AdverType.AdverLogin.getId(), rp.getResponsebody().getAdverList());
                    helper = new LoginHelper(UserRegisterSimpleActivity.this, rp.getResponsebody());
                    gotoLogin(helper);
                } else {
                    dismissDialog();
                }
            }
        });
    }

    /**
     * Completes the login through the helper, saves mMobile as LOGIN_ID, and closes this screen.
     */
    private void gotoLogin(LoginHelper helper) {
        helper.loginSucess();
        Object[] logID = {"LOGIN_ID", mMobile};
        // If a different, non-empty LOGIN_ID was stored, the cached menu lists are cleared and
        // MENU_CONFIG is set true before the new ID is saved. The same ID, or no stored ID, saves
        // the ID only.
        if (!TextUtils.isEmpty(PreferenceManager.getValueByKey("LOGIN_ID"))) {
            if (mMobile.equals(PreferenceManager.getValueByKey("LOGIN_ID"))) {
                PreferenceManager.save(logID);
            } else {
                MeGridMenu.saveDDFListToNative(null);
                MeGridMenu.saveMeListToNative(null);
                PreferenceManager.save(new Object[]{Contant.MENU_CONFIG, true});
                PreferenceManager.save(logID);
            }
        } else {
            PreferenceManager.save(logID);
        }
        finish();
    }

    /**
     * Checks the fields in a fixed order: phone empty, phone format, password empty, password too
     * simple, code empty, agreement unchecked. Only the first failure shows a toast, and true
     * means every check passed. Values are trimmed before testing, so a field of only spaces
     * counts as empty.
     */
    private boolean check() {
        boolean flag = false;
        if (StringUtil.isEmpty(mEtPhone.getText().toString().trim())) {
            CommonUtils.showToast(getString(R.string.alert_register_username_notnull));
        } else if (!RegexUtil.validVerifyPhone(mEtPhone.getText().toString().trim())) {
            CommonUtils.showToast(getString(R.string.alert_mobile_not_checked));
        } else if (StringUtil.isEmpty(mEtPwd.getText().toString().trim())) {
            CommonUtils.showToast(getString(R.string.alert_register_password_notnull));
        } else if(!RegexUtil.validPasswordNotSimple(mEtPwd.getText().toString().trim())){
            CommonUtils.showToast(getString(R.string.alert_password_simple));
        }else if (StringUtil.isEmpty(mEtYzm.getText().toString().trim())) {
            CommonUtils.showToast(getString(R.string.alert_register_notecode_notnull));
        } else if (!mCbChoose.isChecked()) {
            CommonUtils.showToast(getString(R.string.alert_register_agreement_notcheck));
        } else {
            flag = true;
        }

        return flag;
    }

    /**
     * Request code passed to requestPermissions for the contacts permission.
     */
    private int REQUEST_ADDRESSBOOK_CODE = 0x1001;

    /**
     * True on API level 23 and above, where runtime permission checks apply.
     */
    public boolean showCheckPermissions() {
        return (Build.VERSION.SDK_INT) >= 23;
    }

    /**
     * Asks for READ_CONTACTS only on API 23 and above, and only when it is not already granted.
     */
    private void requestAddressBookPermission() {
        if (showCheckPermissions()) {
            if (ContextCompat.checkSelfPermission(UserRegisterSimpleActivity.this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(UserRegisterSimpleActivity.this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_ADDRESSBOOK_CODE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result of INSTALL_PACKAGES_REQUESTCODE leads to installing installFile.
        if (resultCode == Activity.RESULT_OK) {
            // Any other request code, or a non-OK result, is handled only by the superclass call
            // above.
            switch (requestCode) {
                case INSTALL_PACKAGES_REQUESTCODE:
                    installAPK(installFile);
                    break;
            }
        }
    }
}
