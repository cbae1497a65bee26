/*
 * Two independent status bar helpers: one paints the bar a given colour, and the other picks dark
 * or light status bar icons so they contrast with a colour. Passing the same colour to both keeps
 * the icons readable on the painted bar. Each does nothing below its minimum API level: Lollipop
 * for the colour, Marshmallow for the icons.
 */
package com.telvonia.nyhshopb.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * 状态栏颜色与文字颜色
 */
public class StatusBarCompat {

    /**
     * 设置状态栏颜色
     */
    public static void compat(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A translucent status flag would override setStatusBarColor, so it is cleared, and
            // the window is told to draw the system bar background itself.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /**
     * 按状态栏底色设置文字颜色：浅色底用深色字，深色底用白字
     */
    public static void setStatusBar(int color, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Weighted brightness on a 0-255 scale: white gives 255 and gets dark icons, while a
            // mid grey of 128 is not above 186 and gets light icons.
            double gray = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
            if (gray > 186) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                // Clearing only this bit keeps the other system UI flags already on the decor
                // view.
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }
}
