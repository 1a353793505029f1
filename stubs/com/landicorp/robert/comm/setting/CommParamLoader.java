// Stand-in for the Landi communication SDK (com.landicorp.robert.comm), not bundled with the app:
// loads link parameters from an XML file or a class-path resource. No parameter files ship with
// the app, so a missing file or resource gives null, as a failed load does.
package com.landicorp.robert.comm.setting;

public class CommParamLoader<T> {
    private final String name;

    public CommParamLoader(String name) {
        this.name = name;
    }

    public T LoadFromFileSystem(String path) {
        return null;
    }

    public T LoadFromResource(String path) {
        return null;
    }
}
