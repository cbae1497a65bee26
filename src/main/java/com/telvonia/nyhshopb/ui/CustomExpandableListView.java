/*
 * An ExpandableListView measured with a very large AT_MOST height, so it grows to show every group
 * and child instead of scrolling; meant for use inside a scrolling parent.
 */
package com.telvonia.nyhshopb.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 放在滚动控件里的 ExpandableListView：高度撑开显示全部分组和子项，不自己滚动。
 */
public class CustomExpandableListView extends ExpandableListView {

    public CustomExpandableListView(Context context) {
        super(context);
    }

    public CustomExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec's 30 size bits.
        // AT_MOST makes the list measure all rows rather than fit the given height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
