// Stand-in for the longevitysoft android-xml-plist library (not served by a registry): the plist
// object model the app reads (one class per plist element), filled by PListXMLParser.
package com.longevitysoft.android.xml.plist.domain;

public class Real extends PListObject {
    private final java.lang.Double value;

    public Real(java.lang.Double value) {
        this.value = value;
    }

    public java.lang.Double getValue() {
        return value;
    }
}
