/*
 * Runs an Android background service that keeps a Baidu location client polling, turns each fix
 * into an address through reverse geocoding, and shares that address. onCreate creates one shared
 * static AddressDetile, starts the client with the scan interval, registers a receiver for the
 * request action and creates a GeoCoder. Each fix from onReceiveLocation becomes a reverse-geocode
 * request. onGetReverseGeoCodeResult fills the shared address, stores it on the application object
 * and may post a city event. Other code either reads getAddressDetil or sends the REQUESTLOC
 * broadcast, which is answered with a copy of the address on the LOCBROID action; onDestroy
 * releases the client, GeoCoder and receiver.
 */
package com.gallatix.bank.module.server;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.gallatix.app.oem0002.R;
import com.gallatix.bank.entity.baiduMap.AddressDetile;
import com.gallatix.bank.framework.service.base.FroadBaseService;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.module.event.LocalEvent;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Function:用于后台启动定位
 */
public class LocServer extends FroadBaseService implements BDLocationListener,OnGetGeoCoderResultListener {

    /**
     * Created in registReceiver and unregistered in onDestroy; it is non-null only after
     * openLocation has run.
     */
    private ServiceReceiver receiver;
    /**
     * Action that asks the service for the current address, built from package and class name,
     * e.g. "com.gallatix.bank.module.server.LocServer.requestloc".
     */
    public static String REQUESTLOC = LocServer.class.getPackage().getName()+"."+LocServer.class.getSimpleName()+".requestloc";
    /**
     * Action of the reply broadcast sent by sendBroidCast; the address travels in the extra
     * KEY_ADDRESS_VALUE.
     */
    public static String LOCBROID = LocServer.class.getPackage().getName()+"."+LocServer.class.getSimpleName()+".loc";
    LocationClient mLocClient;//定位请求对象
    private static final String TAG = "----SERVIER----";
    /**
     * Static, so getAddressDetil can read it without a service instance; it stays null until
     * openLocation runs, and the same object is updated in place by each reverse-geocode result.
     */
    private static AddressDetile address;//地址信息
    /**
     * When set to anything other than -1, onDestroy kills the process with this id.
     */
    public static int mPid =-1; //进程id
    public static final String KEY_ADDRESS_VALUE ="address"; //地址详细信息的key
    public static String KEY_LOCADDRESS ="locAddress"; //坐标对应的地址的key
    public static String KEY_LOCLONGITUDE ="locLongitude"; //坐标对应的地址的经度key
    public static String KEY_LOCLATITUDE ="locLatitude"; //坐标对应的地址的纬度key

    /**
     * Interval in milliseconds between location requests, 30 * 1000 = 30000 (30 s); it is read
     * only in openLocation, so setScanSpan affects only clients started later.
     */
    private static int SCANSPAN = 30*1000;
    /**
     * Starts with a resource string and is overwritten only by a successful forward-geocode
     * result.
     */
    private String locaddr = ValueUtil.getString(R.string.string_locserver_address);//经纬度对应的地址
    private double locLongitude = 0.0; // 定位坐标的经度
    private double loclatitude = 0.0; // 定位坐标的纬度
    private GeoCoder coder;
    private GeoCodeResult result;

    /**
     * 启动定位服务
     */
    public static void startService() {
        Intent intent = new Intent(BankApp.getApp(), LocServer.class);
        BankApp.getApp().startService(intent);
    }

    /**
     * 停止定位服务
     */
    public static void stopService() {
        Intent intent = new Intent(BankApp.getApp(), LocServer.class);
        BankApp.getApp().stopService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogFactory.e(TAG,"creat Server");

        openLocation();
    }
    /**
     * The address object is created before the client starts so that location callbacks always
     * have an object to fill; bd09ll asks for Baidu coordinates as latitude/longitude.
     */
    public void openLocation() {
        address = new AddressDetile();
        mLocClient = new LocationClient(this); //声明LocationClient类
        mLocClient.registerLocationListener(this); //注册监听函数
        //配置定位
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(SCANSPAN);//连续定位请求的间隔
        mLocClient.setLocOption(option);
        mLocClient.start();
        //注册广播接收
        registReceiver();
        //逆向编码查询信息
        try {
            coder = GeoCoder.newInstance();
            // If creating the GeoCoder throws, the exception is caught and coder stays null, so
            // onDestroy's null check and the try in onReceiveLocation handle that case.
            coder.setOnGetGeoCodeResultListener(this);
        }catch(Exception e){

        }
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }


    /**
     * 注册广播
     */
    private void registReceiver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction(LocServer.REQUESTLOC);
        receiver = new ServiceReceiver();
        LocServer.this.registerReceiver(receiver, filter);
    }

    /**
     * 发送广播
     */
    private void sendBroidCast(){
        // Copies field by field into a new AddressDetile so receivers get a snapshot rather than
        // the shared object that later callbacks keep changing; before the first reverse-geocode
        // result the fields hold whatever a fresh AddressDetile holds.
        if(mLocClient!=null){
            AddressDetile ad = new AddressDetile();
            Intent intent = new Intent();
            intent.setAction(LocServer.LOCBROID);
            // Setting the package limits delivery of the reply to receivers in this app.
            intent.setPackage(LocServer.this.getPackageName());
            ad.setAddress(address.getAddress());
            ad.setLatitude(address.getLatitude());
            ad.setLongitude(address.getLongitude());
            ad.setProvince(address.getProvince());
            ad.setCity(address.getCity());
            ad.setDistrict(address.getDistrict());
            intent.putExtra(KEY_ADDRESS_VALUE, ad);
            LocServer.this.sendBroadcast(intent);
            LogFactory.e(TAG,"server send");
        }
    }

    /**
     * 接收广播的类
     */
    public class ServiceReceiver extends BroadcastReceiver {
        /**
         * Every REQUESTLOC broadcast gets one reply; the intent's contents are not read.
         */
        @Override
        public void onReceive(Context content, Intent intent) {
            sendBroidCast();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LogFactory.e("LocServer","onDestroy");
        // Stopping the client ends the periodic callbacks before the GeoCoder they feed is
        // destroyed.
        if(mLocClient!=null){
            mLocClient.stop();
        }
        if(coder!=null){
            coder.destroy();
        }

        if(result!=null){
            result = null;
        }
        if (receiver != null){
            LocServer.this.unregisterReceiver(receiver);
        }
        if(mPid!=-1){
            // Kills the stored process after the cleanup above, so the client stop, GeoCoder
            // destroy and unregister come first.
            android.os.Process.killProcess(mPid);
        }
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location == null){
            return;
        }
        // Only latitude and longitude are read back from this builder; accuracy and the fixed
        // direction of 100 are not used further.
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .direction(100)
                .latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        loclatitude = locData.latitude;
        locLongitude =  locData.longitude;
        LatLng lng = new LatLng(loclatitude, locLongitude);
        try{
            // The answer arrives asynchronously in onGetReverseGeoCodeResult; with a 30 s span
            // this is one reverse lookup per fix.
            coder.reverseGeoCode(new ReverseGeoCodeOption().location(lng));
        }catch(Exception e){

        }

    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        // Handles forward geocoding: a missing or failed result shows a toast, while a good one
        // stores the address text and coordinates and chains a reverse lookup on those
        // coordinates, so this path also ends in onGetReverseGeoCodeResult.
        if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            //详细地址没有找到
            Toast.makeText(getApplicationContext(), ValueUtil.getString(R.string.string_locserver_no_find_result), Toast.LENGTH_SHORT).show();
        }else {
            locaddr = geoCodeResult.getAddress();
            loclatitude = geoCodeResult.getLocation().latitude;
            locLongitude = geoCodeResult.getLocation().longitude;
            LatLng lng = new LatLng(loclatitude, locLongitude);
            coder.reverseGeoCode(new ReverseGeoCodeOption().location(lng));
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

        // Failure shows a toast and leaves the previous address untouched.
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            //详细地址没有找到
            Toast.makeText(getApplicationContext(), ValueUtil.getString(R.string.string_baidumap_no_find_result_sorry), Toast.LENGTH_SHORT).show();

        }else {

            address.setAddress(reverseGeoCodeResult.getAddress());
            address.setCity(reverseGeoCodeResult.getAddressDetail().city);
            address.setDistrict(reverseGeoCodeResult.getAddressDetail().district);
            address.setProvince(reverseGeoCodeResult.getAddressDetail().province);
            address.setLatitude(reverseGeoCodeResult.getLocation().latitude);
            address.setLongitude(reverseGeoCodeResult.getLocation().longitude);
            // The application object receives the same instance that later results keep updating.
            BankApp.getApp().setAddressDetail(address);
            Log.d(TAG,"当前定位:"+reverseGeoCodeResult.getAddressDetail().city);

            // The city event is posted only while the app has no current address or that address
            // has an empty city, so once a city is set, later fixes do not post it again.
            if(BankApp.getApp().getCurrentAddress()==null||TextUtils.isEmpty(BankApp.getApp().getCurrentAddress().getCity())) {
                LocalEvent localEvent = new LocalEvent();
                localEvent.setCity(reverseGeoCodeResult.getAddressDetail().city);
                EventBus.getDefault().post(localEvent);
            }
        }
    }
    public static void setScanSpan(int scanspan){
        SCANSPAN = scanspan;
    }
    public static int getScanSpan(){
        return SCANSPAN;
    }
    /**
     * 获取最近一次定位的地址信息
     */
    public static AddressDetile getAddressDetil(){
        return address;
    }
}
