/*
 * Declares a single scenario tag constant, OTHERS.
 */
package com.priderex.caesar.sdk;

/**
 * 生成设备标识时的业务场景标签
 */
public enum EnumTag {
    OTHERS
}
