// Stand-in for SmartRefreshLayout 1.x's OnLoadMoreListener (library not served); written from the app's calls.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** 上拉加载更多回调。 */
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
