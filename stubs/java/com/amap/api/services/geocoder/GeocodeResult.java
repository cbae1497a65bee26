// Stand-in for the AMap search SDK's GeocodeResult (com.amap.api:search): the AMap web service can't be had.
package com.amap.api.services.geocoder;

/** 地理编码（地址到坐标）的结果；应用只做逆地理编码，这个类型只出现在回调的参数里。 */
public class GeocodeResult {
}
