/*
 * Checks that startDiscovery3 reports each found device by address once, even when two devices
 * share a name and each is found twice. The test starts the search, then sends the adapter's
 * broadcasts itself on the application context, and drains the main looper so the receivers run
 * before stopDiscovery3 and the assertion.
 */
package com.landicorp.mpos.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The classic Bluetooth search reports each reader once. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothSearchUtilTest {

    @Test
    public void twoReadersWithTheSameNameAreEachReportedOnce() {
        Context context = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The shadow adapter is switched on first; startDiscovery3 must return 0 with it enabled.
        shadowOf(adapter).setEnabled(true);

        final List<String> found = new ArrayList<>();
        BluetoothSearchUtil search = new BluetoothSearchUtil();
        int result = search.startDiscovery3(new BluetoothSearchUtil.SearchCallback() {
            @Override
            public void onSearchFinished() {
            }

            @Override
            public void onDeviceFound(BluetoothDevice device) {
                found.add(device.getAddress());
            }
        }, 60000, context);
        assertEquals(0, result);

        // Announces the scan start before any ACTION_FOUND, in the order a real adapter would send
        // them.
        context.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED));
        BluetoothDevice first = adapter.getRemoteDevice("00:11:22:33:44:55");
        BluetoothDevice second = adapter.getRemoteDevice("00:11:22:33:44:66");
        shadowOf(first).setName("M35");
        shadowOf(second).setName("M35");
        // Sent as first, second, first, second: two addresses under one name, each twice, so a
        // search that dropped duplicates by name would report one and one that kept every
        // broadcast would report four.
        for (BluetoothDevice device : new BluetoothDevice[] {first, second, first, second}) {
            context.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        }
        // Broadcasts are delivered on the main looper; idling it runs the receivers now.
        shadowOf(Looper.getMainLooper()).idle();
        search.stopDiscovery3();

        // Both addresses, in the order found, each once.
        assertEquals("[00:11:22:33:44:55, 00:11:22:33:44:66]", found.toString());
    }
}
