/*
 * Clickable version of the five-star bar. The parent constructor creates the stars, then this
 * constructor gives each star a click handler that lights every star up to it and reports the new
 * score.
 */
package com.telvonia.nyhshopb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 可点选的评分条：初始 0 星，点第 n 颗星即评 n 分并回调 OnRatingChangeListener。
 */
public class RatingBar1 extends RatingBar {
    private OnRatingChangeListener mListener;

    public RatingBar1(Context context) {
        this(context, null);
    }

    public RatingBar1(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < STAR_COUNT; i++) {
            // Each handler captures its own value, so a click on the first star reports 1 and a
            // click on the last reports 5.
            final int rating = i + 1;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The stars update before the listener runs, so the listener sees the bar
                    // already showing the new rating.
                    setStar(rating);
                    if (mListener != null) {
                        mListener.onRatingChange(rating);
                    }
                }
            });
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }
}
