/*
 * Adds gaps between the cells of a grid list: each cell gets space below it, and every cell except
 * the first in a row gets space on its left.
 */
package com.telvonia.nyhshopb.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的间距：每格下方留 space，除每行第一列外左侧留 space（spanCount 为列数）。
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private int spanCount;

    public SpacesItemDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.bottom = space;
        // With 3 columns, positions 0, 3 and 6 get no left gap and all other positions get space.
        // The top and right offsets stay 0.
        outRect.left = position % spanCount == 0 ? 0 : space;
    }
}
