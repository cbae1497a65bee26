/*
 * Lazily created singleton that clears Glide's memory cache on the calling thread and its disk
 * cache on a new background thread.
 */
package com.telvonia.nyhshopb.utils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

/**
 * 清除 Glide 图片缓存
 */
public class GlideCacheUtil {
    private static GlideCacheUtil instance;

    public static synchronized GlideCacheUtil getInstance() {
        if (instance == null) {
            instance = new GlideCacheUtil();
        }
        return instance;
    }

    /**
     * 清除内存和磁盘缓存
     */
    public void clearImageAllCache(Context context) {
        // The application context is passed to the thread instead of the caller's context.
        final Context app = context.getApplicationContext();
        // Glide's clearMemory must run on the main thread, so when called from another thread only
        // the disk cache is cleared.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(app).clearMemory();
        }
        // 磁盘缓存只能在子线程清
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(app).clearDiskCache();
            }
        }).start();
    }
}
