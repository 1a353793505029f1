/*
 * Bridges Java to the native library loaded in the static block below. Most members are native
 * entry points with no Java body. The four private instance methods exist so that native code can
 * call back into the app: one fetches a string from the application object, one runs an equality
 * check, one forces the app to exit, and one gets a string from the current login screen. The
 * library loads once, when the class is first initialized.
 */
package com.cn.gallatix.jni;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.module.user.UserLoginActivity;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.ValueUtil;

public class gallatixJni {
	public static native void init();

	public static native void cD();

	public static native int cLPisS();

	public static native int cNPisS();

	public static native void clp();

	public static native void cnp();

	public static native void cop();

	public static native String gNLP();

	public static native String gNP();

	public static native String gOP();

	public static native String gP();

	public static native void spt(int value);

	public static native int cLPisEq();

	public static native int cNPisEq();

	public static native int cONPisEq();

	public static native int cONLPisEq();

	public static native int is();

	public static native int[] spl(int length, int value);

	public static native void check();

	// 其他功能
	public static native void cnap();

	public static native void clap();

	public static native int getErrorCode();

	public static native int validateSignature(String os, int type);

	public native String unimplementedStringFromJNI();

	public native void send(String addr, int port, byte[] data);

	public native byte[] recv(String addr, int port, int len);

	public static native String getHiddenString(int randomSeed);

	public static native void setJniLog(int i);


	public static native String POSEncrypt(String data);
	public static native int SetPosKey(String posKey);

	public static native void ClearPosKey();

	public static native String InitPosKey(int num);

	public static native String InitTransKey(int num);
	/**
	 * TransEncrypt and TransDecrypt are static synchronized, so both lock on the class object, and
	 * a call to either one waits while any call to the other is running.
	 */
	public static native synchronized String TransEncrypt(String data, int num);

	public static native synchronized String TransDecrypt(String data,  int num);


	/**
	 * 供native层回调
	 */
	private String getString() {
		return BankApp.getApp().get();
	}

	/**
	 * 判断是否一致，供native层回调
	 */
	private int che(String string, String b) {
		// The check is null-safe: che(null, null) returns 0, and che("a", "a") returns 1. The
		// result is an int rather than a boolean, so native code receives a plain number.
		if(string != null && string.equals(b)) {
			return 1;
		} else {
			return 0;
		}
	}

	/**
	 * 强制退出应用，供native层回调
	 */
	private void out() {
		BankApp.getApp().exitApp();
	}

	/**
	 * 供native层回调
	 */
	private String go() {
		// If no login screen instance exists, the callback returns an empty string instead of
		// null, so native code still gets a string object in that case.
		UserLoginActivity loginActivity = UserLoginActivity.getInstance();
		if(loginActivity != null) {
			return loginActivity.go();
		} else {
			return "";
		}
	}



	static {
		try {
			// Loading in the static initializer means the library is in place before any native
			// method of this class can be reached.
			System.loadLibrary("uinpayjni");
		} catch (UnsatisfiedLinkError e) {
			// The error is caught and only printed, so class initialization still succeeds. Any
			// later native call then throws UnsatisfiedLinkError at the point of the call.
			System.out.println(ValueUtil.getString(R.string.string_get_jni_error));
		}
	}

	public void print() {
		LogFactory.e("jni", "call print");
	}

	public static native String encrypt(String str);
	public static native String decrypt(String str);

	public static native String calcMAC(String str);
	public static native int setSessionKeys(String pinKey, String macKey);
	public static native String pinEncrypt(String str);
	public static native String initTransactionKeys(int rand);

	public static native void clearSessionKeys();

	public static native int kci(int flag);



}
