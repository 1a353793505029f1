package com.baidu.mapapi.map;

// Stand-in for the Baidu map SDK class of this name: plain, lets the map screen run; draws no map.
public class BitmapDescriptor {
	final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
