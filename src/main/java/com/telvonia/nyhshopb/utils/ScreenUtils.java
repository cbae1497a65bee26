/*
 * Returns the current screen width in pixels, taken from the display metrics of the given context.
 */
package com.telvonia.nyhshopb.utils;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class ScreenUtils {

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth1(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
