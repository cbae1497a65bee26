/*
 * ScrollView that passes every change in scroll position to one optional listener, along with
 * itself and the new and old offsets.
 */
package com.telvonia.nyhshopb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可监听滚动的 ScrollView：每次滚动位置变化时回调 OnScollChangedListener。
 */
public class ListenerScorllView extends ScrollView {
    private OnScollChangedListener mListener;

    public ListenerScorllView(Context context) {
        super(context);
    }

    public ListenerScorllView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScollChangedListener(OnScollChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first so the view finishes its own handling before the listener is called. l
        // and t are the new horizontal and vertical offsets, and oldl and oldt are the previous
        // ones.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            mListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    public interface OnScollChangedListener {
        void onScrollChanged(ListenerScorllView listenerScorllView, int l, int t, int oldl, int oldt);
    }
}
