/*
 * GridView that reports the full height of all its rows, so it scrolls together with its parent
 * instead of on its own.
 */
package com.telvonia.nyhshopb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 嵌在滚动页面里的 GridView：高度撑开显示全部格子，随外层一起滚动。
 */
public class MScrollerGridView extends GridView {

    public MScrollerGridView(Context context) {
        super(context);
    }

    public MScrollerGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is a size large enough for any content that still fits in the
        // bits MeasureSpec leaves beside its two mode bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
