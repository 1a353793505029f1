/*
 * Stores DownState records in SQLite through COSQLiteSvc and keeps a map from down id to record,
 * so repeated lookups can skip the database. The static block registers the DownState and TempFile
 * tables before any method runs. Inserts and updates write to both places, deletes clear both, and
 * reads try the map first. It also turns state codes into display text and builds a download's
 * local page URL from its temp folder.
 */
package com.gallatix.bank.utils.component.cosinglethreadapi;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.entity.downdomain.DownState;
import com.gallatix.bank.entity.downdomain.TempFile;
import com.gallatix.bank.global.BankApp;
import com.gallatix.bank.utils.common.ValueUtil;
import com.gallatix.bank.utils.component.cosqlite.COSQLiteSvc;
import com.gallatix.bank.utils.file.FileUtil;

import java.io.File;
import java.util.HashMap;

public class DownStateHelper {

	public static final int						UNUPDATE					= 11;
	public static final int						UNDOWN					= 12;
	public static final int						DOWNING						= 13;
	public static final int						DOWNED						= 14;
	public static final int						RELEASEING				= 15;
	public static final int						INTALLED					= 16;

	/**
	 * 数据本地缓存，用以避免硬盘的读取
	 */
	private static final HashMap<String, DownState>	downStateCacheMap	= new HashMap<String, DownState>();

	static {
		// 初始化数据库
		COSQLiteSvc.initSQLite(BankApp.getApp(), DownState.class, TempFile.class);
	}

	/**
	 * 删除下载状态
	 * @param id
	 */
	public static void deleteDownState(String id) {
		// 移除当前对象
		downStateCacheMap.remove(id);
		// 创建一个新的对象
		DownState downState = new DownState(id);
		// 移除数据库中的数据
		COSQLiteSvc.delete(downState);
	}

	/**
	 * 数据插入
	 * @param downState
	 */
	public static void insertDownState(DownState downState) {
		// 数据插入到缓存
		downStateCacheMap.put(downState.getDownId(), downState);
		// 数据插入到数据库
		COSQLiteSvc.insert(downState);
	}

	/**
	 * 获取下载状态
	 * @param id
	 */
	public static DownState getDomain(String id) {
		DownState downState = downStateCacheMap.get(id);
		// 其他时候如果从缓存中没有找到，那么从硬盘数据中读取
		if (downState == null) {
			// A record read from the database is returned but not added to the map, so every later
			// miss reads the database again.
			Object object = COSQLiteSvc.getDomain(new DownState(id));
			downState = object == null ? null : (DownState) object;
		}
		return downState;
	}

	/**
	 * 更新下载状态
	 * 
	 * @param downState
	 */
	public static void updateDomain(DownState downState) {
		// 先从缓存取出对应的本地数据，没有则从硬盘读取
		DownState nowDownState = downStateCacheMap.get(downState.getDownId());
		if (nowDownState == null) {
			nowDownState = getDomain(downState.getDownId());
		}
		// 更新数据库并刷新缓存
		COSQLiteSvc.updateDomain(downState);
		// The passed object replaces any cached one, so later getDomain calls return this same
		// instance.
		downStateCacheMap.put(downState.getDownId(), downState);
	}

	public static String getDownStateContentByState(int state) {
		String result = "";
		switch (state) {
		case UNUPDATE:
			result = ValueUtil.getString(R.string.string_DownStateHelper_tip02);
			break;
		case UNDOWN:
			result = ValueUtil.getString(R.string.string_DownStateHelper_tip01);
			break;
		// Only UNUPDATE and UNDOWN have text; any other state yields an empty string.
		default:
			break;
		}
		return result;
	}

	public static String getWholePath(DownState downState) {
		// The temp folder is looked up by down id. When no folder has that id, getTempFileById
		// returns another folder rather than null.
		TempFile mTempFile = TempFileHelper.getTempFileById(downState.getDownId());
		String tempFilePath = FileUtil.getFilePath() + File.separator + mTempFile.getPath() + File.separator;
		return ("file://" + tempFilePath + File.separator + "static/demo.html");
	}
}
