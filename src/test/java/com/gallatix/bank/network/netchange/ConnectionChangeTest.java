/*
 * Switches the shadow ConnectivityManager between no active network and a connected Wi-Fi network,
 * sending a connectivity broadcast after each change and checking BankApp's isNetConnect flag.
 */
package com.gallatix.bank.network.netchange;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.gallatix.bank.global.BankApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The network drops and comes back: the app-wide flag follows each connectivity broadcast. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionChangeTest {

    @Test
    public void theAppFollowsTheNetworkGoingAndComingBack() {
        BankApp app = BankApp.getApp();
        // init is called before the first broadcast is sent.
        app.init();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null active network means no connection at all.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        // Broadcasts are delivered on the main looper, and idling it runs the receiver before the
        // flag is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(app.isNetConnect);

        // This is a connected, available Wi-Fi network with subtype 0.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.isNetConnect);
    }
}
