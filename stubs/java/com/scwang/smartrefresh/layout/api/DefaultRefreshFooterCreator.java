// Stand-in for SmartRefreshLayout 1.x's DefaultRefreshFooterCreator (library not served); written from the app's calls.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/** 全局的 Footer 构建器，每个 SmartRefreshLayout 创建时调用一次。 */
public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
