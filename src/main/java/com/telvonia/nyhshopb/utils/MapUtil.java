/*
 * Builds a route-planning URI for one of three map apps, identified by package name, and starts it
 * with a VIEW intent limited to that package. The is...Installed checks look the package up in the
 * package manager, so callers can test before opening. Each open method adds the start point only
 * when its latitude is nonzero, and otherwise leaves the start to the app's current location.
 * Place names are URI-encoded, and the caller's package name is passed as the source.
 */
package com.telvonia.nyhshopb.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.telvonia.nyhshopb.base.MyApplication;

import java.io.Serializable;

/**
 * 调起第三方地图导航。起点经纬度为 0 时用当前位置；坐标按国测局坐标（gcj02）传
 */
public class MapUtil {
    private static final String PN_GAODE = "com.autonavi.minimap";
    private static final String PN_BAIDU = "com.baidu.BaiduMap";
    private static final String PN_TENCENT = "com.tencent.map";

    /**
     * Serializable so it can travel inside an Intent or Bundle.
     */
    public static class LatLng implements Serializable {
        public final double latitude;
        public final double longitude;

        public LatLng(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    public static boolean isGdMapInstalled() {
        return isInstalled(PN_GAODE);
    }

    public static boolean isBaiduMapInstalled() {
        return isInstalled(PN_BAIDU);
    }

    public static boolean isTencentMapInstalled() {
        return isInstalled(PN_TENCENT);
    }

    private static boolean isInstalled(String packageName) {
        try {
            // Flag 0 asks for no extra package data; only NameNotFoundException means the app is
            // absent.
            MyApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 高德地图路线规划
     */
    public static void openGaoDeNavi(Context context, double slat, double slon, String sname, double dlat, double dlon, String dname) {
        StringBuilder uri = new StringBuilder("amapuri://route/plan?sourceApplication=").append(context.getPackageName());
        // Only slat is tested: a zero latitude selects the current-location case whatever slon is.
        if (slat != 0) {
            uri.append("&slat=").append(slat).append("&slon=").append(slon).append("&sname=").append(enc(sname));
        }
        uri.append("&dlat=").append(dlat).append("&dlon=").append(dlon).append("&dname=").append(enc(dname)).append("&dev=0&t=0");
        open(context, PN_GAODE, uri.toString());
    }

    /**
     * 百度地图路线规划
     */
    public static void openBaiDuNavi(Context context, double slat, double slon, String sname, double dlat, double dlon, String dname) {
        StringBuilder uri = new StringBuilder("baidumap://map/direction?");
        if (slat != 0) {
            // The origin part ends with "&" so the destination part can follow it in either case.
            uri.append("origin=latlng:").append(slat).append(",").append(slon).append("|name:").append(enc(sname)).append("&");
        }
        uri.append("destination=latlng:").append(dlat).append(",").append(dlon).append("|name:").append(enc(dname))
                .append("&coord_type=gcj02&mode=driving&src=").append(context.getPackageName());
        open(context, PN_BAIDU, uri.toString());
    }

    /**
     * 腾讯地图路线规划
     */
    public static void openTencentMap(Context context, double slat, double slon, String sname, double dlat, double dlon, String dname) {
        StringBuilder uri = new StringBuilder("qqmap://map/routeplan?type=drive");
        if (slat != 0) {
            uri.append("&from=").append(enc(sname)).append("&fromcoord=").append(slat).append(",").append(slon);
        } else {
            // With no start point, an explicit CurrentLocation marker is sent instead of leaving
            // the parameter out.
            uri.append("&fromcoord=CurrentLocation");
        }
        uri.append("&to=").append(enc(dname)).append("&tocoord=").append(dlat).append(",").append(dlon)
                .append("&referer=").append(context.getPackageName());
        open(context, PN_TENCENT, uri.toString());
    }

    private static String enc(String s) {
        // A null name becomes an empty parameter value rather than the text "null".
        return s == null ? "" : Uri.encode(s);
    }

    private static void open(Context context, String packageName, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // setPackage sends the intent only to that app; if it is not installed, startActivity
        // throws ActivityNotFoundException, so callers can check with the is...Installed methods
        // first.
        intent.setPackage(packageName);
        if (!(context instanceof android.app.Activity)) {
            // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
