/*
 * Plain holder of key values: a status and a flag byte, plus payload, session key and check value
 * arrays.
 */
package com.landicorp.mpos.readerBase.command;

public class KeyParams
{
    /**
     * Status and flag are boxed Byte, so null means not set.
     */
    private Byte status;
    private byte payload[];
    private byte sessionKey[];
    private byte checkValue[];
    private Byte flag;

    public KeyParams()
    {
    }

    public Byte getStatus()
    {
        return status;
    }

    public void setStatus(Byte status)
    {
        this.status = status;
    }

    public byte[] getPayload()
    {
        return payload;
    }

    /**
     * Arrays are kept by reference, not copied.
     */
    public void setPayload(byte payload[])
    {
        this.payload = payload;
    }

    public byte[] getSessionKey()
    {
        return sessionKey;
    }

    public void setSessionKey(byte sessionKey[])
    {
        this.sessionKey = sessionKey;
    }

    public byte[] getCheckValue()
    {
        return checkValue;
    }

    public void setCheckValue(byte checkValue[])
    {
        this.checkValue = checkValue;
    }

    public Byte getFlag()
    {
        return flag;
    }

    public void setFlag(Byte flag)
    {
        this.flag = flag;
    }
}
