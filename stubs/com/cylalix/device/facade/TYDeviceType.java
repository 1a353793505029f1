// Stand-in for the Cylalix MP46 reader SDK, not bundled with the app: how the reader is attached.
package com.cylalix.device.facade;

public enum TYDeviceType {
    AUDIO_DEVICE, BT_DEVICE, USB_DEVICE
}
