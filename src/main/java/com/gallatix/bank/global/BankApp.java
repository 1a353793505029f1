package com.gallatix.bank.global;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.gallatix.bank.base.EnestBaseFragment;
import com.gallatix.bank.entity.baiduMap.AddressDetile;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionList;
import com.gallatix.bank.entity.transcode.ejyhappinit.FunctionModel;
import com.gallatix.bank.gen.DaoMaster;
import com.gallatix.bank.gen.DaoSession;
import com.gallatix.bank.framework.receiver.ServiceStateManager;
import com.gallatix.bank.framework.service.BackgroundService;
import com.gallatix.bank.global.restart.RestartManager;
import com.gallatix.bank.global.screentimeout.ScreenManager;
import com.gallatix.bank.global.screentimeout.ScreenTimeoutManager;
import com.gallatix.bank.global.user.IUserData;
import com.gallatix.bank.global.user.UserManager;
import com.gallatix.bank.network.netchange.ConnectionChangeManager;
import com.gallatix.bank.network.netchange.IReceiverManager;
import com.gallatix.bank.network.timeout.TimeOutManager;
import com.liulishuo.filedownloader.FileDownloader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 应用入口：保存全局状态，记录打开的界面与服务
 */
public class BankApp extends Application {

	private static BankApp mApp;

	/** 终端号 */
	public static String terminalCode = "";
	/** 锁屏计时 */
	public static ScreenTimeoutManager mScreenTimeoutManager;
	/** 登录或初始化返回的功能模块 */
	public static List<FunctionModel> functionModel = new ArrayList<FunctionModel>();
	/** 首页菜单 */
	public static List<FunctionList> fristMenuList = new ArrayList<FunctionList>();

	/** 最近显示的界面 */
	public Activity mLastActivity;
	public IUserData mUser;
	public boolean isNetConnect = true;
	public boolean isExitApp = false;
	public boolean isResetCity = false;
	public boolean isLoadCity = false;

	private final List<Activity> mActivityList = new ArrayList<Activity>();
	private final List<Service> mServiceList = new ArrayList<Service>();
	private final HashMap<String, EnestBaseFragment> mFragmentList = new HashMap<String, EnestBaseFragment>();
	private AddressDetile mCurrentAddress;
	private DisplayMetrics mDisplayMetrics;
	private ImageLoader.ImageCache mImageCache;
	private DaoSession mDaoSession;
	/** 会话超时、重启、网络变化、锁屏、服务启动的广播接收 */
	private IReceiverManager[] mReceivers;

	public static BankApp getApp() {
		return mApp;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mApp = this;
		mUser = UserManager.getInstance();
		mDisplayMetrics = new DisplayMetrics();
		mDisplayMetrics.setTo(getResources().getDisplayMetrics());
		FileDownloader.setupOnApplicationOnCreate(this);
	}

	/**
	 * 启动页调用：注册全局广播，准备锁屏计时
	 */
	public void init() {
		isExitApp = false;
		if (mReceivers == null) {
			mReceivers = new IReceiverManager[]{new TimeOutManager(), new RestartManager(),
					new ConnectionChangeManager(), new ScreenManager(), new ServiceStateManager()};
			for (IReceiverManager receiver : mReceivers) {
				receiver.registerReceiver(this);
			}
			BackgroundService.startService();
		}
		if (mScreenTimeoutManager == null) {
			// 无操作超时后发锁屏广播，由 ScreenManager 决定是否锁屏
			mScreenTimeoutManager = ScreenTimeoutManager.getInstance(new Handler(Looper.getMainLooper()) {
				@Override
				public void handleMessage(Message msg) {
					if (msg.what == 1) {
						ScreenManager.sendBroadcast(null);
					}
				}
			});
		}
	}

	/** 供 native 层回调：应用包名 */
	public String get() {
		return getPackageName();
	}

	public DisplayMetrics getDisplayMetrics() {
		return mDisplayMetrics;
	}

	/** 屏幕宽度（像素） */
	public int getPixelWidth() {
		return mDisplayMetrics.widthPixels;
	}

	public AddressDetile getCurrentAddress() {
		return mCurrentAddress;
	}

	public void setAddressDetail(AddressDetile address) {
		mCurrentAddress = address;
	}

	public ImageLoader.ImageCache getImageCache() {
		if (mImageCache == null) {
			final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
					(int) (Runtime.getRuntime().maxMemory() / 8)) {
				@Override
				protected int sizeOf(String key, Bitmap value) {
					return value.getByteCount();
				}
			};
			mImageCache = new ImageLoader.ImageCache() {
				@Override
				public Bitmap getBitmap(String url) {
					return cache.get(url);
				}

				@Override
				public void putBitmap(String url, Bitmap bitmap) {
					cache.put(url, bitmap);
				}
			};
		}
		return mImageCache;
	}

	/** 本地数据库（公告）的会话 */
	public DaoSession getDaoSession() {
		if (mDaoSession == null) {
			mDaoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "bank.db").getWritableDb()).newSession();
		}
		return mDaoSession;
	}

	public List<Activity> getActivityList() {
		return new ArrayList<Activity>(mActivityList);
	}

	public void sonActivityOnCreate(Activity activity) {
		if (!mActivityList.contains(activity)) {
			mActivityList.add(activity);
		}
		mLastActivity = activity;
	}

	public void sonActivityOnResume(Activity activity) {
		mLastActivity = activity;
	}

	public void sonActivityOnStop(Activity activity) {
	}

	public void sonActivityOnDestory(Activity activity) {
		mActivityList.remove(activity);
		if (mLastActivity == activity) {
			mLastActivity = mActivityList.isEmpty() ? null : mActivityList.get(mActivityList.size() - 1);
		}
	}

	public void serviceOnCreate(Service service) {
		if (!mServiceList.contains(service)) {
			mServiceList.add(service);
		}
	}

	public void serviceOnDestory(Service service) {
		mServiceList.remove(service);
	}

	/**
	 * @return 应用未退出时服务继续运行
	 */
	public boolean unStopThisService(Service service) {
		return !isExitApp && mServiceList.contains(service);
	}

	/**
	 * 退出应用：关闭所有界面与服务
	 */
	public void exitApp() {
		isExitApp = true;
		if (mScreenTimeoutManager != null) {
			mScreenTimeoutManager.stopTimer();
		}
		for (Activity activity : new ArrayList<Activity>(mActivityList)) {
			activity.finish();
		}
		mActivityList.clear();
		for (Service service : new ArrayList<Service>(mServiceList)) {
			service.stopSelf();
		}
		mServiceList.clear();
		mLastActivity = null;
	}

	public HashMap<String, EnestBaseFragment> getFragmentList() {
		return mFragmentList;
	}

	public boolean isHaveFrag(String key) {
		return mFragmentList.containsKey(key) && mFragmentList.get(key) != null;
	}

	public void addItemFrag(String key, EnestBaseFragment fragment) {
		mFragmentList.put(key, fragment);
	}

	public EnestBaseFragment getItemFrag(String key) {
		return mFragmentList.get(key);
	}

	public void clearFragmentList() {
		mFragmentList.clear();
	}

	/**
	 * 是否有虚拟导航栏
	 */
	public static boolean checkDeviceHasNavigationBar(Context context) {
		Resources res = context.getResources();
		int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
		return id > 0 && res.getBoolean(id);
	}

	/**
	 * 虚拟导航栏高度
	 */
	public static int getVirtualBarHeigh(Context context) {
		Resources res = context.getResources();
		int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
		return id > 0 ? res.getDimensionPixelSize(id) : 0;
	}
}
