// Stand-in for the AMap 3D map's BitmapDescriptorFactory (com.amap.api:3dmap): its renderer needs Android-only native libraries.
package com.amap.api.maps.model;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}
