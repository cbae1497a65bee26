/*
 * Holds four String constants that serve as a file name and as keys for a city code, opened cities
 * and a city list.
 */
package com.telvonia.nyhshopb.constant;

public class SpConstants {
    /**
     * 文件名
     */
    public static final String FILE_LOCATION = "location";
    /**
     * 城市代码
     */
    public static final String KEY_CITY_CODE = "city_code";
    /**
     * 开通城市
     */
    public static final String KEY_OPEN_CITIES = "open_cities";
    /**
     * 城市列表json
     */
    public static final String KEY_CITIES = "cities";
}
