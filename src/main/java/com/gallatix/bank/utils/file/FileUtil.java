/*
 * Static file helpers for an Android app: they read text from assets and from the app's internal
 * files directory, choose between external and internal storage for reads and saves, and build
 * per-purpose directory paths. getFilePath, getCrashLogPath and getPicPath share one storage-state
 * rule and create their folder on each call, so callers get an existing directory back. The
 * protocol helpers write and hash one file under getFilePath, both using UTF-8, so getMd5FromFile
 * hashes what SaveFileProtocol saved. Most read and save methods catch exceptions, print them and
 * return null or nothing instead of throwing.
 */
package com.gallatix.bank.utils.file;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Environment;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.constant.ProtocolConfig;
import com.gallatix.bank.encrypt.Md5;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.utils.common.LogFactory;
import com.gallatix.bank.utils.common.StringUtil;
import com.gallatix.bank.utils.common.ValueUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

/**
 * 文件读写工具类
 * 
 */
public class FileUtil extends BaseFileUtil{


	/**
	 * 从assets目录中读取指定文件
	 * 
	 * @param context
	 * @param name
	 *            文件名称
	 * @return
	 */
	public static String readContentFromAssets(Context context, String name) {
		// Stays null when the asset is missing or reading fails, since the catch only prints the
		// trace.
		String result = null;
		try {
			// Return an AssetManager instance for your application's package
			InputStream is = context.getAssets().open(name);
			byte[] byteArray = readStream(is);
			// Decodes with the platform default charset, unlike the UTF-8 readers further down.
			result = new String(byteArray);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 从手机指定的文件夹里面读取指定的文件,如果文件不存在，并且返回null
	 * 
	 * @param name
	 *            文件名称
	 * @param context
	 *            上下文对象
	 * @return 成功返回读取到的内容，否则返回null
	 * @throws Exception
	 */
	public static String readContentFromPhone(String name, Context context)
			throws Exception {
		File file = new File(context.getFilesDir(), name);
		// Checking existence first turns a missing file into null instead of a
		// FileNotFoundException from openFileInput.
		if (file.exists()) {
			FileInputStream inStream = context.openFileInput(file.getName());
			byte[] byteArray = readStream(inStream);
			return new String(byteArray);
		} else {
			return null;
		}
	}

	/**
	 * 从手机指定的文件夹里面删除指定的文件
	 * 
	 * @param fileName
	 *            文件名称
	 * @param context
	 *            上下文对象
	 * @return 文件不存在或删除成功返回true，否则返回false
	 * @throws Exception
	 */
	public static boolean deleteContentFromPhone(String fileName,
			Context context) throws Exception {
		File file = new File(context.getFilesDir(), fileName);
		// A missing file counts as success, so repeated deletes return true; false only means
		// delete failed on an existing file.
		if (file.exists()) {
			return file.delete();
		} else {
			return true;
		}
	}

	/**
	 * 读取文件，根据具体的SDCARD状态，进行智能读取
	 * 
	 * @param fileName
	 *            文件名称
	 * @return 返回文件的byte数组形式，有任何异常（包含文件不存在）返回null
	 */
	public static byte[] readFile(String fileName, Context context) {
		byte[] value = null;
		try {
			// When isRemovedSDCard is false, the SD copy wins, and the phone copy is read only if
			// the SD read returns null.
			if (isRemovedSDCard) {
				value = readFileFromPhone(fileName, context);
			} else {
				value = getFileFromSDCard(fileName);
				if (value == null) {
					value = readFileFromPhone(fileName, context);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * 保存文件，根据具体的SDCARD状态，进行智能保存，先存在主存，如果存储失败，存在副存
	 * 
	 * @param fileName
	 *            文件名称
	 * @param context
	 *            content对象
	 * @param byteContent
	 *            字节流对象
	 * @param type
	 *            Context.MODE_PRIVATE为默认操作模式，代表该文件是私有数据，
	 *            只能被应用本身访问，在该模式下，写入的内容会覆盖原文件的内容，如果想把新写入的内容追加到原文件中
	 *            。可以使用Context.MODE_APPEND Context.MODE_APPEND则该模式会检查文件是否存在，
	 *            存在就往文件追加内容，否则就创建新文件
	 */
	public static void saveFile(String fileName, byte[] byteContent,
			Context context, int type) {
		try {
			if (isRemovedSDCard) {
				saveToPhone(fileName, byteContent, context, type);
			} else {
				// 这里先保存到主存，如果保存失败，在保存到副存
				boolean isSuccess = saveToSDCard(fileName, byteContent);
				if (!isSuccess) {
					saveToPhone(fileName, byteContent, context, type);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取临时文件夹路径，当前返回空字符串
	 * 
	 * @return
	 */
	public String getTempFolderPath() {
        return "";
	}

	public static void deleteFile(String fileName) {
		if (!ValueUtil.isStrEmpty(fileName)) {
			// Resolving against getFilePath also creates that folder if absent; the result of
			// delete is ignored, so a missing file passes silently.
			File file = new File(getFilePath(), fileName);
			if (file != null) {
				file.delete();
			}
		}
	}

	public static boolean isFileExist(String fileName) {
		// Names rejected by ValueUtil.isStrEmpty return false before any path is built.
		if (ValueUtil.isStrEmpty(fileName)) {
			return false;// 如果传入的文件名称为空，就返回false
		}
		File file = new File(getFilePath(), fileName);
		// isFile excludes a directory with the same name.
		if (file != null && file.exists()&&file.isFile()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 获取APP文件下载的目录
	 * @return
	 */
	public static String getFilePath() {
		String path;
		String sdcardState    = Environment.getExternalStorageState();
		// Only these four states choose the internal data directory; every other state, such as
		// "shared", selects external storage. For package p and config value x the result is
		// "<external root>/Android/data/p/DDF/x" or "<app files dir>/DDF/x".
		if("unmounted".equals(sdcardState)||"bad_removal".equals(sdcardState)||"removed".equals(sdcardState)||"mounted_ro".equals(sdcardState)){
			//手机存储
			path = BankApp.getApp().getFilesDir().getAbsolutePath()+File.separator+"DDF"+ File.separator+ValueUtil.getString(R.string.config_file_path);
			// Creating the folder here lets callers write straight into the returned path; the
			// path is logged on every call, including each deleteFile, isFileExist and protocol
			// call.
			File f = new File(path);
			if(!f.exists()){
				f.mkdirs();
			}
			LogFactory.e("getFilePath", "path="+path);
		}else{
			//存储卡
			path = Environment.getExternalStorageDirectory().getAbsolutePath()+fix4_4_2BugPath()+File.separator+"DDF"+ File.separator+ValueUtil.getString(R.string.config_file_path);
			File f = new File(path);
			if(!f.exists()){
				f.mkdirs();
			}
			LogFactory.e("getFilePath", "path="+path);
		}
		return path;
	}

	public static String getBasePath() {
		String path;
		// This is the cache directory; unlike the other path getters, nothing is created or logged
		// here.
		path = BankApp.getApp().getCacheDir().getPath();
		return path;
	}

	public static void deleteFileWithPath(String path) {
		if (!ValueUtil.isStrEmpty(path)) {
			File file = new File(path);
			if (file != null) {
				file.delete();
			}
		}
	}

	public static void clearTempRarDir(String temp_file_path) {
		File file = new File(temp_file_path);
		// Removes everything inside temp_file_path but leaves that directory itself in place.
		deleteDir(file);
	}

	private static void deleteDir(File dir) {
		if (dir != null) {
			// listFiles returns null for a non-directory or unreadable path, which makes the call
			// do nothing.
			File[] files = dir.listFiles();
			if (files != null) {
				for (File file : files) {
					// Children are emptied before delete, because File.delete fails on a non-empty
					// directory. For example, clearing a when it holds a/b/c.txt deletes c.txt,
					// then b, and leaves a empty.
					if (file.isDirectory()) {
						deleteDir(file);
						file.delete();
					} else if (file.isFile()) {
						file.delete();
					}
				}
			}
		}
	}

	public static String getStringFromFile(String path) {
		StringBuffer builder = new StringBuffer();
		InputStreamReader reader = null;
		BufferedReader bread = null;
		try {
			Resources resources = BankApp.getApp().getResources();
			AssetManager assets = resources.getAssets();// 得到AssetManager
			InputStream is = assets.open(path);
			// Reads an asset, not a filesystem path, and decodes it as UTF-8.
			reader = new InputStreamReader(is, "utf-8");
			bread = new BufferedReader(reader);
			String in = null;
			// readLine drops line terminators, so lines are concatenated: an asset with lines "ab"
			// and "cd" yields "abcd".
			while ((in = bread.readLine()) != null) {
				in.replaceAll(" ", "");
				builder.append(in);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				bread.close();
				reader.close();
				bread.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// An I/O failure returns whatever was read before it, possibly an empty string.
		return builder.toString();
	}
	
	/**
	 * 返回 /Android/data/包名 形式的路径片段
	 * @return
     */
	private static String fix4_4_2BugPath() {
		// Places external files in the app-specific folder /Android/data/<package> rather than at
		// the storage root.
		return File.separator + "Android"+ File.separator + "data"+ File.separator + BankApp.getApp().getPackageName();
	}

	/**
	 * 获取APP异常日志的路径
	 * @return
     */
	public static String getCrashLogPath() {
		String path;
		String sdcardState    = Environment.getExternalStorageState();
		// Uses the same storage-state rule and layout as getFilePath, with config_crash_path as
		// the last segment.
		if("unmounted".equals(sdcardState)||"bad_removal".equals(sdcardState)||"removed".equals(sdcardState)||"mounted_ro".equals(sdcardState)){
			//手机存储
			path = BankApp.getApp().getFilesDir().getAbsolutePath()+File.separator+"DDF"+ File.separator+ ValueUtil.getString(R.string.config_crash_path);
			File f = new File(path);
			if(!f.exists()){
				f.mkdirs();
			}
			LogFactory.e("getCrashLogPath", "path="+path);
		}else{
			//存储卡
			path = Environment.getExternalStorageDirectory().getAbsolutePath()+fix4_4_2BugPath()+File.separator+"DDF"+ File.separator+ValueUtil.getString(R.string.config_crash_path);
			File f = new File(path);
			if(!f.exists()){
				f.mkdirs();
			}
			LogFactory.e("getCrashLogPath", "path="+path);
		}
		return path;
	}

	/**
	 * 获取APP的拍照图片路径
	 * @return
     */
	public static String getPicPath(){
		String path;
		String sdcardState    = Environment.getExternalStorageState();
		// Uses the same rule as getFilePath, ending in config_pic_path.
		if("unmounted".equals(sdcardState)||"bad_removal".equals(sdcardState)||"removed".equals(sdcardState)||"mounted_ro".equals(sdcardState)){
			//手机存储
			path = BankApp.getApp().getFilesDir().getAbsolutePath()+File.separator+"DDF"+ File.separator+ValueUtil.getString(R.string.config_pic_path);
			File f = new File(path);
			if(!f.exists()){
				f.mkdirs();
			}
			LogFactory.e("getPicPath", "path="+path);
		}else{
			//存储卡
			path = Environment.getExternalStorageDirectory().getAbsolutePath()+fix4_4_2BugPath()+File.separator+"DDF"+ File.separator+ValueUtil.getString(R.string.config_pic_path);
			File f = new File(path);
			if(!f.exists()){
				f.mkdirs();
			}
			LogFactory.e("getPicPath", "path="+path);
		}
		return path;
	}

	public static String getStringFromFile(Context context, String mPath) {
		byte[] stringbyte;
		String strname = null;
		try {
			stringbyte = readFileFromPhoneByPath(mPath, context);
			// Returns null if reading or decoding fails; UTF-8 matches what SaveFileProtocol
			// writes.
			strname = new String(stringbyte, "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return strname;
	}

	public static String getMd5FromFile(ProtocolConfig protocolConfig) {
		// This is the same path SaveFileProtocol writes, so the hash covers the last saved
		// content.
		File file = new File(getFilePath()+File.separator+protocolConfig.getFileName());
		// Returned as is when no file exists at that path.
		String newMd5 = "1234567890";
		if (file!=null&&file.exists()) {
			String md5FromFile = getStringFromFile(BankApp.getApp(),file.getAbsolutePath());
			// Hashes the decoded text; if that read fails, Md5.md5 receives null.
			newMd5 = Md5.md5(md5FromFile);
		}
		return newMd5;
	}


	public static void SaveFileProtocol(ProtocolConfig protocolConfig, String mSaveContext) {
			// Empty content is never written, so an existing file keeps its previous content.
			if(StringUtil.isNotEmpty(mSaveContext)){
				String mPath = getFilePath()+File.separator+protocolConfig.getFileName();
				byte[] bytes = null;
				try {
					bytes = mSaveContext.getBytes("utf-8");
					// Per the saveFile notes, MODE_PRIVATE overwrites rather than appends; the
					// target lies under getFilePath even when that is external storage.
					saveToPhoneByPath(mPath, bytes, BankApp.getApp(),Context.MODE_PRIVATE);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
	}
}
