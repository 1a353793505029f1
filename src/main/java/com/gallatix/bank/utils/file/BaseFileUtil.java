package com.gallatix.bank.utils.file;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import com.gallatix.bank.utils.common.StreamUtil;

/**
 * 按完整路径读写文件
 */
public class BaseFileUtil {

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
}
