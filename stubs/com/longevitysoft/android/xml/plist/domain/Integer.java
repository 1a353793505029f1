// Stand-in for the longevitysoft android-xml-plist library (not served by a registry): the plist
// object model the app reads (one class per plist element), filled by PListXMLParser.
package com.longevitysoft.android.xml.plist.domain;

public class Integer extends PListObject {
    private final java.lang.Integer value;

    public Integer(java.lang.Integer value) {
        this.value = value;
    }

    public java.lang.Integer getValue() {
        return value;
    }
}
