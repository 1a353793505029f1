/*
 * Runs new-member registration: checks the form, has the user sign on a separate screen, uploads
 * the chosen head photo, then posts the encrypted registration request. Control runs register
 * button → check() → PaySignActivity for a result → onActivityResult keeps the signature and asks
 * the base class for a session → mGetSeesionHandler → toUploadHead() → upload success →
 * requestRegister() → a second check() → POST → next screen. A separate path asks for an SMS code
 * and counts the code button down for 60 seconds on a Timer. The Timer thread hands each tick to
 * handler, which changes the button on the UI thread. The flag field keeps a second request from
 * starting while a countdown runs.
 */
package com.gallatix.bank.module.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.ebmenu.UploadSceneEbmenu;
import com.gallatix.bank.entity.transcode.ejyhgetverifycode.InPacketgetVerifyCodeEntity;
import com.gallatix.bank.entity.transcode.ejyhgetverifycode.OutPacketgetVerifyCodeEntity;
import com.gallatix.bank.entity.transcode.ejyhregister.InPacketregisterEntity;
import com.gallatix.bank.entity.transcode.ejyhregister.OutPacketregisterEntity;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.InPacketuploadImageEntity;
import com.gallatix.bank.entity.transcode.ejyhuploadimage.OutPacketuploadImageEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.module.more.DDFUserAgreement;
import com.gallatix.bank.module.pay.PaySignActivity;
import com.gallatix.bank.module.user.helper.LockHelper;
import com.gallatix.bank.module.user.helper.LoginHelper;
import com.gallatix.bank.utils.bitmap.BitmapManager;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.EditTextUtil;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.contact.FPhoneContacts;
import com.gallatix.bank.utils.contact.FSTKIccContacts;
import com.gallatix.bank.utils.encrpyt.NoCardAdapter;
import com.gallatix.bank.utils.encrpyt.NoCardEncryptEntity;
import com.gallatix.bank.utils.regex.RegexUtil;
import com.gallatix.bank.widget.view.RadioCheckView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.EwbHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * 注册界面
 */
public class UserRegisterActivity extends AbsContentActivity implements View.OnClickListener,
        View.OnFocusChangeListener, RadioCheckView.OnChangeRadioCheck, View.OnKeyListener {
    /**
     * Request code for the signing screen; onActivityResult acts only on a result that carries
     * this code.
     */
    private static final int REQUEST_SIGN_DATE = 1001;

    /**
     * Extras key that onActivityResult reads from the signing screen's result Intent to get the
     * signature string.
     */
    public static final String PAY_SIGN_INTENT_KEY = "get pay sign intent key";

    // 用户名
    private EditText userName;
    // 用户头像
    private ImageView headImage;
    // 密码
    private EditText passWord;
    // 确认密码
    private EditText passWordRepet;
    // 验证码
    private EditText noteCode;
    // 推荐人
    private EditText introdustor;
    // 获取验证码
    private Button node;
    // 是否同意用户协议
    private RadioCheckView ifHaveRead;
    // 男
    private RadioCheckView man;
    // 女
    private RadioCheckView woman;
    // 同意协议
    private TextView userAgreement;
    // 读协议view
    private LinearLayout readProtocol;
    // 认证结果
    public static Boolean registerFlag = false;
    // 获取验证码、记时
    private boolean flag = true;
    /**
     * Mobile number of the last successful registration, set in requestRegister's success branch
     * and read through getRegisterName(); it stays null until then.
     */
    private static String mUserRegisterName = null;
    // 男变色ViewGroup
    private ViewGroup bgMan;
    // 女变色ViewGroup
    private ViewGroup Bgwoman;
    // 0：男 1：女
    private String sexString = "0";
    /**
     * Signature string returned by PaySignActivity, sent as signatureStr in the registration
     * packet; null until the signing screen returns RESULT_OK with extras.
     */
    private String signDate;

    /**
     * Returns null if no registration has succeeded in this process, because the field is static
     * and set only on success.
     */
    public static String getRegisterName() {
        return mUserRegisterName;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Only the left back button and the title are shown; the third visibility argument hides
        // the remaining title bar slot.
        mTitleBar.setTitleLeftBtn(R.string.title_bar_right_btn_back, null);
        mTitleBar.setTitleText(R.string.module_user_regiter);
        mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_user_register_new);
        // The static result flag is cleared on every screen build, so a value left by an earlier
        // instance does not carry over.
        registerFlag = false;
        headImage = (ImageView) findViewById(R.id.image_head_portrait);
        userName = (EditText) findViewById(R.id.et_module_user_register_username);
        // Mobile numbers are limited to 11 characters at entry; check() still validates the format
        // before anything is sent.
        EditTextUtil.controlEditTextInputLength(userName, 11);
        passWord = (EditText) findViewById(R.id.et_module_user_register_password);
        userAgreement = (TextView) findViewById(R.id.tv_module_user_register_agreement);
        userAgreement.setText(getResources().getString(R.string.module_user_regiter_create_member_agree));
        // Both password fields use the custom password keyboard with an empty initial value and no
        // extra callback.
        setPassKeyBoard(passWord, "", null);
        passWordRepet = (EditText) findViewById(R.id.et_module_user_register_password_sure);
        setPassKeyBoard(passWordRepet, "", null);
        noteCode = (EditText) findViewById(R.id.et_module_user_register_notecode);
        EditTextUtil.controlNormalInputLength(noteCode, 0, 6);
        introdustor = (EditText) findViewById(R.id.et_module_user_register_introduce);
        EditTextUtil.controlEditTextInputLength(introdustor, 11);
        node = (Button) findViewById(R.id.bt_module_register_node);
        man = (RadioCheckView) findViewById(R.id.module_user_regiter_sex_man);
        woman = (RadioCheckView) findViewById(R.id.module_user_regiter_sex_woman);
        readProtocol = (LinearLayout) findViewById(R.id.read_protocol);

        // The agreement row stays in its layout-defined state unless the stored flow flag equals
        // "02", in which case it is made visible.
        if (PreferenceManager.getValueByKey("protocol_isNewFlow").equals("02")) {
            readProtocol.setVisibility(View.VISIBLE);
        }
        ifHaveRead = (RadioCheckView) findViewById(R.id.rcv_module_deal_have_read);
        // Male is the default, which matches sexString starting at "0" and the pressed male
        // background set below.
        man.setChecked(true);
        bgMan = (ViewGroup) findViewById(R.id.rl_register_sex_man_bg);
        Bgwoman = (ViewGroup) findViewById(R.id.rl_register_sex_woman_bg);
        headImage.setImageResource(R.drawable.register_head_default);
        bgMan.setBackgroundResource(R.drawable.register_man_pressed);
        Bgwoman.setBackgroundResource(R.drawable.register_femal_normal);
        // The agreement box starts checked, so requestRegister passes its agreement check unless
        // the user unticks it.
        ifHaveRead.setChecked(true);

        setImageShow(headImage);

        ViewGroup.LayoutParams layoutParams = headImage.getLayoutParams();
        WindowManager windowManager = getWindowManager();
        @SuppressWarnings("deprecation")
        Display display = windowManager.getDefaultDisplay();
        // The head image is made square at one third of the display width; on a 1080-pixel-wide
        // display it becomes 360 by 360.
        int width = display.getWidth() / 3;
        layoutParams.width = width;
        layoutParams.height = width;
        headImage.setLayoutParams(layoutParams);
        initData();
        // Set after the views are ready; the base class owns this photo-type field and this screen
        // gives it the value 1.
        mPhotoType = 1;
        // Clicking the male or female background area is the only place that changes sexString:
        // "0" here and "1" in the female handler below.
        bgMan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bgMan.setBackgroundResource(R.drawable.register_man_pressed);
                Bgwoman.setBackgroundResource(R.drawable.register_femal_normal);
                sexString = "0";
            }
        });
        Bgwoman.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bgMan.setBackgroundResource(R.drawable.register_man_normal);
                Bgwoman.setBackgroundResource(R.drawable.register_femal_pressed);
                sexString = "1";
            }
        });
    }

    /**
     * Empty; called once from installViews and loads nothing.
     */
    private void initData() {
    }

    @Override
    protected void setPicToView(Intent picdata) {
        // Round corners are switched on before the base class handles the picked picture.
        isRoundCorner = true;
        super.setPicToView(picdata);
    }

    @Override
    protected void registerEvents() {
        findViewById(R.id.module_user_bt_register).setOnClickListener(this);
        // Only the confirm-password field listens for focus changes, so mismatches are reported
        // when the user leaves it.
        passWordRepet.setOnFocusChangeListener(this);
        node.setOnClickListener(this);
        userAgreement.setOnClickListener(this);
        List<RadioCheckView> rccList = new ArrayList<RadioCheckView>();
        rccList.add(man);
        rccList.add(woman);
        // Both sex options are handed to startGroup together, and each reports changes through
        // valueChange.
        man.startGroup(rccList);
        man.setOnchange(this);
        woman.setOnchange(this);

        // Enter-key handling applies only to the mobile and SMS code fields; see onKey.
        userName.setOnKeyListener(this);
        noteCode.setOnKeyListener(this);
    }

    /**
     * Reached only after the photo upload succeeds. If the agreement box is unticked it only shows
     * a toast. Otherwise it builds the packet and runs check() again before posting, because the
     * fields can change while the signing screen and upload run.
     */
    private void requestRegister() {
        if (!ifHaveRead.getNowChecked()) {
            CommonUtils.showToast(getResources().getString(R.string.module_store_realnamme_super_attestation_alert4));
        } else {

            String mobile = userName.getText().toString();
            String psd = passWord.getText().toString();
            String sex = sexString;
            String introducer = introdustor.getText().toString();
            // One encryption call over mobile and password gives the encrypted PIN for loginPwd,
            // plus the data and random values that go into the request security body below.
            NoCardEncryptEntity encrypt = NoCardAdapter.getInstance().noCardEncrypt(mobile, psd);

            final OutPacketregisterEntity outPacket = new OutPacketregisterEntity();
            outPacket.setMobile(mobile);
            outPacket.setSex(sex);
            outPacket.setLoginPwd(encrypt.getmEnPin1());
            outPacket.setCreateChannel("APP");
            outPacket.setIntroducer(introducer);
            outPacket.setCaptchaCode(noteCode.getText().toString());
            // The SIM contact count and phone contact count are sent as decimal strings; appending
            // "" converts the numbers.
            outPacket.setSimNum(FSTKIccContacts.getInstance().getContactsCount((Activity) mContext) + "");
            outPacket.setContactNum(FPhoneContacts.getInstance().getPhoneContacts((Activity) mContext) + "");
            outPacket.setSignatureStr(signDate);
            outPacket.setAgreementNo(PreferenceManager.getValueByKey("protocol_no"));
            // Query type "1001" matches the scene code used when the SMS code was requested in
            // requestVerifyMobile.
            outPacket.setQueryType("1001");
            // Location fields are filled only when the app holds a current address; otherwise they
            // are left unset. Coordinates are joined as longitude:latitude, for example
            // 120.15:30.28.
            if (BankApp.getApp().getCurrentAddress()!= null) {
                outPacket.setCoord(BankApp.getApp().getCurrentAddress().getLongitude()+":"+BankApp.getApp().getCurrentAddress().getLatitude());
                outPacket.setCity(BankApp.getApp().getCurrentAddress().getCity());
                outPacket.setZone(BankApp.getApp().getCurrentAddress().getDistrict());
                outPacket.setProvince(BankApp.getApp().getCurrentAddress().getProvince());
                outPacket.setLocateSource(BankApp.getApp().getCurrentAddress().getSDKName());
                outPacket.setAddress(BankApp.getApp().getCurrentAddress().getAddress());
            }
            if (check()) {
                showProgress(getResources().getString(R.string.requesting));
                Requestsecurity body = new Requestsecurity();
                body.setData(encrypt.getmEnDate());
                body.setRandom(encrypt.getmRandom());
                final String postString = PostRequest.getPostString(outPacket.getFunctionName(), body, outPacket);
                startDoHttp(Request.Method.POST, Contant.MODULE_USER, postString, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dismissDialog();
                        // The raw response is parsed into the register result type for this
                        // function name. The body and head are logged as JSON before the result is
                        // judged.
                        InPacketregisterEntity rp = getInPacketEntity(
                                outPacket.getFunctionName(), response.toString());
                        Gson gson = new Gson();
                        LogFactory.d("test", "body" + gson.toJson(rp.getResponsebody()));
                        LogFactory.d("test", "head" + gson.toJson(rp.getResponsehead()));
                        if (praseResult(rp)) {
                            showToast(R.string.alert_register_success);
                            // The name is read again from the field at this point and kept
                            // statically, so other screens can get it through getRegisterName().
                            mUserRegisterName = userName.getText().toString();
                            // Opens the profile-completion screen with the server-issued member
                            // code and the mobile as login id. The login helper then stores the
                            // registration result, and the lock helper remembers the username and
                            // the head image URL for that login id.
                            startActivity(new Intent(UserRegisterActivity.this, UserCompleInformation.class).putExtra(
                                    "memberCode", rp.getResponsebody().getMemberCode()).putExtra("LoginId",
                                    userName.getText().toString()));
                            LoginHelper lh = new LoginHelper(mContext);
                            lh.registerSuccess(rp);
                            LockHelper.getInstance().saveLastLoginUsername(mUserRegisterName);
                            LockHelper.getInstance().setHeadUrl(rp.getResponsebody().getLoginID(),
                                    rp.getResponsebody().getUserHeadUrl());
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_module_register_node:// 验证码
                if (StringUtil.isEmpty(userName.getText().toString())) {
                    showToast(R.string.module_user_getpassword_alert1);
                } else if (StringUtil.validateMobile(userName.getText().toString()) != true) {
                    showToast(R.string.module_user_getpassword_alert2);
                } else {
                    // While a countdown is running, flag is false, so further taps send no new
                    // code request.
                    if (flag) {
                        requestVerifyMobile();
                    }
                }
                break;
            case R.id.tv_module_user_register_agreement: {
                Intent intent = new Intent(mContext, DDFUserAgreement.class);
                startActivity(intent);
            }
            break;
            case R.id.module_user_bt_register: {
                // Registration does not post here. A valid form first opens the signing screen,
                // and the rest continues in onActivityResult.
                if (check()) {
                    Intent intent = new Intent(this, PaySignActivity.class);
                    startActivityForResult(intent, REQUEST_SIGN_DATE);
                }
            }
            break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, and super is always called afterwards.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SIGN_DATE:
                    if (data != null && data.getExtras() != null) {
                        signDate = data.getExtras().getString(PAY_SIGN_INTENT_KEY);
                        // The session request reports back through mGetSeesionHandler, which
                        // starts the photo upload when it gets message 1.
                        requestGetSecurity(mGetSeesionHandler,null);
                    }
                    break;

                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends the held photo as a multipart upload before registering. If no photo is held, nothing
     * is sent and the flow stops here.
     */
    private void toUploadHead() {
        final Bitmap bitmap = this.photo;
        if (bitmap != null) {
            dismissDialog();
            showProgress(getResources().getString(R.string.requesting));
            EwbHttp fh = new EwbHttp();
            AjaxParams params = new AjaxParams();
            // The file name is "android" followed by the current time in milliseconds, for example
            // android1700000000000, and the type is fixed as png.
            params.put("fileName", "android" + new Date().getTime());
            params.put("fileType", "png");
            final OutPacketuploadImageEntity outPacket = new OutPacketuploadImageEntity();
            outPacket.setLoginID(userName.getText().toString());
            outPacket.setImageType(UploadSceneEbmenu.UserHead.getCode());
            Requestsecurity body = new Requestsecurity();
            // The upload packet carries the mobile as login id and the user-head image type,
            // wrapped with an empty security body.
            final String postString = PostRequest.getPostString(outPacket.getFunctionName(), body, outPacket);
            params.put("body", postString);
            try {
                // If converting the bitmap to a stream throws, the stack trace is printed and the
                // request is still posted without a file part.
                params.put("file", BitmapManager.Bitmap2IS(bitmap, 1.0f));
            } catch (Exception e) {
                e.printStackTrace();
            }
            fh.post(Contant.UPLOAD_FILE, params, new AjaxCallBack<Object>() {
                @Override
                public void onSuccess(Object t) {
                    super.onSuccess(t);
                    dismissDialog();
                    // The progress dialog is shown again right after dismissing it, so the user
                    // keeps seeing progress while requestRegister runs.
                    showProgress(getResources().getString(R.string.requesting));
                    String response = (String) t;
                    InPacketuploadImageEntity rp = getInPacketEntity(
                            outPacket.getFunctionName(), response.toString());
                    // Registration proceeds only when the upload result parses as a success.
                    if (praseResult(rp)) {
                        requestRegister();
                    }
                }

                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    super.onFailure(t, errorNo, strMsg);
                    dismissDialog();
                    showToast(getResources().getString(R.string.module_user_regiter_updatehead_failure));
                }

            });
        }
    }

    /**
     * Asks the server to send an SMS code to the entered mobile, using the mobile as both login id
     * and target and scene "1001".
     */
    private void requestVerifyMobile() {
        showProgress(getResources().getString(R.string.requesting));
        final OutPacketgetVerifyCodeEntity opvce = new OutPacketgetVerifyCodeEntity();
        opvce.setLoginID(userName.getText().toString());
        opvce.setMobile(userName.getText().toString());
        opvce.setScene("1001");
        Requestsecurity body = new Requestsecurity();
        final String postString = PostRequest.getPostString(opvce.getFunctionName(), body, opvce);
        LogFactory.d("test", "body:" + Contant.MODULE_USER);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, postString, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test", "response" + response);
                InPacketgetVerifyCodeEntity rp = getInPacketEntity(
                        opvce.getFunctionName(), response.toString());
                Gson gson = new Gson();
                LogFactory.d("test", "body" + gson.toJson(rp.getResponsebody()));
                LogFactory.d("test", "head" + gson.toJson(rp.getResponsehead()));
                if (praseResult(rp)) {
                    // Clearing flag blocks new code requests until the last timer task sets it
                    // back to true.
                    if (flag) {
                        flag = false;
                    }

                    showToast(R.string.module_user_regiter_alert);
                    getWindow().findViewById(R.id.bt_module_register_node).setBackgroundDrawable(
                            getResources().getDrawable(R.drawable.btn_gry_gallatix));
                    // Sixty one-shot tasks are scheduled at 0, 1000, … 59000 ms on one Timer. Each
                    // task posts the remaining seconds (60 minus its index) to handler, so the
                    // button shows 60 down to 2. The task at index 59 instead posts message 1,
                    // cancels the timer and sets flag back to true.
                    Timer timer = new Timer();

                    // 60秒倒计时，每秒更新一次按钮文字
                    for (int i = 0; i < 60; i++) {
                        final int index = i;
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                if (index == 59) {
                                    Message msg = Message.obtain(handler, 1);
                                    msg.obj = 60 - index;
                                    handler.sendMessage(msg);
                                    timer.cancel();
                                    flag = true;
                                } else {
                                    Message msg = Message.obtain(handler, 0);
                                    msg.obj = 60 - index;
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
     * Validates in a fixed order and shows a toast only for the first failing rule, returning
     * false. Order: mobile present, mobile format, password present, the two trimmed passwords
     * equal, password not too simple, photo chosen, SMS code present, and the introducer's format
     * only if one was entered.
     */
    private boolean check() {
        boolean ok = false;
        if (StringUtil.isEmpty(userName.getText().toString().trim())) {
            CommonUtils.showToast(getString(R.string.alert_register_username_notnull));
        } else if (!RegexUtil.validVerifyPhone(userName.getText().toString().trim())) {
            CommonUtils.showToast(getString(R.string.alert_mobile_not_checked));
        } else if (StringUtil.isEmpty(passWord.getText().toString().trim())) {
            CommonUtils.showToast(getString(R.string.alert_register_password_notnull));
        } else if (!(passWord.getText().toString().trim().equals(passWordRepet.getText().toString().trim()))) {
            CommonUtils.showToast(getString(R.string.alert_register_password_notsame));
        } else if (!RegexUtil.validPasswordNotSimple(passWord.getText().toString().trim())) {
            CommonUtils.showToast(getString(R.string.alert_password_simple));
        } else if (this.getPhoto() == null) {
            CommonUtils.showToast(getString(R.string.alert_register_head_motnull));
        } else if (StringUtil.isEmpty(noteCode.getText().toString().trim())) {
            CommonUtils.showToast(getString(R.string.alert_register_notecode_notnull));
        } else if (!StringUtil.isEmpty(introdustor.getText().toString().trim())
                && !RegexUtil.validVerifyPhone(introdustor.getText().toString().trim())) {
            CommonUtils.showToast(getString(R.string.alert_register_introdustor_not_checked));
        } else {
            ok = true;
        }
        return ok;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The view's own focus state is checked rather than the hasFocus argument, and the checks
        // run only when the confirm field loses focus. These comparisons are untrimmed, unlike
        // check().
        if (!v.hasFocus()) {
            switch (v.getId()) {
                case R.id.et_module_user_register_password_sure: {
                    if (StringUtil.isEmpty(passWord.getText().toString())) {
                        showToast(R.string.alert_register_password_notnull);
                    } else if (StringUtil.isEmpty(passWordRepet.getText().toString())) {
                        showToast(R.string.alert_register_password_sure_notnull);
                    } else if (!(passWord.getText().toString().equals(passWordRepet.getText().toString()))) {
                        showToast(R.string.alert_register_password_notsame);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Runs on the main thread, so the Timer tasks' countdown messages can change the button.
     * Message 0 shows the remaining seconds followed by a suffix string, and message 1 restores
     * the yellow background and the resend text.
     */
    private Handler handler = new Handler() {
        @SuppressLint("ResourceAsColor")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    int index = (Integer) msg.obj;
                    node.setText(index + getResources().getString(R.string.module_user_regiter_send_note_time));
                    break;
                case 1:
                    getWindow().findViewById(R.id.bt_module_register_node).setBackgroundDrawable(
                            getResources().getDrawable(R.drawable.btn_yellow_gallatix));
                    node.setText(getRootParent().getString(R.string.module_user_regiter_send_note_twice));
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void valueChange(RadioCheckView view) {
        switch (view.getId()) {
            case R.id.module_user_regiter_sex_man: {
                if (this.getPhoto() == null) {
                    headImage.setImageResource(R.drawable.register_head_default);
                }
                bgMan.setBackgroundResource(R.drawable.register_man_pressed);
                Bgwoman.setBackgroundResource(R.drawable.register_femal_normal);

            }
            break;
            case R.id.module_user_regiter_sex_woman: {
                if (this.getPhoto() == null) {
                    headImage.setImageResource(R.drawable.register_head_default);
                }
                bgMan.setBackgroundResource(R.drawable.register_man_normal);
                Bgwoman.setBackgroundResource(R.drawable.register_femal_pressed);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Receives the base class's session result. Only message 1 starts the photo upload; any other
     * message ends the registration flow without a request.
     */
    Handler mGetSeesionHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg != null && msg.what == 1) {
                toUploadHead();
            }
            super.handleMessage(msg);
        }

    };

    @Override
    public boolean onKey(View v, int key, KeyEvent e) {
        boolean deal = true;
        switch (v.getId()) {
            case R.id.et_module_user_register_username: {
                if (enter(e)) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    passWord.performClick();
                    return deal;
                }
            }
            break;
            case R.id.et_module_user_register_notecode: {
                if (enter(e)) {
                    return deal;
                }
            }
            break;
            default:
                break;
        }
        return false;
    }

    /**
     * Compares only the key code, so both the press and the release of Enter count.
     */
    private boolean enter(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            return true;
        } else {
            return false;
        }
    }
}
