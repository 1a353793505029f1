/*
 * Contract for supplying the payment type labels.
 */
package com.gallatix.bank.global.pay;

public interface IPayServer {


    public String[] getPayTypes();
}
