/*
 * Opens the one shared SQLite database and, when the database file is first created, builds a
 * table for each annotated domain class. singleInstance stores the classes in a static field
 * before it calls the constructor. The constructor opens the writable database, which runs
 * onCreate, and onCreate reads those classes. The Context comes from COSQLiteSvc.mContext, so
 * COSQLiteSvc.initSQLite must run before any other call. onUpgrade does nothing and the version
 * stays 1, so tables are built only when the database file does not yet exist.
 */
package com.gallatix.bank.utils.component.cosqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.gallatix.app.oem0002.R;
import com.gallatix.bank.utils.common.ValueUtil;

import java.lang.reflect.Field;

class CODBHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "COSQLITE";
    public static final int DATABASE_VERSION = 1;
    private static CODBHelper instance = null;

    /**
     * Read only by onCreate, so it must be set before the first getWritableDatabase call.
     */
    private static Class<?>[] mClasses;

    SQLiteDatabase localDB;

    /**
     * Only the first call creates the instance and records its classes; classes passed on any
     * later call, such as the empty calls from CODao, are ignored.
     */
    public static CODBHelper singleInstance(Class<?>... mClasses) {
        if (instance == null) {
            synchronized (CODBHelper.class) {
                if (instance == null) {
                    CODBHelper.mClasses = mClasses;
                    instance = new CODBHelper(COSQLiteSvc.mContext);
                }
            }
        }
        return instance;


    }


    public CODBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Opening the writable database here is what runs onCreate the first time the database
        // file is made.
        localDB = this.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        Log.d("test", ValueUtil.getString(R.string.string_CODBHelper_tip01));
        initTables(db, mClasses);


    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // do nothing after onCreate

    }

    public SQLiteDatabase getLocalDB() {
        return localDB;
    }

    public void setLocalDB(SQLiteDatabase localDB) {
        this.localDB = localDB;
    }


    private void initTables(SQLiteDatabase db, Class<?>... mClasses) {
        initTableData2(db, mClasses);


    }

    @Deprecated
    private void initTableData(SQLiteDatabase db, int sqlResId) {

    }

    /**
     * For each class with SQLiteAnnotionClass, builds one string holding a drop and a create, then
     * runs them one at a time. Example: table t with fields a STRING and b INT gives " drop table
     * if exists t; create table t( a TEXT null, b INTEGER null,". The trailing comma is cut and
     * ");" is added, and the split yields " drop table if exists t" and " create table t( a TEXT
     * null, b INTEGER null)".
     */
    private void initTableData2(SQLiteDatabase db, Class<?>... classes) {
        for (Class<?> domainClass : classes) {
            Field[] mFields = domainClass.getDeclaredFields();
            SQLiteAnnotionClass mTableAnno = domainClass
                    .getAnnotation(SQLiteAnnotionClass.class);
            // Classes without the table annotation get no table.
            if (mTableAnno == null) {
                continue;
            }
//			common drop table sql (include ";")
            String SQLDROLTABLE = " drop table if exists %s;";
//			common create table sql
            String SQLCREATETABLE = " create table %s(";
//			obtain table name
            String tableName = mTableAnno.TableName();
//			builder to contain the sql
            StringBuffer createSqlStrBuffer =
                    new StringBuffer();
//			common field sql
            String SQLFIELD = " %s %s null,";
//			get sql
            createSqlStrBuffer.append(String.format(SQLDROLTABLE,tableName));
            createSqlStrBuffer.append(String.format(SQLCREATETABLE,tableName));
            for (Field deField : mFields) {
//				get all fields has 'SQLiteAnnotionField' annotation
                SQLiteAnnotionField sAnnotation = deField
                        .getAnnotation(SQLiteAnnotionField.class);
                if (sAnnotation == null) {
                    continue;
                }
                createSqlStrBuffer.append(String.format(SQLFIELD, sAnnotation.Name(),
                        sAnnotation.Type().getSqliteFieldName()));

            }

            // Drops the last character, which is the comma after the last column.
            String resultCreateTableSql = createSqlStrBuffer.substring(0,
                    createSqlStrBuffer.length() - 1);
            resultCreateTableSql += ");";
            // execSQL runs a single statement, so the combined text is split on ';'. String.split
            // discards the empty piece after the final ';'.
            String[] sqlString = resultCreateTableSql.split(";");
            for (String emString : sqlString) {

                db.execSQL(emString);


            }

        }


    }

}
