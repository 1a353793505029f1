/*
 * Stand-in for the Baidu map SDK's GeoCoder: no network. reverseGeoCode answers on the main
 * thread with the province, city, district and address of the setting "gallatix.location" (see
 * com.baidu.location.LocationClient), for the point asked.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.LocationClient;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        final String[] s = LocationClient.setting();
        final ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
        detail.province = s[2];
        detail.city = s[3];
        detail.district = s[4];
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(s[5], detail, option.location));
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
