/*
 * Shows a merchant's location and hands the destination to one of three map apps for navigation.
 * initView sets the toolbar text and calls getMap, which copies the title, coordinates and address
 * from the launching intent's extras into fields. onClick then reads those fields when a map
 * button is tapped. The map_click and navigation fields are filled by
 * BarterShopLoactionActivity_ViewBinding, so onClick depends on that binding having run.
 */
package com.telvonia.nyhshopb.activity;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.utils.MapUtil;

/**
 * 商家位置
 */

public class BarterShopLoactionActivity extends BaseActivity {
    /**
     * These start as empty strings, so they stay non-null even when the intent carries no matching
     * extra.
     */
    private  String mName="";
    private  String mAddress="";
    /**
     * Stays null unless the intent has a "latlng" extra, yet all three map cases in onClick read
     * its latitude and longitude.
     */
    private  MapUtil.LatLng mToLatLog;
    Button map_click;
    LinearLayout navigation;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.barter_shop_location_activity;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("商家位置");
        getMap();
    }

    private void getMap(){
        // Each extra is read with get and then cast, so a value of another type stored under these
        // keys throws ClassCastException.
        if(getIntent().getExtras().get("title")!=null){
            mName=(String)getIntent().getExtras().get("title");
        }
        if(getIntent().getExtras().get("latlng")!=null){
            mToLatLog = (MapUtil.LatLng) getIntent().getExtras().get("latlng");
            Log.e("klkl",mToLatLog.latitude+"    "+mToLatLog.longitude);
        }
        if(getIntent().getExtras().get("address")!=null){
            mAddress = (String)getIntent().getExtras().get("address");
        }
    }


    /**
     * Every map case first checks that the app is installed and, if so, opens it with 0, 0 and
     * null ahead of the destination coordinates and mAddress. If the app is missing, a short toast
     * is shown, and the return ends the method just as break would.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tencent_map: //腾讯地图
                if(MapUtil.isTencentMapInstalled()){
                    MapUtil.openTencentMap(this, 0, 0, null, mToLatLog.latitude, mToLatLog.longitude, mAddress);
                }else{
                    Toast.makeText(this,"尚未安装腾讯地图",Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case R.id.baidu_map:  //百度地图
                if(MapUtil.isBaiduMapInstalled()){
                    MapUtil.openBaiDuNavi(this, 0, 0, null, mToLatLog.latitude, mToLatLog.longitude, mAddress);
                }else{
                    Toast.makeText(this,"尚未安装百度地图",Toast.LENGTH_SHORT).show();
                    return;
                }

                break;
            case R.id.gaode_map: //高德地图
                if(MapUtil.isGdMapInstalled()){
                    MapUtil.openGaoDeNavi(this, 0, 0, null, mToLatLog.latitude, mToLatLog.longitude, mAddress);
                }else{
                    Toast.makeText(this,"尚未安装高德地图",Toast.LENGTH_SHORT).show();
                    return;
                }
                break;

            case R.id.map_click:
                // Swaps the single button for the row of map choices; this method never switches
                // it back.
                map_click.setVisibility(View.GONE);
                navigation.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }
}
