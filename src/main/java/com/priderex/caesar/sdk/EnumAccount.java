package com.priderex.caesar.sdk;

/**
 * 账号类型
 */
public enum EnumAccount {
}
