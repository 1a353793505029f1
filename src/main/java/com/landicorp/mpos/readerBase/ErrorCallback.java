/*
 * Receives a numeric code with a text description of a message.
 */
package com.landicorp.mpos.readerBase;

public interface ErrorCallback
{
    public abstract void onMessage(int code, String desc);
}
