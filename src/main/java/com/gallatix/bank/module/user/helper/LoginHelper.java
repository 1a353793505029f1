/*
 * Applies a login or registration reply. It sets the process-wide login flags and stores the reply
 * as the current user. It also copies the customer-service contacts into appConfig and records the
 * last login name, member code, head image URL and login type through LockHelper. The two login
 * callbacks need a reply passed to the constructor. loginSucess also opens the main page, while
 * loginSucessFromMain leaves navigation to the caller.
 */
package com.gallatix.bank.module.user.helper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.constant.appConfig;
import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginBody;
import com.gallatix.bank.entity.transcode.ejyhregister.InPacketregisterEntity;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.global.user.UserDataImpl;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.PreferenceManager;

/**
 * 用于登录逻辑的一些方法，或者属性标记等等.
 *
 */
public class LoginHelper {
    /**
     * Used for the success toast's string resource and to start the main page.
     */
    private Context mContext;
    /**
     * Static, so the value is shared by every instance; both login callbacks set it and logined to
     * true, and registerSuccess leaves them unchanged.
     */
    private static boolean loginFlag = false;
    private static boolean logined = false;
    /**
     * Login reply; both login callbacks read it without a null check, so they need a constructor
     * that supplies it.
     */
    private InPacketloginBody rp;
    /**
     * Login type marker; when it is "3" the callbacks keep the user's stored login type instead of
     * overwriting it with the reply's special type.
     */
    private String mType;

    public static boolean isLogined() {
        return logined;
    }

    public static void setLogined(boolean logined) {
        LoginHelper.logined = logined;
    }

    public static boolean isLoginFlag() {
        return loginFlag;
    }

    public static void setLoginFlag(boolean loginFlag) {
        LoginHelper.loginFlag = loginFlag;
    }

    public LoginHelper(Context mContext) {
        this.mContext = mContext;
    }

    public LoginHelper(Context mContext, InPacketloginBody rp) {
        this.mContext = mContext;
        this.rp = rp;
    }
    public LoginHelper(Context mContext, InPacketloginBody rp,String type) {
        this.mContext = mContext;
        this.rp = rp;
        this.mType = type;
    }

    /**
     * 登陆成功回调
     */
    public void loginSucessFromMain() {
        // 提示登陆成功
        CommonUtils.showToast(mContext.getResources().getString(R.string.alert_login_success));
        // 修改判断是否登陆的标志位
        setLoginFlag(true);

        // 登陆成功之后，标记此值为true
        setLogined(true);

        // 将最后一次登录的用户的用户名 和 头像 缓存到sp中
        BusinessFactory.getUserInstance().setUserInformation(rp);
        // Customer-service mail and phone from the reply are copied into the shared appConfig
        // before the LockHelper writes.
        appConfig.getInstance().setCustomerServiceEmail(rp.getCustomerMail());
        appConfig.getInstance().setCustomerServiceHotline(rp.getCustomerPhone());
        // Saved as the last login: name, member code, and head URL keyed by login ID, later read
        // back through the LockHelper getters.
        LockHelper.getInstance().saveLastLoginUsername(rp.getLoginID());
        LockHelper.getInstance().saveLastLoginMemberCode(rp.getMemberCode());
        LockHelper.getInstance().setHeadUrl(rp.getLoginID(), rp.getUserHeadUrl());
        // TextUtils.isEmpty also covers null, so a missing mType counts as not "3" and the type is
        // written in that case too.
        if (TextUtils.isEmpty(mType) || (!mType.equals("3"))){
            // 设置登录方式，类型为 "3" 时保留原来的登录方式
            LockHelper.getInstance().setLoginTypeByUserName(rp.getLoginID(), rp.getSpecial_type());
        }
    }

    /**
     * 登陆成功回调
     */
    public void loginSucess() {
        // 提示登陆成功
        CommonUtils.showToast(mContext.getResources().getString(R.string.alert_login_success));
        // 跳转到主页面
        Intent intent = new Intent(mContext, Contant.getMainPageActivity());
        // If the main page is already in the task, the activities above it are closed instead of a
        // second copy being pushed on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // 修改判断是否登陆的标志位
        setLoginFlag(true);

        // 登陆成功之后，标记此值为true
        setLogined(true);

        mContext.startActivity(intent);

        // 将最后一次登录的用户的用户名 和 头像 缓存到sp中
        BusinessFactory.getUserInstance().setUserInformation(rp);
        appConfig.getInstance().setCustomerServiceEmail(rp.getCustomerMail());
        appConfig.getInstance().setCustomerServiceHotline(rp.getCustomerPhone());
        LockHelper.getInstance().saveLastLoginUsername(rp.getLoginID());
        LockHelper.getInstance().saveLastLoginMemberCode(rp.getMemberCode());
        LockHelper.getInstance().setHeadUrl(rp.getLoginID(), rp.getUserHeadUrl());
        if (TextUtils.isEmpty(mType) || (!mType.equals("3"))){
            // 设置登录方式，类型为 "3" 时保留原来的登录方式
            LockHelper.getInstance().setLoginTypeByUserName(rp.getLoginID(), rp.getSpecial_type());
        }
    }

    /**
     * 保存用户账户信息
     *
     * @param responsebody
     */
    @SuppressWarnings("unused")
    private void saveUserAcctInfo(InPacketloginBody responsebody) {
        PreferenceManager.save(new String[] { "accBalance", rp.getAccBalance() });
        PreferenceManager.save(new String[] { "getMoneyLimit", rp.getGetMoneyLimit() });
        PreferenceManager.save(new String[] { "payMoneyLimit", rp.getPayMoneyLimit() });
        PreferenceManager.save(new String[] { "threeMouthEncNum", rp.getThreeMouthEncNum() });
        PreferenceManager.save(new String[] { "threeMouthNotPayNum", rp.getThreeMouthNotPayNum() });
        PreferenceManager.save(new String[] { "threeMouthBillNum", rp.getThreeMouthBillNum() });
        PreferenceManager.save(new String[] { "threeMouthAllBillNum", rp.getThreeMouthAllBillNum() });
        PreferenceManager.save(new String[] { "bindingBankCardNum", rp.getBindingBankCardNum() });
    }


    /**
     * The registration reply is stored as the current user through UserDataImpl, and its name,
     * member code, head URL and login type are saved as in login. The login flags, toast and
     * customer-service contacts are left alone, and the type is always written here.
     */
    public void registerSuccess(InPacketregisterEntity registerEntity) {
        UserDataImpl.getInstance().setUserInformation(registerEntity.getResponsebody());
        // 缓存用户登录名
        LockHelper.getInstance().saveLastLoginUsername(registerEntity.getResponsebody().getLoginID());
        LockHelper.getInstance().saveLastLoginMemberCode(registerEntity.getResponsebody().getMemberCode());
        LockHelper.getInstance().setHeadUrl(registerEntity.getResponsebody().getLoginID(), registerEntity.getResponsebody().getUserHeadUrl());
        // 设置登录方式
        LockHelper.getInstance().setLoginTypeByUserName(registerEntity.getResponsebody().getLoginID(), registerEntity.getResponsebody().getSpecial_type());
    }

}
