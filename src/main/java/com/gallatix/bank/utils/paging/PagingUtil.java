/*
 * Splits a list into fixed-size pages numbered from 1. The constructor computes the page count
 * once, and getPageDataList copies one page's items into a new list.
 */
package com.gallatix.bank.utils.paging;

import java.util.ArrayList;

/**
 * Android客户端分页列表，采用PagingUtil<T>泛型类编写 PagingUtil<T>支持任意类型的列表分页
 */
public class PagingUtil<T> {

    private static final String TAG = PagingUtil.class.getSimpleName();

    /** 分页列表--总页数 */
    private int mPageCount;

    /** 分页列表--每页显示的数量 */
    private int mPageSize;

    /** 分页列表--数据列表 */
    private ArrayList<T> mDataList;

    /** 构造方法 */
    public PagingUtil(ArrayList<T> dataList, int pageSize) {
        mDataList = dataList;
        mPageSize = pageSize;
        // The count is fixed here, so later changes to the list's size are not reflected; pageSize
        // must be above zero.
        mPageCount = getTotalPageCount(dataList.size(), pageSize);
    }

    /** 计算分页列表--总页数 */
    private int getTotalPageCount(int totalRecord, int pageSize) {
        // Rounds up: 10 items with size 3 leave remainder 1, giving 4 pages, while 9 items give
        // exactly 3.
        return totalRecord % pageSize == 0 ? totalRecord / pageSize
                : totalRecord / pageSize + 1;
    }

    /** 分页列表--获取每页显示的数据列表 */
    public ArrayList<T> getPageDataList(int pageNo) {
        ArrayList<T> pageDataList = null;
        // Pages outside 1..mPageCount return null, as does every page of an empty list.
        if (pageNo - 1 >= 0 && pageNo - 1 <= mPageCount - 1) {
            pageDataList = new ArrayList<T>();

            int start_index = (pageNo - 1) * mPageSize;
            // The last page ends at the list's final index. With 10 items and size 3, page 4 runs
            // from 9 to 9 (one item) and page 2 from 3 to 5.
            int end_index = (pageNo - 1 == mPageCount - 1) ? mDataList.size() - 1 : (pageNo - 1 + 1)
                    * mPageSize - 1;
            for (int i = start_index; i <= end_index; i++) {
                pageDataList.add(mDataList.get(i));
            }
        }
        return pageDataList;
    }

    /** 分页列表--获取总页数 */
    public int getPageCout() {
        return mPageCount;
    }
}
