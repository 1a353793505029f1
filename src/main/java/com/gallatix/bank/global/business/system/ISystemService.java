package com.gallatix.bank.global.business.system;

/**
 * 系统相关服务
 */
public interface ISystemService {

    /**首次启动检查【版本号】*/
    public boolean isOneceCome();
    /**首次启动引导页检测*/
    public boolean isOncecGuide();
}
