/*
 * Runs one classic Bluetooth device search for a caller. startDiscovery3 turns the adapter on if
 * needed, then registers deviceReceiver, arms a timeout timer and starts discovery. deviceReceiver
 * reports each new address once through SearchCallback.onDeviceFound. When the discovery-finished
 * broadcast arrives, it unregisters itself and reports onSearchFinished. If the timer fires first,
 * stopDiscovery3 cancels discovery and posts MSG_STOP_SEARCH, which ResultHandler handles on the
 * main looper. Both finishing paths test and set searchComplete, so onSearchFinished is reported
 * once per search, whichever path gets there first.
 */
package com.landicorp.mpos.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class BluetoothSearchUtil {
	
	private static final String TAG="BluetoothSearchUtil";
	/**
	 * Message code posted by stopDiscovery3 and handled by ResultHandler to report the end of a
	 * search.
	 */
	private static final int MSG_STOP_SEARCH=1;

    private enum SearchState{
		NOTSTART,
		START, 
		FINISHED
	}

	/**
	 * Becomes START only when the discovery-started broadcast arrives, and deviceReceiver ignores
	 * found and finished broadcasts unless it is START.
	 */
	private SearchState state = SearchState.NOTSTART;
		
	private Context context = null;
	/**
	 * Recreated for every search, with each key and value both the device address, so a
	 * containsValue check drops repeat broadcasts for the same device.
	 */
	private Map<String,String> foundDevices=null;
	private BluetoothAdapter adapter = null;
	/**
	 * Opened by stateReceiver on STATE_ON and waited on by startDiscovery3 while it enables the
	 * adapter.
	 */
	private ConditionVariable bluetoothOnCondition = new ConditionVariable();
	private boolean adapterOn = false;
	private Timer scanTimeoutTimer = null;
	private Set<BluetoothDevice> bondedDevices=null;
	/**
	 * Bound to the main looper, so a timeout-driven finish is reported on the main thread rather
	 * than on the Timer thread.
	 */
	private ResultHandler handler = new ResultHandler(Looper.getMainLooper());
	private SearchCallback callback = null;
	/**
	 * Reset to false when a search starts and set before onSearchFinished is called, so that
	 * whichever finishing path runs second sees it and skips the callback.
	 */
	private boolean searchComplete = false;
	/**
	 * Runs on the Timer's own thread once the search timeout expires, and ends the search through
	 * stopDiscovery3.
	 */
	private class ScanTimeoutTask extends TimerTask {
		
		@Override
		public void run() {
			Log.e(TAG, "ScanTimeoutTask--run()");
			stopDiscovery3();
		}
	};
	
	public BluetoothSearchUtil() {
		super();
		adapter=BluetoothAdapter.getDefaultAdapter();
	}

	public interface SearchCallback{
		void onSearchFinished();
		void onDeviceFound(BluetoothDevice device);
	}

	@SuppressLint("HandlerLeak")
	private class ResultHandler extends Handler{
		
		public ResultHandler(Looper looper){
			super(looper);
		}
		 public void handleMessage(Message msg) {
			 // Reads and sets searchComplete under lock, the same flag the finished broadcast
			 // checks in deviceReceiver.
			 synchronized (lock) {
				 switch (msg.what) {
	                case MSG_STOP_SEARCH:
	                    if (callback != null){
	    					Log.w(TAG, "complete search because stopDiscovery or timeout! isSearchComplete:"
	    							+ (searchComplete));
	    					if (!searchComplete) {
	    						searchComplete = true;
	    						callback.onSearchFinished();
	    					}
	                    }
	                    break;
	                default:
	                    break;
	            }
			}
   
         }	
	}
	  
	private Object lock=new Object();
	/**
	 * Registered only while startDiscovery3 waits for the adapter to turn on, and delivered on a
	 * separate HandlerThread, so it can still run while the starting thread is blocked on
	 * bluetoothOnCondition.
	 */
	private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {	
		@Override
		public void onReceive(Context context, Intent intent) {
			
			String action = intent.getAction(); 
		    if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)){
		    	switch(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)){
		    	case BluetoothAdapter.STATE_OFF:
		    		Log.e(TAG, "STATE_OFF");
		    		
		    		break;
		    	case BluetoothAdapter.STATE_TURNING_OFF:
		    		Log.e(TAG, "STATE_TURNING_OFF");
		    		break;
		    	case BluetoothAdapter.STATE_ON:
		    		Log.e(TAG, "STATE_ON");
		    		// adapterOn is set before the condition opens, so the waiting thread sees true
		    		// once block returns.
		    		adapterOn = true;
		    		bluetoothOnCondition.open();
		    		break;
		    	case BluetoothAdapter.STATE_TURNING_ON:
		    		Log.e(TAG, "STATE_TURNING_ON");
		    		break;	    		
		    	}
		    }			
		}
	};
	 
	private final BroadcastReceiver deviceReceiver = new BroadcastReceiver() {
		@SuppressLint("NewApi")
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (state == SearchState.START && BluetoothDevice.ACTION_FOUND.equals(action)) {		
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				Log.w(TAG, "find Device:" + device.getName()+",address:"+device.getAddress());
				// From API 18 the device type is known, and LE-only devices are skipped because
				// only unknown, classic and dual types pass; below 18 every found device is
				// reported.
				if(Build.VERSION.SDK_INT >= 18){
					Log.w(TAG," api level>=18,level=:"+ Build.VERSION.SDK_INT);
					int devType = device.getType();
					Log.w(TAG, " device type:" + devType);
					if (devType == BluetoothDevice.DEVICE_TYPE_UNKNOWN
							|| devType == BluetoothDevice.DEVICE_TYPE_CLASSIC|| devType == BluetoothDevice.DEVICE_TYPE_DUAL) {
						if (!foundDevices.containsValue(device.getAddress())) {
							if(callback != null){
								callback.onDeviceFound(device);//直接实现侦探回调接口的调用
								// The address is recorded only after the callback, so a second
								// broadcast for the same address takes the repeat branch and is
								// only logged.
								foundDevices.put(device.getAddress(), device.getAddress());//同名将采取何种策略？
							} 
						} else {
							Log.e(TAG, "Repeat find Device:" + device.getName());
						}
					}

				}else{
					Log.w(TAG, " api level<18,level=:"+ Build.VERSION.SDK_INT);
					
					if (!foundDevices.containsValue(device.getAddress())) {
						if(callback != null){
							callback.onDeviceFound(device);//直接实现侦探回调接口的调用
							foundDevices.put(device.getAddress(), device.getAddress());//同名将采取何种策略？
						} 
					} else {
						Log.e(TAG, "Repeat find Device:" + device.getName());
					}
				} 
			}
			else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
				Log.e(TAG, "start search!");
				state = SearchState.START;
			}else if (state == SearchState.START && BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
							
				// Cancelling the timer here stops ScanTimeoutTask from running stopDiscovery3
				// after the search has already ended normally.
				if(scanTimeoutTimer != null){
					Log.w(TAG, "cancel mScanTimeoutTimer--11");
					scanTimeoutTimer.cancel();
					scanTimeoutTimer = null;
				}
				
				if (BluetoothSearchUtil.this.context == null) {
					Log.e(TAG, "BroadcastReceiver sReceiver()--sSearchDeviceContext==null");
				}else{
					 try{
						 BluetoothSearchUtil.this.context.unregisterReceiver(BluetoothSearchUtil.this.deviceReceiver);
					 } catch (IllegalArgumentException e) {
					    Log.w(TAG, "Receiver not registered--6--");
					 }catch (Exception e) {
							Log.w(TAG, "--unknown Exception catched--8--");
					 }
					 
				}
					
				// Set to NOTSTART before the callback, so a later timeout or stopDiscovery3 call
				// does nothing.
				state = SearchState.NOTSTART;
				
				Log.w(TAG, "BluetoothAdapter.ACTION_DISCOVERY_FINISHED! isSearchComplete:" + (searchComplete));
				if (callback != null && !searchComplete) {
					Log.w(TAG, "complete search!");
					searchComplete = true;
					callback.onSearchFinished();
				}
			}
		}
	};

	/**
	 * 搜索蓝牙设备(V3模式) 2秒的最短搜索时间。
	 * 
	 * @param ctx
	 *            上下文
	 * @param dsl
	 *            搜索回调
	 * @param timeout            
	 *            搜索超时时间
	 * @return 0为成功,-1无蓝牙适配器,-2打开蓝牙失败,-3注册监听或开始搜索失败,-4参数为空
	 */
	public synchronized  int startDiscovery3(SearchCallback dsl, long timeout, Context ctx) {
		// Returns 0 once discovery is running; the error codes are listed in the Javadoc above.
		// Each call replaces the context, callback and found-device map of any earlier search.
		Log.d(TAG, "begin");
		if (ctx == null || dsl == null) {
			Log.e(TAG, "startDiscovery--ctx==null||dsl==null");
			return -4;
		}

		// A previous search has not ended, so its receiver is dropped before this search reuses
		// the fields.
		if (state != SearchState.NOTSTART) {// 表示在搜索
			state = SearchState.NOTSTART;
			
			if (context == null) {
				Log.e(TAG, "startDiscovery()-1-sSearchDeviceContext==null");
			} else {
				try {
					context.unregisterReceiver(deviceReceiver);
				} catch (IllegalArgumentException e) {
					Log.w(TAG, "Receiver not registered--2--");
				} catch (Exception e) {
					Log.w(TAG, "--unknown Exception catched--2--");
				}
			}
		}
		context = ctx;
		this.callback = dsl;
		foundDevices = new HashMap<String,String>();
		// Cleared so that a new finish can be reported even after an earlier search completed.
		searchComplete = false;
		if (adapter != null) {
			// 如果蓝牙没有打开，则打开蓝牙
			if (!adapter.isEnabled()) {
				
				Log.e(TAG, "Bluetooth is not open,opening now!");
				adapterOn = false;
				
				// A private looper thread receives STATE_CHANGED, so the STATE_ON broadcast is
				// still handled even when the caller is the main thread and is blocked below.
				HandlerThread handlerThread = new HandlerThread("BluetoothOPThread");  
		        handlerThread.start();  
		        Handler handler = new Handler(handlerThread.getLooper());
				
				try {
					// Short pause before registering; the outcome does not depend on the sleep
					// being completed, since an interrupt is only printed.
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				try {
					
					// The receiver is registered before enable() is called, so the STATE_ON
					// broadcast from that enable cannot be missed.
					context.registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED), null, handler);
					
				} catch (IllegalStateException e) {
					e.printStackTrace();
					Log.e(TAG, "startDiscovery-IllegalStateException--4-1-");
					handlerThread.quit();
					return -3;
				} catch (Exception e) {
					Log.e(TAG, "registerReceiver-unknow Exception catched--1--");
					handlerThread.quit();
					return -3;
				}
				
				if (!adapter.enable()) {
					Log.e(TAG, "Bluetooth is opening failed !");
					try {
						context.unregisterReceiver(stateReceiver);
					} catch (IllegalArgumentException e) {
						Log.w(TAG, "IllegalArgumentException");
					} catch (Exception e) {
						Log.w(TAG, "--unknown Exception catched--3--");
					}
						
					handlerThread.quit();
					return -2;
				}
				
				//wait bluetooth get be opened!
				bluetoothOnCondition.block(10000);
				// Closed again after the wait, so the next search blocks until its own STATE_ON
				// arrives.
				bluetoothOnCondition.close();
				
				handlerThread.quit();
				
				try {
					context.unregisterReceiver(stateReceiver);
				} catch (IllegalArgumentException e) {
					Log.w(TAG, "IllegalArgumentException");
				} catch (Exception e) {
					Log.w(TAG, "--unknown Exception catched--4--");
				}

				// Still false means no STATE_ON came within the 10-second wait, so the call
				// reports -2, the same as a failed enable().
				if(!adapterOn){
					return -2;
				}
			}
			
			bondedDevices=adapter.getBondedDevices();
			for(BluetoothDevice device:bondedDevices){
				Log.w(TAG,"bondedDevice:name="+device.getName()+",address="+device.getAddress());
	        }
			
			// A discovery already running is cancelled before this search starts its own.
			if (adapter.isDiscovering()) {
				Log.e(TAG, "startDiscovery()--is discovering, cancelDisCovery");
				adapter.cancelDiscovery();
			}
			
			try {
				// Any earlier registration of deviceReceiver is removed first; if it was not
				// registered, the IllegalArgumentException is expected and only logged.
				context.unregisterReceiver(deviceReceiver);
			} catch (IllegalArgumentException e) {
				Log.w(TAG, "Receiver not registered--3--");
			} catch (Exception e) {
				Log.w(TAG, "--unknown Exception catched--5--");
			}

			// 注册接收者监听
	    try {
			  // Found, started and finished broadcasts are all delivered to the same
			  // deviceReceiver.
			  context.registerReceiver(deviceReceiver,new IntentFilter(BluetoothDevice.ACTION_FOUND));
			  context.registerReceiver(deviceReceiver,new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_STARTED));
			  context.registerReceiver(deviceReceiver,new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
			} catch (IllegalStateException e) {
				e.printStackTrace();
				Log.e(TAG, "startDiscovery-IllegalStateException--4-2-");
				return -3;
			} catch (Exception e) {
				Log.e(TAG, "registerReceiver-unknow Exception catched--2--");
				return -3;
			}
			
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			Log.w(TAG, "Scanning timeout=" + timeout);
			
			// Enforces the 2-second minimum from the Javadoc: a timeout of 500 becomes 2000, while
			// 5000 is left as is.
			if (timeout < 2000) {
				timeout = 2000;
			}
			
			// Any timer left from an earlier search is cancelled so that only this search's
			// timeout can fire.
			if (scanTimeoutTimer != null) {
				Log.w(TAG, "cancel mScanTimeoutTimer--1");
				scanTimeoutTimer.cancel();
				scanTimeoutTimer = null;
			}
			scanTimeoutTimer = new Timer();
			scanTimeoutTimer.schedule(new ScanTimeoutTask(), timeout);
			boolean isScanning = adapter.startDiscovery();
	
			// If discovery does not start, the receiver is unregistered and the call returns -3.
			if (!isScanning) {

				Log.e(TAG, "mBluetoothAdapter.startDiscovery() failed");
				if (context == null) {
					Log.e(TAG, "startDiscovery()-2-sSearchDeviceContext==null");
				} else {
					try {
						context.unregisterReceiver(deviceReceiver);
					} catch (IllegalArgumentException e) {
						Log.w(TAG, "Receiver not registered--4--");
					} catch (Exception e) {
						Log.w(TAG, "--unknown Exception catched--6--");
					}
				}
				return -3;
			}
			
			 return 0;
		} else {
			return -1;
		}
	}
	
	/**
	 * 停止设备搜索
	 */
	public synchronized void stopDiscovery3() {
		
		Log.w(TAG, "stopDiscovery()--begin--");	
		Log.w(TAG, "sSearchState=" + state);
		
		// Does nothing while state is NOTSTART, which covers a search that has already finished or
		// been stopped.
		if (state != SearchState.NOTSTART) {
			
			if (adapter != null && adapter.isDiscovering()) {
				Log.e(TAG, "stopDiscovery()--is discovering, cancelDisCovery");
				adapter.cancelDiscovery();
			}
			
			// Reset before unregistering, so no late found or finished broadcast is acted on.
			state = SearchState.NOTSTART;
			
			if (context == null) {
				Log.e(TAG, "stopDiscovery()--sSearchDeviceContext==null");
			} else {
				try {
					context.unregisterReceiver(deviceReceiver);
				} catch (IllegalArgumentException e) {
					Log.w(TAG, "Receiver not registered--5--");
				} catch (Exception e) {
					Log.w(TAG, "--unknown Exception catched--7--");
				} 
			}
			// onSearchFinished is not called here directly; it is sent to ResultHandler, which
			// calls it on the main thread unless the finished broadcast already did.
			handler.obtainMessage(MSG_STOP_SEARCH).sendToTarget();
		}
	}
}
