/*
 * Callback contract for sending the user back to login, implemented by TimeOutManager.
 */
package com.gallatix.bank.network.timeout;

public interface IReLogin {
     void relogin();
}
