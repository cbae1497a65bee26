/*
 * Shared constants: the WeChat app ID, intent and bundle keys, a banner endpoint and ARGB colour
 * ints.
 */
package com.telvonia.nyhshopb.utils;

public class Constants {

    public static final String APP_ID="YOUR_WECHAT_APP_ID";
    public static final String ARGS = "args";
    public static final String BANNER= "http://203.0.113.10:8090/shop-appc/sys/homePage/banner.do";
    public static final String EXTRA_BUNDLE = "launchBundle";
    public static final int YELLOW  = 0xFFFEE140;
    public static final int GRAY    = 0xfff7f7f7;
    public static final int WHITE  = 0xffffffff;
    public static final int SpLaSh  = 0xFFFDD100;
    /**
     * The only non-final field; it reads 0 until something assigns it.
     */
    public static int ZTL;
}
