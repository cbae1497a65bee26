// Stand-in for the AMap search SDK's GeocodeSearch (com.amap.api:search): the AMap web service can't be had.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 逆地理编码：AMap 的网络服务换成 Android 主机的 Geocoder。getFromLocationAsyn 在后台线程查询，
 * 回到主线程报告结果：有地址时 rCode 为 1000（SDK 的成功码），格式化地址是地址的第一行，没有地址行时由
 * 省、市、区、街道、地名依次连成；查不到时结果为 null，rCode 为 1900（SDK 的未知错误码）。
 */
public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String text = formatAddress(query.getPoint());
                final RegeocodeResult result = text == null ? null : new RegeocodeResult(new RegeocodeAddress(text));
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            // Every failure gives 1900, whether it is an I/O error, a bad
                            // coordinate or no address, while the SDK reports separate codes.
                            listener.onRegeocodeSearched(result, result == null ? 1900 : 1000);
                        }
                    }
                });
            }
        }).start();
    }

    private String formatAddress(LatLonPoint point) {
        List<Address> found;
        try {
            // The point is passed unconverted, though AMap-type coordinates are GCJ-02 and the
            // host Geocoder expects WGS-84, so addresses in China can be offset.
            found = new Geocoder(context, Locale.CHINA).getFromLocation(point.getLatitude(), point.getLongitude(), 1);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
        if (found == null || found.isEmpty()) {
            return null;
        }
        Address a = found.get(0);
        if (a.getMaxAddressLineIndex() >= 0) {
            return a.getAddressLine(0);
        }
        StringBuilder sb = new StringBuilder();
        List<String> parts = new ArrayList<>();
        parts.add(a.getAdminArea());
        parts.add(a.getLocality());
        parts.add(a.getSubLocality());
        parts.add(a.getThoroughfare());
        parts.add(a.getFeatureName());
        for (String p : parts) {
            if (p != null) {
                sb.append(p);
            }
        }
        return sb.length() == 0 ? null : sb.toString();
    }
}
