/*
 * Static helpers turn network and NFC state into integer codes and show a dialog that leads the
 * user to the system wireless settings. checkNet and isEnableNFC produce the codes 1, -1, -2, -3,
 * -4 and -9, and showSetting maps -1 to -4 onto string resources for its dialog. Static methods
 * get their Context from context(). That prefers the application's last recorded activity and
 * otherwise falls back to the static mContext set by the constructor, so mContext must be set
 * whenever no live activity is recorded.
 */
package com.gallatix.bank.utils.nfc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.nfc.NfcAdapter;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.utils.common.DialogFactory;
import com.gallatix.bank.utils.common.ValueUtil;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 设置网络
 *
 */
public class NFCJudge {
    protected static final String TAG = "NFCJudge";
    /**
     * Shared listener handed to DialogFactory in showSetting; when it is invoked it opens the
     * wireless settings screen.
     */
    static DialogInterface.OnClickListener listenner = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            SetWireless();
        }
    };
    /**
     * Set by the constructor from its argument; static methods prefer BankApp's last recorded
     * activity while it is not finishing and otherwise fall back to this field.
     */
    public static Context mContext;

    public NFCJudge(Context activity) {
        mContext = activity;
    }

    /**
     * Returns the last activity recorded in BankApp if it is an Activity that is not finishing,
     * else mContext, which is still null if no NFCJudge has been constructed.
     */
    private static Context context() {
        Context last = BankApp.getApp().mLastActivity;
        if (last instanceof Activity && !((Activity) last).isFinishing()) {
            return last;
        }
        return mContext;
    }

    /*
     * 判断是否有网络连接
     *
     * @return 1:有网络连接 -1:未连接网络 -2:移动网络且接入点不含 net -3:未知错误
     */

    public static int checkNet() {
        // Stays -3 when the network is available and not in the mobile no-"net" case, yet no
        // non-loopback address is found.
        int re = -3;// 未知错误
        ConnectivityManager manager = (ConnectivityManager) context()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netWrokInfo = manager.getActiveNetworkInfo();
        // No active network, or one reported as unavailable, returns -1 at once.
        if (netWrokInfo == null || !netWrokInfo.isAvailable()) {
            // 没连接网络
            re = -1;
            return re;// 没连接网络
        } else if (netWrokInfo.getTypeName().equals("mobile")
                && netWrokInfo.getExtraInfo() != null
                && !netWrokInfo.getExtraInfo().contains("net")) {
            // Only a mobile network whose extra info is non-null and lacks "net" gives -2; null
            // extra info skips this branch.
            re = -2;// 移动网络且接入点不含 net
        } else if (getLocalIpAddress() != null) {
            // Reached only when some interface has a non-loopback address.
            re = 1;// 有网络连接
        }

        return re;

    }

    /**
     * Walks every interface and its addresses in enumeration order and returns the first
     * non-loopback address as text, which may be IPv4 or IPv6. Returns null when none exists or a
     * SocketException is thrown.
     */
    public static String getLocalIpAddress() {

        try {

            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
                    .hasMoreElements();) {

                NetworkInterface intf = en.nextElement();

                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements();) {

                    InetAddress inetAddress = enumIpAddr.nextElement();

                    if (!inetAddress.isLoopbackAddress()) {

                        return inetAddress.getHostAddress().toString();

                    }

                }

            }

        } catch (SocketException ex) {

        }

        return null;

    }

    /*
     * 判断是否进入网络设置：
     *
     * @param icon 对话框图标
     *
     * @param value -1:未连接网络 -2：移动网络且接入点不含 net -3：未知错误 -4：NFC 未开启 1：有网络连接
     */

    public static void showSetting(int icon, int value) {
        // All three texts stay empty for codes outside -4..-1, such as -9 from isEnableNFC, so the
        // default branch still shows a dialog with empty title and message.
        String note_title = "", note_msg = "", goto_txt = "";
        switch (value) {
            case -4:
                note_title = ValueUtil
                        .getString(R.string.string_NFC_Judge_tip07);
                note_msg = ValueUtil.getString(R.string.string_NFC_Judge_tip08);
                goto_txt = ValueUtil.getString(R.string.string_NFC_Judge_tip09);
                break;
            // -3 (unknown error) shares the texts of -1 (no network).
            case -3:
            case -1:
                note_title = ValueUtil
                        .getString(R.string.string_NFC_Judge_tip04);
                note_msg = ValueUtil.getString(R.string.string_NFC_Judge_tip05);
                goto_txt = ValueUtil.getString(R.string.string_NFC_Judge_tip06);
                break;
            case -2:
                note_title = ValueUtil
                        .getString(R.string.string_NFC_Judge_tip01);
                note_msg = ValueUtil.getString(R.string.string_NFC_Judge_tip02);
                goto_txt = ValueUtil.getString(R.string.string_NFC_Judge_tip03);
                break;
            case 1:
                return;
            default:
                break;
        }
        // Code 1 never reaches this line; every other code shows the two-button dialog with the
        // shared listener that opens wireless settings.
        DialogFactory.showAlertTwoBtn(context(), note_msg, note_title, note_title, ValueUtil.getString(R.string.string_NFC_Judge_tip10),
                null, listenner);

        AlertDialog.Builder builder = new AlertDialog.Builder(context());
        builder.setIcon(icon).setTitle(note_title).setMessage(note_msg);
        builder.setPositiveButton(goto_txt,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        SetWireless();
                        return;
                    }
                });

    }

    /**
     * Instance method that uses mContext directly instead of context() to open the Wi-Fi settings
     * screen.
     */
    public void SetWiFi() {
        Intent intent = new Intent("android.settings.WIFI_SETTINGS");
        mContext.startActivity(intent);
    }

    /**
     * Starts the system wireless settings action using the Context resolved by context().
     */
    public static void SetWireless() {
        Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
        context().startActivity(intent);
    }

    /**
     * Unlike checkNet, takes the Context from the caller. It returns true only when an active
     * network reports connected; null info or any exception gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null) {
                return info.isConnected();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns -9 when the device has no NFC adapter, -4 when the adapter is switched off and 1
     * when it is enabled. -4 matches showSetting's NFC case, while -9 falls to its default branch.
     */
    public static int isEnableNFC(Activity activity) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
        if (adapter == null) {
            return -9;
        }
        if (!adapter.isEnabled()) {
            return -4;
        }
        return 1;
    }
}
