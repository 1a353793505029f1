/*
 * Lets a user set a new login password for the login ID passed in the launching intent, then sends
 * them back to the login screen. A click on the button hands the activity's handler to
 * requestGetSecurity. A message with what 1 on that handler runs requestResetPwd, which validates
 * through check, encrypts the login ID and password together and posts the reset. A second handler
 * drives requestLogin, which logs in with the same login ID and the password kept in mPassWord.
 * requestLogin then uses gotoLogin to record the account in preferences before finishing.
 */
package com.gallatix.bank.module.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.AdverList;
import com.gallatix.bank.constant.AdverType;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.me.MeGridMenu;
import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginEntity;
import com.gallatix.bank.entity.transcode.ejyhlogin.OutPacketloginEntity;
import com.gallatix.bank.entity.transcode.ejyhresetmemberpwd.InPacketresetMemberPwdEntity;
import com.gallatix.bank.entity.transcode.ejyhresetmemberpwd.OutPacketresetMemberPwdEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.module.user.helper.LoginHelper;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.encrpyt.NoCardAdapter;
import com.gallatix.bank.utils.encrpyt.NoCardEncryptEntity;
import com.gallatix.bank.utils.regex.RegexUtil;

public class UserResetPasswordActivity extends
        AbsContentActivity implements View.OnClickListener {

    private EditText passWordEdit;
    private EditText repeatPwdEdit;
    private Button updatePwd;
    /**
     * Built from a successful login response and handed to gotoLogin, which calls loginSucess on
     * it first.
     */
    private LoginHelper helper;
    private static final String CONFIRM_LOGIN = "0";
    private static final String READ_PROTOCOL = "1";
    /**
     * Read from the intent extra "loginID" in installViews; it stays null when there is no intent
     * or no such extra, which check reports as a missing-account toast.
     */
    private String mLoginId;
    /**
     * Starts as an empty string, not null; requestResetPwd fills it with the typed password just
     * before encrypting so requestLogin can encrypt the same value again.
     */
    private String mPassWord = "";
    private SimpleDraweeView logo;


    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        mTitleBar.setTitleText(R.string.module_user_resetpassword_title);
        mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_user_reset_password);


        logo = (SimpleDraweeView) findViewById(R.id.logo);
        ShowImg(logo);


        passWordEdit = (EditText) findViewById(R.id.et_module_user_modifypwd_password);
        repeatPwdEdit = (EditText) findViewById(R.id.et_module_user_modifypwd_password_repeat);
        updatePwd = (Button) findViewById(R.id.bt_module_user_toregister);
        setPassKeyBoard(passWordEdit, "", null);
        setPassKeyBoard(repeatPwdEdit, "", null);

        // getStringExtra returns null when the extra is absent, so mLoginId can be null even when
        // an intent exists.
        if (getIntent() != null) {
            mLoginId = getIntent().getStringExtra("loginID");
        }
    }

    /**
     * Loads the logo from the URL saved under the preference key "oem_logo_url_name"; the image is
     * set on the logo field, which installViews assigns just before the call.
     */
    private void ShowImg(ImageView iv) {
        Uri uri = Uri.parse(PreferenceManager
                .getValueByKey("oem_logo_url_name"));
        logo.setImageURI(uri);

    }


    @Override
    protected void registerEvents() {
        updatePwd.setOnClickListener(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_module_user_toregister:
                // The click does not reset the password directly: handler is given to
                // requestGetSecurity, and the reset runs only when that handler receives a message
                // with what 1.
                requestGetSecurity(handler, v);
                break;
            default:
                break;
        }
    }

    /**
     * Only what 1 leads on to requestResetPwd; any other code is ignored apart from the base
     * Handler handling.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                switch (msg.what) {
                    case 1:
                        requestResetPwd();
                        break;
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Same pattern as handler, but what 1 starts requestLogin; mPassWord is set only in
     * requestResetPwd, so before a reset it is still empty.
     */
    Handler loginHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                switch (msg.what) {
                    case 1:
                        requestLogin();
                        break;
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 检查填写信息
     *
     * @return
     */
    private boolean check() {
        // Checks run in order and stop at the first failure, which shows its own toast: empty
        // password, empty repeat, mismatch, missing login ID, then a password RegexUtil rejects as
        // too simple. The result becomes true only when all of them pass; input is not trimmed, so
        // spaces count as characters.
        boolean bool = false;
        String pwd = passWordEdit.getText().toString();
        String repeatPwd = repeatPwdEdit.getText().toString();
        if (StringUtil.isEmpty(pwd)) {
            showToast(R.string.alert_register_password_notnull);
        } else if (StringUtil.isEmpty(repeatPwd)) {
            showToast(R.string.alert_register_password_sure_notnull);
        } else if (!pwd.equals(repeatPwd)) {
            showToast(R.string.alert_register_password_notsame);
        } else if (StringUtil.isEmpty(mLoginId)) {
            showToast(ValueUtil.getString(R.string.string_user_reset_pwd_tip01));
        } else if (!RegexUtil.validPasswordNotSimple(pwd)) {
            CommonUtils.showToast(getString(R.string.alert_password_simple));
        } else {
            bool = true;
        }
        return bool;
    }

    /**
     * 找回密码
     */
    private void requestResetPwd() {
        // When check fails nothing is sent and no progress dialog appears; the toast from check is
        // the only feedback.
        if (check()) {
            showProgress(null);

            final OutPacketresetMemberPwdEntity outPacket = new OutPacketresetMemberPwdEntity();
            // Kept in a field rather than a local so a later requestLogin can encrypt the same
            // password.
            mPassWord = passWordEdit.getText().toString();
            // One encryption call yields three values used below: the encrypted PIN for the packet
            // body, plus the encrypted data and the random value for the security header.
            NoCardEncryptEntity noCardEncrypt = NoCardAdapter.getInstance().noCardEncrypt(mLoginId, mPassWord);

            outPacket.setLoginID(mLoginId);
            outPacket.setPwd(noCardEncrypt.getmEnPin1());

            // Location fields are filled only when the app has a current address; coord is
            // longitude, a colon, then latitude, so 121.5 and 31.2 give "121.5:31.2".
            if (BankApp.getApp().getCurrentAddress() != null) {
                outPacket.setCoord(BankApp.getApp().getCurrentAddress().getLongitude()
                        + ":" + BankApp.getApp().getCurrentAddress().getLatitude());
                outPacket.setCity(BankApp.getApp().getCurrentAddress().getCity());
                outPacket.setZone(BankApp.getApp().getCurrentAddress().getDistrict());
                outPacket.setProvince(BankApp.getApp().getCurrentAddress().getProvince());
                outPacket.setLocateSource(BankApp.getApp().getCurrentAddress().getSDKName());
                outPacket.setAddress(BankApp.getApp().getCurrentAddress().getAddress());
            }
            Requestsecurity requestsecurity = new Requestsecurity();
            requestsecurity.setData(noCardEncrypt.getmEnDate());
            requestsecurity.setRandom(noCardEncrypt.getmRandom());
            // The packet's function name selects the operation, and the same name is used to parse
            // the reply below.
            final String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
            startDoHttp(Request.Method.POST, Contant.MODULE_USER, map,
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            dismissDialog();
                            LogFactory.d("test", "resetResponse=" + response.toString());
                            InPacketresetMemberPwdEntity rp = getInPacketEntity(outPacket.getFunctionName(), response.toString());
                            // Only a successful result goes on: the login screen is started and
                            // this activity finished, so going back does not return to the reset
                            // form.
                            if (praseResult(rp)) {
                                CommonUtils.showToast(getString(R.string.alert_modify_pwd_sucessed));
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent(mContext, UserLoginActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                });

                            }
                        }
                    }
            );
        }
    }


    /**
     * 登陆
     */
    private void requestLogin() {
        // Any open dialog is closed first so the login progress message replaces it.
        dismissDialog();
        showProgress(getString(R.string.module_user_login_loging));
        // Encrypts the login ID with the mPassWord saved by requestResetPwd, so the login uses the
        // newly set password.
        NoCardEncryptEntity noCardEncrypt = NoCardAdapter.getInstance().noCardEncrypt(mLoginId, mPassWord);
        final OutPacketloginEntity outPacket = new OutPacketloginEntity();


        outPacket.setLoginID(mLoginId);
        // The login ID is sent as the mobile number as well.
        outPacket.setMobile(mLoginId);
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

        Requestsecurity requestsecurity = new Requestsecurity();
        requestsecurity.setData(noCardEncrypt.getmEnDate());
        requestsecurity.setRandom(noCardEncrypt.getmRandom());

        final String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);
        LogFactory.d("test", "body:" + Contant.MODULE_USER);
        // The static login ID on UserLoginCheckActivity is set before the request goes out,
        // whatever the outcome.
        UserLoginCheckActivity.mLoginId = mLoginId;

        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        LogFactory.d("test", "loginResponse=" + response.toString());
                        InPacketloginEntity rp = getInPacketEntity(outPacket.getFunctionName(), response.toString());
                        if (praseResult(rp)) {
                            // Login adverts from the reply are stored under the login advert type
                            // before the helper is built.
                            AdverList.setList(AdverType.AdverLogin.getId(), rp.getResponsebody().getAdverList());

                            helper = new LoginHelper(UserResetPasswordActivity.this, rp.getResponsebody());
                            gotoLogin(helper);
                        } else {
                            dismissDialog();
                        }
                    }

                });

    }


    /**
     * helper.loginSucess runs first. The saved LOGIN_ID then decides the rest: for the same
     * account the ID is saved again. For a different account the home and me menus are cleared,
     * MENU_CONFIG is set to true and the new ID saved. With nothing saved the ID is simply stored.
     * The activity finishes in every case.
     */
    private void gotoLogin(LoginHelper helper) {
        helper.loginSucess();
        //如果两次登入间隔的帐号是否相同
        Object[] logID = new Object[]{"LOGIN_ID", mLoginId};
        if (!TextUtils.isEmpty(PreferenceManager
                .getValueByKey("LOGIN_ID"))) {

            // mLoginId is dereferenced here, so it must be non-null by the time a login succeeds.
            if (mLoginId.equals(PreferenceManager
                    .getValueByKey("LOGIN_ID"))) {
                PreferenceManager.save(logID);
            } else {
                //清除首页菜单
                MeGridMenu.saveDDFListToNative(null);
                //清除我的页面菜单
                MeGridMenu.saveMeListToNative(null);
                //更改配置文件，拉取菜单
                PreferenceManager.save(
                        new Object[]{Contant.MENU_CONFIG, true});
                //存储新的帐号
                PreferenceManager.save(logID);
            }
        } else {
            //存储帐号
            PreferenceManager.save(logID);
        }
        finish();
    }
}
