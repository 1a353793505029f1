package com.priderex.caesar.sdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.priderex.caesar.sdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 6004;
  public static final String VERSION_NAME = "6.0.6";
  // Fields from build type: release
  public static final String DYNAMIC_VERSION = "6.0.6";
  public static final String DEX_VERSION = "6.0.6";
  public static final String SO_VERSION = "5.5.3";
  public static final boolean LOG_DEBUG = false;// 日志开关
}
