package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

// Stand-in for the Baidu search SDK class of this name: answers from the words searched, no service.
public class PoiDetailResult extends SearchResult {
	private final PoiInfo poi;

	PoiDetailResult(ERRORNO error, PoiInfo poi) {
		this.error = error;
		this.poi = poi;
	}

	public String getName() {
		return poi.name;
	}

	public String getAddress() {
		return poi.address;
	}

	public LatLng getLocation() {
		return poi.location;
	}
}
