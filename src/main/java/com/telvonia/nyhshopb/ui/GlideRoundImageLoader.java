/*
 * Banner image loader that crops each image to fill its ImageView and then rounds the corners with
 * an 8dp radius, converted to pixels by ToolUtils.dip2px.
 */
package com.telvonia.nyhshopb.ui;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.telvonia.nyhshopb.utils.ToolUtils;
import com.youth.banner.loader.ImageLoader;

/**
 * 圆角轮播图（活动轮播）：裁剪铺满后切 8dp 圆角。
 */
public class GlideRoundImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // CenterCrop runs first, so the corners of the image that fills the view are the ones
        // rounded. In the reverse order, cropping could cut the rounded corners off.
        Glide.with(context).load(path)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(ToolUtils.dip2px(context, 8))))
                .into(imageView);
    }
}
