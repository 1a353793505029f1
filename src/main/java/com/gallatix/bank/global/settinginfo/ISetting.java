package com.gallatix.bank.global.settinginfo;

import com.gallatix.bank.global.settinginfo.appupdate.AppVersionEntity;

/**
 * Reads and writes app-wide settings: the lock flag, timeout and gesture cells, account masking,
 * screenshots, push, the cached upgrade details and the config timestamp. In SettingManager each
 * setter persists a value that the matching getter reads back, and each getter returns its own
 * default when nothing has been saved yet.
 */
public interface ISetting {
    /**
     * 设置指纹锁指纹检测
     * @param isLock
     */
    public void setFingerLock(boolean isLock);
    /**
     * 获取指纹锁指纹检测是否开启
     * @return
     */
    public boolean isFingerLock();

    /**
     * 设置自动锁屏时间 指纹锁
     * @param time
     */
    public void setFingerLockTime(int time);
    /**
     * 获取自动锁屏时间 指纹锁
     * @return
     */
    public int getFingerLockTime();

    /**
     * 保存指纹锁的数据
     * @param cells
     */
    public void saveFingerLockCells(String cells);
    /**
     * 获取指纹锁的手势数据
     */
    public String getFingerLockCells();

    /**
     * 设置用户信息是否隐藏
     * @param isPro true:手机号等信息变成星号 false:手机号等信息正常展示
     */
    public void setProAccountInfo(boolean isPro);
    /**
     * 用户信息是否隐藏
     * @return true:手机号等信息变成星号 false:手机号等信息正常展示
     */
    public boolean isProAccountInfo();

    /**
     * 设置是否允许截屏
     * @param isScreenShot
     */
    public void setScreenShot(boolean isScreenShot);

    /**
     * 是否允许截屏
     * @return
     */
    public boolean isScreenShot();

    /**
     * 设置接收push信息的代理
     * @param isRecv true:接收推送 false:禁止推送
     */
    public void setRecvPushInfo(boolean isRecv);

    /**
     * 接收push信息的代理
     * @return true:接收推送 false:禁止推送
     */
    public boolean isRecvPushInfo();

    /**
     * 获取app版本信息
     * @return AppVersionEntity
     */
    public AppVersionEntity getAppVersionEntity();

    /**
     * 设置原生版本升级提示内容
     * @param updateInfo 版本升级提示内容
     */
    public void setAppUpdateInfo(String updateInfo);
    /**
     * 获取原生版本升级提示内容
     */
    public String getAppUpdateInfo();

    /**
     * 设置后台接口版本号
     * @param serviceVersion 后台接口版本号
     */
    public void setAppServiceVersion(String serviceVersion);
    /**
     * 获取后台接口版本号
     * @return 后台接口版本号
     */
    public String getAppServiceVersion();

    /**
     * 设置后台版本APP包大小
     * @param appServiceSize APP包大小
     */
    public void setAppServiceVersionSize(String appServiceSize);

    /**
     * 获取后台APP包大小
     * @return 返回APP包的大小
     */
    public String getAppServiceVersionSize();

    /**
     * 设置升级包的地址
     * @param url
     */
    public void setAppServiceUrl(String url);

    /**
     * 获取升级包的地址
     */
    public String getAppServiceUrl();

    /**
     * 设置app升级时是否强制升级
     * @param isForce true：强制升级 false：正常流程升级
     */
    public void setAppUpdateIsForce(boolean isForce);
    /**
     * 获取app的升级方式
     * @return true：强制升级 false：正常流程升级
     */
    public boolean getAppUpdateIsForce();

    /**
     * 获取系统配置信息的版本号
     */
    public String getSystemInfoTimestamp();
    /**
     * 设置系统配置信息的版本号
     */
    public void setSystemInfoTimestamp(String timestamp);
}
