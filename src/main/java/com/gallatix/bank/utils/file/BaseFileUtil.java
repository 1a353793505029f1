package com.gallatix.bank.utils.file;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import com.gallatix.bank.utils.common.StreamUtil;

/**
 * 文件读写：应用私有目录（phone）、存储卡（SDCard）或完整路径
 */
public class BaseFileUtil {
	/** 存储卡不可用时为 true，此时只用应用私有目录 */
	public static boolean isRemovedSDCard = !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());

	public static byte[] readStream(InputStream in) throws IOException {
		return StreamUtil.readStream(in);
	}

	/**
	 * 写入文件（目录不存在时创建）；mode 为 Context.MODE_APPEND 时追加，否则覆盖
	 */
	public static void saveToPhoneByPath(String fullFileName, byte[] data, Context context, int mode) throws IOException {
		File file = new File(fullFileName);
		File dir = file.getParentFile();
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		FileOutputStream out = new FileOutputStream(file, mode == Context.MODE_APPEND);
		try {
			out.write(data);
		} finally {
			out.close();
		}
	}

	public static byte[] readFileFromPhoneByPath(String fullFileName, Context context) throws IOException {
		return StreamUtil.readStream(new FileInputStream(fullFileName));
	}

	/** 写入应用私有目录 */
	public static void saveToPhone(String fileName, byte[] data, Context context, int mode) throws IOException {
		FileOutputStream out = context.openFileOutput(fileName, mode);
		try {
			out.write(data);
		} finally {
			out.close();
		}
	}

	/** 读应用私有目录中的文件 */
	public static byte[] readFileFromPhone(String fileName, Context context) throws IOException {
		return StreamUtil.readStream(context.openFileInput(fileName));
	}

	/** 写入存储卡根目录，成功时为 true */
	public static boolean saveToSDCard(String fileName, byte[] data) {
		try {
			saveToPhoneByPath(new File(Environment.getExternalStorageDirectory(), fileName).getAbsolutePath(), data, null, Context.MODE_PRIVATE);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/** 读存储卡根目录中的文件，没有时为 null */
	public static byte[] getFileFromSDCard(String fileName) {
		File file = new File(Environment.getExternalStorageDirectory(), fileName);
		if (!file.exists()) {
			return null;
		}
		try {
			return StreamUtil.readStream(new FileInputStream(file));
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
