/*
 * Turns an annotated object into what the writes need: column values and the key column name with
 * its value. Every value is stored as its toString text. A field whose value is null throws inside
 * the try and is skipped, so it is absent from the values. On insert that column stays null, and
 * on update it keeps its old value.
 */
package com.gallatix.bank.utils.component.cosqlite;

import android.content.ContentValues;

import java.lang.reflect.Field;

public class SqliteInfoData {
	/**
	 * Fields without SQLiteAnnotionField, or with a null value, are left out.
	 */
	public static ContentValues getContentValues(Object object){
		ContentValues resultContentValues = new ContentValues();
		Field[] fields = object.getClass().getDeclaredFields();
		for(Field eachField:fields){
			SQLiteAnnotionField fieldAnnotationObj = eachField.getAnnotation(SQLiteAnnotionField.class);
			if(fieldAnnotationObj == null){
				continue;
			}
			eachField.setAccessible(true);
			try {
				Object fieldValueObj = eachField.get(object);
				resultContentValues.put(fieldAnnotationObj.Name(), fieldValueObj.toString());
			} catch (Exception e) {
				eachField.setAccessible(false);
				continue;
			}
			eachField.setAccessible(false);
		}
		return resultContentValues;
	}
	/**
	 * Returns the column name and text value of the first IsKey field whose value is not null, or
	 * null when there is none.
	 */
	public static String[] getKeys(Object object){
		Field[] fields = object.getClass().getDeclaredFields();
		for(Field eachField:fields){
			SQLiteAnnotionField fieldAnnotationObj = eachField.getAnnotation(SQLiteAnnotionField.class);
			if(fieldAnnotationObj == null || !fieldAnnotationObj.IsKey()){
				continue;
			}
			eachField.setAccessible(true);
			try {
				Object fieldValueObj = eachField.get(object);
				eachField.setAccessible(false);
				return new String[]{fieldAnnotationObj.Name(),fieldValueObj.toString()};

			} catch (Exception e) {
				eachField.setAccessible(false);
				continue;
			}

		}
		return null;
	}
	public static SqliteInfo getSqliteInfo(Object object){
		SqliteInfo resultSqliteinfo = new SqliteInfo();
		resultSqliteinfo.setmClass(object.getClass());
//		obtain the table annotation
		SQLiteAnnotionClass mSQLiteAnnotionClass = object.getClass().getAnnotation(SQLiteAnnotionClass.class);
		// A class without SQLiteAnnotionClass fails here with NullPointerException.
		resultSqliteinfo.setTableName(mSQLiteAnnotionClass.TableName());
		ContentValues resultContentValues = new ContentValues();
		Field[] fields = object.getClass().getDeclaredFields();
		for(Field eachField:fields){
			SQLiteAnnotionField fieldAnnotationObj = eachField.getAnnotation(SQLiteAnnotionField.class);
			if(fieldAnnotationObj == null){
				continue;
			}
			eachField.setAccessible(true);
			// The key field is also added to the values below. CODao.update removes it again
			// before writing.
			if(fieldAnnotationObj.IsKey()){
				try{
				Object fieldValueObj = eachField.get(object);
				resultSqliteinfo.setKeyValue(new String[]{fieldAnnotationObj.Name(),fieldValueObj.toString()});
				}catch(Exception e){
					
				}
			}
			try {
				Object fieldValueObj = eachField.get(object);
				resultContentValues.put(fieldAnnotationObj.Name(), fieldValueObj.toString());
			} catch (Exception e) {
				eachField.setAccessible(false);
				continue;
			}
			eachField.setAccessible(false);
		}
		resultSqliteinfo.setContentValues(resultContentValues);
		return resultSqliteinfo;
		
	}
}
