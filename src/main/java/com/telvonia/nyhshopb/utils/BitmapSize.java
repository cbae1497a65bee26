/*
 * Scales a bitmap to a square one third of ScreenUtils.getScreenWidth1 on each side, stretching
 * each axis on its own.
 */
package com.telvonia.nyhshopb.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * 修改图片大小
 */

public class BitmapSize {

    public static Bitmap setImgSize(Bitmap bm,Context context) {
        //设置想要的大小
        int newWidth = ScreenUtils.getScreenWidth1(context) /3;
        int newHeight = ScreenUtils.getScreenWidth1(context) /3;
// 得到图片的宽，高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
// 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        // Each axis scales on its own, so aspect ratio changes: with a side of 360, a 720x480
        // source gets 0.5 and 0.75.
        matrix.postScale(scaleWidth, scaleHeight);
// 得到新的图片
        Bitmap newBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return newBitmap;
    }
}
