/*
 * Reads screen size, app version and build, and controls the soft keyboard and a screen wake lock.
 * Screen and version reads go through the BankApp singleton; the keyboard calls need a live
 * Activity or Context. The static wl field is shared by every caller of keepScreenOn, so at most
 * one lock made here is held at a time, and turning it off releases whatever lock is held.
 */
package com.gallatix.bank.utils.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.gallatix.bank.global.BankApp;

/*
 * 获得电话、系统和平台的信息
 */
public class SystemInfoUtil {
    private static final String TAG = SystemInfoUtil.class.getSimpleName();

    //使屏幕长亮
    private static PowerManager.WakeLock wl;

    /**
     * 得到屏幕的宽度
     *
     * @return
     */
    public static int getScreenWidth() {
        // Pixel size taken from the application resources' current display metrics.
        return BankApp.getApp().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 得到屏幕的高度
     *
     * @return
     */
    public static int getScreenHeight() {
        return BankApp.getApp().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * This is an instance method, so it needs a SystemInfoUtil object. Only exact sizes change the
     * result: 320x480 gives 0.67 and 240x320 gives 0.5, while 480x800 and every other size give
     * 1.0.
     */
    public double getScale(Activity mActivity) {
        double scale = 1;
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        if (width == 480 && height == 800) {
            scale = 1.0;
        } else if (width == 320 && height == 480) {
            scale = .67;
        } else if (width == 240 && height == 320) {
            scale = .5;
        } else { // 等比例
            scale = 1.0;
        }

        return scale;
    }

    public static String getVersion() {
        // Stays "1" when the package lookup fails.
        String version = "1";
        // 获取packagemanager的实例
        PackageManager packageManager = BankApp.getApp().getPackageManager();
        // getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packInfo;
        try {
            packInfo = packageManager.getPackageInfo(BankApp.getApp().getPackageName(), 0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {

        }

        return version;
    }

    public short getBuild() {
        // The cast keeps only the low 16 bits of versionCode, so a code above 32767 comes back
        // changed; 1 is returned when the lookup fails.
        short build = 1;
        // 获取packagemanager的实例
        PackageManager packageManager = BankApp.getApp().getPackageManager();
        // getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packInfo;
        try {
            packInfo = packageManager.getPackageInfo(BankApp.getApp().getPackageName(), 0);
            build = (short) packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {

        }

        return build;
    }

    /**
     * 隐藏默认软键盘
     *
     * @param activity
     */
    public static void hideKeyBoard(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Both calls use the focused view's token; when nothing has focus, getCurrentFocus
            // returns null, and the exception that follows is caught and logged, leaving the
            // keyboard as it was.
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            imm.hideSoftInputFromInputMethod(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 键盘弹出来的时候则收起
     *
     * @param activity
     */
    public static void hideKeyBoardOnShow(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // isActive() with no view reports whether any view is the input target, so an inactive
            // manager skips the hide.
            if (imm.isActive()) {
                // Hides the keyboard for the activity's window; does nothing if it is already hidden.
                imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示软盘
     *
     * @param ctx
     * @param view
     */
    public static void showKeyboard(Context ctx, View view) {
        InputMethodManager imn = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 asks for the keyboard for this view without forcing it; the view has to be able
        // to become the input target.
        imn.showSoftInput(view, 0);
    }

    /**
     * 判断虚拟键盘是否激活状态
     *
     * @param ctx
     */
    public static boolean iskeyBoardActivite(Context ctx, View view) {
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Reports whether this view is the input method's current target, not whether the keyboard
        // is visible.
        return imm.isActive(view);
    }

    /**
     * 保持屏幕是否开启
     * @param on false 则取消屏幕常亮
     */
    public static void keepScreenOn(Context context, boolean on) {
        // Any wake lock held in wl is released first; a new bright screen lock is acquired only
        // when on is true.
        if (wl != null && wl.isHeld()) {
            wl.release();
        }
        if (on) {
            // SCREEN_BRIGHT_WAKE_LOCK keeps the screen at full brightness, and ON_AFTER_RELEASE
            // keeps it lit a little after release; acquire() has no timeout, so the lock holds
            // until keepScreenOn is called again.
            wl = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.ON_AFTER_RELEASE
                    | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "==KeepScreenOn==");
            wl.acquire();
        } else {
            // Clearing the field after release lets the next call skip the release step.
            wl = null;
        }
    }

}
