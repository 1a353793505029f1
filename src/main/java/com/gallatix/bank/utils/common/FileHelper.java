/*
 * Works out storage root directories once, when the class loads, then offers static helpers that
 * build paths under them, create directories and files, read and write data, measure space, delete
 * files and read assets. The static initializer runs initDeviceSdCardPath, which fills the shared
 * root strings. Every helper that takes a StorageMedia goes through getRootDir, which maps the
 * constant to one of those strings. Paths are joined by plain text: the root already ends in a
 * separator, and another separator goes after dir. Writers compare the data size with the free
 * space on the chosen root before creating the file, and they wrap failures in RuntimeException.
 */
package com.gallatix.bank.utils.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.global.BankApp;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Scanner;

import org.apache.http.util.EncodingUtils;

/**
 * 文件辅助类
 *
 */
public class FileHelper {

	private static final String TAG = FileHelper.class.getSimpleName();

	/** 内置SD卡 */
	private static String InternalSdRoot;
	/** 外置SD卡 */
	private static String ExternalSdRoot;
	/** 实际内存存储位置 */
	private static String DataFilesRoot;
	/** 应用 数据目录 */
	private static String DataRoot;
	/** 应用 共享参数 */
	private static String DataFilesSharePreRoot;
	/** 应用 数据库 */
	private static String DataFilesDataBaseRoot;
	/** 应用 库 */
	private static String DataLibRoot;
	/** 应用 缓存 */
	private static String DataCacheRoot;

	/**
	 * Holds the last mount state read by hasSdCard; nothing else in this class reads it.
	 */
	private static String SDState;
	/**
	 * Set only during class initialization. If it stays false, both SD roots fall back to the
	 * app's files directory.
	 */
	private static boolean hasSd = false;
	/**
	 * Becomes true only when a mount point other than the primary external storage path is found
	 * and the card was mounted at load.
	 */
	private static boolean hasExternalSd = false;

	static {
		// Runs at class load, so the first use of any member reads the mount tables and calls
		// BankApp.getApp().
		initDeviceSdCardPath();
	}

	/**
	 * Maps each StorageMedia constant to one root string. A null type matches no branch, so
	 * rootPath stays null and the method throws with the resource message.
	 */
	public static String getRootDir(StorageMedia type) {
		String rootPath = null;
		if (type == StorageMedia.INTERNAL_SD) {
			rootPath = InternalSdRoot;
		} else if (type == StorageMedia.EXTERNAL_SD) {
			rootPath = ExternalSdRoot;
		} else if (type == StorageMedia.DATA_SHARE_PRE) {
			rootPath = DataFilesSharePreRoot;
		} else if (type == StorageMedia.DATA_DATABASE) {
			rootPath = DataFilesDataBaseRoot;
		} else if (type == StorageMedia.DATA_FILES) {
			rootPath = DataFilesRoot;
		} else if (type == StorageMedia.DATA_LIB) {
			rootPath = DataLibRoot;
		} else if (type == StorageMedia.DATA) {
			rootPath = DataRoot;
		} else if (type == StorageMedia.DATA_CACHE) {
			rootPath = DataCacheRoot;
		}
		if (rootPath == null) {
			throw new RuntimeException(ValueUtil.getString(R.string.string_FileHelper_tip01));
		}
		return rootPath;
	}

	public static File getRootDirForFile(StorageMedia type) {
		return new File(getRootDir(type));
	}

	/**
	 * 初始化SD卡路径
	 */
	private static void initDeviceSdCardPath() {
		boolean sdExist = android.os.Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (sdExist) {
			hasSd = true;
		}
		File sdFile = Environment.getExternalStorageDirectory();
		String sdFilePath = sdFile.getAbsolutePath();
		// Both SD roots start as the primary external storage path plus a separator, so the
		// external root still resolves when no second card is found.
		InternalSdRoot = sdFilePath + File.separator;
		ExternalSdRoot = InternalSdRoot;

		// When vold.fstab exists, lines beginning with dev_mount are split on single spaces. Field
		// 4 containing "mmc" marks a candidate, and field 2 is its mount point. Only the first two
		// candidates are kept. For example, "dev_mount sdcard /mnt/sdcard auto
		// /devices/x/mmc_host" gives s[2] = "/mnt/sdcard".
		File file = new File("/system/etc/vold.fstab");
		if (file.exists()) {
			BufferedReader reader = null;
			try {
				reader = new BufferedReader(new FileReader(file));
				String str = null;
				List<String[]> list = new ArrayList<String[]>();
				while ((str = reader.readLine()) != null) {
					if (str.startsWith("dev_mount")) {
						// A matching line with fewer than five space-separated fields throws an
						// index exception. The catch below logs it and leaves ExternalSdRoot at
						// its default.
						String[] s = str.trim().split(" ");
						int length = s[4].indexOf("mmc");
						if (length > -1) {
							list.add(s);
							if (list.size() == 2) {
								break;
							}
						}
					}
				}
				for (int i = 0; i < list.size(); i++) {
					String s[] = list.get(i);
					String dir = s[2];
					// The first candidate whose mount point differs from sdFilePath becomes the
					// external root. sdFilePath has no trailing separator, so the comparison uses
					// the raw path.
					if (!dir.equals(sdFilePath)) {
						ExternalSdRoot = dir + File.separator;
						hasExternalSd = true;
						break;
					}
				}
			} catch (Exception e) {
				Log.e(TAG, e.getMessage());
			} finally {
				try {
					if (reader != null) {
						reader.close();
					}
				} catch (IOException e2) {
					Log.e(TAG, e2.getMessage());
				}
			}
		} else {
			// Without vold.fstab, lines of /proc/mounts whose device starts with /dev/block/vold/
			// are read, and their second space-separated field (the mount point) is collected.
			List<String> dirList = new ArrayList<String>();
			try {
				File mountFile = new File("/proc/mounts");
				if (mountFile.exists()) {
					Scanner scanner = new Scanner(mountFile);
					try {
						while (scanner.hasNext()) {
							String line = scanner.nextLine();
							if (line.startsWith("/dev/block/vold/")) {
								String[] lineElements = line.split(" ");
								String element = lineElements[1];
								dirList.add(element);
							}
						}
					} finally {
						scanner.close();
					}
					for (String dir : dirList) {
						if (!dir.equals(sdFilePath)) {
							ExternalSdRoot = dir + File.separator;
							hasExternalSd = true;
							break;
						}
					}
				}
			} catch (Exception e) {
				// Unlike the vold.fstab branch, a failure here is rethrown, which aborts class
				// initialization.
				throw new RuntimeException(ValueUtil.getString(R.string.string_FileHelper_tip01));
			}
		}

		// The other data roots are derived from the files path by text replacement. For example,
		// "/data/data/pkg/files/" gives "/data/data/pkg/shared_prefs/", ".../databases/" and
		// ".../lib/", and removing "files/" gives "/data/data/pkg/".
		DataFilesRoot = BankApp.getApp().getFilesDir().getAbsolutePath() + File.separator;
		DataFilesSharePreRoot = DataFilesRoot.replaceAll("files", "shared_prefs");
		DataFilesDataBaseRoot = DataFilesRoot.replaceAll("files", "databases");
		DataLibRoot = DataFilesRoot.replaceAll("files", "lib");
		DataCacheRoot = BankApp.getApp().getCacheDir().getAbsoluteFile()+File.separator;
		DataRoot = DataFilesRoot.replaceAll("files/", "");

		// When the card was not mounted at load, SD requests are sent to the app's files
		// directory, and no external card is reported.
		if (!hasSd) {
			InternalSdRoot = DataFilesRoot;
			ExternalSdRoot = InternalSdRoot;
			hasExternalSd = false;
		}
	}

	// ************************设备SD卡相关*****************************/
	/** SD卡是否存在 */
	public static boolean hasSdCard() {
		// Reads the state again on each call, so the result can differ from the hasSd value
		// captured at load.
		SDState = android.os.Environment.getExternalStorageState();
		return Environment.MEDIA_MOUNTED.equals(SDState);
	}

	/** 外置卡是否存在 */
	public static boolean hasExternalSdCard() {
		return hasExternalSd;
	}

	/**
	 * Checks if is can write.
	 * @return true, if is can write
	 */
	public static boolean isCanWrite() {
		// Checks the primary external storage directory itself, even when InternalSdRoot was
		// redirected to the files directory.
		return android.os.Environment.getExternalStorageDirectory().canWrite();
	}

	// ************************目录/文件/路径 创建/获得相关**************************************************/
	// 创建文件
	public static File createFile(String dir, String fileName, StorageMedia type) {
		// When StringHelper.hasLength rejects dir, it is replaced with an empty string, so the
		// file goes straight under the root.
		dir = StringHelper.hasLength(dir) ? dir : "";
		// Creates the parent first so that createNewFile does not fail on a missing directory. An
		// existing file is left as it is and still returned.
		createDir(dir, type);
		File file = new File(getRootDir(type) + dir + File.separator + fileName);
		try {
			file.createNewFile();
			return file;
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	// 创建文件路径
	public static File createDir(String dir, StorageMedia type) {
		dir = StringHelper.hasLength(dir) ? dir : "";
		File file = new File(getRootDir(type) + dir + File.separator);
		if (!file.exists()) {
			file.mkdirs();
		}
		// Returns null when the directory still does not exist after mkdirs.
		return file.exists() ? file : null;
	}

	// 获得文件对象
	public static File getFilePathForFile(String dir, String filename, StorageMedia type) {
		// The directory under the root is created as a side effect of getFilePath.
		File file = new File(getFilePath(dir, filename, type));
		return file;
	}

	// 获得文件对象
	public static FileInputStream getFilePathForFileInputStream(String dir, String filename, StorageMedia type) {
		File file = new File(getFilePath(dir, filename, type));
		FileInputStream fileInputStream = null;
		try {
			// A FileNotFoundException is swallowed here, so callers receive null and must check
			// for it.
			fileInputStream = new FileInputStream(file);
		} catch (FileNotFoundException e) {
		}
		return fileInputStream;
	}

	// 获得文件对象
	public static FileInputStream getFilePathForFileInputStream(String filepath) {
		File file = new File(filepath);
		FileInputStream fileInputStream = null;
		try {
			fileInputStream = new FileInputStream(file);
		} catch (FileNotFoundException e) {
		}
		return fileInputStream;
	}

	// 获得文件路径
	public static String getFilePath(String dir, String filename, StorageMedia type) {
		dir = StringHelper.hasLength(dir) ? dir : "";
		File filepath = new File(getRootDir(type) + dir);
		if (!filepath.exists()) {
			filepath.mkdirs();
		}
		// Only the directory part is created, not the file. For example, root
		// "/data/data/pkg/files/", dir "img" and name "a.png" give
		// "/data/data/pkg/files/img/a.png".
		return getRootDir(type) + dir + File.separator + filename;
	}

	public static String getDirPath(String dir, StorageMedia type) {
		dir = StringHelper.hasLength(dir) ? dir : "";
		dir = getRootDir(type) + dir;
		File filepath = new File(dir);
		if (!filepath.exists()) {
			filepath.mkdirs();
		}
		// The result has no trailing separator unless dir was empty, in which case it is the root
		// itself, which ends in one.
		return dir;
	}

	public static File getDirPathForFile(String dir, StorageMedia type) {
		return new File(getDirPath(dir, type));
	}

	public static String getSaveFileDir(String filepath) {
		// Takes everything before the last "/". A path with no "/" gives index -1, and substring
		// throws.
		int index = filepath.lastIndexOf("/");
		String saveDir = filepath.substring(0, index);
		File file = new File(saveDir);
		if (!file.exists()) {
			file.mkdirs();
		}
		return saveDir;
	}

	public static String getFilename(String url, String lastChar) {
		int index = url.lastIndexOf(lastChar);
		return url.substring(index + 1);
	}



	// ************************目录/文件/路径 创建/获得相关**************************************************/

	/**
	 * storage media
	 */
	public enum StorageMedia {
		INTERNAL_SD, EXTERNAL_SD, DATA_SHARE_PRE, DATA_DATABASE, DATA_FILES, DATA_LIB, DATA, DATA_CACHE
	}

	// ************************获得SD卡空间**************************************************/

	/**
	 * 获取SD卡可用空间
	 */
	@SuppressWarnings("deprecation")
	public static long getAvailableSize(StorageMedia type) {
		File path = new File(getRootDir(type));
		StatFs statfs = new StatFs(path.getPath());
		long blockSize = statfs.getBlockSize();
		long availableBlocks = statfs.getAvailableBlocks();
		// The block count and block size are multiplied as longs, for example 1000 blocks × 4096
		// bytes = 4,096,000 bytes free.
		long freeSize = availableBlocks * blockSize;
		return freeSize;
	}

	/**
	 * 获取SD卡总容量
	 */
	@SuppressWarnings("deprecation")
	public static long getTotalSize(StorageMedia type) {
		File path = new File(getRootDir(type));
		StatFs sf = new StatFs(path.getPath());
		long blockSize = sf.getBlockSize();
		long allBlocks = sf.getBlockCount();
		return allBlocks * blockSize;
	}

	// ************************获得SD卡空间**************************************************/

	// ************************读取/写入相关**************************************************/

	// 读取/写入相关--->根据指定目录下的文件 byte[]类型
	public static File write(String dir, String filename, byte[] bytes, StorageMedia type) {
		// Overwrites the file, because append mode is false.
		return write(dir, filename, bytes, type, false);
	}

	// 读取/写入相关--->根据指定目录下的文件 byte[]类型
	public static File write(String dir, String filename, byte[] bytes, StorageMedia type, boolean model) {
		OutputStream out = null;
		File file = null;
		dir = StringHelper.hasLength(dir) ? dir : "";
		if (bytes == null) {
			throw new RuntimeException(ValueUtil.getString(R.string.string_FileHelper_tip02));
		}
		try {
			// Returns null without touching disk when the data is as large as or larger than the
			// free space. Equal sizes count as not enough. In append mode, only the new bytes are
			// counted.
			if (bytes.length >= getAvailableSize(type)) {
				return null;
			}
			createDir(dir, type);
			file = createFile(dir, filename, type);
			out = new BufferedOutputStream(new FileOutputStream(file, model));
			out.write(bytes);
			out.flush();
		} catch (Exception e) {
			// A failure after the stream opens can leave the file partly written.
			throw new RuntimeException(e);
		} finally {
			try {
				if (out != null)
					out.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return file;
	}

	// 读取/写入相关--->根据指定目录下的文件 byte[]类型
	public static File write(File file, byte[] bytes, StorageMedia type){
		OutputStream out = null;
		if (bytes == null) {
			throw new RuntimeException(ValueUtil.getString(R.string.string_FileHelper_tip02));
		}
		try {

			if (bytes.length >= getAvailableSize(type)) {
				return null;
			}
			out = new BufferedOutputStream(new FileOutputStream(file, false));
			out.write(bytes);
			out.flush();
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			try {
				if (out != null)
					out.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return file;
	}

	// 读取/写入相关--->根据指定目录下的文件 byte[]类型
	public static byte[] read(String dir, String filename, StorageMedia type) {
		dir = StringHelper.hasLength(dir) ? dir : "";
		File file = new File(getRootDir(type) + dir + File.separator + filename);
		// A missing file yields null here, whereas read(File) throws.
		if (!file.exists()) {
			return null;
		} else {
			InputStream in = null;
			try {
				byte[] datas;
				in = new BufferedInputStream(new FileInputStream(file));
				// The buffer is sized from available() and filled with a single read call.
				datas = new byte[in.available()];
				in.read(datas);
				return datas;
			} catch (Exception e) {
				throw new RuntimeException(e);
			} finally {
				try {
					if (in != null)
						in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static byte[] read(String filepath) {
		File file = new File(filepath);
		return read(file);
	}

	public static byte[] read(File file) {
		if (!file.exists()) {
			// The message is the resource text followed by the absolute path. Unlike the other
			// read, a failure to close is also rethrown.
			throw new RuntimeException(ValueUtil.getString(R.string.string_FileHelper_tip03)+file.getAbsolutePath());
		}
		InputStream in = null;
		try {
			byte[] datas;
			in = new BufferedInputStream(new FileInputStream(file));
			datas = new byte[in.available()];
			in.read(datas);
			return datas;
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

	public static String readForBase64(String saveFileDir, String filename, StorageMedia type) {
		// getFilePath creates the directory even though this only reads.
		return readForBase64(getFilePath(saveFileDir, filename, type));
	}

	public static String readForBase64(String filepath) {
		// A missing file throws from read(File) before any encoding happens.
		byte[] bytes = read(filepath);
		return StringHelper.bytesToBase64(bytes);
	}
	public static String readForBase64(File file) {
		byte[] bytes = read(file);
		return StringHelper.bytesToBase64(bytes);
	}

	/**
	 * 读取图片会返回较大的Bitmap,一般应用都需要调用Bitmap.createScaledBitmap
	 */
	public static Bitmap readForBitmap(String filepath) {
		// Decodes at full size, with no sampling.
		return BitmapFactory.decodeFile(filepath);
	}
	/**
	 * 按1/4比例缩小读取图片
	 */
	public static Bitmap readForBitmapCut(String filepath){
		// inPreferredConfig null lets the decoder choose the pixel format. A sample size of 4
		// quarters each dimension, so 4000×3000 decodes to 1000×750, which is 1/16 of the pixels.
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inDither = false;
		opt.inPreferredConfig = null;
		// 设置读取缩放值，将图片大小成比例压缩
		opt.inSampleSize = 4;
		// 生成一个Bitmap对象
		Bitmap bitmap = BitmapFactory.decodeFile(filepath, opt);
		return bitmap;
	}

	// 读取/写入相关--->根据指定目录下的文件 InputStream类型
	public static File write(String dir, String filename, InputStream in, StorageMedia type) {
		OutputStream out = null;
		File file = null;
		try {
			// The space check relies on available(), which can be below the real length for some
			// streams. The copy loop still runs until end of stream. The caller's stream is not
			// closed here.
			int len = in.available();
			if (len >= getAvailableSize(type)) {
				return null;
			}
			createDir(dir, type);
			file = createFile(dir, filename, type);
			out = new BufferedOutputStream(new FileOutputStream(file));
			// Each round writes only the count returned by read, so a short last chunk is copied
			// exactly.
			byte[] temp = new byte[4096];
			int previous = -1;
			while ((previous = in.read(temp)) != -1) {
				out.write(temp, 0, previous);
			}
			out.flush();
			return file;
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			try {
				if (out != null)
					out.close();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

	public static File write(String dir, String filename, short[] shorts, StorageMedia type) {
		OutputStream out = null;
		File file = null;
		try {
			// Each short becomes two bytes, high byte first.
			int len = shorts.length * 2;
			if (len >= getAvailableSize(type)) {
				return null;
			}
			createDir(dir, type);
			file = createFile(dir, filename, type);
			out = new BufferedOutputStream(new FileOutputStream(file));
			for (short s : shorts) {
				byte[] bs = toBytes(s);
				out.write(bs);
			}
			out.flush();
			return file;
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			try {
				if (out != null)
					out.close();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

	// 把short转换为一个byte数组.
	private static byte[] toBytes(short s) {
		byte[] b = new byte[2];
		for (int i = 0; i < b.length; i++) {
			// The offset is 8 for i = 0 and 0 for i = 1. For example, s = 0x1234 gives {0x12,
			// 0x34}, and s = -1 gives {0xFF, 0xFF}.
			int offset = 16 - (i + 1) * 8;// 表示把s移动多少位,byte的大小为8位
			b[i] = (byte) ((s >> offset) & 0xff);// byte 8位
			// 因为byte占1个字节,所以要进行强制类型装换
		}
		return b;
	}

	// 读取/写入相关--->根据指定全路径 路径字符串 InputStream类型
	public static File write(String filePath, InputStream in, StorageMedia type, boolean model) {
		OutputStream out = null;
		File file = new File(filePath);
		try {
			int len = in.available();
			if (len >= getAvailableSize(type)) {
				return null;
			}
			// The parent directory is not created, so createNewFile throws an IOException when it
			// is missing, and that becomes a RuntimeException.
			if (!file.exists()) {
				file.createNewFile();
			}
			out = new BufferedOutputStream(new FileOutputStream(file, model));
			byte[] temp = new byte[4096];
			int previous = -1;
			while ((previous = in.read(temp)) != -1) {
				out.write(temp, 0, previous);
			}
			out.flush();
			return file;
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			try {
				if (out != null)
					out.close();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * 删除文件
	 * @param filePath 文件路径
	 * @return boolean
	 */
	public static boolean deleteFile(String filePath) {
		// Returns false for a null path, a missing file or a directory.
		boolean isdelete = false;
		if(filePath!=null){
			File file = new File(filePath);
			if(file!=null && file.exists() && !file.isDirectory()){
				isdelete = file.delete();
			}
		}
		return isdelete;
	}

	/**
	 * 删除文件
	 * @param dir 目录[如image or etc...]
	 * @param filename 文件名
	 * @return boolean
	 */
	public static boolean deleteFile(String dir, String filename, StorageMedia type) {
		boolean isdelete = false;
		dir = StringHelper.hasLength(dir) ? dir : "";
		// getDirPath creates the directory if it is absent, even though this only deletes.
		dir = getDirPath(dir, type);
		File file = new File(dir+"/"+filename);
		if(file.exists() && !file.isDirectory()){
			isdelete = file.delete();
		}
		return isdelete;
	}

	/*
	 * 打印文件信息 @param directoryFile
	 */
	public static void displayDirectory(File directoryFile) {
		// Recurses into subdirectories, so each directory's path is logged after its contents.
		if (directoryFile.exists()) {
			File[] f = directoryFile.listFiles();
			if (f != null) {
				for (File f1 : f) {
					if (f1.isDirectory()) {
						displayDirectory(f1);
						Log.e(TAG, f1.getAbsolutePath());
					} else if (f1.isFile()) {
						Log.e(TAG, f1.getAbsolutePath());
					}
				}
			}
		}
	}

	/*
	 * 删除目录文件 @param DirectoryFile
	 */
	public static  void deleteDirectory(File DirectoryFile) {
		// Deletes depth-first, because File.delete fails on a directory that still has entries.
		if (DirectoryFile.exists()) {
			File f[] = DirectoryFile.listFiles();
			if (f != null) {
				for (File f1 : f) {
					if (f1.isDirectory()) {
						deleteDirectory(f1);
						f1.delete();
					} else if (f1.isFile()) {
						f1.delete();
					}
				}
			}
			DirectoryFile.delete();
		}
	}

	/**
	 * 验证文件是否存在
	 */
	public static boolean exists(String filepath) {
		return (new File(filepath)).exists();
	}



	/**
	 * 获取文件夹下所有子文件 order by time 降序
	 */
	public static File[] getFileFolderChildorderByDateDesc(String fileFolderPath){
		// childs is null when the path is not a readable directory, and it is then returned
		// unsorted.
		File fileFolder = new File(fileFolderPath);
		File[] childs = fileFolder.listFiles();
		if(childs!=null){
			Arrays.sort(childs, new Comparator<File>() {
				@Override
				public int compare(File file1, File file2) {
					long diff = file1.lastModified() - file2.lastModified();
					// Newer files sort first. For example, lastModified 200 against 100 gives diff
					// 100, which returns -1, so the newer file precedes.
					return (diff<0)?1:(diff==0)?0:-1;
				}
				@Override
				public boolean equals(Object obj) {
					return true;
				}
			});
		}
		return childs;
	}

	// ************************读取assets文件夹的文件**************************************************/
	/**
	 * 返回assets文件夹里的文件字符串
	 */
	public static String readFromAssetsForString(String filepath){
		InputStream is = null;
		try {
			is = BankApp.getApp().getResources().getAssets().open(filepath);
			// The buffer is sized from available() on the asset stream, read once, and decoded as
			// UTF-8 through EncodingUtils.
			int length = is.available();
			byte[]  buffer = new byte[length];
			is.read(buffer);
			String result = EncodingUtils.getString(buffer,"utf-8");
			return result;
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			try {
				if (is != null)
					is.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
