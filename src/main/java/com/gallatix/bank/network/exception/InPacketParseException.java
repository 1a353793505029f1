package com.gallatix.bank.network.exception;

/**
 * 上行数据解析异常
 */
public class InPacketParseException extends Exception
{
    /**
     * Each exception class is versioned on its own, so sharing this value with the other network
     * exceptions has no effect.
     */
    private static final long serialVersionUID = -3914399915715026146L;

    /**
     * 构造方法
     */
    public InPacketParseException()
    {
        super();
    }

    /**
     * 构造方法
     * 
     * @param detailMessage
     *            描述消息
     * @param throwable
     *            异常
     */
    public InPacketParseException(String detailMessage, Throwable throwable)
    {
        super(detailMessage, throwable);
    }

    /**
     * 构造方法
     * 
     * @param detailMessage
     *            描述消息
     */
    public InPacketParseException(String detailMessage)
    {
        super(detailMessage);
    }

    /**
     * 构造方法
     * 
     * @param throwable
     *            异常
     */
    public InPacketParseException(Throwable throwable)
    {
        super(throwable);
    }

}
