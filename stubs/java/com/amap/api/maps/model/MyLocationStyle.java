// Stand-in for the AMap 3D map's MyLocationStyle (com.amap.api:3dmap): its renderer needs Android-only native libraries.
package com.amap.api.maps.model;

/** 定位点的样式（应用只声明了这个类型的字段）。 */
public class MyLocationStyle {
}
