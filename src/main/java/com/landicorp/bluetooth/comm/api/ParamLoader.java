package com.landicorp.bluetooth.comm.api;

/**
 * 从类路径资源读取通讯参数；应用不带参数文件，读不到时为 null
 */
public class ParamLoader<T> {
    private final String name;

    public ParamLoader(String name) {
        this.name = name;
    }

    public T load(String resourcePath) {
        return null;
    }
}
