/*
 * Display-only row of five star images built in code. setStar lights the first stars and dims the
 * rest.
 */
package com.telvonia.nyhshopb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telvonia.nyhshopb.R;

/**
 * 五颗星的评分条（只显示）：setStar(分数) 点亮向上取整的颗数，如 2.5 亮 3 颗，超过 5 亮 5 颗。
 */
public class RatingBar extends LinearLayout {
    /**
     * Protected so the clickable subclass loops over the same number of children.
     */
    protected static final int STAR_COUNT = 5;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            star.setImageResource(R.mipmap.start2);
            addView(star, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setStar(float star) {
        // Rounds up, so 2.1 lights 3 stars. Zero or a negative score lights none, and anything
        // above 5 lights all five, because the loop stops at STAR_COUNT.
        int lit = (int) Math.ceil(star);
        for (int i = 0; i < STAR_COUNT; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < lit ? R.mipmap.start1 : R.mipmap.start2);
        }
    }
}
