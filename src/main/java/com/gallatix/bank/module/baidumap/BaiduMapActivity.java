/*
 * Lets the user pick a shop address on a Baidu map and submit it to the server. The stored current
 * address centres the map and starts a reverse geocode. The first reverse-geocode result drops a
 * marker and fills the region text and the keyword box. A keyword search in the chosen city
 * fetches the first POI's details, which write its address and coordinates and start another
 * reverse geocode. The province, city, district, latitude and longitude fields are filled by these
 * callbacks and the region popup, then read by check and requestSetShopAddress when the user
 * confirms.
 */
package com.gallatix.bank.module.baidumap;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.Request;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.base.AbsContentActivity;
import com.gallatix.bank.constant.Contant;
import com.gallatix.bank.entity.baiduMap.AddressDetile;
import com.gallatix.bank.entity.transcode.ejyhsetshopaddress.InPacketsetShopAddressEntity;
import com.gallatix.bank.entity.transcode.ejyhsetshopaddress.OutPacketsetShopAddressEntity;
import com.gallatix.bank.entity.transcode.request.PostRequest;
import com.gallatix.bank.entity.transcode.request.Requestsecurity;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.global.business.BusinessFactory;
import com.gallatix.bank.utils.common.CommonUtils;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.widget.view.SelectWherePopupWindow;

import java.util.List;

/**
 * Registers itself as the listener for POI search, suggestion search and geocoding, so every
 * asynchronous search result arrives in the callback methods below.
 */
public class BaiduMapActivity extends AbsContentActivity implements
		OnGetPoiSearchResultListener, OnGetSuggestionResultListener,
		OnGetGeoCoderResultListener {
	/**
	 * 搜索按钮
	 */
	private TextView search;
	/**
	 * 选择的地址
	 */
	private TextView addrText;

	private ViewGroup addrSwitchWhere;

	// 地图相关
	MapView mMapView = null;
	BaiduMap mBaiduMap;
	/**
	 * 当前定位模式
	 */
	private MyLocationConfiguration.LocationMode mCurrentMode;

	/**
	 * While true, the next successful reverse-geocode result is treated as the user's own
	 * position: it is centred, marked, and fills the region and address. After that one use it is
	 * set to false, and later results only refresh the region text.
	 */
	private boolean isLocself = true;

	BitmapDescriptor mCurrentMarker;

	private PoiSearch mPoiSearch = null;
	private SuggestionSearch mSuggestionSearch = null;

	GeoCoder mSearch = null; // 搜索模块
	boolean isFirstLoc = true;// 是否首次定位,默认为未定位状态
	/**
	 * 搜索翻页index
	 */
	private int load_Index = 0;

	/**
	 * 选择的坐标点纬度
	 */
	private double latitude = 0.0;
	/**
	 * 选择的坐标点经度
	 */
	private double longitude = 0.0;

	/*缩放系数*/
	private int ZOOM = 3;
	/**
	 * Region parts sent with the shop address; check requires district to be non-empty. Set by the
	 * region popup or by reverse-geocode results.
	 */
	public String province;
	public String city;
	public String district;

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		mTitleBar.setTitleText(R.string.module_store_mystore_switch_where_title);
		mTitleBar.setTitleRightBtn(R.string.confirm,
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The request is sent only when the keyword box, district and coordinates
						// all pass validation.
						if (check()) {
							requestSetShopAddress();
						}
					}
				});
	}

	@Override
	protected void installViews() {
		setContentView(R.layout.module_baidu_map_view);
		initMapView();
		initBusiness();
		// getCuerLoc also runs at the end of initMapView, so it may be reached twice during setup;
		// each call resets the coordinates and sets isLocself again.
		getCuerLoc();
	}

	@Override
	protected void registerEvents() {
		initEventsBusiness();
	}

	private void initEventsBusiness() {
		addrSwitchWhere.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addrSwitchWhere.requestFocus();
				// Hides the keyboard before the popup opens at the bottom of the window.
				hideKeyBoardNew(keyWorldsView);
				SelectWherePopupWindow window = new SelectWherePopupWindow(
						mContext, addrText);
				window.setAnimationStyle(R.anim.popup_up_in);
				window.showAtLocation(((Activity) mContext).getWindow()
						.getDecorView(), Gravity.BOTTOM | Gravity.LEFT, 0, window.getWidth());
				window.setSureProviceCity(new SelectWherePopupWindow.SureProviceCity() {
					
					@Override
					public void show(String provinces, String citys, String districtss) {
						province = provinces;
						// The popup's city gets a localized suffix appended before it is stored,
						// and that stored form is what the search button passes to the POI search.
						city=citys+ValueUtil.getString(R.string.string_baidumap_city);
						district = districtss;
					}
				});
			}
		});

		keyWorldsView.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// 每次修改关键字清除已选坐标（首次变化除外）
				if (isFirstChangeEdit) {
					isFirstChangeEdit = false;
				} else {
					// Editing the keyword invalidates the chosen point: latitude and longitude
					// return to 0.0, which check rejects until a search or geocode sets them
					// again. setText calls made by this class also land here, which is why the
					// callbacks assign the coordinates only after setting the text.
					clearGeoPoint();
				}
				if (s.length() > 0) {
					String city = addrText.getText().toString();
					// Warns when the region label still shows its placeholder text, meaning no
					// region has been picked yet.
					if (city.equals(mContext
							.getResources()
							.getString(
									R.string.module_store_mystore_switch_where_edit))) {
						CommonUtils.showToast(ValueUtil.getString(R.string.string_baidumap_address_not_empty));
					}
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		search.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// city is null until the popup or a reverse-geocode result sets it, and the search
				// needs a city.
				if (city == null) {
					CommonUtils.showToast(ValueUtil.getString(R.string.string_baidumap_address_not_empty));
					return;
				}
				mBaiduMap.clear();
				// pageCapacity(1) asks for at most one POI per page, and load_Index is 0 in the
				// shown code, so only the first match is requested.
				mPoiSearch.searchInCity(new PoiCitySearchOption().city(city)
						.keyword(keyWorldsView.getText().toString())
						.pageCapacity(1).pageNum(load_Index));
				isFirst = false;
			}
		});

	}

	private void getCuerLoc() {
		clearGeoPoint();
		isLocself = true;
		// Without a stored address, nothing is centred or geocoded, and the coordinates stay at
		// 0.0.
		AddressDetile data = BankApp.getApp().getCurrentAddress();
		if (data != null) {
			LatLng ll = new LatLng(data.getLatitude(), data.getLongitude());
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
			mBaiduMap.setMapStatus(u);
			LatLng lng = new LatLng(data.getLatitude(), data.getLongitude());
			// The reverse-geocode result arrives in onGetReverseGeoCodeResult, where isLocself,
			// just set, decides how it is handled.
			mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(lng));
		}
	}

	private void clearGeoPoint() {
		// 重置经纬度
		latitude = 0;
		longitude = 0;
	}

	/**
	 * AutoCompleteTextView 上方输入框
	 */
	private AutoCompleteTextView keyWorldsView = null;
	/**
	 * AutoCompleteTextView 适配器
	 */
	private ArrayAdapter<String> sugAdapter = null;
	/**
	 * 是否是第一次改变数据
	 */
	boolean isFirstChangeEdit = true;

	@SuppressLint("CutPasteId")
	private void initBusiness() {

		search = (TextView) findViewById(R.id.search);
		addrText = (TextView) findViewById(R.id.tv_module_store_swith_where);
		addrSwitchWhere = (ViewGroup) findViewById(R.id.fl_module_store_swith_where);
		/** 上方输入框 */
		keyWorldsView = (AutoCompleteTextView) findViewById(R.id.tv_module_store_swith_where_content);
		// Filled by onGetSuggestionResult with suggestion keys for the keyword box dropdown.
		sugAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line);
		keyWorldsView.setAdapter(sugAdapter);

	}

	/**
	 * 初始化地图部分
	 */
	private void initMapView() {
		mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
		mCurrentMarker = BitmapDescriptorFactory
				.fromResource(R.drawable.baidu_me);
		// 地图初始化
		mMapView = (MapView) findViewById(R.id.bmapsView);
		mBaiduMap = mMapView.getMap();
		// 关闭指南针
		mBaiduMap.getUiSettings().setCompassEnabled(false);

		// 检索
		mPoiSearch = PoiSearch.newInstance();
		mPoiSearch.setOnGetPoiSearchResultListener(this);

		// 输入框提示
		mSuggestionSearch = SuggestionSearch.newInstance();
		mSuggestionSearch.setOnGetSuggestionResultListener(this);

		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(this);
		getCuerLoc();
	}

	@Override
	protected void onPause() {
		// Forwards lifecycle events so the map view pauses and resumes along with the activity.
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// 退出时销毁定位
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		mMapView = null;
		mPoiSearch.destroy();
		mSuggestionSearch.destroy();
		mSearch.destroy();
		super.onDestroy();
	}

	@Override
	public void onGetPoiResult(final PoiResult result) {

		// A null result or "not found" shows a long toast and leaves the map and the chosen point
		// unchanged.
		if (result == null
				|| result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			// 未找到结果
			Toast.makeText(this,ValueUtil.getString(R.string.string_baidumap_no_find_result),
					Toast.LENGTH_LONG).show();
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			// Old overlays are removed before markers for the new results are added; each marker's
			// zIndex is its position in the result list.
			mBaiduMap.clear();
			List<PoiInfo> allPoi = result.getAllPoi();
			if (allPoi != null && allPoi.size() > 0) {
				BitmapDescriptor bd = BitmapDescriptorFactory
						.fromResource(R.drawable.baidu_newloc);
				for (int i = 0; i < allPoi.size(); i++) {
					OverlayOptions ooA = new MarkerOptions()
							.position(result.getAllPoi().get(i).location)
							.icon(bd).zIndex(i).draggable(false);
					final int index = i;
					mBaiduMap.addOverlay(ooA);
					mBaiduMap
							.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

								@Override
								public boolean onMarkerClick(Marker marker) {
									PoiInfo p = result.getAllPoi().get(index);
									mPoiSearch
											.searchPoiDetail(new PoiDetailSearchOption()
													.poiUid(p.uid));
									return false;
								}
							});
					// 请求详情页面
					if (i == 0) {
						mPoiSearch
								.searchPoiDetail(new PoiDetailSearchOption()
										.poiUid(result.getAllPoi().get(0).uid));
					}

				}
				// The first POI's location is taken at once as the chosen point, so check can pass
				// before the detail reply arrives.
				LatLng ll = result.getAllPoi().get(0).location;
				latitude = ll.latitude;
				longitude = ll.longitude;

				// 慢慢缩放到指定比例
				MapStatus ms = new MapStatus.Builder().target(ll).zoom(15)
						.build();
				MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(ms);
				mBaiduMap.animateMapStatus(u, 500);
			}
		} else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
			CommonUtils.showToast(
					getString(R.string.module_store_mystore_switch_where_not_found));

		}
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
		// On error, a dialog is shown and the previous coordinates are kept.
		if (result.error != SearchResult.ERRORNO.NO_ERROR) {
			showDialogTip(getString(R.string.module_store_mystore_switch_where_not_found));
		} else {

			// setText fires the TextWatcher, which clears the coordinates, so latitude and
			// longitude must be assigned after this line; swapping the order would leave them at
			// 0.0.
			keyWorldsView.setText(result.getAddress() + result.getName());

			latitude = result.getLocation().latitude;
			longitude = result.getLocation().longitude;
			// Reverse geocoding the POI location refreshes province, city and district for the
			// submitted address.
			mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(result
					.getLocation()));
		}
	}

	@Override
	public void onGetSuggestionResult(SuggestionResult res) {
		if (res == null || res.getAllSuggestions() == null) {
			return;
		}
		// Replaces the dropdown contents with the keys of this result, skipping entries whose key
		// is null.
		sugAdapter.clear();
		for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {
			if (info.key != null)
				sugAdapter.add(info.key);
		}
		sugAdapter.notifyDataSetChanged();
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		
	}

	@Override
	public void onGetReverseGeoCodeResult(final ReverseGeoCodeResult result) {
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, ValueUtil.getString(R.string.string_baidumap_no_find_result_sorry),
					Toast.LENGTH_LONG).show();
		} else {
			// 定位
			if (isLocself) {
				isLocself = false;
				LatLng lng = result.getLocation();

				// 慢慢缩放到指定比例
				MapStatus ms = new MapStatus.Builder().target(lng).zoom(15)
						.build();
				MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(ms);
				mBaiduMap.animateMapStatus(u, 500);

				BitmapDescriptor bd = BitmapDescriptorFactory
						.fromResource(R.drawable.baidu_newloc);
				OverlayOptions ooA = new MarkerOptions().position(lng).icon(bd)
						.zIndex(1).draggable(false);
				mBaiduMap.addOverlay(ooA);
				mBaiduMap
						.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {

							@Override
							public boolean onMarkerClick(Marker arg0) {
								// The marker click fetches details of the first nearby POI, if the
								// result lists any; returning false leaves the default marker
								// behaviour in place.
								if (result.getPoiList() == null || result.getPoiList().isEmpty()) {
									return false;
								}
								PoiInfo p = result.getPoiList().get(0);
								mPoiSearch
										.searchPoiDetail(new PoiDetailSearchOption()
												.poiUid(p.uid));
								return false;
							}
						});
				province=result.getAddressDetail().province;
				city=result.getAddressDetail().city;
				district=result.getAddressDetail().district;
				addrText.setText(province+city+district);
				// As in onGetPoiDetailResult, the text is set before the coordinates because the
				// TextWatcher clears them on a text change.
				keyWorldsView.setText(result.getAddress());
				latitude = lng.latitude;
				longitude = lng.longitude;
			} else {
				if (result.getAddressDetail() != null) {
					ReverseGeoCodeResult.AddressComponent data = result.getAddressDetail();
					// The label joins only the non-empty parts. For example, an empty district
					// gives province plus city, but the fields below still take all three raw
					// values from the result.
					StringBuffer buffer = new StringBuffer();
					if (!StringUtil.isEmpty(data.province)) {
						province=data.province;
						buffer.append(data.province);
					}
					if (!StringUtil.isEmpty(data.city)) {
						city=data.city;
						buffer.append(data.city);
					}
					if (!StringUtil.isEmpty(data.district)) {
						district=data.district;
						buffer.append(data.district);
					}
					province=result.getAddressDetail().province;
					city=result.getAddressDetail().city;
					district=result.getAddressDetail().district;
					addrText.setText(buffer.toString());
				}
			}
		}

	}

	private void requestSetShopAddress() {
		showProgress(null);
		final OutPacketsetShopAddressEntity outPacket = new OutPacketsetShopAddressEntity();
		outPacket.setLoginId(BusinessFactory.getUserInstance()
				.getUserInformation().getLoginID());
		outPacket.setShopAddress(keyWorldsView.getText().toString());
		outPacket.setProvince(province);
		outPacket.setCity(city);
		outPacket.setZone(district);
		// Coordinates are sent as "latitude:longitude"; for example 31.2 and 121.5 become
		// "31.2:121.5".
		outPacket.setShopCoord(latitude + ":" + longitude);

		Requestsecurity requestsecurity = new Requestsecurity();
		String map = PostRequest.getPostString(outPacket.getFunctionName(),
				requestsecurity, outPacket);
		// Posts to the user module. On a successful parse, the new address is cached in the user
		// information, a success toast is shown and the screen closes.
		startDoHttp(Request.Method.POST, Contant.MODULE_USER, map,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						dismissDialog();
						InPacketsetShopAddressEntity rp = getInPacketEntity(
								outPacket.getFunctionName(), response.toString());
						if (praseResult(rp)) {
							BusinessFactory.getUserInstance()
									.getUserInformation()
									.setStoreAddr(
											keyWorldsView.getText().toString());
							showToast(ValueUtil.getString(R.string.string_baidumap_select_shop_addr_success));
							((Activity) mContext).finish();
						}
					}
				});
	}

	/**
	 * 提交数据验证 判断必填项
	 */
	private boolean check() {
		// Checks run in order and only the first failure is reported. An empty keyword or an empty
		// district gives the same toast, and coordinates of exactly 0.0 and 0.0 give the GPS
		// failure toast. isOK becomes true only when all three checks pass.
		boolean isOK = false;
		if (StringUtil.isEmpty(keyWorldsView.getText().toString())) {
			showToast(ValueUtil.getString(R.string.string_baidumap_detail_address_not_empty));
		} else if (StringUtil.isEmpty(district)) {
			showToast(ValueUtil.getString(R.string.string_baidumap_detail_address_not_empty));
		} else if(0.0==latitude&&0.0==longitude){
			showToast(ValueUtil.getString(R.string.string_baidumap_get_shop_gps_fail));
		}else {
			isOK = true;
		}
		return isOK;
	}

	
	
}
