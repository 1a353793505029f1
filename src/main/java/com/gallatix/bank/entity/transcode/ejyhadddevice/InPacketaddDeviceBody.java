/*
 * Reply body for addDevice; it declares no fields.
 */
package com.gallatix.bank.entity.transcode.ejyhadddevice;

public class InPacketaddDeviceBody {
}
