/*
 * Declares a single reLogin callback for main-page implementers.
 */
package com.gallatix.bank.module.mainpage;

public interface MainPageInterface {

    void reLogin();

}
