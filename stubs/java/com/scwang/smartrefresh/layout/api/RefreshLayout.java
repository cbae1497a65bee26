// Stand-in for SmartRefreshLayout 1.x's RefreshLayout (library not served); written from the app's calls.
package com.scwang.smartrefresh.layout.api;

/** 刷新容器对外的操作：结束刷新/加载、没有更多数据、开关加载更多。 */
public interface RefreshLayout {
    void finishRefresh();

    void finishRefresh(int delayed);

    void finishLoadMore();

    void finishLoadMore(int delayed);

    void finishLoadMoreWithNoMoreData();

    void setEnableLoadMore(boolean enabled);
}
