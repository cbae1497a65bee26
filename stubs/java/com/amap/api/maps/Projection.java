// Stand-in for the AMap 3D map's Projection (com.amap.api:3dmap): its renderer needs Android-only native libraries.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

/** 经纬度到地图控件上的像素：相机中心在控件正中。 */
public class Projection {
    private final AMap map;
    private final MapView view;

    Projection(AMap map, MapView view) {
        this.map = map;
        this.view = view;
    }

    public Point toScreenLocation(LatLng latLng) {
        double d = map.degreesPerPixel();
        LatLng c = map.getCameraPosition().target;
        return new Point((int) Math.round(view.getWidth() / 2.0 + (latLng.longitude - c.longitude) / d),
                (int) Math.round(view.getHeight() / 2.0 - (latLng.latitude - c.latitude) / d));
    }
}
