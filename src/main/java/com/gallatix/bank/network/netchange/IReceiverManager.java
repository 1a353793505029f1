/*
 * Contract for objects that register and unregister themselves as broadcast receivers on a given
 * Context.
 */
package com.gallatix.bank.network.netchange;

import android.content.Context;

public interface IReceiverManager {

    void registerReceiver(Context context);

    void unRegisterReceiver(Context context);

}
