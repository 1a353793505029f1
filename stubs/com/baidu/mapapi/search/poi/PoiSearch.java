package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Stand-in for the Baidu search SDK class of this name: answers from the words searched, no service.
// A city search finds one place named as the words typed, in that city, at a point set by the
// system properties "stub.map.lat" / "stub.map.lng" (a point in Beijing by default).
public class PoiSearch {
	private final Map<String, PoiInfo> found = new HashMap<String, PoiInfo>();
	private OnGetPoiSearchResultListener listener;

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	public boolean searchInCity(PoiCitySearchOption option) {
		List<PoiInfo> pois = new ArrayList<PoiInfo>();
		if (option.keyword != null && option.keyword.trim().length() > 0) {
			PoiInfo poi = new PoiInfo();
			poi.uid = "poi" + (found.size() + 1);
			poi.name = option.keyword.trim();
			poi.city = option.city;
			poi.address = option.city == null ? "" : option.city;
			poi.location = new LatLng(Double.parseDouble(System.getProperty("stub.map.lat", "39.915")),
					Double.parseDouble(System.getProperty("stub.map.lng", "116.404")));
			found.put(poi.uid, poi);
			pois.add(poi);
		}
		if (listener != null) {
			listener.onGetPoiResult(new PoiResult(pois.isEmpty() ? SearchResult.ERRORNO.RESULT_NOT_FOUND
					: SearchResult.ERRORNO.NO_ERROR, pois));
		}
		return true;
	}

	public boolean searchPoiDetail(PoiDetailSearchOption option) {
		PoiInfo poi = found.get(option.uid);
		if (listener != null) {
			listener.onGetPoiDetailResult(new PoiDetailResult(poi == null ? SearchResult.ERRORNO.RESULT_NOT_FOUND
					: SearchResult.ERRORNO.NO_ERROR, poi));
		}
		return true;
	}

	public void destroy() {
		listener = null;
		found.clear();
	}
}
