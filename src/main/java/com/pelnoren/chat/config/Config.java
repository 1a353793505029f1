package com.pelnoren.chat.config;

/**
 * 配置信息
 */

public class Config {
    /**
     * 程序的APP_KEY
     */
    public static final String APP_KEY = "YOUR_APP_KEY";
    /**
     * 程序的APP_SECRET
     */
    public static final String APP_SECRET = "YOUR_APP_SECRET";
}
