/*
 * Full-screen entry screen that gets one location fix and then routes to the next screen. initView
 * starts locating at once if a location permission is already held, then requests a set of
 * permissions. Whichever result callback fires posts run() 2000 ms later, and run() starts
 * locating only if no client exists yet. The location listener, on success or error, stops
 * locating and picks SplashActivity, BarterMainActivity or LoginRegisterActivity from stored
 * values, saving area code and district only on success. onDestroy removes the pending run() and
 * destroys the client.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.telvonia.nyhshopb.BarterMainActivity;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.utils.ScreenUtil;
import com.telvonia.nyhshopb.utils.Sphelper;

import java.util.List;

public class WelcomeActivity extends AppCompatActivity implements Runnable {


    /**
     * Created with the activity on the main thread, so the delayed run() also executes there.
     */
    final Handler mHandler = new Handler();

    /**
     * Read from stored preferences inside the listener; a false value sends the user to
     * SplashActivity.
     */
    private boolean isFirstUse;
    //声明mlocationClient对象
    public AMapLocationClient mLocationClient;
    public AMapLocationListener mLocationListener;
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_activity);
        initView();
    }

    protected void initView() {

        ScreenUtil.showFullScreen(this, true);
        ScreenUtil.hideBottomUIMenu(this);

        if (XXPermissions.isHasPermission(this, "android.permission.ACCESS_FINE_LOCATION") || XXPermissions.isHasPermission(this, "android.permission.ACCESS_COARSE_LOCATION")) {
            setLocation();
        }
        XXPermissions.with(this)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CALL_PHONE")
                .permission("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE")
                .permission("android.permission.ACCESS_COARSE_LOCATION")
                .permission("android.permission.ACCESS_FINE_LOCATION")
                .permission("android.permission.READ_PHONE_STATE")
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // Whether all or only some permissions are granted, locating starts 2000
                        // ms later through run(). If every permission is denied, noPermission posts
                        // it instead.
                        if (isAll) {
                            mHandler.postDelayed(WelcomeActivity.this, 2000);
                        } else {
                            mHandler.postDelayed(WelcomeActivity.this, 2000);
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        // Removes any run already posted before posting again, so at most one
                        // delayed run from this handler is pending.
                        mHandler.removeCallbacks(WelcomeActivity.this);
                        mHandler.postDelayed(WelcomeActivity.this, 2000);
                    }
                });
    }

    @Override
    public void run() {
        // The null check keeps a client already started by initView, when a permission was held,
        // from being replaced by a second one.
        if (mLocationClient == null) {
            setLocation();
        }
    }


    public void setLocation() {
        Log.e("jkjkjk", "ssssssssw2222222s");
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location != null) {
                    if (location.getErrorCode() == 0) {
                        Log.e("location", location.getAdCode());
                        Log.e("location", location.getDistrict());
                        // Area code and district are saved only on a successful fix; after an
                        // error they keep whatever was stored before.
                        Sphelper.save(WelcomeActivity.this, "AdCode", "adcode", location.getAdCode());
                        Sphelper.save(WelcomeActivity.this, "District", "district", location.getDistrict());
                        Log.e("locationwwww", Sphelper.getString(WelcomeActivity.this, "District", "district"));
                        // One fix is enough, so locating stops before navigation.
                        mLocationClient.stopLocation();//停止定位后，本地定位服务并不会被销毁
                        //获取是否是第一次打开
                        isFirstUse = Sphelper.getBoolean(WelcomeActivity.this, "isFirstUse", "isfiestuser");
                        // A false isFirstUse leads to SplashActivity; otherwise a non-null,
                        // non-empty stored userId leads to BarterMainActivity, and anything else
                        // to LoginRegisterActivity.
                        if (!isFirstUse) {
                            startActivity(new Intent(WelcomeActivity.this, SplashActivity.class));
                            finish();
                        } else {
                            if ((Sphelper.getString(WelcomeActivity.this, "userId", "user_id") != null) && (!Sphelper.getString(WelcomeActivity.this, "userId", "user_id").equals(""))) {
                                startActivity(new Intent(WelcomeActivity.this, BarterMainActivity.class));
                                finish();
                            } else {
                                startActivity(new Intent(WelcomeActivity.this, LoginRegisterActivity.class));
                                finish();
                            }
                        }
                    } else {
                        //定位失败:
                        Log.e("AmapError", "location Error, ErrCode:"
                                + location.getErrorCode() + ", errInfo:"
                                + location.getErrorInfo());
                        // An error result is routed exactly like a success, so a failed location
                        // still moves the app on.
                        mLocationClient.stopLocation();//停止定位后，本地定位服务并不会被销毁
                        isFirstUse = Sphelper.getBoolean(WelcomeActivity.this, "isFirstUse", "isfiestuser");
                        if (!isFirstUse) {
                            startActivity(new Intent(WelcomeActivity.this, SplashActivity.class));
                            finish();
                        } else {
                            if ((Sphelper.getString(WelcomeActivity.this, "userId", "user_id") != null) && (!Sphelper.getString(WelcomeActivity.this, "userId", "user_id").equals(""))) {
                                startActivity(new Intent(WelcomeActivity.this, BarterMainActivity.class));
                                finish();
                            } else {
                                startActivity(new Intent(WelcomeActivity.this, LoginRegisterActivity.class));
                                finish();
                            }
                        }

                    }
                }
            }
        };
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位参数
        mLocationOption.setOnceLocationLatest(true);
        mLocationClient.setLocationListener(mLocationListener);
        if (mLocationClient != null) {
            mLocationClient.setLocationOption(mLocationOption);
            // Stopping first means the start runs with the options just set.
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending run keeps it from creating a new client after the screen is gone,
        // before the existing client is destroyed and cleared.
        mHandler.removeCallbacks(this);
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
            mLocationClient = null;
        }
    }
}
