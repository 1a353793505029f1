package com.gallatix.bank.global.user;

import android.graphics.drawable.Drawable;

import com.gallatix.bank.entity.transcode.ejyhlogin.InPacketloginBody;

import java.util.ArrayList;

/**
 * Adds the cached login body, real-name states and store-profile checks to the login contract.
 * UserDataImpl keeps the login body in memory and stores both real-name states in preferences.
 */
public interface IUserDatas extends IUserData {
    /**
     * 获得本地保存的用户登录信息
     *
     * @return
     */
    public InPacketloginBody getUserInformation();

    /**
     * 获得用户空間比较底部的徽章
     *
     * @return
     */
    public ArrayList<Drawable> getUserMedal();

    /**
     * 保存登录成功后返回的用户信息
     *
     * @param entity
     */
    public void setUserInformation(InPacketloginBody entity);

    /**
     * 更改本地存储的实名认证属性状态
     *
     * @param state
     */
    public void updateUserRealNameAttrState(String state);

    /**
     * 获取本地存储的实名认证属性状态
     *
     * @return
     */
    public String getUserRealNameAttrState();

    /**
     * 获取最高级的实名认证状态
     *
     * @return
     */
    String getUserSuperRealNameAttrState();

    /**
     * 更改最高级的实名认证状态
     *
     * @param state
     */
    void updateUserSuperRealNameAttrState(String state);

    /**
     * 是否已实名认证
     */
    boolean ifCertification();

    /**
     * 是否已绑定银行卡
     *
     * @return
     */
    boolean ifHaveBankCard();

    /**
     * 是否已配置商户类型
     *
     * @return
     */
    boolean ifHaveStoreType();

    /**
     * 是否已配置商户名
     *
     * @return
     */
    boolean ifHaveStoreName();

    /**
     * 是否已采集地址
     *
     * @return
     */
    boolean ifHaveStoreAddr();

    /**
     * 是否已配置大件商品
     *
     * @return
     */
    boolean ifHaveStoreHaveGoods();

    /**
     * 判断退出登录过程中是否处于正在退出的状态
     *
     * @return
     */
    boolean isLoginOut();

}
