/*
 * Subclass of the support library's divider decoration that only forwards the context and
 * orientation, so it draws exactly as the parent does.
 */
package com.telvonia.nyhshopb.utils;

import android.content.Context;

/**
 * 列表分割线（方向用 LinearLayoutManager.VERTICAL/HORIZONTAL），画法交给支持库的同名类。
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
