/*
 * Checked exception declared by Encoder.encode. It carries only a message string.
 */
package com.gallatix.bank.network.encrypt.exception;

public class EncoderException extends Exception
{
    private static final long serialVersionUID = 6722812237474429716L;

    /**
     * 构造方法
     * 
     * @param pMessage
     *            异常信息
     */
    public EncoderException(String pMessage)
    {
        super(pMessage);
    }
}
