/*
 * Maps User objects to rows of the USER table and back for greenDAO. createTable and dropTable
 * issue the table DDL, the bindValues overloads write an entity's five fields into a statement,
 * the readEntity methods rebuild one from a cursor row, and the key methods link the entity's id
 * to the _id column. Column order is shared by Properties, the CREATE TABLE text, the bind indexes
 * and the cursor offsets, so all four must change together.
 */
package com.gallatix.bank.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.gallatix.bank.daobean.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 表 USER 的读写（greenDAO）
 */
public class UserDao extends AbstractDao<User, Long> {

	public static final String TABLENAME = "USER";

	/** 表的列 */
	public static class Properties {
		/**
		 * Ordinals 0 to 4 are the column positions; Id is the primary key stored in _id, and the
		 * other properties map to the upper-case columns.
		 */
		public static final Property Id = new Property(0, Long.class, "id", true, "_id");
		public static final Property NoticeId = new Property(1, String.class, "noticeId", false, "NOTICE_ID");
		public static final Property LoginId = new Property(2, String.class, "loginId", false, "LOGIN_ID");
		public static final Property Time = new Property(3, long.class, "time", false, "TIME");
		public static final Property IsRead = new Property(4, boolean.class, "isRead", false, "IS_READ");
	}

	public UserDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	public static void createTable(Database db, boolean ifNotExists) {
		// With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "USER" (...), so
		// a table that already exists is left alone instead of causing an error.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" +
				"\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
				"\"NOTICE_ID\" TEXT," +
				"\"LOGIN_ID\" TEXT," +
				"\"TIME\" INTEGER NOT NULL ," +
				"\"IS_READ\" INTEGER NOT NULL );");
	}

	public static void dropTable(Database db, boolean ifExists) {
		db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"");
	}

	@Override
	protected final void bindValues(DatabaseStatement stmt, User entity) {
		// Clearing first matters because null fields are skipped below; without it a previous
		// entity's value would stay bound, while after clearing an unbound slot is written as SQL
		// NULL.
		stmt.clearBindings();
		Long id = entity.getId();
		if (id != null) {
			stmt.bindLong(1, id);
		}
		String noticeId = entity.getNoticeId();
		if (noticeId != null) {
			stmt.bindString(2, noticeId);
		}
		String loginId = entity.getLoginId();
		if (loginId != null) {
			stmt.bindString(3, loginId);
		}
		stmt.bindLong(4, entity.getTime());
		// IS_READ is stored as 1 or 0, and readEntity turns any nonzero value back into true.
		stmt.bindLong(5, entity.getIsRead() ? 1L : 0L);
	}

	/**
	 * Binds exactly as the overload above, for a raw Android SQLiteStatement instead of greenDAO's
	 * wrapper.
	 */
	@Override
	protected final void bindValues(SQLiteStatement stmt, User entity) {
		stmt.clearBindings();
		Long id = entity.getId();
		if (id != null) {
			stmt.bindLong(1, id);
		}
		String noticeId = entity.getNoticeId();
		if (noticeId != null) {
			stmt.bindString(2, noticeId);
		}
		String loginId = entity.getLoginId();
		if (loginId != null) {
			stmt.bindString(3, loginId);
		}
		stmt.bindLong(4, entity.getTime());
		stmt.bindLong(5, entity.getIsRead() ? 1L : 0L);
	}

	@Override
	public Long readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset) ? null : cursor.getLong(offset);
	}

	@Override
	public User readEntity(Cursor cursor, int offset) {
		// offset is the cursor column of _id and the next four columns follow in table order; only
		// the id and the two TEXT columns may come back null.
		return new User(
				cursor.isNull(offset) ? null : cursor.getLong(offset),
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
				cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
				cursor.getLong(offset + 3),
				cursor.getShort(offset + 4) != 0);
	}

	@Override
	public void readEntity(Cursor cursor, User entity, int offset) {
		entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
		entity.setNoticeId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setLoginId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setTime(cursor.getLong(offset + 3));
		entity.setIsRead(cursor.getShort(offset + 4) != 0);
	}

	@Override
	protected final Long updateKeyAfterInsert(User entity, long rowId) {
		// Copies the SQLite row id into the entity, so it holds its new key after an insert.
		entity.setId(rowId);
		return rowId;
	}

	@Override
	public Long getKey(User entity) {
		return entity == null ? null : entity.getId();
	}

	@Override
	public boolean hasKey(User entity) {
		return entity.getId() != null;
	}

	@Override
	protected final boolean isEntityUpdateable() {
		return true;
	}
}
