/*
 * Static reads and writes against the shared database from CODBHelper.singleInstance(), which is
 * called here with no classes and so only works after initialization. Reads map each row to a new
 * instance of the class by reflection, reading the column named in SQLiteAnnotionField and
 * converting it by its Type. Writes take a table name and ContentValues that are already built,
 * and report success as a positive count or row id.
 */
package com.gallatix.bank.utils.component.cosqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

class CODao {
	public static <T> List<T> loadAll(Class<T> clazz, String orderByFiledName) {
		// The table name comes from a field named TABLENAME on the class or one of its
		// superclasses, read with a null object, so it must be static. A class without it fails
		// here with NullPointerException.
		String tableName = ObjectUtil.getObjectDecField("TABLENAME", clazz, null).toString();

		// A null orderBy leaves row order to SQLite.
		Cursor cursor = CODBHelper.singleInstance().getLocalDB()
				.query(tableName, null, null, null, null, null, orderByFiledName);

		List<T> resultList = loadFromCursor(clazz, cursor);
		return resultList;
	}

	/**
	 * The class needs a no-argument constructor. A row whose instance cannot be created is
	 * skipped, and a field that fails to convert is logged and left at its default. The cursor is
	 * closed after the last row.
	 */
	private static <T> List<T> loadFromCursor(Class<T> clazz, Cursor cursor) {
		List<T> resultRList = new ArrayList<T>();
		while (cursor.moveToNext()) {
			try {
				T instance = clazz.newInstance();
				Field[] fields = clazz.getDeclaredFields();
				for (Field field : fields) {
					SQLiteAnnotionField fieldAnnotation = field.getAnnotation(SQLiteAnnotionField.class);
					try {
						if (fieldAnnotation != null) {
							Object bindingValue = null;
							SQLiteClassType dataType = fieldAnnotation.Type();
							// TIMESTAMP text goes through DateTimeUtil.parse. DATE text goes
							// through parseDate, which gives the current date for null or empty
							// text. BOOLEAN is true only when the stored integer is exactly 1.
							switch (dataType) {
								case STRING:
									bindingValue = cursor
											.getString(cursor.getColumnIndex(fieldAnnotation.Name()));
									break;
								case TIMESTAMP:
									bindingValue = DateTimeUtil
											.parse(cursor.getString(cursor.getColumnIndex(fieldAnnotation.Name())));
									break;
								case DATE:
									bindingValue = DateTimeUtil
											.parseDate(cursor.getString(cursor.getColumnIndex(fieldAnnotation.Name())));
									break;
								case BOOLEAN:
									bindingValue = cursor.getInt(cursor.getColumnIndex(fieldAnnotation.Name())) == 1;
									break;
								case INT:
									bindingValue = cursor.getInt(cursor.getColumnIndex(fieldAnnotation.Name()));
									break;
								case LONG:
									bindingValue = cursor.getLong(cursor.getColumnIndex(fieldAnnotation.Name()));
									break;
								case DOUBLE:
									bindingValue = cursor.getDouble(cursor.getColumnIndex(fieldAnnotation.Name()));
									break;
								case FLOAT:
									bindingValue = cursor.getFloat(cursor.getColumnIndex(fieldAnnotation.Name()));
									break;
								default:
									break;
							}
							// Access is opened only for the write, so private fields can be
							// filled.
							field.setAccessible(true);
							field.set(instance, bindingValue);
							field.setAccessible(false);
						}
					} catch (Exception e) {
						Log.e("DaoTest",fieldAnnotation.Name());
						e.printStackTrace();
					}




				}
				resultRList.add(instance);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			}
		}
		cursor.close();
		return resultRList;
	}

	public static <T> Boolean delete(String tabName, String primtKeyName,
			String primtKeyValue) {
		// The key value is bound through '?', and the result is true when at least one row was
		// deleted.
		return CODBHelper.singleInstance().getLocalDB().delete(tabName, primtKeyName + "=?",
				new String[] { primtKeyValue }) > 0;

	}

	public static <T> Boolean insert(String tabName, ContentValues mContentValues) {

		// SQLiteDatabase.insert returns the new row id or -1 on failure, so a result greater than
		// 0 means a row was added.
		return CODBHelper.singleInstance().getLocalDB().insert(tabName, "",
				mContentValues) > 0;

	}

	public static <T> T loadById(Class<T> clazz, String keyName, String keyValue) {

		String tableName = ObjectUtil.getObjectDecField("TABLENAME", clazz, null).toString();

		Cursor cursor = CODBHelper.singleInstance().getLocalDB()
				.query(tableName, null, keyName + "=?", new String[] { keyValue }, null, null, null);

		List<T> resultList = loadFromCursor(clazz, cursor);

		// Only the first matching row is returned, or null when no row matches.
		return resultList.size() > 0 ? resultList.get(0) : null;
	}

	public static <T> Boolean update(String tableName,
			ContentValues mContentValues, String keyName, String keyValue) {
		// The key column is removed so the update does not rewrite it. This changes the caller's
		// ContentValues.
		mContentValues.remove(keyName);

		return CODBHelper.singleInstance().getLocalDB().update(tableName,
				mContentValues, keyName + "=?", new String[] { keyValue }) > 0;
	}
}
