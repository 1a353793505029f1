// Stand-in for the Newland ME reader SDK, not bundled with the app: battery level.
package com.newland.mtype;

public class BatteryInfoResult {
    private final String electricBattery;

    /** Battery level in percent, as text. */
    public BatteryInfoResult(int percent) {
        this.electricBattery = String.valueOf(percent);
    }

    public String getElectricBattery() {
        return electricBattery;
    }
}
