// Stand-in for the longevitysoft android-xml-plist library (not served by a registry): the plist
// object model the app reads (one class per plist element), filled by PListXMLParser.
package com.longevitysoft.android.xml.plist.domain;

import java.util.ArrayList;

public class Array extends PListObject {
    private final java.util.List<PListObject> items = new ArrayList<PListObject>();

    public void add(PListObject item) {
        items.add(item);
    }

    public int size() {
        return items.size();
    }

    public PListObject get(int index) {
        return items.get(index);
    }
}
