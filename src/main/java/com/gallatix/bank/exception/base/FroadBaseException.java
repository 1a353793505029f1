/*
 * Unchecked base exception, with or without a message, that FroadException extends.
 */
package com.gallatix.bank.exception.base;

public class FroadBaseException extends RuntimeException{
    private static final long serialVersionUID = 1L;
    
    public FroadBaseException(){}
    
    public FroadBaseException(String msg){
        
        super(msg);
    }
}
