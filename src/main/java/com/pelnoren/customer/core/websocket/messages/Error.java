/*
 * Message wrapping any exception; inside this package the name hides java.lang.Error.
 */
package com.pelnoren.customer.core.websocket.messages;

public class Error extends Message{
    public Exception mException;

    public Error(Exception e){
        mException = e;
    }
}
