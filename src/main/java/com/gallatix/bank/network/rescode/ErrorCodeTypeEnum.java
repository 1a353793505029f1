/*
 * Names the four handling types that SpecialCode maps each configured error code's process type
 * onto.
 */
package com.gallatix.bank.network.rescode;

public enum ErrorCodeTypeEnum {
    /**
     * 正常返回
     */
    Normal,
    /**
     * 会话过期
     */
    SessionTimeOut,
    /**
     * Service错误
     */
    ServiceError,
    /**
     * 会话过期、不属于该会员、有抵用券券种
     */
    NotUserButStk
}
