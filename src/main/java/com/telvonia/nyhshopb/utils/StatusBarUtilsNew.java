/*
 * Paints the status bar in the given colour on Lollipop and later, first clearing the translucent
 * flag that would hide it. A null activity or an older device leaves the window unchanged.
 */
package com.telvonia.nyhshopb.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * 设置状态栏颜色
 */
public class StatusBarUtilsNew {

    public static void setColor(Activity activity, int color) {
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
