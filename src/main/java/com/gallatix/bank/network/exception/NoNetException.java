/*
 * Checked exception for the case where the network is unavailable. Each constructor passes an
 * optional message, cause or both straight through to Exception, and the class adds no fields or
 * behaviour of its own.
 */
package com.gallatix.bank.network.exception;

/**
 * 网络不可用异常
 */
public class NoNetException extends Exception
{

    private static final long serialVersionUID = -3914399915715026146L;

    public NoNetException()
    {
        super();
    }

    /**
     * @param detailMessage
     * @param throwable
     */
    public NoNetException(String detailMessage, Throwable throwable)
    {
        super(detailMessage, throwable);
    }

    /**
     * @param detailMessage
     */
    public NoNetException(String detailMessage)
    {
        super(detailMessage);
    }

    /**
     * @param throwable
     */
    public NoNetException(Throwable throwable)
    {
        super(throwable);
    }

}
