/*
 * Detects first launches by comparing values kept in PreferenceManager. One check compares the
 * stored version name with the running one; the other checks whether a guide timestamp was ever
 * saved. Both checks record the current state as they run, so a second call in the same run
 * returns false.
 */
package com.gallatix.bank.global.business.system;

import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.utils.common.DateUtil;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.PhoneUtil;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.utils.common.StringUtil;

/**
 * 系统相关服务的实现
 */
public class SystemServiceImpl implements ISystemService {

    /**
     * 判断首次启动参数
     */
    @Override
    public boolean isOneceCome() {
        // Defaults to true and becomes false only when a stored version equals the current one.
        // Example: stored 1.0 while running 1.1 returns true, stores 1.1 and sets MENU_CONFIG to
        // true.
        boolean isOnceCome = true;
        String saveVersion = PreferenceManager.getValueByKey("onece_comein_time");
        LogFactory.d(SystemServiceImpl.class.getSimpleName(), saveVersion);
        String currentVersion = PhoneUtil.getVersionName();
        if (StringUtil.isEmpty(saveVersion)) {//空
            PreferenceManager.save("onece_comein_time", currentVersion);
            PreferenceManager.save(Contant.MENU_CONFIG, true);
        } else {//非空
            if (currentVersion.equals(saveVersion)) {//版本相同
                isOnceCome = false;
            } else {
                PreferenceManager.save("onece_comein_time", currentVersion);
                PreferenceManager.save(Contant.MENU_CONFIG, true);
            }
        }
        return isOnceCome;
    }

    /**
     * Returns true only when no guide time was stored. The saved DateUtil value is never read
     * back; only whether it is empty matters.
     */
    @Override
    public boolean isOncecGuide() {
        boolean isOnceCome = true;
        String saveTime = PreferenceManager.getValueByKey("ONCE_COME_GUIDE");
        LogFactory.d(SystemServiceImpl.class.getSimpleName(), saveTime);
        if (StringUtil.isEmpty(saveTime)) {//空
            PreferenceManager.save("ONCE_COME_GUIDE", DateUtil.getFormat());
        } else {//非空
            isOnceCome = false;
        }
        return isOnceCome;
    }
}
