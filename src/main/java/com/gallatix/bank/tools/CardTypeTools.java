/*
 * Lazily created singleton carrying a device type and a card type as plain ints, both zero until
 * set, so one part of the app can store them and another read them back.
 */
package com.gallatix.bank.tools;

public class CardTypeTools {
    private static CardTypeTools mCardTypeTools;
    private boolean isMp46Devices;
    private int deviceType;
    private int cradType;

    public static CardTypeTools getInstance() {
        if (mCardTypeTools == null) {
            mCardTypeTools = new CardTypeTools();
        }
        return mCardTypeTools;
    }


    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getDeviceType() {
        return deviceType;
    }


    public boolean isMp46Devices() {
        return isMp46Devices;
    }

    public int getCradType() {
        return cradType;
    }

    public void setCradType(int cradType) {
        this.cradType = cradType;
    }
}
