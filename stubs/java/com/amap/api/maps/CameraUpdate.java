// Stand-in for the AMap 3D map's CameraUpdate (com.amap.api:3dmap): its renderer needs Android-only native libraries.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/** 一次相机变化：由当前相机得出新相机。 */
public class CameraUpdate {
    private final Float zoom;
    private final CameraPosition position;

    CameraUpdate(Float zoom, CameraPosition position) {
        this.zoom = zoom;
        this.position = position;
    }

    CameraPosition apply(CameraPosition current) {
        if (position != null) {
            return position;
        }
        return new CameraPosition(current.target, zoom, current.tilt, current.bearing);
    }
}
