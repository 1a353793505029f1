/*
 * Maps each field kind to the SQLite column type written into create table. Several kinds share
 * one type: INT, LONG and BOOLEAN all become INTEGER.
 */
package com.gallatix.bank.utils.component.cosqlite;

public enum SQLiteClassType {
	STRING("TEXT"), INT("INTEGER"),LONG("INTEGER"),
	TIMESTAMP("DATE"),DATE("DATE"),
	DOUBLE("REAL"),
	FLOAT("REAL"),
	BOOLEAN("INTEGER");
	private final String sqliteFieldName;

	private SQLiteClassType(String sqliteFieldName) {
		this.sqliteFieldName = sqliteFieldName;
	}

	public synchronized String getSqliteFieldName() {
		return sqliteFieldName;
	}
	

}
