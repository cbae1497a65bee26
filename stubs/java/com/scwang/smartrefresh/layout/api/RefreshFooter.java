// Stand-in for SmartRefreshLayout 1.x's RefreshFooter (library not served); written from the app's calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** 刷新容器的Footer底部：提供要显示的控件。 */
public interface RefreshFooter {
    View getView();

    /** 切换“没有更多数据”的显示。 */
    void setNoMoreData(boolean noMoreData);
}
