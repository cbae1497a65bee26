// Stand-in for the AMap search SDK's RegeocodeQuery (com.amap.api:search): the AMap web service can't be had.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/** 逆地理编码的条件：坐标点。 */
public class RegeocodeQuery {
    private final LatLonPoint point;

    /** 范围和坐标类型不影响主机的 Geocoder，不保存。 */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
