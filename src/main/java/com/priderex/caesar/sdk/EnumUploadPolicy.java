package com.priderex.caesar.sdk;

/**
 * 数据上传策略
 */
public enum EnumUploadPolicy {
}
