// Stand-in for the AMap 3D map's MarkerOptions (com.amap.api:3dmap): its renderer needs Android-only native libraries.
package com.amap.api.maps.model;

public class MarkerOptions {
    float anchorU = 0.5f, anchorV = 1f;
    BitmapDescriptor icon;

    public MarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
