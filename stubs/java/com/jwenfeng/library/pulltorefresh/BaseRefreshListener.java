// Stand-in for jwenfeng pulltorefresh's BaseRefreshListener (library not served); written from the app's callbacks.
package com.jwenfeng.library.pulltorefresh;

/** 下拉刷新 / 上拉加载的回调。 */
public interface BaseRefreshListener {
    void refresh();

    void loadMore();
}
