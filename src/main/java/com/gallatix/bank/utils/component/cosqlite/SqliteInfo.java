package com.gallatix.bank.utils.component.cosqlite;

import android.content.ContentValues;

/**
 * 一个实体对象对应的表名、主键（列名与值）和各列的值
 */
public class SqliteInfo {

	private Class<?> mClass;
	private String tableName;
	/** [主键列名, 主键值] */
	private String[] keyValue;
	private ContentValues contentValues;

	public Class<?> getmClass() {
		return mClass;
	}

	public void setmClass(Class<?> mClass) {
		this.mClass = mClass;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String[] getKeyValue() {
		return keyValue;
	}

	public void setKeyValue(String[] keyValue) {
		this.keyValue = keyValue;
	}

	public ContentValues getContentValues() {
		return contentValues;
	}

	public void setContentValues(ContentValues contentValues) {
		this.contentValues = contentValues;
	}
}
