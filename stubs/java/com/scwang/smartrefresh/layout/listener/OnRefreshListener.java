// Stand-in for SmartRefreshLayout 1.x's OnRefreshListener (library not served); written from the app's calls.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** 下拉刷新回调。 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
