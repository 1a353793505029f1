// Stand-in for the Cylalix MP46 reader SDK, not bundled with the app.
package com.cylalix.device.delegate;

public interface UpgradeListener {
}
