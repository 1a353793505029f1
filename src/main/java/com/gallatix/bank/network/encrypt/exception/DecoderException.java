/*
 * Checked exception declared by Decoder.decode. It carries only a message string.
 */
package com.gallatix.bank.network.encrypt.exception;

public class DecoderException extends Exception
{
    private static final long serialVersionUID = -1315051953604789788L;

    /**
     * 构造方法
     * 
     * @param pMessage
     *            异常信息
     */
    public DecoderException(String pMessage)
    {
        super(pMessage);
    }
}
