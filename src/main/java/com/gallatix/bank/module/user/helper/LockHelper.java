/*
 * Single shared instance that stores per-user and last-login values through PreferenceManager
 * under fixed key strings. For per-user entries the user name is appended to the key. Apart from
 * the login type, the string getters turn a stored empty string into null, so callers only test
 * for null; saving an empty string is how a gesture path is cleared. It also wraps the native
 * encrypt and decrypt calls and masks the middle of a string for display.
 */
package com.gallatix.bank.module.user.helper;

import com.cn.gallatix.jni.gallatixJni;
import com.gallatix.bank.utils.common.PreferenceManager;
import com.gallatix.bank.utils.common.StringUtil;

public class LockHelper {
	/**
	 * Created lazily on the first getInstance call and then reused.
	 */
	private static LockHelper mInstance;
	/**
	 * Prefix joined directly with the user name to form each user's gesture-path key.
	 */
	private static final String LOCK_SP_KEY_PRE = "lock sharedpreference key : ";
	public static final String LOGIN_NOT_LOCK_INTENT_KEY = "login page not show lockpage";// 登录页面点击账号后的跳转，不跳转到lockpage的标记位
	private static final String LAST_USERNAME_SP_KEY = "last login username sp key";// 最后一次登录的用户名
	private static final	String BANKCARD_LIST ="bankcrad list";
	private static final	String BANKCARD_LIST_CREDIT ="bankcrad_credit list";
	private static final String LAST_MEMBERCODE_SP_KEY = "last login member code sp key";// 最后一次登录的用户memberCode
	private static final String LAST_USER_HEADIMG_SP_KEY = "last login user's head sp key";// 最后一次登录的用户头像
	/**
	 * Also used as a prefix; the user name is appended with no separator to form a per-user key.
	 */
	private static final String LOGIN_TYPE = "login type";// 用户的登录方式

	public static LockHelper getInstance() {
		if (mInstance == null) {
			mInstance = new LockHelper();
		}
		return mInstance;
	}

	/**
	 * 保存锁屏手势密码 加密之后的path
	 *
	 * @param path
	 */
	public void saveLockPath(String userName, String path) {
		// Saving the path also records this user as the last login name, so clearing a path, which
		// saves an empty string, updates that value too.
		PreferenceManager.save(new Object[] { LOCK_SP_KEY_PRE + userName, path });
		saveLastLoginUsername(userName);
	}

	public String getLockPathByUserName(String userName) {
		String path = (String) PreferenceManager.get(new Object[] { LOCK_SP_KEY_PRE + userName, "" });
		// Empty and missing both map to null, so null means no gesture path is set for this user.
		if (path == null || "".equals(path)) {
			path = null;
		}
		return path;
	}
	public String getLoginTypeByUserName(String userName) {
		// Defaults to "0" when nothing was saved for this user; unlike the other string getters,
		// no null conversion is done.
		String type = (String) PreferenceManager.get(new Object[] { LOGIN_TYPE + userName, "0" });
		return type;
	}
	public void setLoginTypeByUserName(String userName,String type) {
	 PreferenceManager.save(new Object[] { LOGIN_TYPE + userName,type });
	}
	/**
	 * 清理手势密码加密之后的path
	 *
	 * @param userName
	 */
	public void clearLockPathByUserName(String userName) {
		saveLockPath(userName, "");
	}

	/**
	 * 保存最后一次登录的用户的名字。
	 *
	 * @param userName
	 */
	public void saveLastLoginUsername(String userName) {
		PreferenceManager.save(new Object[] { LAST_USERNAME_SP_KEY, userName });
	}

	/**
	 * 保存最后一次登录的用户的memberCode。
	 *
	 * @param memberCode
	 */
	public void saveLastLoginMemberCode(long memberCode) {
		PreferenceManager.save(new Object[] { LAST_MEMBERCODE_SP_KEY, memberCode });
	}

	public String getLastLoginUsername() {
		String username = (String) PreferenceManager.get(new Object[] { LAST_USERNAME_SP_KEY, "" });
		if (username == null || "".equals(username)) {
			username = null;
		}
		return username;
	}

	public long getLastLoginMemberCode() {
		// Returns 0 when no member code has been stored.
		long code = (long) PreferenceManager.get(new Object[] { LAST_MEMBERCODE_SP_KEY, (long) 0 });
		return code;
	}

	/**
	 * 解密路径
	 *
	 * @param enPath
	 * @return
	 */
	public String decryptString(String enPath) {
		return gallatixJni.decrypt(enPath);
	}

	/**
	 * 加密路径
	 *
	 * @param path
	 * @return
	 */
	public String encryptString(String path) {
		return gallatixJni.encrypt(path);
	}

	/**
	 * 隐藏字符串中间位置
	 *
	 * @param text
	 * @return
	 */
	public String hideMiddleString(String text) {
		String returnString = "";
		// Null or strings of two characters or fewer are returned unchanged. Otherwise half the
		// length, rounded down, becomes stars, placed after (length - stars) / 2 leading
		// characters: "abcdef" gives 3 stars after 1 character, "a***ef"; "abcde" gives 2 stars
		// after 1, "a**de".
		if (text != null && text.length() > 2) {
			int starLenth = text.length() / 2;
			int preLenth = (text.length() - starLenth) / 2;
			returnString += text.substring(0, preLenth);
			for (int i = 0; i < starLenth; i++) {
				returnString += "*";
			}
			returnString += text.substring(preLenth + starLenth, text.length());
			return returnString;
		} else {
			return text;
		}
	}

	/**
	 * 保存最后一次登录的用户的头像地址
	 *
	 * @param userName
	 */
	public void setHeadUrl(String userName, String url) {
		PreferenceManager.save(new Object[] { LAST_USER_HEADIMG_SP_KEY + userName, url });
	}

	public String getLastUserHeadUrlByName(String userName) {
		String headUrl = (String) PreferenceManager.get(new Object[] { LAST_USER_HEADIMG_SP_KEY + userName, "" });
		// isNotEmpty is negated, so an empty or missing URL becomes null.
		if (!StringUtil.isNotEmpty(headUrl)) {
			headUrl = null;
		}
		return headUrl;
	}
	public void setBankCard(String url) {
		// The debit-card list is stored as one string under a single key, not per user.
		PreferenceManager.save(new Object[] { BANKCARD_LIST, url });
	}

	//储蓄卡
	public String getBankcard() {
		String bankcard = (String) PreferenceManager.get(new Object[] { BANKCARD_LIST, "" });
		if (bankcard == null || "".equals(bankcard)){
			bankcard = null;
		}

		return bankcard;
	}
	//信用卡
	public void setBankCard_credit(String url){
	  PreferenceManager.save(new Object[] { BANKCARD_LIST_CREDIT, url });
	}
	//获取信用卡
	public String getBankcard_credit(){
			// Same empty-to-null rule as getBankcard, under its own key.
			String bankcard_credit = (String) PreferenceManager.get(new Object[]{BANKCARD_LIST_CREDIT, ""});
		if (bankcard_credit == null || "".equals(bankcard_credit)){
			bankcard_credit = null;
		}
		return bankcard_credit;
	}
}
