/*
 * Builds a BluetoothCommParam from an XML properties resource on the class path, reading the keys
 * rfCommMethod, sleepTime and needPair as shorts.
 */
package com.landicorp.bluetooth.comm.api;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 从类路径资源读取蓝牙通讯参数（RFCOMM 方式、等待时间、是否配对，与 CommParamStore 同一 XML 格式）；读不到时为 null
 */
public class ParamLoader<T> {
    private final String name;

    public ParamLoader(String name) {
        this.name = name;
    }

    @SuppressWarnings("unchecked")
    public T load(String resourcePath) {
        Properties p = new Properties();
        try (InputStream in = ParamLoader.class.getClassLoader().getResourceAsStream(resourcePath)) {
            // A missing resource gives a null stream and loadFromXML throws on it. That, a bad XML
            // file, or a key that is missing or not a short all land in the catch, and load
            // returns null.
            p.loadFromXML(in);
            // The unchecked cast means T must be BluetoothCommParam or a supertype. A wrong T
            // fails only later, where the caller uses the result.
            return (T) new BluetoothCommParam(Short.parseShort(p.getProperty("rfCommMethod")),
                    Short.parseShort(p.getProperty("sleepTime")), Short.parseShort(p.getProperty("needPair")));
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
