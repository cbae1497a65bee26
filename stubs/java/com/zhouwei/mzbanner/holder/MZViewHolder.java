// Stand-in for the MZBannerView library (com.zhouwei.mzbanner), written from the app's callers.
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * 轮播页的视图持有者：createView 创建页面视图，onBind 填充第 position 页的数据。
 */
public interface MZViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
