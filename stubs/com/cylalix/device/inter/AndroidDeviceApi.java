// Stand-in for the Cylalix MP46 reader SDK, not bundled with the app: the platform side the
// trade log reads from.
package com.cylalix.device.inter;

public class AndroidDeviceApi {
}
