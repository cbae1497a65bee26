/*
 * Thin static wrapper over private SharedPreferences files. Each method opens the named file, then
 * reads, writes or removes one key, or clears the whole file. Writes use apply, so the disk write
 * happens asynchronously, while a later read in the same process already sees the new value in
 * memory.
 */
package com.telvonia.nyhshopb.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具：(context, 文件名, key[, 值])
 */
public class Sphelper {

    /**
     * MODE_PRIVATE restricts the file to this app, and the same fileName opens the same file on
     * every call.
     */
    private static SharedPreferences sp(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static void save(Context context, String fileName, String key, String value) {
        sp(context, fileName).edit().putString(key, value).apply();
    }

    public static void save(Context context, String fileName, String key, boolean value) {
        sp(context, fileName).edit().putBoolean(key, value).apply();
    }

    public static void save(Context context, String fileName, String key, long value) {
        sp(context, fileName).edit().putLong(key, value).apply();
    }

    /**
     * 没有时返回 ""
     */
    public static String getString(Context context, String fileName, String key) {
        // The getters fall back to defaults when a key is missing: "" here, false for booleans and
        // 0 for longs. A stored false or 0 therefore reads the same as an absent key.
        return sp(context, fileName).getString(key, "");
    }

    public static boolean getBoolean(Context context, String fileName, String key) {
        return sp(context, fileName).getBoolean(key, false);
    }

    public static long getLong(Context context, String fileName, String key) {
        return sp(context, fileName).getLong(key, 0L);
    }

    public static void remove(Context context, String fileName, String key) {
        sp(context, fileName).edit().remove(key).apply();
    }

    /**
     * 清空整个文件
     */
    public static void removeFile(Context context, String fileName) {
        // clear empties every key in the file but leaves the file itself in place.
        sp(context, fileName).edit().clear().apply();
    }
}
