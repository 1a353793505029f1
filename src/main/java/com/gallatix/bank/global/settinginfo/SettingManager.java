/*
 * Persists app settings (finger lock, account masking, screenshots, push, update info and the
 * system-info stamp) as key–value pairs through PreferenceManager, reached through one shared
 * instance from getInstance. Each setter writes under a fixed string key, and the matching getter
 * reads that same key, falling back to a hard-coded default when nothing was stored.
 * getAppVersionEntity combines the installed version name with the stored server-side update
 * fields into one snapshot object. Changing the finger-lock time also restarts the screen-timeout
 * timer held by BankApp, so the new interval applies at once.
 */
package com.gallatix.bank.global.settinginfo;

import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.settinginfo.appupdate.AppVersionEntity;
import com.gallatix.bank.utils.common.PhoneUtil;
import com.gallatix.bank.utils.common.PreferenceManager;

/**
 * 基础信息的设置类 单例实现
 */
public class SettingManager implements ISetting{
    //SP KEY 指纹锁是否开启
    private final String FINGER_LOCK_SP_KEY = "finger lock sp key";
    //SP KEY 指纹锁指纹操作存储
    private final String FINGER_LOCK_CELLS_SP_KEY = "finger lock cells sp key";
    //SP KEY 屏幕唤醒监听器 自动锁屏时间
    private final String FINGER_LOCK_TIME_SP_KEY = "finger lock time sp key";
    //SP KEY 屏幕唤醒监听器 默认锁屏时间 3分钟
    private final int FINGER_LOCK_DEFAULT_TIME = 3 * 60 * 1000;
    //SP KEY 用户信息保护 是否启用
    private final String ACCOUNT_PROTECT_SP_KEY = "account protect sp key";
    //SP KEY 允许截屏 是否启用
    private final String SCREEN_SHOT_SP_KEY = "screen shot sp key";
    //SP KEY 消息推送 是否启用
    private final String PUSH_INFO_SP_KEY = "push info sp key";
    //SP KEY APP升级 后台接口升级路由
    private final String APP_SERVICE_APP_URL_KEY = "app service app url key";
    //SP KEY APP升级 原生升级信息
    private final String APP_NATIVE_APP_INFO_KEY = "app native app info key";
    //SP KEY APP升级 后台版本的App包的大小
    private final String APP_SERVICE_APP_SIZE_KEY = "app service app size key";
    //SP KEY APP升级 后台接口的版本号
    private final String APP_SERVICE_VERSION_KEY = "app service version key";
    //SP KEY APP升级 app的升级强制性
    private final String APP_UPDATE_IS_FORCE_KEY = "app update is force key";
    //SP KEY APP升级 默认的下载地址
    private final String UPDATE_BANK_DEFAULT_URL = "";
    //SP KEY APP升级 默认现在的版本信息
    private final String CURRENT_VERSION_INFO = "";
    //SP KEY  系统信息的版本号
    private final String SYSTEM_INFO_KEY = "system info key";
    //SP KEY  系统信息的版本号 默认
    private final String SYSTEM_INFO_DEFAULT_VALUE = "0000000000000";

    /**
     * Created on the first getInstance call and reused afterwards; the object itself holds only
     * key constants, because every value lives in preferences.
     */
    private static SettingManager mInstance;

    private SettingManager(){

    }

    public static SettingManager getInstance(){
        if(mInstance == null){
            mInstance = new SettingManager();
        }
        return mInstance;
    }

    @Override
    public void setFingerLock(boolean isLock) {
        PreferenceManager.save(FINGER_LOCK_SP_KEY , isLock);
    }

    @Override
    public boolean isFingerLock() {
        // 默认不开启应用内锁屏功能
        return (boolean) PreferenceManager.get(FINGER_LOCK_SP_KEY , false );
    }

    @Override
    public void setFingerLockTime(int time) {
        PreferenceManager.save(FINGER_LOCK_TIME_SP_KEY , time);
        //如果设置时间改变时，重新计时。
        if(BankApp.mScreenTimeoutManager!=null){
            // The null check lets the time be saved even before BankApp has a timeout manager; in
            // that case only the preference changes.
            BankApp.mScreenTimeoutManager.restartTimer();
        }

    }

    @Override
    public int getFingerLockTime() {
        // The default is 3 × 60 × 1000 = 180000; the int cast requires the stored value to be an
        // Integer, which is how setFingerLockTime saves it.
        return (int) PreferenceManager.get(FINGER_LOCK_TIME_SP_KEY , FINGER_LOCK_DEFAULT_TIME);
    }

    @Override
    public void saveFingerLockCells(String cells) {
        PreferenceManager.save(FINGER_LOCK_CELLS_SP_KEY , cells);
    }

    @Override
    public String getFingerLockCells() {
        // Returns the empty string when no pattern has been saved, so callers can test for an
        // empty result to see that no pattern exists.
        return (String) PreferenceManager.get(FINGER_LOCK_CELLS_SP_KEY , "");
    }
    @Override
    public void setProAccountInfo(boolean isPro) {
        PreferenceManager.save(ACCOUNT_PROTECT_SP_KEY , isPro);
    }

    @Override
    public boolean isProAccountInfo() {
        //默认为 应用内账户信息 不予展示
        return (boolean) PreferenceManager.get(ACCOUNT_PROTECT_SP_KEY , true);
    }

    @Override
    public void setScreenShot(boolean isScreenShot) {
        PreferenceManager.save(SCREEN_SHOT_SP_KEY, isScreenShot);
    }

    @Override
    public boolean isScreenShot() {
        //默认 禁止 应用内截屏
        return (boolean) PreferenceManager.get(SCREEN_SHOT_SP_KEY , false);
    }

    @Override
    public void setRecvPushInfo(boolean isRecv) {
        PreferenceManager.save(PUSH_INFO_SP_KEY, isRecv);
    }

    @Override
    public boolean isRecvPushInfo() {
        // Push defaults to true, so notifications are received until the user turns them off.
        return (boolean) PreferenceManager.get(PUSH_INFO_SP_KEY , true);
    }

    private String getNativeVersion(){
        // The version name of the installed package, as reported by PhoneUtil.
        return PhoneUtil.getVersionName();
    }

    @Override
    public AppVersionEntity getAppVersionEntity() {
        // Each value is read from preferences at call time, so the returned entity is a snapshot;
        // later setter calls do not change an entity already handed out. The force flag is not
        // part of the entity and must be read separately through getAppUpdateIsForce.
        String mNativeVersion = getNativeVersion();
        String mServiceVersion = getAppServiceVersion();
        String mVersionUpdateInfo = getAppUpdateInfo();
        String mServiceAppSize = getAppServiceVersionSize();
        String mServiceAppUrl = getAppServiceUrl();
        AppVersionEntity ave = new AppVersionEntity(mNativeVersion, mServiceVersion, mVersionUpdateInfo, mServiceAppSize, mServiceAppUrl);
        return ave;
    }

    @Override
    public void setAppUpdateInfo(String info) {
        PreferenceManager.save(APP_NATIVE_APP_INFO_KEY , info);
    }
    @Override
    public String getAppUpdateInfo() {
        return (String) PreferenceManager.get(APP_NATIVE_APP_INFO_KEY , "");
    }
    @Override
    public void setAppServiceVersion(String serviceVersion) {
        PreferenceManager.save(APP_SERVICE_VERSION_KEY , serviceVersion);
    }
    @Override
    public String getAppServiceVersion() {
        // With nothing stored, the server version falls back to the installed version; for
        // example, installed "2.1.0" and no saved value gives both native and service version
        // "2.1.0" in the entity.
        return (String) PreferenceManager.get(APP_SERVICE_VERSION_KEY , getNativeVersion());
    }
    @Override
    public void setAppServiceVersionSize(String appServiceSize) {
        PreferenceManager.save(APP_SERVICE_APP_SIZE_KEY, appServiceSize);
    }
    @Override
    public String getAppServiceVersionSize() {
        // The size defaults to the string "0", not a number, matching the String setter.
        return (String) PreferenceManager.get(APP_SERVICE_APP_SIZE_KEY , "0");
    }
    @Override
    public void setAppServiceUrl(String url) {
        PreferenceManager.save(APP_SERVICE_APP_URL_KEY , url);
    }
    @Override
    public  String getAppServiceUrl() {
        return (String) PreferenceManager.get(APP_SERVICE_APP_URL_KEY , "");
    }

    /**
     * 设置app升级时是否强制升级
     *
     * @param isForce true：强制升级 false：正常流程升级
     */
    @Override
    public void setAppUpdateIsForce(boolean isForce) {
        PreferenceManager.save(APP_UPDATE_IS_FORCE_KEY, isForce);
    }

    /**
     * 获取app的升级方式
     *
     * @return true：强制升级 false：正常流程升级
     */
    @Override
    public boolean getAppUpdateIsForce() {
        // Defaults to false, so a missing flag is treated as a normal update.
        return (boolean)PreferenceManager.get(APP_UPDATE_IS_FORCE_KEY, false);
    }

    @Override
    public String getSystemInfoTimestamp() {
        // Falls back to SYSTEM_INFO_DEFAULT_VALUE until a stamp is saved; setSystemInfoTimestamp
        // then overwrites it with whatever string the caller passes.
        return (String) PreferenceManager.get(SYSTEM_INFO_KEY , SYSTEM_INFO_DEFAULT_VALUE);
    }

    @Override
    public void setSystemInfoTimestamp(String timestamp) {
        PreferenceManager.save(SYSTEM_INFO_KEY , timestamp);
    }
}
