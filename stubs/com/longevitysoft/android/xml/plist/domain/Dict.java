// Stand-in for the longevitysoft android-xml-plist library (not served by a registry): the plist
// object model the app reads (one class per plist element), filled by PListXMLParser.
package com.longevitysoft.android.xml.plist.domain;

import java.util.LinkedHashMap;
import java.util.Map;

public class Dict extends PListObject {
    private final Map<java.lang.String, PListObject> configMap = new LinkedHashMap<java.lang.String, PListObject>();

    public Map<java.lang.String, PListObject> getConfigMap() {
        return configMap;
    }
}
