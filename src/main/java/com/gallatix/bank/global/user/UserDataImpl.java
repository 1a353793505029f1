/*
 * Keeps the logged-in user's login body in memory and answers questions about it: whether someone
 * is logged in, certified, has a bank card, and has set a store type, name, address and goods.
 * Real-name states are stored separately in preferences under fixed keys and are untouched by
 * logout. loginOut marks the logging-out state and drops the in-memory body and account list. Each
 * check catches any exception from the body's getters and returns false instead.
 */
package com.gallatix.bank.global.user;

import android.graphics.drawable.Drawable;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginBody;
import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginEntity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.utils.common.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class UserDataImpl implements IUserDatas {

    /**
     * The single shared instance handed out by getInstance.
     */
    private static UserDataImpl mInstance = null;

    private int loginType; // 登录方式

    private boolean isNeedRefresh; //是否需要更新菜单

    private List<InPacketloginEntity> accountList;

    private String sessionId;

    private String menuAuthTree;

    /**
     * Static, so the body is held by the class; getUserInformation creates an empty one on demand,
     * setUserInformation replaces it, and cleanUserInfo sets it to null.
     */
    private static InPacketloginBody mUserEntity;

    /**
     * Set true by loginOut; nothing in this class sets it back, so it stays true until a caller
     * invokes setLoginOut(false).
     */
    private boolean isLoginOut = false;

    private UserDataImpl() {

    }

    @Override
    public boolean isLoginOut() {
        return isLoginOut;
    }

    public void setLoginOut(boolean loginOut) {
        isLoginOut = loginOut;
    }

    public static UserDataImpl getInstance() {
        if (mInstance == null) {
            mInstance = new UserDataImpl();
        }
        return mInstance;
    }

    /**
     * 获取集合班的登录状态
     *
     * @return
     */
    @Override
    public boolean isLogin() {
        //登录信息存在并且loginID存在。
        return mUserEntity != null && mUserEntity.getLoginID() != null;

    }

    /**
     * 用户登出接口
     */
    @Override
    public void loginOut() {
        // The flag is raised first and then the in-memory user data is dropped; preferences
        // written by the real-name setters are left in place.
        setLoginOut(true);
        cleanUserInfo();
    }

    /**
     * 退出登录后 需要清理数据和销毁的一些操作
     */
    private void cleanUserInfo() {
        mUserEntity = null;

        accountList = null;

    }


    /**
     * 获得本地保存的用户登录信息
     *
     * @return
     */
    @Override
    public InPacketloginBody getUserInformation() {
        // Never returns null: with no saved body, an empty InPacketloginBody is created and kept,
        // so later calls and the if-checks see this same empty object.
        if(mUserEntity==null){
            mUserEntity=new InPacketloginBody();
        }
        return mUserEntity;
    }

    @Override
    public ArrayList<Drawable> getUserMedal() {
        ArrayList<Drawable> drawables = new ArrayList<>();
        // A new list is built on each call and holds the single medal drawable.
        drawables.add(BankApp.getApp().getResources().getDrawable(R.drawable.page_medal_more));
        return drawables;
    }


    /**
     * 保存登录成功后返回的用户信息
     *
     * @param entity
     */
    @Override
    public void setUserInformation(InPacketloginBody entity) {
        mUserEntity = entity;
    }

    /**
     * 更改本地存储的实名认证属性状态
     *
     * @param state
     */
    @Override
    public void updateUserRealNameAttrState(String state) {
        // Key and value go in as a two-element array; getUserRealNameAttrState reads with the same
        // literal key "user_real_name", so both strings must stay identical.
        PreferenceManager.save(new String[]{"user_real_name", state});
    }

    /**
     * 获取本地存储的实名认证属性状态
     *
     * @return
     */
    @Override
    public String getUserRealNameAttrState() {
        return PreferenceManager.getValueByKey("user_real_name");
    }


    /**
     * 获取最高级的实名认证状态
     *
     * @return
     */
    @Override
    public String getUserSuperRealNameAttrState() {
        // Uses its own key, separate from the plain real-name state, and is written by
        // updateUserSuperRealNameAttrState.
        return PreferenceManager.getValueByKey("user_super_real_name");
    }

    /**
     * 更改最高级的实名认证状态
     *
     * @param state
     */
    @Override
    public void updateUserSuperRealNameAttrState(String state) {
        PreferenceManager.save(new String[]{"user_super_real_name", state});
    }

    /**
     * 是否已实名认证
     */
    @Override
    public boolean ifCertification() {
        boolean result = false;
        try {
            // Only the exact string "1" counts as certified; a null body or any other status gives
            // false.
            if (mUserEntity != null
                    && "1".equals(mUserEntity.getCertStatus())) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 是否已绑定银行卡
     *
     * @return
     */
    @Override
    public boolean ifHaveBankCard() {

        boolean result = false;
        try {
            // parseInt throws for null, empty or non-numeric counts, and the catch turns that into
            // false; for example "2" gives true, while "0" and "" both give false.
            if (mUserEntity != null
                    && Integer.parseInt(mUserEntity.getBindingBankCardNum()) > 0) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 是否已配置商户类型
     *
     * @return
     */
    @Override
    public boolean ifHaveStoreType() {

        boolean result = false;
        try {
            // True only when the store type is non-empty, as judged by StringUtil.isEmpty.
            if (mUserEntity != null
                    && !StringUtil.isEmpty(mUserEntity.getStoreType())) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 是否已配置商户名
     *
     * @return
     */
    @Override
    public boolean ifHaveStoreName() {

        boolean result = false;
        try {
            if (mUserEntity != null
                    && !StringUtil.isEmpty(mUserEntity.getStoreName())) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 是否已采集地址
     *
     * @return
     */
    @Override
    public boolean ifHaveStoreAddr() {

        boolean result = false;
        try {
            if (mUserEntity != null
                    && !StringUtil.isEmpty(mUserEntity.getStoreAddr())) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 是否已配置大件商品
     *
     * @return
     */
    @Override
    public boolean ifHaveStoreHaveGoods() {

        boolean result = false;
        try {
            // Only the exact value "01" counts; a non-empty value such as "1" still gives false.
            if (mUserEntity != null
                    && !StringUtil.isEmpty(mUserEntity.getHasGoods())
                    && "01".equals(mUserEntity.getHasGoods())) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

}
