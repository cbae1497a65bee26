/*
 * Converts dp to unrounded float pixels through TypedValue, where the dip2px helpers round to an
 * int, and reports the screen width in pixels.
 */
package com.telvonia.nyhshopb.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * 尺寸换算
 */
public class UIUtil {

    public static float dp2px(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
