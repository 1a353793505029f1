/*
 * Joins Android's BroadcastReceiver with the IReceiverManager register and unregister contract for
 * receivers that manage their own registration.
 */
package com.gallatix.bank.network.netchange;

import android.content.BroadcastReceiver;

public abstract class AbsBaseReceiverManager extends BroadcastReceiver implements IReceiverManager {

}
