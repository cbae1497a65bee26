// Stand-in for SmartRefreshLayout 1.x's RefreshHeader (library not served); written from the app's calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** 刷新容器的头部Header：提供要显示的控件。 */
public interface RefreshHeader {
    View getView();
}
