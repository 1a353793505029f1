/*
 * Stand-in for the Baidu location SDK's LocationClient: no device, no network. start() hands the
 * registered listeners one fix on the main thread, at the position of the setting
 * "gallatix.location" ("latitude,longitude[,province,city,district,address]", see
 * com.baidu.mapapi.search.geocode.GeoCoder); default a fixed point.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    public static final String LOCATION_SETTING = "gallatix.location";
    public static final String DEFAULT_LOCATION = "31.230416,121.473701,上海市,上海市,黄浦区,上海市黄浦区人民大道200号";

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    /** the setting's fields: latitude, longitude, province, city, district, address */
    public static String[] setting() {
        String[] v = System.getProperty(LOCATION_SETTING, DEFAULT_LOCATION).split(",", 6);
        String[] d = DEFAULT_LOCATION.split(",", 6);
        String[] out = new String[6];
        for (int i = 0; i < 6; i++) {
            out[i] = i < v.length ? v[i].trim() : d[i];
        }
        return out;
    }

    public void start() {
        started = true;
        final String[] s = setting();
        final BDLocation fix = new BDLocation(Double.parseDouble(s[0]), Double.parseDouble(s[1]), 30f);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (started) {
                    for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
                        l.onReceiveLocation(fix);
                    }
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
