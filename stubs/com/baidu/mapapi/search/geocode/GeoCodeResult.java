/*
 * Stand-in for the Baidu map SDK's GeoCodeResult: an address and its point (the stand-in GeoCoder
 * only reverse-geocodes, so none is ever delivered).
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
    private String address;
    private LatLng location;

    public String getAddress() {
        return address;
    }

    public LatLng getLocation() {
        return location;
    }
}
