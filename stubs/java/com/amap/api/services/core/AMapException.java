// Stand-in for the AMap search SDK's AMapException (com.amap.api:search): only the success code that GeocodeSearch reports.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
}
