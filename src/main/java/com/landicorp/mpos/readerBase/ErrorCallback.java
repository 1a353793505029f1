package com.landicorp.mpos.readerBase;

/**
 * Receives an error code with its description.
 */
public interface ErrorCallback
{
    public abstract void onError(int code, String desc);
}
