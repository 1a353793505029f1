// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh): the refresh layout interface.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishLoadmore();

    RefreshLayout finishLoadmoreWithNoMoreData();
}
