/*
 * A LinearLayout whose measuring step reads the mode of each incoming measure spec and keeps a
 * width value and a height value in fields. It adds the system status bar height to the height
 * value and logs both, then passes the original specs on to LinearLayout's own measuring.
 */
package com.telvonia.nyhshopb.customview;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

public class HaveStatuBarLinearLayout extends LinearLayout {

    /**
     * Kept in fields rather than locals, so a spec whose mode matches neither case returns the
     * value from the previous pass, or 0 before any pass.
     */
    private int defaultWith;
    private int defaultHight;

    public HaveStatuBarLinearLayout(Context context) {
        this(context, null);
    }

    public HaveStatuBarLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HaveStatuBarLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(onMeasureWith(widthMeasureSpec), onMeasureHight(heightMeasureSpec));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int onMeasureWith(int widthMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        switch (widthMode) {
            case MeasureSpec.AT_MOST:
                defaultWith = widthMode;
                // Logs at error level under the tag Kai on every pass that reaches this case.
                Log.e("Kai", "AT_MOST------->" + defaultWith);
                break;
            case MeasureSpec.EXACTLY:
                defaultWith = widthMode;
                Log.e("Kai", "EXACTLY--->" + defaultWith);
                break;
        }
        return defaultWith;
    }

    private int onMeasureHight(int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                defaultHight = heightMode + getStatusBarHeight();
                Log.e("Kai", "AT_MOST------->" + defaultHight);
                break;
            case MeasureSpec.EXACTLY:
                defaultHight = heightMode + getStatusBarHeight();
                Log.e("Kai", "EXACTLY--->" + defaultHight);
                break;
        }
        return defaultHight;
    }

    /**
     * Converts density-independent pixels to pixels with the system display density, so 10 at
     * density 2.0 gives 20.0; it reads the system resources, not this view's context.
     */
    public float dp2px(float dpVal) {
        return dpVal * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Looks up the platform dimension named status_bar_height in the android package and returns
     * it in pixels; if the lookup yields id 0, getDimensionPixelSize throws
     * Resources.NotFoundException.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        result = getResources().getDimensionPixelSize(resourceId);
        return result;
    }
}
