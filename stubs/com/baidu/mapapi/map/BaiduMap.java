package com.baidu.mapapi.map;

// Stand-in for the Baidu map SDK class of this name: plain, lets the map screen run; draws no map.
public class BaiduMap {

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	private final java.util.List<OverlayOptions> overlays = new java.util.ArrayList<OverlayOptions>();
	private final UiSettings uiSettings = new UiSettings();
	private OnMarkerClickListener markerClickListener;
	private MapStatus mapStatus;

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void clear() {
		overlays.clear();
	}

	public Overlay addOverlay(OverlayOptions options) {
		overlays.add(options);
		return new Marker();
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void setMapStatus(MapStatusUpdate update) {
		mapStatus = update.status;
	}

	public void animateMapStatus(MapStatusUpdate update, int durationMs) {
		mapStatus = update.status;
	}

	public void setMyLocationEnabled(boolean enabled) {
	}
}
