// Stand-in for the AMap 3D map's BitmapDescriptor (com.amap.api:3dmap): its renderer needs Android-only native libraries.
package com.amap.api.maps.model;

/** 标记的图标：一个图片资源。 */
public class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
