/*
 * Opens the PictureSelector gallery for picking several images and supplies a Glide-backed engine
 * that draws its thumbnails, folder covers and previews. A caller invokes initMultiConfig from an
 * Activity, and the selector returns the picked images to that Activity's onActivityResult under
 * PictureConfig.CHOOSE_REQUEST. Every call shares the single static engine field.
 */
package com.telvonia.nyhshopb.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * 图片多选配置，结果在 onActivityResult(PictureConfig.CHOOSE_REQUEST = 188) 里取，均为压缩后的图
 */
public class PictureSelectorConfig {

    /**
     * maxTotal caps how many images may be picked, and minSelectNum(1) requires at least one. The
     * grid shows four columns and includes a camera tile. Images are compressed, except those
     * below the minimumCompressSize threshold.
     */
    public static void initMultiConfig(Activity activity, int maxTotal) {
        // GLIDE_ENGINE is declared below this method, but static fields are initialised when the
        // class loads, before any static method runs, so it is already set here.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GLIDE_ENGINE)
                .maxSelectNum(maxTotal)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .isPreviewImage(true)
                .isCamera(true)
                .isCompress(true)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 用 Glide 加载选择器里的图片
     */
    private static final ImageEngine GLIDE_ENGINE = new ImageEngine() {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        // This overload ignores longImageView and callback, and loads into imageView just as the
        // three-argument form does.
        @Override
        public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }
    };
}
