/*
 * Reads two flags from string resources through ValueUtil; each is on only when its resource text
 * is exactly "1".
 */
package com.gallatix.bank.utils.common;

import com.gallatix.app.oem0002.R;

/**
 * 配置 工具类
 */

public class ConfigUtils {

    public static boolean isDebug() {
        String isDebug = ValueUtil.getString(R.string.config_isdebug);

        return "1".equals(isDebug);
    }


    public static boolean isRelease() {
        String isRelease = ValueUtil.getString(R.string.config_isRelease);

        return "1".equals(isRelease);
    }
}
