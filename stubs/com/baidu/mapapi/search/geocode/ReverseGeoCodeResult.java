/*
 * Stand-in for the Baidu map SDK's ReverseGeoCodeResult: the address found for a point.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Collections;
import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {
    private final String address;
    private final AddressComponent addressDetail;
    private final LatLng location;

    public ReverseGeoCodeResult(String address, AddressComponent addressDetail, LatLng location) {
        this.address = address;
        this.addressDetail = addressDetail;
        this.location = location;
    }

    public String getAddress() {
        return address;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    public LatLng getLocation() {
        return location;
    }

    /** the places at the point: here the one address found */
    public List<PoiInfo> getPoiList() {
        PoiInfo poi = new PoiInfo();
        poi.name = address;
        poi.address = address;
        poi.location = location;
        return Collections.singletonList(poi);
    }

    public static class AddressComponent {
        public String province;
        public String city;
        public String district;
    }
}
