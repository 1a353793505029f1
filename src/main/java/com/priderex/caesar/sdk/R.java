package com.priderex.caesar.sdk;

/**
 * 自动生成的资源编号。
 */
public final class R {

    public static final class string {
        /**
         * app名字定义
         */
        public static final int app_name = 0x7f090015;
    }
}
