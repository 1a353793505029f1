/*
 * Public entry point: initSQLite records the context and creates the database and its tables, and
 * it must run before any other method. The other methods turn a domain object into a table name, a
 * key and column values through SqliteInfoData, then pass them to CODao.
 */
package com.gallatix.bank.utils.component.cosqlite;

import android.content.Context;

import java.util.List;

/**
 * SQLite服务类.
 */
public class COSQLiteSvc {
    /**
     * Read by CODBHelper when it builds its single instance.
     */
    static Context mContext;


    public static void initSQLite(Context mContext, Class<?>... bindingClasses) {
        COSQLiteSvc.mContext = mContext;

        CODBHelper.singleInstance(bindingClasses);
    }

    public static <T> List<T> loadAll(Class<T> cls) {
        return CODao.loadAll(cls, null);
    }


    public static Boolean insert(Object domain) {

        SqliteInfo sqliteInfo = SqliteInfoData.getSqliteInfo(domain);

        return CODao.insert(sqliteInfo.getTableName(),
                sqliteInfo.getContentValues());
    }



    public static Boolean delete(Object domain) {

        SqliteInfo sqliteInfo = SqliteInfoData.getSqliteInfo(domain);

        // The key pair is set only from an IsKey field whose value is not null. Delete and update
        // depend on it.
        String[] primtKey = sqliteInfo.getKeyValue();
        return CODao.delete(
                sqliteInfo.getTableName(),
                primtKey[0], primtKey[1]);
    }


    public static <T> Object getDomain(T domain) {

        String[] primtKey = SqliteInfoData
                .getKeys(domain);
        // Null when the object has no IsKey field with a non-null value.
        if (primtKey == null) {
            return null;
        } else {
            return CODao.loadById(
                    domain.getClass(), primtKey[0],
                    primtKey[1]);
        }


    }


    public static Boolean updateDomain(Object domain) {
        SqliteInfo sqliteInfo = SqliteInfoData.getSqliteInfo(domain);
        String[] primtKey = sqliteInfo.getKeyValue();
        return CODao.update(
                sqliteInfo.getTableName(),
                sqliteInfo.getContentValues(),
                primtKey[0], primtKey[1]);
    }

}
