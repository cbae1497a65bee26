/*
 * Lets the user pick a place on an AMap map and returns it to the caller. A marker pinned at the
 * screen center carries an info window that shows the reverse-geocoded address of the camera
 * target. Its submit view returns name, latitude and longitude with result code 102. onCreate
 * builds the map, starts a one-shot location request through setLocation and inflates the
 * info-window view through showDialog. A successful fix moves the camera. Each camera move that
 * finishes stores the target coordinates and starts a reverse geocode, and its callback updates
 * the address text. The activity's lifecycle calls are forwarded to the MapView.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.ui.MyDialog2;
import com.telvonia.nyhshopb.utils.ToastUtil;

public class MyMapActivity extends AppCompatActivity implements GeocodeSearch.OnGeocodeSearchListener , AMap.InfoWindowAdapter {

    private AMap aMap;
    private Marker marker, locationMarker;
    private RelativeLayout rl_map;
    private TextView tv_name;
    private View tv_submit;
    private MarkerOptions mMarkerOption;
    /**
     * The one view returned for every info window. It is inflated once in showDialog and reused by
     * render.
     */
    private View infoWindow = null;
    private MyDialog2 myDialog;

    private GeocodeSearch geocoderSearch;
    private ImageView iv_back;
    /**
     * Values sent back on submit. latitude and longitude are set when a camera move finishes.
     * simpleAddress is set later, when the reverse geocode answers.
     */
    private String simpleAddress;
    private double latitude;
    private double longitude;
    private MapView mMapView;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    private MyLocationStyle myLocationStyle;

    private AMapLocationListener mLocationListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_map);
        mMapView = (MapView) findViewById(R.id.map);
        // Passes the saved state to the map view before getMap is used. The lifecycle overrides
        // below forward onResume, onPause, onSaveInstanceState and onDestroy in the same way.
        mMapView.onCreate(savedInstanceState);
        rl_map = (RelativeLayout) findViewById(R.id.rl_map);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        aMap = mMapView.getMap();
        // The map finishes loading only after onCreate returns. So showDialog has created
        // infoWindow and tv_name before the marker asks for its info window or any geocode result
        // arrives.
        setLocation();
        showDialog();

    }


    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mLocationClient is created in setLocation during onCreate, so it is set by the time this
        // runs.
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
        mMapView.onDestroy();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }



    public void setLocation(){
        mLocationClient = new AMapLocationClient(this.getApplicationContext());

        //设置定位参数
        mLocationOption = new AMapLocationClientOption();

        // Only the end of a camera move matters here. Each finished move, from dragging or from
        // the camera moves made in code, records the new center and geocodes it.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                latitude = cameraPosition.target.latitude;
                longitude = cameraPosition.target.longitude;
                getAddressByLatlng(cameraPosition.target);
            }
        });
        //声明定位回调监听器
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                Log.e("mLocationListener","获取一次定位1");
                if (amapLocation != null) {

                    if (amapLocation.getErrorCode() == 0) {

                        //解析定位结果
                        aMap.moveCamera(CameraUpdateFactory.zoomTo(15f));
                        Log.e("latlng",amapLocation.getLongitude()+"-----"+amapLocation.getLatitude());
                        // Centers on the fix with zoom 12, tilt 30 and bearing 0, then starts a
                        // geocode of that point.
                        setMyLocationMapCenter(new LatLng(amapLocation.getLatitude(),amapLocation.getLongitude()));
                        mLocationClient.stopLocation();
                    } else {
                        Log.e("AmapError", "location Error, ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());
                        ToastUtil.showShortToast("定位失败");
                    }
                    // Location stops after any non-null result, success or error, so a failed fix
                    // is not retried.
                    mLocationClient.stopLocation();
                }else {
                    Log.e("mLocationListener","获取一次定位2");
                }
            }
        };

        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);

        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        mLocationOption.setOnceLocationLatest(true);
        //设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
        // Waits for the map to load so the camera target can be projected to screen pixels when
        // the marker is added.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                addMarkerInScreenCenter();
            }
        });
        //设置InfoWindow适配器
        aMap.setInfoWindowAdapter(this);
    }


    /**
     * Moves the camera at once and geocodes the same point directly, without waiting for a camera
     * callback.
     */
    private void setMyLocationMapCenter(LatLng latlng) {
        CameraUpdate mCameraUpdate = CameraUpdateFactory
                .newCameraPosition(new CameraPosition(latlng, 12, 30, 0));
        aMap.moveCamera(mCameraUpdate);
        //根据坐标获得详细地址
        getAddressByLatlng(latlng);
    }

    /**
     * 根据经纬度获取详细地址
     *
     * @param latlng
     */
    private void getAddressByLatlng(LatLng latlng) {
        //初始化Geocoder
        geocoderSearch = new GeocodeSearch(this);
        //设置回调监听
        geocoderSearch.setOnGeocodeSearchListener(this);
        //逆地理编码查询条件：逆地理编码查询的地理坐标点、查询范围、坐标类型。
        LatLonPoint latLonPoint = new LatLonPoint(latlng.latitude, latlng.longitude);
        //逆地理编码查询
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500, GeocodeSearch.AMAP);
        //异步查询
        geocoderSearch.getFromLocationAsyn(query);
    }


    /**
     * Only reverse geocoding queries are issued here, so forward results have nothing to handle.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Any failure code or missing address part returns early, leaving the previous address
        // text on screen.
        if (rCode != AMapException.CODE_AMAP_SUCCESS || result == null
                || result.getRegeocodeAddress() == null
                || result.getRegeocodeAddress().getFormatAddress() == null) {
            return;
        }
        String formatAddress = result.getRegeocodeAddress().getFormatAddress();
        // An address of nine or more characters loses its first nine, and a shorter one is kept
        // whole. For example, a 20-character address is shown and returned as its last 11
        // characters.
        simpleAddress = formatAddress.length() >= 9 ? formatAddress.substring(9) : formatAddress;
        // tv_name belongs to the info-window view, so the marker's bubble shows the new text.
        tv_name.setText(simpleAddress);
        Log.e("simpleAddress", "查询经纬度对应详细地址：\n" + simpleAddress);
    }


    /**
     * Inflates the info-window layout with no parent. It keeps the address text view and the
     * submit view for render and the geocode callback.
     */
    private void showDialog() {
        infoWindow = LayoutInflater.from(this).inflate(R.layout.dialog_map_move, null);
        tv_name = (TextView) infoWindow.findViewById(R.id.tv_name);
        tv_submit = infoWindow.findViewById(R.id.tv_submit);
    }

    /**
     * 在屏幕中心添加一个 Marker
     */
    private void addMarkerInScreenCenter() {
        // The camera target is the center of the map view. Projecting it to pixels pins the marker
        // at that spot on the screen.
        LatLng latLng = aMap.getCameraPosition().target;
        Point screenPosition = aMap.getProjection().toScreenLocation(latLng);
        locationMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.weizhi2)));
        //设置 Marker 在屏幕上,不跟随地图移动
        locationMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        // Showing the info window makes AMap call getInfoWindow, which attaches the submit
        // listener through render.
        locationMarker.showInfoWindow();
    }

    @Override
    public View getInfoWindow(Marker marker) {
        render(infoWindow);
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        render(infoWindow);
        return infoWindow;
    }

    /**
     * Attaches a new listener each time the window is rendered, replacing the previous one. The
     * values are read when the click happens, so the latest coordinates and address are sent.
     */
    public void render(View v) {
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("name", simpleAddress);
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                // The caller receives result code 102 with the extras "name", "latitude" and
                // "longitude".
                setResult(102, intent);
                MyMapActivity.this.finish();
            }
        });
    }
}
