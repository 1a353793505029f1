/*
 * Checked exception for a request that has no body. HttpManager's sendJSONPostRequest overload
 * that takes a URL throws it, using the no-argument constructor, when the body string is empty.
 * Each constructor only passes its message and cause through to Exception.
 */
package com.gallatix.bank.network.exception;

public class HttpBodyNullException extends Exception
{

    private static final long serialVersionUID = -3914399915715026146L;

    public HttpBodyNullException()
    {
        super();
    }

    /**
     * @param detailMessage
     * @param throwable
     */
    public HttpBodyNullException(String detailMessage, Throwable throwable)
    {
        super(detailMessage, throwable);
    }

    /**
     * @param detailMessage
     */
    public HttpBodyNullException(String detailMessage)
    {
        super(detailMessage);
    }

    /**
     * @param throwable
     */
    public HttpBodyNullException(Throwable throwable)
    {
        super(throwable);
    }

}
