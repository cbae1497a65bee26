/*
 * Runs single AMap location requests, turns the result into an android Address, and separately
 * keeps a city-name-to-code map built from two server lists. Callers queue a Callback with
 * startLocation. While a client is running, new callers only join the queue. deliver posts each
 * outcome to the main thread, hands it to every queued callback and empties the queue. A
 * successful fix also stores its city and adCode in static fields, and the adCode in preferences;
 * getAdCode falls back on these. getCities and getOpenCities fetch the lists, save the raw JSON
 * and merge it into the map, and getAdCode reloads the saved JSON when the map is empty.
 */
package com.telvonia.nyhshopb.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.telvonia.nyhshopb.base.MyApplication;
import com.telvonia.nyhshopb.constant.SpConstants;
import com.telvonia.nyhshopb.http.JsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 定位工具（单例）：高德单次定位，结果转成 Address 回调（extras 里带 adCode、cityCode）；
 * 另缓存城市列表和已开通城市，按城市名查城市编码
 */
public class LocationUtil {
    private static final String TAG = "LocationUtil";
    private static LocationUtil instance;
    /** 城市名（去掉“市”）-> 编码 */
    private static final Map<String, String> sCityCodes = new HashMap<>();
    /**
     * City and adCode of the latest successful fix, written in onLocation and on the geocoder
     * thread, and read by getAdCode.
     */
    private static String sFixCity;
    private static String sFixAdCode;

    /**
     * Callbacks waiting for the request in progress; deliver empties it after each outcome.
     */
    private final List<Callback> callbacks = new ArrayList<>();
    /**
     * Posting through this main-looper handler runs callbacks on the UI thread, even when the
     * result comes from the geocoder thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClient client;

    public interface Callback {
        void success(Address address);

        void fail(String msg);
    }

    public static synchronized LocationUtil getInstance() {
        if (instance == null) {
            instance = new LocationUtil();
        }
        return instance;
    }

    /**
     * 开始一次定位，结果回调给本次及定位进行中登记的所有 callback，回调后即移除
     */
    public void startLocation(Callback callback) {
        // A callback registered twice is added once, so it hears each result only once.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
        // A non-null client means a request is already running; this caller just waits for its
        // result.
        if (client != null) {
            return;
        }
        try {
            client = new AMapLocationClient(MyApplication.getInstance());
            AMapLocationClientOption option = new AMapLocationClientOption();
            // One fix per client, with address fields filled in by the location service.
            option.setOnceLocation(true);
            option.setNeedAddress(true);
            client.setLocationOption(option);
            client.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    // The client is torn down before the result is handled, so a startLocation
                    // from inside a callback creates a new client.
                    stopClient();
                    onLocation(location);
                }
            });
            client.startLocation();
        } catch (Exception e) {
            // Clearing the client lets the next call try again; the failure goes to every queued
            // callback, including ones queued earlier.
            stopClient();
            deliver(null, "定位启动失败: " + e.getMessage());
        }
    }

    public void removeCallBack(Callback callback) {
        // A removed callback misses the pending result. Removing from inside a delivery does not
        // disturb it, because deliver loops over a copy.
        callbacks.remove(callback);
    }

    private void stopClient() {
        if (client != null) {
            client.stopLocation();
            client.onDestroy();
            client = null;
        }
    }

    private void onLocation(final AMapLocation location) {
        // A null location or any non-zero error code is reported as a failure, with the message
        // built from the code and its info.
        if (location == null || location.getErrorCode() != 0) {
            deliver(null, location == null ? "定位失败" : location.getErrorCode() + ": " + location.getErrorInfo());
            return;
        }
        final Address address = new Address(Locale.CHINA);
        address.setCountryName(location.getCountry());
        address.setAdminArea(location.getProvince());
        address.setLocality(location.getCity());
        address.setSubLocality(location.getDistrict());
        address.setAddressLine(0, location.getAddress());
        address.setLatitude(location.getLatitude());
        address.setLongitude(location.getLongitude());
        // Address has no fields for these codes, so they travel in its extras under "adCode" and
        // "cityCode".
        Bundle extras = new Bundle();
        extras.putString("adCode", location.getAdCode());
        extras.putString("cityCode", location.getCityCode());
        address.setExtras(extras);
        sFixAdCode = location.getAdCode();
        // The adCode is saved to preferences before the city check, even if the geocoder later
        // changes the city name.
        Sphelper.save(MyApplication.getInstance(), SpConstants.FILE_LOCATION, SpConstants.KEY_CITY_CODE, sFixAdCode);
        // The result is delivered at once when the location service gave a city, or when the
        // device has no Geocoder to look one up.
        if (!TextUtils.isEmpty(location.getCity()) || !Geocoder.isPresent()) {
            sFixCity = location.getCity();
            deliver(address, null);
            return;
        }
        // 高德没给出城市名时用系统 Geocoder 反查（网络操作，放子线程）
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only the first match is used. Its admin area, locality and sub-locality
                    // replace the location service's values; its address line is used only when
                    // the existing line is empty.
                    List<Address> list = new Geocoder(MyApplication.getInstance(), Locale.CHINA)
                            .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (list != null && !list.isEmpty()) {
                        Address a = list.get(0);
                        address.setAdminArea(a.getAdminArea());
                        address.setLocality(a.getLocality());
                        address.setSubLocality(a.getSubLocality());
                        if (TextUtils.isEmpty(address.getAddressLine(0))) {
                            address.setAddressLine(0, a.getAddressLine(0));
                        }
                    }
                } catch (Exception e) {
                    // On a geocoder error the Address keeps the location service's fields,
                    // possibly with an empty locality, and is still delivered as a success.
                    Log.e(TAG, "geocoder: " + e);
                }
                // sFixCity is read after the lookup, so it holds the geocoder's locality when one
                // was found.
                sFixCity = address.getLocality();
                deliver(address, null);
            }
        }).start();
    }

    private void deliver(final Address address, final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Copying and clearing before calling back lets a callback start a new request or
                // remove itself safely; a callback added during delivery waits for the next
                // outcome.
                List<Callback> list = new ArrayList<>(callbacks);
                callbacks.clear();
                for (Callback cb : list) {
                    // A null address marks a failure; msg is used only in that case.
                    if (address != null) {
                        cb.success(address);
                    } else {
                        cb.fail(msg);
                    }
                }
            }
        });
    }

    /**
     * 城市名查编码：先查已加载的城市列表/已开通城市，查不到时若是本次定位的城市则用定位的 adCode；都没有返回 ""
     */
    public static String getAdCode(String cityName) {
        if (TextUtils.isEmpty(cityName)) {
            return "";
        }
        Context ctx = MyApplication.getInstance();
        synchronized (sCityCodes) {
            // The saved lists are loaded only while the map is empty, such as on the first lookup
            // after a restart. Open cities load second, so for a name in both lists the open-city
            // id wins.
            if (sCityCodes.isEmpty()) {
                readCodes(Sphelper.getString(ctx, SpConstants.FILE_LOCATION, SpConstants.KEY_CITIES));
                readCodes(Sphelper.getString(ctx, SpConstants.FILE_LOCATION, SpConstants.KEY_OPEN_CITIES));
            }
            String code = sCityCodes.get(key(cityName));
            if (!TextUtils.isEmpty(code)) {
                return code;
            }
        }
        // The fallback compares normalised names, so "X市" matches a fix reported as "X". With no
        // fix, sFixCity is null and key gives "", which a non-empty cityName cannot match.
        if (key(cityName).equals(key(sFixCity)) && sFixAdCode != null) {
            return sFixAdCode;
        }
        return "";
    }

    /**
     * 加载城市列表（depth=2），缓存到 location/cities
     */
    public static void getCities() {
        // The depth=2 value goes in the query string, and the form body is empty.
        OkHttpUtils.getInstance().post(MyApplication.getInstance(), Url.GETDISTRICTNAMEBYDEPTH + "?depth=2",
                new HashMap<String, String>(), new CodesHandler(SpConstants.KEY_CITIES));
    }

    /**
     * 加载已开通交易市场的城市，缓存到 location/open_cities
     */
    public static void getOpenCities() {
        OkHttpUtils.getInstance().get(MyApplication.getInstance(), Url.GETOPENEDCITYLIST,
                new HashMap<String, String>(), new CodesHandler(SpConstants.KEY_OPEN_CITIES));
    }

    private static class CodesHandler extends JsonResponseHandler {
        private final String spKey;

        CodesHandler(String spKey) {
            this.spKey = spKey;
        }

        @Override
        public void onSuccess(int statusCode, JSONObject jsonObject) {
            // Only responses whose code reads as "1" are saved and merged; optString also turns a
            // numeric 1 into "1". Other responses are dropped without a log.
            if ("1".equals(jsonObject.optString("code"))) {
                // The saved copy replaces the previous one for this key, while the in-memory map
                // only gains or overwrites entries and never drops old ones.
                Sphelper.save(MyApplication.getInstance(), SpConstants.FILE_LOCATION, spKey, jsonObject.toString());
                synchronized (sCityCodes) {
                    readCodes(jsonObject.toString());
                }
            }
        }

        @Override
        public void onFailure(int statusCode, String error_message) {
            Log.e(TAG, spKey + " 加载失败: " + error_message);
        }
    }

    /**
     * 读 {data:[{id,name}]} 进编码表
     */
    private static void readCodes(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONArray data = new JSONObject(json).optJSONArray("data");
            // A missing data array adds nothing. An item that is not an object throws, which ends
            // the loop and keeps the entries added before it.
            for (int i = 0; data != null && i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                // An item without a name is stored under ""; for a name that appears twice, the
                // later id overwrites the earlier one.
                sCityCodes.put(key(item.optString("name")), item.optString("id"));
            }
        } catch (Exception e) {
            Log.e(TAG, "readCodes: " + e);
        }
    }

    private static String key(String name) {
        if (name == null) {
            return "";
        }
        // Only one trailing 市 is removed, so "X市" becomes "X" and a name without the suffix is
        // unchanged.
        return name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
    }
}
