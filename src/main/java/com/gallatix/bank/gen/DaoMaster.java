/*
 * greenDAO entry point for a schema of version 1 with one table, the one UserDao manages. It
 * registers UserDao, creates or drops its table, and opens DaoSession objects over the same
 * database and DAO configuration. DevOpenHelper opens the database file and runs the create or
 * upgrade steps.
 */
package com.gallatix.bank.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * 数据库：建表与打开会话
 */
public class DaoMaster extends AbstractDaoMaster {
	public static final int SCHEMA_VERSION = 1;

	public DaoMaster(SQLiteDatabase db) {
		this(new StandardDatabase(db));
	}

	public DaoMaster(Database db) {
		super(db, SCHEMA_VERSION);
		// Registration must happen here so that daoConfigMap holds UserDao's configuration before
		// any session is created.
		registerDaoClass(UserDao.class);
	}

	public static void createAllTables(Database db, boolean ifNotExists) {
		UserDao.createTable(db, ifNotExists);
	}

	public static void dropAllTables(Database db, boolean ifExists) {
		UserDao.dropTable(db, ifExists);
	}

	@Override
	public DaoSession newSession() {
		// Session identity scope: within one session, a loaded row maps to a single cached object.
		return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
	}

	@Override
	public DaoSession newSession(IdentityScopeType type) {
		return new DaoSession(db, type, daoConfigMap);
	}

	/** 打开时建表；版本升级时删表重建 */
	public static class DevOpenHelper extends DatabaseOpenHelper {
		public DevOpenHelper(Context context, String name) {
			super(context, name, SCHEMA_VERSION);
		}

		@Override
		public void onCreate(Database db) {
			// false here: onCreate runs only on a new database, or after onUpgrade has dropped the
			// table, so the table cannot exist yet.
			createAllTables(db, false);
		}

		@Override
		public void onUpgrade(Database db, int oldVersion, int newVersion) {
			// Dropping before recreating means every stored row is lost whenever SCHEMA_VERSION is
			// raised.
			dropAllTables(db, true);
			onCreate(db);
		}
	}
}
