package com.baidu.mapapi.search.poi;

// Stand-in for the Baidu search SDK class of this name: answers from the words searched, no service.
public class PoiDetailSearchOption {
	String uid;

	public PoiDetailSearchOption poiUid(String uid) {
		this.uid = uid;
		return this;
	}
}
