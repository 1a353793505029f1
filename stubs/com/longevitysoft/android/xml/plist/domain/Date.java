// Stand-in for the longevitysoft android-xml-plist library (not served by a registry): the plist
// object model the app reads (one class per plist element), filled by PListXMLParser.
package com.longevitysoft.android.xml.plist.domain;

public class Date extends PListObject {
    private final java.util.Date value;

    public Date(java.util.Date value) {
        this.value = value;
    }

    public java.util.Date getValue() {
        return value;
    }
}
