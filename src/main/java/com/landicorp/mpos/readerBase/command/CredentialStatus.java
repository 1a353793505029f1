/*
 * Maps three credential outcomes to the byte codes 0, 1 and 2, which value() returns.
 */
package com.landicorp.mpos.readerBase.command;

public enum CredentialStatus {
    VALID_CANCEL((byte) 0),//有效卡用户主动离开
    COMPLETE((byte) 1),//有效卡完整流程
    CREDENTIAL_INVAILD((byte) 2);//无效卡

    private byte value;

    CredentialStatus(byte value) {
        this.value = value;
    }

    public byte value() {
        return value;
    }
}
