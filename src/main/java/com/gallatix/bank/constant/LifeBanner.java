/*
 * Static registry of LifeBanner lists keyed by optype; setList overwrites any earlier list for
 * that key, and getMap returns the live map itself.
 */
package com.gallatix.bank.constant;

import java.util.HashMap;
import java.util.List;

public class LifeBanner {
    private static HashMap<String, List<LifeBanner>> map = new HashMap<String, List<LifeBanner>>();


    public static void setList(String optype, List<LifeBanner> lifeBannerList) {
        map.put(optype, lifeBannerList);

    }

    public static HashMap<String, List<LifeBanner>> getMap() {
        return map;
    }


}
