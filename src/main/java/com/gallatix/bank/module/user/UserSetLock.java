/*
 * Drives the gesture-lock screen, which sets, changes and checks a user's pattern on a 3x3 grid.
 * On startup, judgeHavePass picks a LockState from the intent and the stored path.
 * onPatternDetected then routes each finished pattern by that state and redraws through
 * refreshAll. A first draw is kept in lastPassword and must be repeated before a server reset
 * stores it. An unlock either finishes the screen or runs a secured server login through
 * fingerLoginHandler and gotoLogin. Wrong patterns count down mCurrentUnlockCounters, and when it
 * runs out the user is logged out and sent to UserLoginActivity.
 */
package com.gallatix.bank.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.AdverList;
import com.gallatix.bank.constant.AdverType;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.me.MeGridMenu;
import com.gallatix.bank.entity.transcode.ejyhcfmprotocol.InPacketcfmProtocolEntity;
import com.gallatix.bank.entity.transcode.ejyhcfmprotocol.OutPacketcfmProtocolEntity;
import com.gallatix.bank.entity.transcode.ejyhloginbyspecialloginway.InPacketloginBySpecialLoginWayEntity;
import com.gallatix.bank.entity.transcode.ejyhloginbyspecialloginway.OutPacketloginBySpecialLoginWayEntity;
import com.gallatix.bank.entity.transcode.ejyhresetspecialloginway.InPacketresetSpecialLoginWayEntity;
import com.gallatix.bank.entity.transcode.ejyhresetspecialloginway.OutPacketresetSpecialLoginWayEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.module.encryption.EncryptionForGester;
import com.gallatix.bank.module.lockpattern.widget.LockPatternView;
import com.gallatix.bank.module.lockpattern.widget.LockPatternView_v14;
import com.gallatix.bank.module.user.helper.LockHelper;
import com.gallatix.bank.module.user.helper.LoginHelper;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.encrpyt.NoCardAdapter;
import com.gallatix.bank.utils.encrpyt.NoCardEncryptEntity;
import com.gallatix.bank.widget.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class UserSetLock extends AbsContentActivity implements
        LockPatternView.OnPatternListener, View.OnClickListener {
    /**
     * Static, so the mode is shared by every instance and kept for the life of the process;
     * judgeHavePass resets it each time the title bar is built, and the handlers below move it
     * between states.
     */
    private static LockState state;

    /**
     * Set true in onResume so refreshAll writes the masked user name and clears the message once;
     * after that, refreshAll calls in the login and lock modes leave error text from passWordError
     * on screen.
     */
    private static Boolean IFONCE;

    /**
     * 用户输入密码解锁错误的最大次数
     */
    private static final int UNLOCK_ERROR_MAX_COUNTERS = 1;
    /**
     * 当前用户剩余的解锁尝试次数
     */
    private int mCurrentUnlockCounters = 5;
    /**
     * 手势密码 lock cell的最小坐标个数
     */
    private final int LOCK_CELLS_MIN_COUNTS = 4;

    /**
     * 返回值判断
     */
    private static final String CONFIRM_LOGIN = "0";
    /**
     * The upper unit of the view group: onPatternCellAdded resets it, and passWordError resets it
     * unless flag is set.
     */
    private static final String READ_PROTOCOL = "1";
    private static final String TAG = UserSetLock.class.getSimpleName();
    public static final String OPERATION_STYLE = "state";
    public static final String USERNAME_INTENT_KEY = "user name intent key";
    /**
     * Request code that onActivityResult matches to finish the login and confirm the protocol.
     */
    private static final int REQUEST_READ_PROTOCOL = 1001;

    /**
     * GestrueLock
     */
    private LockPatternView_v14 lock;
    /**
     * Sized in installViews to a square a quarter of the window width, and shown only in the login
     * and lock modes.
     */
    private CircleImageView headImage;
    /**
     * footer holds the forgot-password and other-login links; gesterSmall is the nine-cell preview
     * grid used while setting a pattern.
     */
    private ViewGroup footer, gesterSmall;
    private TextView title, messege, forgetPassWord, loginByOther;

    ImageLoader il;

    private ImageView img_0, img_1, img_2, img_3, img_4, img_5, img_6,
            img_7, img_8;

    private String mUserName;
    /**
     * Stored lock path for mUserName, kept in the same encoded form that cellsToString returns;
     * empty means no pattern is set yet.
     */
    private String reallyPassword;
    /**
     * 当设置手势密码时的上一次输入的手势密码
     */
    private String lastPassword = "";

    private LoginHelper helper;
    /**
     * Any message clears the drawn pattern; passWordError and passWordInputWell post an empty
     * message 2000 ms ahead so the user sees the result before it is wiped.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            lock.clearPattern();
        }

    };

    /**
     * Created in installViews and stopped in onDestroy; it feeds the ImageLoader for the head
     * portrait.
     */
    RequestQueue newRequestQueue;
    /**
     * 登录时保存的手势路径
     */
    private List<LockPatternView.Cell> mPattern;

    /**
     * 在程序开始用的创建加密类
     */
    private EncryptionForGester encryptionForGester;

    @Override
    protected void initTitleBar() {
        // judgeHavePass runs here to set state first, so both the title bar setup below and the
        // later refreshAll in onResume depend on this call having happened.
        super.initTitleBar();
        // 判断是否已经设置锁路径
        judgeHavePass();
        switch (state) {
            case NOT_HAVE_PASS_FIRST:
                // With this extra set, the setup screen gets a right button that skips to the home
                // page, and all three title bar views are shown.
                if (getIntent().getBooleanExtra("zhuce", false)) {
                    mTitleBar.setTitleRightBtn(R.string.module_gestrue_set_password_right,
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    turnToHome(mContext);
                                }
                            });
                    mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.VISIBLE);
                } else {
                    mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
                }
                mTitleBar.setTitleText(R.string.module_gestrue_set_password);
                break;
            case HAVE_PASS_LOGIN:
                // Login and lock modes hide the first title bar view and both images.
                mTitleBar.setViewVisiable(View.GONE, View.VISIBLE, View.GONE);
                mTitleBar.setImageVisiable(View.GONE, View.GONE);
                mTitleBar.setTitleText(R.string.module_gestrue_plesase_unlock);
                break;
            case HAVE_PASS_LOCK:
                mTitleBar.setViewVisiable(View.GONE, View.VISIBLE, View.GONE);
                mTitleBar.setImageVisiable(View.GONE, View.GONE);
                mTitleBar.setTitleText(R.string.module_gestrue_plesase_unlock);
                break;
            case UPDATE_GESTRUE:
                mTitleBar.setViewVisiable(View.VISIBLE, View.VISIBLE, View.GONE);
                mTitleBar.setTitleText(R.string.module_gestrue_update_password);
                break;
            // The second-draw state keeps whatever the title bar already shows.
            case NOT_HAVE_PASS_SECOND:
                break;
            default:
                break;

        }
    }

    @Override
    protected void installViews() {
        setContentView(R.layout.module_user_gestrue_lock);
        lock = (LockPatternView_v14) findViewById(R.id.user_lock);
        headImage = (CircleImageView) findViewById(R.id.image_head_portrait);
        ViewGroup.LayoutParams layoutParams = headImage.getLayoutParams();
        // Quarter of the window width, used for both width and height so the round portrait stays
        // square.
        int width = getWindowWidthSize() / 4;
        layoutParams.width = width;
        layoutParams.height = width;

        footer = (ViewGroup) findViewById(R.id.module_user_gestrue_fonter);
        gesterSmall = (ViewGroup) findViewById(R.id.module_user_gester_small);
        title = (TextView) findViewById(R.id.module_user_gestrue_title);
        messege = (TextView) findViewById(R.id.module_user_gestrue_messege);
        forgetPassWord = (TextView) findViewById(R.id.module_user_gester_forget_password);
        loginByOther = (TextView) findViewById(R.id.module_user_gester_login_byother);
        newRequestQueue = Volley.newRequestQueue(mContext);
        il = new ImageLoader(newRequestQueue, BankApp.getApp()
                .getImageCache());
        img_0 = (ImageView) findViewById(R.id.img_0);
        img_1 = (ImageView) findViewById(R.id.img_1);
        img_2 = (ImageView) findViewById(R.id.img_2);
        img_3 = (ImageView) findViewById(R.id.img_3);
        img_4 = (ImageView) findViewById(R.id.img_4);
        img_5 = (ImageView) findViewById(R.id.img_5);
        img_6 = (ImageView) findViewById(R.id.img_6);
        img_7 = (ImageView) findViewById(R.id.img_7);
        img_8 = (ImageView) findViewById(R.id.img_8);

    }

    /**
     * 每次进入页面时创建加密类并刷新界面
     */
    @Override
    protected void onResume() {
        super.onResume();
        IFONCE = true;
        // 创建加密解密类
        encryptionForGester = new EncryptionForGester() {
            @Override
            public String encryption(String msg) {
                return msg;
            }
        };
        // Redraws the screen for the current state now that IFONCE is true again.
        refreshAll();
    }

    @Override
    protected void onDestroy() {
        if (newRequestQueue != null) {
            newRequestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    protected void registerEvents() {

        lock.setOnPatternListener(this);
        forgetPassWord.setOnClickListener(this);
        loginByOther.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.module_user_gester_forget_password:

                // Both links run the same steps: log out, open UserLoginActivity on top of a
                // cleared stack with the lock page suppressed, and close this screen.
                BusinessFactory.getUserInstance().loginOut();
                Intent intent1 = new Intent(this, UserLoginActivity.class);
                intent1.putExtra("login page not show lockpage", true);
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
                finish();
                break;
            case R.id.module_user_gester_login_byother:
                BusinessFactory.getUserInstance().loginOut();
                Intent intent2 = new Intent(this, UserLoginActivity.class);
                intent2.putExtra("login page not show lockpage", true);
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent2);
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * 判断是否已经设置锁路径
     */
    private void judgeHavePass() {
        // 获取UserLoginActivity传递过来的用户名
        Intent intent = getIntent();
        Bundle bundle = null;
        if (null != intent) {
            bundle = intent.getExtras();
            if (null != bundle)
                mUserName = bundle.getString(USERNAME_INTENT_KEY);
        }

        // 如果未传递用户名信息，那么再去读取内置存储中上次的登录用户名
        if (null == mUserName || "".equals(mUserName))
            mUserName = LockHelper.getInstance().getLastLoginUsername();

        // The stored path is read only when a name was found; otherwise reallyPassword keeps its
        // earlier value and the name becomes the placeholder.
        if (null != mUserName && !"".equals(mUserName))
            reallyPassword = LockHelper.getInstance().getLockPathByUserName(
                    mUserName);
            // 如果为空则是登录的用户名都没有
        else
            mUserName = "???";

        if (StringUtil.isEmpty(reallyPassword)) {
            state = LockState.NOT_HAVE_PASS_FIRST;

        } else {
            state = LockState.HAVE_PASS_LOGIN;
        }
        // An explicit mode from the caller wins, such as UPDATE_GESTRUE or HAVE_PASS_LOCK, even
        // when no path is stored.
        if (bundle != null && bundle.getSerializable(OPERATION_STYLE) != null) {
            state = (LockState) bundle
                    .getSerializable(OPERATION_STYLE);
        }
    }

    /**
     * Uses the current user's head URL, or the URL last saved under mUserName if that is null or
     * empty; a null URL loads nothing. The loader shows maletwo both while loading and on error.
     */
    public void initHeadImg() {
        headImage.setVisibility(View.VISIBLE);
        int defalutImg = R.drawable.maletwo;
        String url = BusinessFactory.getUserInstance().getUserInformation()
                .getUserHeadUrl();
        if (url == null || "".equals(url)) {
            url = LockHelper.getInstance().getLastUserHeadUrlByName(mUserName);
        }
        if (url != null) {
            ImageLoader.ImageListener imageListener = ImageLoader
                    .getImageListener(headImage, defalutImg, defalutImg);
            il.get(url, imageListener);
        }
    }

    /**
     * Applies the layout for the current state; it runs on each resume and after every finished
     * pattern, so it must follow any state change made by the handlers.
     */
    private void refreshAll() {
        switch (state) {
            // Setting and changing modes hide the portrait and footer links and show the small
            // preview grid.
            case NOT_HAVE_PASS_FIRST:
                headImage.setVisibility(View.GONE);
                footer.setVisibility(View.GONE);
                gesterSmall.setVisibility(View.VISIBLE);
                title.setText(R.string.module_gester_input_password_once);
                break;
            case HAVE_PASS_LOGIN:
                initHeadImg();
                footer.setVisibility(View.VISIBLE);
                gesterSmall.setVisibility(View.GONE);
                // Title and message are written only on the first refresh after a resume, so later
                // redraws keep the error text set by passWordError.
                if (IFONCE) {
                    title.setText(LockHelper.getInstance().hideMiddleString(
                            mUserName));
                    messege.setText("");
                    IFONCE = false;
                }
                break;
            case HAVE_PASS_LOCK:
                initHeadImg();
                footer.setVisibility(View.VISIBLE);
                gesterSmall.setVisibility(View.GONE);
                if (IFONCE) {
                    title.setText(LockHelper.getInstance().hideMiddleString(
                            mUserName));
                    messege.setText("");
                    IFONCE = false;
                }
                // Lock mode only: the other-login link is relabelled as a re-login link.
                loginByOther.setText(getResources().getString(
                        R.string.module_gestrue_relogin));
                break;
            case UPDATE_GESTRUE:
                headImage.setVisibility(View.GONE);
                footer.setVisibility(View.GONE);
                gesterSmall.setVisibility(View.VISIBLE);
                title.setText(R.string.module_gester_update_gester_password);
                break;
            case NOT_HAVE_PASS_SECOND:
                headImage.setVisibility(View.GONE);
                footer.setVisibility(View.GONE);
                gesterSmall.setVisibility(View.VISIBLE);
                title.setText(R.string.module_gester_input_again);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPatternStart() {
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {

        if (state == LockState.NOT_HAVE_PASS_FIRST) {
            clearAll();

            setlittle(pattern);

        }

    }

    /**
     * Turns true once setlittle sees a path of 4 or more cells and stays true in this class; while
     * it is true, passWordError leaves the small grid as drawn.
     */
    boolean flag = false;

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        // Clears the previous message before dispatch; refreshAll at the end then applies any
        // state change made by the branch.
        messege.setText("");
        switch (state) {
            // 首次设置手势密码
            case NOT_HAVE_PASS_FIRST:
                if (checkGesterPwd(pattern))
                    setGesterPassword(pattern);
                break;
            // 已经设置手势密码
            case HAVE_PASS_LOGIN:
                if (checkGesterPwd(pattern))
                    loginPassProcess(pattern);
                break;
            // 已经设置手势密码
            case HAVE_PASS_LOCK:
                if (checkGesterPwd(pattern))
                    lockPassProcess(pattern);
                break;

            // 更新手势密码
            case UPDATE_GESTRUE:
                updateGesterPassword(pattern);
                break;
            // 再次输入设置手势密码
            case NOT_HAVE_PASS_SECOND:

                if (checkGesterPwd(pattern))
                    setGesterPasswordAgain(pattern);
                break;
            default:
                break;
        }
        refreshAll();
    }

    /**
     * Rejects paths shorter than LOCK_CELLS_MIN_COUNTS (4) by showing the set alert through
     * passWordError, which does not lower the counter but can still trigger lockout when only 1
     * try remains.
     */
    private boolean checkGesterPwd(List<LockPatternView.Cell> pattern) {

        if (pattern.size() < LOCK_CELLS_MIN_COUNTS) {
            passWordError(R.string.module_gester_set_alert);
            return false;
        }
        return true;
    }

    /**
     * Resets all nine preview cells to the yes drawable before setlittle marks the drawn ones.
     */
    private void clearAll() {
        img_0.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.gestrue_password_small_yes));
        img_1.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.gestrue_password_small_yes));
        img_2.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.gestrue_password_small_yes));
        img_3.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.gestrue_password_small_yes));
        img_4.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.gestrue_password_small_yes));
        img_5.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.gestrue_password_small_yes));
        img_6.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.gestrue_password_small_yes));
        img_7.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.gestrue_password_small_yes));
        img_8.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.gestrue_password_small_yes));
    }

    /*
     * update gestrue_password
     */
    private void updateGesterPassword(List<LockPatternView.Cell> pattern) {
        if (checkPassword(pattern)) {
            state = LockState.NOT_HAVE_PASS_FIRST;
            mCurrentUnlockCounters = 5;
            CommonUtils.showToast(getResources().getString(
                    R.string.module_gester_update_gester_sucessed));
            refreshAll();

        } else {
            passWordError(R.string.module_gester_password_error);
            clearAll();
        }

    }

    /**
     * 接受输入第二次设置手势密码
     */
    private void setGesterPasswordAgain(final List<LockPatternView.Cell> pattern) {

        final String passwordForLogin = cellsToString(pattern).trim();

        if (LockHelper.getInstance().decryptString(lastPassword).equals(LockHelper.getInstance().decryptString(passwordForLogin))) {

            requestFingerPassReset(passwordForLogin);

        } else {
            messege.setText(R.string.module_gester_input_again_error);
            passWordInputWell();
            mCurrentUnlockCounters = 5;
            state = LockState.NOT_HAVE_PASS_FIRST;
        }
        // Runs on both branches.
        this.setTitle(R.string.module_gestrue_set_password);
    }

    /**
     * Encrypts the first-draw pattern, with the member code plus "1" as the other input, and posts
     * a type "1" reset request. Only a successful result saves the path locally and opens the main
     * page. The saved path is the encoded second draw, which matched the first one.
     */
    private void requestFingerPassReset(final String passwordForLogin) {
        showProgress(null);
        NoCardEncryptEntity noCardEncrypt = NoCardAdapter.getInstance().noCardEncrypt
                (BusinessFactory.getUserInstance().getUserInformation().getMemberCode() + "1", LockHelper.getInstance().decryptString(lastPassword));

        final OutPacketresetSpecialLoginWayEntity outPacket = new OutPacketresetSpecialLoginWayEntity();
        outPacket.setMemberCode(BusinessFactory.getUserInstance().getUserInformation().getMemberCode());
        outPacket.setType("1");
        outPacket.setFingerPwd(noCardEncrypt.getmEnPin1());

        Requestsecurity requestsecurity = new Requestsecurity();
        requestsecurity.setData(noCardEncrypt.getmEnDate());
        requestsecurity.setRandom(noCardEncrypt.getmRandom());

        String map = PostRequest.getPostString(outPacket.getFunctionName(), requestsecurity, outPacket);

        LogFactory.d("test1", "body:" + Contant.MODULE_USER);
        startDoHttp(Request.Method.POST, Contant.MODULE_USER, map, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test1", "response" + response);
                InPacketresetSpecialLoginWayEntity rp = getInPacketEntity(outPacket.getFunctionName(), response.toString());
                Gson gson = new Gson();
                LogFactory.d("test1", "body" + gson.toJson(rp.getResponsebody()));
                LogFactory.d("test1", "head" + gson.toJson(rp.getResponsehead()));
                if (praseResult(rp)) {
                    // The path is stored under mUserName, while the type "1" login flag is stored
                    // under the last login name.
                    LockHelper.getInstance().saveLockPath(mUserName, passwordForLogin);

                    LockHelper.getInstance().setLoginTypeByUserName(LockHelper.getInstance().getLastLoginUsername(), "1");

                    showToast(ValueUtil.getString(R.string.string_user_set_lock_tip01));
                    // Keeps the in-memory path in step with what was just saved, so checkPassword
                    // does not need to reload it.
                    reallyPassword = passwordForLogin;
                    Intent intent = new Intent(UserSetLock.this, Contant.getMainPageActivity());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Keeps the encoded first draw and moves to NOT_HAVE_PASS_SECOND; the drawing is cleared after
     * 2000 ms.
     */
    private void setGesterPassword(List<LockPatternView.Cell> pattern) {
        lastPassword = cellsToString(pattern).trim();
        passWordInputWell();
        mCurrentUnlockCounters = 5;
        state = LockState.NOT_HAVE_PASS_SECOND;
    }

    /**
     * Marks each digit in the path on the small grid. Example: cells (0,0),(1,1),(2,2) decode to
     * "048", so img_0, img_4 and img_8 get the no drawable. Characters other than 0 to 8 are
     * ignored.
     */
    private void setlittle(List<LockPatternView.Cell> pattern) {

        lastPassword = cellsToString(pattern).trim();

        String lpassword = LockHelper.getInstance().decryptString(lastPassword);
        if (lpassword.length() >= 4) {
            flag = true;
        }
        if (lpassword != null && lpassword != "") {
            for (int i = 0; i < lpassword.length(); i++) {
                if (lpassword.charAt(i) == '0') {
                    img_0.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.gestrue_password_small_no));
                } else if (lpassword.charAt(i) == '1') {
                    img_1.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.gestrue_password_small_no));
                } else if (lpassword.charAt(i) == '2') {
                    img_2.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.gestrue_password_small_no));
                } else if (lpassword.charAt(i) == '3') {
                    img_3.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.gestrue_password_small_no));
                } else if (lpassword.charAt(i) == '4') {
                    img_4.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.gestrue_password_small_no));
                } else if (lpassword.charAt(i) == '5') {
                    img_5.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.gestrue_password_small_no));
                } else if (lpassword.charAt(i) == '6') {
                    img_6.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.gestrue_password_small_no));
                } else if (lpassword.charAt(i) == '7') {
                    img_7.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.gestrue_password_small_no));
                } else if (lpassword.charAt(i) == '8') {
                    img_8.setBackgroundDrawable(getResources().getDrawable(
                            R.drawable.gestrue_password_small_no));
                }
            }
        }
    }

    /*
     * 获取安全信息后发起手势登录
     */
    Handler fingerLoginHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg != null) {
                switch (msg.what) {
                    case 1:
                        requestLoginByFinger();
                        break;
                    default:
                        break;
                }
            }
            super.handleMessage(msg);
        }
    };

    /*
     * 已经设置手势密码页面处理过程
     */
    private void loginPassProcess(List<LockPatternView.Cell> pattern) {
        if (checkPassword(pattern)) {
            LogFactory.e("loginPassProcess", "pattern:" + pattern.size());
            // onPatternDetected has already required at least 4 cells, so in practice the copy is
            // always made.
            if (pattern.size() >= 4) {
                mPattern = new ArrayList<LockPatternView.Cell>();
                for (LockPatternView.Cell cell : pattern)
                    mPattern.add(cell);
            }
            LogFactory.e("loginPassProcess", "mPattern:" + mPattern.size());

            requestGetSecurity(fingerLoginHandler, null);
        } else {
            passWordError(R.string.module_gester_password_error);
        }
    }

    /**
     * Builds the type "1" login packet from the last member code, mUserName as both login ID and
     * mobile, and the encrypted mPattern. It adds location fields when an address is known and
     * posts it. On success it stores the login adverts and finishes through gotoLogin with a new
     * LoginHelper.
     */
    private void requestLoginByFinger() {

        dismissDialog();
        showProgress(ValueUtil.getString(R.string.string_user_set_lock_tip02));
        NoCardEncryptEntity noCardEncrypt = NoCardAdapter.getInstance().noCardEncrypt
                (LockHelper.getInstance().getLastLoginMemberCode() + "1", LockHelper.getInstance().decryptString(cellsToString(mPattern)));
        final OutPacketloginBySpecialLoginWayEntity opfpe = new OutPacketloginBySpecialLoginWayEntity();
        opfpe.setMemberCode(LockHelper.getInstance().getLastLoginMemberCode());
        opfpe.setType("1");
        opfpe.setLoginID(mUserName);
        opfpe.setMobile(mUserName);
        opfpe.setFingerPwd(noCardEncrypt.getmEnPin1());
        opfpe.setCreateChannel("APP");
        if (BankApp.getApp().getCurrentAddress() != null) {
            // Coordinates are sent as "longitude:latitude".
            opfpe.setCoord(BankApp.getApp().getCurrentAddress().getLongitude() + ":" + BankApp.getApp().getCurrentAddress().getLatitude());
            opfpe.setCity(BankApp.getApp().getCurrentAddress().getCity());
            opfpe.setZone(BankApp.getApp().getCurrentAddress().getDistrict());
            opfpe.setProvince(BankApp.getApp().getCurrentAddress().getProvince());
            opfpe.setLocateSource(BankApp.getApp().getCurrentAddress().getSDKName());
            opfpe.setAddress(BankApp.getApp().getCurrentAddress().getAddress());
        }
        // Sets the static login ID on UserLoginCheckActivity before the request goes out.
        UserLoginCheckActivity.mLoginId = mUserName;

        Requestsecurity requestsecurity = new Requestsecurity();
        requestsecurity.setData(noCardEncrypt.getmEnDate());
        requestsecurity.setRandom(noCardEncrypt.getmRandom());

        String request = PostRequest.getPostString(opfpe.getFunctionName(), requestsecurity, opfpe);

        startDoHttp(Request.Method.POST, Contant.MODULE_USER, request, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dismissDialog();
                LogFactory.d("test", "response" + response);
                InPacketloginBySpecialLoginWayEntity rp = getInPacketEntity(opfpe.getFunctionName(), response.toString());
                Gson gson = new Gson();
                LogFactory.d("test", "body" + gson.toJson(rp.getResponsebody()));
                LogFactory.d("test", "head" + gson.toJson(rp.getResponsehead()));
                if (praseResult(rp)) {
                    AdverList.setList(AdverType.AdverLogin.getId(), rp.getResponsebody().getAdverList());
                    helper = new LoginHelper(mContext, rp.getResponsebody());
                    gotoLogin(helper);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After the protocol screen returns OK, the login held in helper from the earlier response
        // is completed and the acceptance is sent to the server. Any other result does nothing
        // here.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_READ_PROTOCOL:
                    gotoLogin(helper);
                    requestcfmProtocol();
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Confirms the protocol whose number is saved under "protocol_no" for the current login ID;
     * the security block is left empty. Only a failed result gives feedback, as a network error
     * toast.
     */
    public void requestcfmProtocol() {
        final OutPacketcfmProtocolEntity outPacket = new OutPacketcfmProtocolEntity();

        outPacket.setpNo(PreferenceManager.getValueByKey("protocol_no"));
        outPacket.setLoginID(BusinessFactory.getUserInstance().getUserInformation().getLoginID());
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
     * Completes the login, then records mUserName under LOGIN_ID. If a different non-empty ID was
     * stored before, the saved DDF and Me menu lists are cleared and MENU_CONFIG is set true, so a
     * new user does not get the previous user's menus. The screen always finishes.
     */
    private void gotoLogin(LoginHelper helper) {
        helper.loginSucess();
        Object[] logID = {"LOGIN_ID", mUserName};
        if (PreferenceManager.getValueByKey("LOGIN_ID") != null && !"".equals(PreferenceManager.getValueByKey("LOGIN_ID"))) {
            if (mUserName.equals(PreferenceManager.getValueByKey("LOGIN_ID"))) {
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

    /*
     * 锁定手势密码页面处理过程
     */
    private void lockPassProcess(List<LockPatternView.Cell> pattern) {
        if (checkPassword(pattern)) {
            showToast(R.string.alert_unlock_sucessed);
            finish();
        } else {
            passWordError(R.string.module_gester_password_error);
            clearAll();
        }
    }

    /**
     * 输入手势密码错误操作
     */
    private void passWordError(int id) {

        if (processErrorTimes())
            return;

        // The path is shown as wrong and then cleared 2000 ms later by handler.
        lock.setDisplayMode(LockPatternView.DisplayMode.Wrong);

        // 延迟清除当前绘制的手势
        handler.sendMessageDelayed(Message.obtain(), 2000);

        if (id == R.string.module_gester_password_error) {
            // Decremented before display, so the message shows the tries left after this error.
            mCurrentUnlockCounters--;
            messege.setText(getResources().getString(
                    R.string.module_gester_password_error)
                    + mCurrentUnlockCounters
                    + getResources().getString(
                    R.string.module_gester_password_error_end));

        } else {
            messege.setText(id);
        }
        if (!flag) {
            clearAll();
        }

    }

    /**
     * 累计手势密码错误次数，达到一定的错误次数将退出登录
     */
    private boolean processErrorTimes() {
        if (mCurrentUnlockCounters <= UNLOCK_ERROR_MAX_COUNTERS) {
            lock.setEnabled(false);
            if (state == LockState.UPDATE_GESTRUE) {
                messege.setText(getResources().getString(
                        R.string.module_gester_password_error_over_5_update));
            } else {
                messege.setText(getResources().getString(
                        R.string.module_gester_password_error_over_5));
                errorOverTimesAndRelogin();
            }
            return true;
        }
        return false;
    }

    /**
     * 手势密码错误次数达到一定数量后，退出登录，并重新登录
     */
    private void errorOverTimesAndRelogin() {
        // Same steps as the two footer links: log out, open login without the lock page over a
        // cleared stack, and close this screen.
        BusinessFactory.getUserInstance().loginOut();

        Intent intent1 = new Intent(this, UserLoginActivity.class);
        intent1.putExtra("login page not show lockpage", true);
        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent1);
        finish();
    }

    /**
     * 延迟清除当前绘制的手势
     */
    public void passWordInputWell() {
        handler.sendMessageDelayed(Message.obtain(), 2000);
    }


    /**
     * 检查手势密码是否正确
     */
    private boolean checkPassword(List<LockPatternView.Cell> pattern) {
        if (StringUtil.isEmpty(reallyPassword))
            reallyPassword = LockHelper.getInstance().getLockPathByUserName(
                    mUserName);
        return reallyPassword != null
                && LockHelper.getInstance()
                .decryptString(reallyPassword)
                .equals(LockHelper.getInstance().decryptString(cellsToString(pattern)));
    }

    /**
     * 将cell的集合转化成二维数组的字符串形式
     */
    private String cellsToString(List<LockPatternView.Cell> pattern) {
        if (pattern != null)
            LogFactory.e("cellsToString", "pattern : " + pattern.size());

        int[][] cellData = new int[][]{{0, 1, 2}, {3, 4, 5}, {6, 7, 8}};
        String string = "";
        for (LockPatternView.Cell cell : pattern) {
            string += String.valueOf(cellData[cell.getRow()][cell.getColumn()]);
        }
        // 加密字符串
        string = LockHelper.getInstance().encryptString(string);
        return string;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back skips super.onKeyDown in lock mode, so this screen stays open. In login mode it
        // calls exitApp first. Other modes use the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (state == LockState.HAVE_PASS_LOCK)
                return false;
            else if (state == LockState.HAVE_PASS_LOGIN) {
                exitApp();
                return false;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * NOT_HAVE_PASS_FIRST and NOT_HAVE_PASS_SECOND are the two draws of a new pattern.
     * UPDATE_GESTRUE first checks the old pattern and then returns to NOT_HAVE_PASS_FIRST.
     * HAVE_PASS_LOGIN unlocks through a server login. HAVE_PASS_LOCK unlocks locally and finishes.
     */
    public enum LockState {
        NOT_HAVE_PASS_FIRST, NOT_HAVE_PASS_SECOND, UPDATE_GESTRUE, HAVE_PASS_LOGIN, HAVE_PASS_LOCK
    }

}
