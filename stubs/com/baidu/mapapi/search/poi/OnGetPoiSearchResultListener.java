package com.baidu.mapapi.search.poi;

// Stand-in for the Baidu search SDK class of this name: answers from the words searched, no service.
public interface OnGetPoiSearchResultListener {
	void onGetPoiResult(PoiResult result);

	void onGetPoiDetailResult(PoiDetailResult result);
}
