// Stand-in for SmartRefreshLayout 1.x's DefaultRefreshHeaderCreator (library not served); written from the app's calls.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/** 全局的 Header 构建器，每个 SmartRefreshLayout 创建时调用一次。 */
public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
