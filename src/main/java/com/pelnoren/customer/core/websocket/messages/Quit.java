/*
 * Message with no payload; the constructor only calls the empty base constructor.
 */
package com.pelnoren.customer.core.websocket.messages;

public class Quit extends Message{

    public Quit(){
        super();
    }
}
