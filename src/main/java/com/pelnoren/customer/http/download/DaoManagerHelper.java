/*
 * In-memory store for download records behind one eagerly created instance. Entries sit in a
 * static HashMap keyed by id, and can be added, listed as a copy, or removed. init does nothing,
 * and no record outlives the process.
 */
package com.pelnoren.customer.http.download;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 下载记录操作入口，数据保存在内存中
 * <p/>
 */
@SuppressWarnings("WeakerAccess")
final public class DaoManagerHelper {
    private static final String TAG = DaoManagerHelper.class.getSimpleName();
    private static final DaoManagerHelper sManager = new DaoManagerHelper();
    /**
     * Static and unsynchronized, shared by all callers; adding a duplicate id replaces the earlier
     * entry.
     */
    private static Map<String, DownloadEntity> downloadEntityMap = new HashMap<>();

    private DaoManagerHelper() {

    }

    public static DaoManagerHelper getManager() {
        return sManager;
    }

    /**
     * 初始化
     */
    public void init(Context context) {
    }

    public void addEntity(String id, DownloadEntity entity) {
        downloadEntityMap.put(id, entity);
    }

    /**
     * 查询全部数据，参数仅用于日志
     */
    public List<DownloadEntity> queryAll(String url) {
        Log.i(TAG, "queryAll: " + url);

        // Copying into a new list means callers can change the result without touching the map;
        // the order follows HashMap iteration, not insertion.
        List<DownloadEntity> list = new ArrayList<>();
        for (DownloadEntity v : downloadEntityMap.values()) {
            list.add(v);
        }

        return list;
    }

    public void remove(String messageId) {
        downloadEntityMap.remove(messageId);
    }
}
