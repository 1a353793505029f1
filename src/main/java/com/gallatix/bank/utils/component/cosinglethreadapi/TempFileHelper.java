/*
 * Keeps a fixed pool of temporary unpack folders, stored as TempFile rows and cached in
 * allLocTempFileList. The static block loads the rows once. If their count does not match the
 * expected pool size, all rows are deleted and recreated. getTempFileById picks the folder for an
 * id, falling back to a least recently updated one. update writes a changed folder back to both
 * the list and the database.
 */
package com.gallatix.bank.utils.component.cosinglethreadapi;

import android.text.TextUtils;

import com.gallatix.bank.entity.downdomain.TempFile;
import com.gallatix.bank.utils.component.cosqlite.COSQLiteSvc;
import com.gallatix.bank.utils.component.cosqlite.DateTimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 辅助临时解压文件夹的缓存等内容
 */
public class TempFileHelper {

	/**
	 * 所有的本地临时文件包含了文件夹名s
	 */
	private static final List<TempFile> allLocTempFileList = new ArrayList<TempFile>();

	static {
		// 硬盘中初始化所有的包含了文件夹名s
		getLocTimeFileList();
	}

	private static List<TempFile> getLocTimeFileList() {
		// 读取所有的包含了文件夹名s
		List<TempFile> loadAll = COSQLiteSvc.loadAll(TempFile.class);
		if (loadAll != null) {
			allLocTempFileList.addAll(loadAll);
		}

		// 更新文件夹名称集合
		int size = 2;
		// The expected size is parsed from the string "3", so it is 3; it stays at 2 only if
		// parsing fails.
		String tempFolderNumber = "3";
		if (!TextUtils.isEmpty(tempFolderNumber)) {
			try {
				size = Integer.parseInt(tempFolderNumber);
			} catch (NumberFormatException e) {
			}
		}
		// 加载完成后开始对比
		int compareSize = allLocTempFileList.size();
		// 如果为0或者第一次或者已经被删除
		if (compareSize == 0 || compareSize != size) {
			for (TempFile tempFile : allLocTempFileList) {
				COSQLiteSvc.delete(tempFile);
			}
			allLocTempFileList.clear();
			addDefaltDatas(size);
			// 读取所有的包含了文件夹名s
			loadAll = COSQLiteSvc.loadAll(TempFile.class);
			if (loadAll != null) {
				allLocTempFileList.addAll(loadAll);
			}
		}
		return allLocTempFileList;
	}

	/**
	 * 获得空闲的 解压目录名s
	 * 
	 * @param tempFileId
	 * @return
	 */
	public static TempFile getTempFileById(String tempFileId) {
		TempFile result = new TempFile();
		for (TempFile eachFile : allLocTempFileList) {
			if (eachFile.getTempFileId().equals(tempFileId)) {
				result = eachFile;
				break;
			}
			// 选择一个最离线的
			if (result == null || result.getPath() == null) {
				result = eachFile;
				continue;
			} else {
				if (result.getUpdateTime().getTime() == DateTimeUtil.minValue().getTime()) {
					break;
				}
				Date resultUpdateTime = result.getUpdateTime();
				Date eachTimestamp = eachFile.getUpdateTime();
				if (resultUpdateTime.getTime() > eachTimestamp.getTime()) {
					result = eachFile;
				}
			}
		}
		return result;
	}

	/**
	 * 更新当前包含了文件名的内容
	 * 
	 * @param outFile
	 */
	public static void update(TempFile outFile) {
		int size = allLocTempFileList.size();
		for (int i = 0; i < size; i++) {
			TempFile tempFile = allLocTempFileList.get(i);
			if (tempFile.getTempFileId().equals(outFile.getTempFileId())) {
				// The list slot now holds outFile itself.
				allLocTempFileList.set(i, outFile);
				COSQLiteSvc.updateDomain(outFile);
				break;
			}
		}
		COSQLiteSvc.updateDomain(outFile);
	}

	/**
	 * 添加初始化文件夹名信息
	 */
	public static void addDefaltDatas(int size) {
		for (int i = 0; i < size; i++) {
			// Each row gets "temprar" plus its index and the DateTimeUtil.minValue() stamp that
			// getTempFileById stops on.
			TempFile tempFile = new TempFile("", "temprar" + i, DateTimeUtil.minValue());
			COSQLiteSvc.insert(tempFile);
		}
	}

}
