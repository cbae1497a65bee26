// Stand-in for the AMap 3D map's AMap (com.amap.api:3dmap): its renderer needs Android-only native libraries.
package com.amap.api.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

/**
 * 地图的相机和回调。起始相机与 SDK 相同（北京，缩放 10）。moveCamera 改变相机后，像 SDK 一样在主线程
 * 随后报告 onCameraChange 和 onCameraChangeFinish；相机没变则不报告。
 */
public class AMap {
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinish(CameraPosition cameraPosition);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final MapView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private CameraPosition camera = new CameraPosition(new LatLng(39.924216, 116.3978653), 10, 0, 0);
    private OnCameraChangeListener cameraListener;
    private OnMapLoadedListener loadedListener;
    private InfoWindowAdapter infoWindowAdapter;

    AMap(MapView view) {
        this.view = view;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        loadedListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(this, view);
    }

    public void moveCamera(CameraUpdate update) {
        final CameraPosition next = update.apply(camera);
        if (next.equals(camera)) {
            return;
        }
        camera = next;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (cameraListener != null) {
                    cameraListener.onCameraChange(next);
                    cameraListener.onCameraChangeFinish(next);
                }
            }
        });
    }

    public Marker addMarker(MarkerOptions options) {
        // Options carry no coordinate here, unlike the SDK, so the icon sits at the view's
        // top-left until setPositionByPixels moves it.
        return new Marker(view, options, this);
    }

    /** 信息窗适配器给出的控件（先 getInfoWindow，空则 getInfoContents）。 */
    public View infoWindow(Marker marker) {
        if (infoWindowAdapter == null) {
            return null;
        }
        View v = infoWindowAdapter.getInfoWindow(marker);
        return v != null ? v : infoWindowAdapter.getInfoContents(marker);
    }

    /** 每像素的经纬度（Web 墨卡托，256 像素的瓦片）。 */
    double degreesPerPixel() {
        return 360.0 / (256 * Math.pow(2, camera.zoom));
    }

    void loaded() {
        if (loadedListener != null) {
            loadedListener.onMapLoaded();
        }
    }

    /** 手指移动了 dx、dy 像素：地图跟着手指走，相机中心反向移动。 */
    void drag(float dx, float dy) {
        double d = degreesPerPixel();
        LatLng t = camera.target;
        // Latitude moves by the same degrees per pixel as longitude, so north-south panning is not
        // scaled by cos(latitude) as in Web Mercator. Tilt and bearing are ignored.
        camera = new CameraPosition(new LatLng(t.latitude + dy * d, t.longitude - dx * d), camera.zoom, camera.tilt, camera.bearing);
        if (cameraListener != null) {
            cameraListener.onCameraChange(camera);
        }
    }

    void dragEnd() {
        if (cameraListener != null) {
            cameraListener.onCameraChangeFinish(camera);
        }
    }
}
