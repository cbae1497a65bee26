// Stand-in for the Android-PickerView wheel library (com.contrarywind), written from the app's callers.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * 简单滚轮：显示 5 行，中间一行为选中项；上下拖动或点击某行即选中该项。
 */
public class WheelView extends View {
    private static final int VISIBLE_ROWS = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter mAdapter;
    private OnItemSelectedListener mListener;
    private boolean isCyclic = true;
    private int mCurrentItem;
    private int mTextColorCenter = 0xFF2A2A2A;
    /**
     * Rows away from the centre always use this fixed grey, because the stub has no setter for the
     * outer text colour as the real wheel has.
     */
    private int mTextColorOut = 0xFFA8A8A8;
    private int mDividerColor = 0xFFD5D5D5;
    private float mDownY;
    private float mOffset;
    private final int mTouchSlop;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18);
        mTouchSlop = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public final void setCyclic(boolean cyclic) {
        isCyclic = cyclic;
        invalidate();
    }

    public final void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        mCurrentItem = 0;
        mOffset = 0;
        invalidate();
    }

    public final WheelAdapter getAdapter() {
        return mAdapter;
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public final int getCurrentItem() {
        return mCurrentItem;
    }

    public final void setCurrentItem(int currentItem) {
        mCurrentItem = Math.max(0, Math.min(count() - 1, currentItem));
        invalidate();
    }

    /** 文字大小，单位 sp。 */
    public final void setTextSize(float sp) {
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        requestLayout();
    }

    public void setTextColorCenter(int color) {
        mTextColorCenter = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        mDividerColor = color;
        invalidate();
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private float itemHeight() {
        return mPaint.getTextSize() * 2.2f;
    }

    private String textAt(int index) {
        Object item = mAdapter.getItem(index);
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        return item == null ? "" : item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = resolveSize((int) (itemHeight() * VISIBLE_ROWS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        float ih = itemHeight();
        float centerTop = (getHeight() - ih) / 2;
        mPaint.setColor(mDividerColor);
        canvas.drawLine(0, centerTop, getWidth(), centerTop, mPaint);
        canvas.drawLine(0, centerTop + ih, getWidth(), centerTop + ih, mPaint);
        if (n == 0) {
            return;
        }
        int shift = (int) (mOffset / ih);
        float rest = mOffset - shift * ih;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int row = -VISIBLE_ROWS / 2 - 1; row <= VISIBLE_ROWS / 2 + 1; row++) {
            int index = mCurrentItem - shift + row;
            if (isCyclic) {
                index = ((index % n) + n) % n;
            } else if (index < 0 || index >= n) {
                continue;
            }
            float top = centerTop + row * ih + rest;
            mPaint.setColor(row == 0 && rest == 0 ? mTextColorCenter : mTextColorOut);
            canvas.drawText(textAt(index), getWidth() / 2f, top + (ih - fm.bottom - fm.top) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mOffset = 0;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                mOffset = event.getY() - mDownY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                float ih = itemHeight();
                int steps;
                if (Math.abs(event.getY() - mDownY) < mTouchSlop) {
                    // 点击：选中被点的那一行
                    steps = (int) Math.floor((event.getY() - (getHeight() - ih) / 2) / ih);
                } else {
                    steps = -Math.round((event.getY() - mDownY) / ih);
                }
                mOffset = 0;
                select(mCurrentItem + steps);
                return true;
            default:
                mOffset = 0;
                invalidate();
                return true;
        }
    }

    private void select(int index) {
        int n = count();
        index = isCyclic ? ((index % n) + n) % n : Math.max(0, Math.min(n - 1, index));
        boolean changed = index != mCurrentItem;
        mCurrentItem = index;
        invalidate();
        if (changed && mListener != null) {
            mListener.onItemSelected(index);
        }
    }
}
