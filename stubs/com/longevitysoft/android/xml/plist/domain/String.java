// Stand-in for the longevitysoft android-xml-plist library (not served by a registry): the plist
// object model the app reads (one class per plist element), filled by PListXMLParser.
package com.longevitysoft.android.xml.plist.domain;

public class String extends PListObject {
    private final java.lang.String value;

    public String(java.lang.String value) {
        this.value = value;
    }

    public java.lang.String getValue() {
        return value;
    }
}
