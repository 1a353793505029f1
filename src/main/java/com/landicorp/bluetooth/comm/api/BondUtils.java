/*
 * Calls BluetoothDevice methods by name through reflection. Each method is looked up on the given
 * class and invoked on the given device, so the device must be an instance of that class. Most
 * lookups use getMethod, which finds public methods and also searches superclasses. setPasskey and
 * setRemoteOutOfBandData use getDeclaredMethod with setAccessible, so they only find methods
 * declared on exactly that class. The called method's own exceptions arrive wrapped in
 * InvocationTargetException.
 */
package com.landicorp.bluetooth.comm.api;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;

/**
 * 蓝牙配对与 RFCOMM 套接字：通过反射调用 BluetoothDevice 的隐藏方法
 */
public class BondUtils {
    public static boolean createBond(Class<?> cls, BluetoothDevice device) throws Exception {
        // The result is cast to Boolean and unboxed to the returned boolean.
        return (Boolean) cls.getMethod("createBond").invoke(device);
    }

    public static boolean removeBond(Class<?> cls, BluetoothDevice device) throws Exception {
        return (Boolean) cls.getMethod("removeBond").invoke(device);
    }

    public static boolean setPin(Class<?> cls, BluetoothDevice device, String pin) throws Exception {
        // getBytes uses the platform default charset.
        return (Boolean) cls.getMethod("setPin", byte[].class).invoke(device, pin.getBytes());
    }

    public static boolean setPasskey(Class<?> cls, BluetoothDevice device, String passkey) throws Exception {
        Method m = cls.getDeclaredMethod("setPasskey", int.class);
        m.setAccessible(true);
        // The passkey string must be a decimal int; otherwise NumberFormatException is thrown
        // before anything is invoked.
        return (Boolean) m.invoke(device, Integer.parseInt(passkey));
    }

    public static boolean setPairingConfirmation(Class<?> cls, BluetoothDevice device, boolean confirm) throws Exception {
        // confirm is passed through as the answer to the pairing request.
        return (Boolean) cls.getMethod("setPairingConfirmation", boolean.class).invoke(device, confirm);
    }

    public static boolean setRemoteOutOfBandData(Class<?> cls, BluetoothDevice device, String data) throws Exception {
        Method m = cls.getDeclaredMethod("setRemoteOutOfBandData");
        m.setAccessible(true);
        return (Boolean) m.invoke(device);
    }

    public static BluetoothSocket createSocket(Class<?> cls, BluetoothDevice device, UUID uuid)
            throws NoSuchMethodException, IllegalAccessException, InvocationTargetException, IOException {
        // A secure RFCOMM socket found by service UUID; the socket is created but not yet
        // connected.
        return (BluetoothSocket) cls.getMethod("createRfcommSocketToServiceRecord", UUID.class).invoke(device, uuid);
    }

    public static BluetoothSocket createRfcommSocketByUuid(Class<?> cls, BluetoothDevice device, UUID uuid)
            throws NoSuchMethodException, IllegalAccessException, InvocationTargetException, IOException {
        // The insecure form of the UUID lookup, which does not require an authenticated, encrypted
        // link.
        return (BluetoothSocket) cls.getMethod("createInsecureRfcommSocketToServiceRecord", UUID.class).invoke(device, uuid);
    }

    public static BluetoothSocket createSocketOnChannel(Class<?> cls, BluetoothDevice device, int channel)
            throws NoSuchMethodException, IllegalAccessException, InvocationTargetException, IOException {
        // Targets an RFCOMM channel number directly instead of looking up a service record.
        return (BluetoothSocket) cls.getMethod("createRfcommSocket", int.class).invoke(device, channel);
    }

    public static BluetoothSocket createRfcommSocketByChannel(Class<?> cls, BluetoothDevice device, int channel)
            throws NoSuchMethodException, IllegalAccessException, InvocationTargetException, IOException {
        // The insecure form of the channel call.
        return (BluetoothSocket) cls.getMethod("createInsecureRfcommSocket", int.class).invoke(device, channel);
    }
}
