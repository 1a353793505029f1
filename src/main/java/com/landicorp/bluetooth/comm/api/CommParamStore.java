/*
 * Saves and loads a BluetoothCommParam as an XML properties file holding three short values. The
 * parameter-set number is not stored, so a loaded param has it at -1.
 */
package com.landicorp.bluetooth.comm.api;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * 蓝牙通讯参数（RFCOMM 方式、等待时间、是否配对）存取到文件
 */
public class CommParamStore {
    private BluetoothCommParam param;

    public CommParamStore() {
    }

    public CommParamStore(BluetoothCommParam param) {
        this.param = param;
    }

    public BluetoothCommParam getParam() {
        return param;
    }

    /**
     * Needs a param, either from the constructor or from a successful loadFromFile. Returns false
     * on an I/O error.
     */
    public boolean saveToFile(String path) {
        Properties p = new Properties();
        p.setProperty("rfCommMethod", String.valueOf(param.XCP_getRfCommMethod()));
        p.setProperty("sleepTime", String.valueOf(param.XCP_getSleepTime()));
        p.setProperty("needPair", String.valueOf(param.XCP_getNeedPair()));
        // try-with-resources closes the stream on both success and failure.
        try (FileOutputStream out = new FileOutputStream(new File(path))) {
            p.storeToXML(out, "bluetooth comm params");
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean loadFromFile(String path) {
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream(path)) {
            p.loadFromXML(in);
            // A missing or non-numeric value throws NumberFormatException, which the
            // RuntimeException branch catches. The method then returns false, and the assignment
            // never happens, so the previous param stays in place.
            param = new BluetoothCommParam(Short.parseShort(p.getProperty("rfCommMethod")),
                    Short.parseShort(p.getProperty("sleepTime")), Short.parseShort(p.getProperty("needPair")));
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }
}
