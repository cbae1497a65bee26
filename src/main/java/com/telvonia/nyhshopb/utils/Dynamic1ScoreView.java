/*
 * Adds no behaviour to DynamicScoreView: both constructors pass straight through, so paging, dots
 * and column count are the same as in the parent.
 */
package com.telvonia.nyhshopb.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 首页（FirstFragment）用的分类按钮区，与 DynamicScoreView 相同。
 */
public class Dynamic1ScoreView extends DynamicScoreView {

    public Dynamic1ScoreView(Context context) {
        super(context);
    }

    public Dynamic1ScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
