/*
 * Tilts ViewPager pages like a fan around each page's bottom centre while swiping.
 */
package com.telvonia.nyhshopb.animation;

import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

/**
 * @描述 旋转特效
 */

public class RotatePageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        Log.i("", "========================position = " + position);
        // Pages more than one page width off screen are reset upright, so a reused page keeps no
        // tilt.
        if (position < -1) {
            page.setRotation(0);
        } else if (position > 1) {
            page.setRotation(0);
        } else if (position >= 0) {
            //当前View宽度的一半
            int halfWidth = page.getWidth() / 2;
            //获取当前View的高度
            int height = page.getHeight();
            page.setPivotX(halfWidth);
            page.setPivotY(height);
            // Rotation is 25 degrees per page of offset: position 0.5 gives 12.5 degrees and -1
            // gives -25, so the left page leans the opposite way.
            page.setRotation(position * 25);
        } else {
            //当前View宽度的一半
            int halfWidth = page.getWidth() / 2;
            //获取当前View的高度
            int height = page.getHeight();
            page.setPivotX(halfWidth);
            page.setPivotY(height);
            page.setRotation(position * 25);
        }
    }
}
