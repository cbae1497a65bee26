/*
 * Shows the top-level regions (parentId=0) fetched from the server in an indexed RecyclerView with
 * sticky group titles, and uses AMap positioning to fill a location header. initView builds the
 * adapters, decoration and index bar, starts a background fix with flag "1", and then calls
 * getCity. getCity's success callback fills mDatas, the list that the adapter, index bar and
 * decoration all read. Tapping the hot-location text asks for location permission if needed and
 * locates again with flag "2". With a non-empty city, that fix returns a ProvinceCityCountyModel
 * to the caller and finishes. onActivityResult passes back a model received with request code 0.
 */
package com.telvonia.nyhshopb.activity;

import android.Manifest;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.ProvinceCityCountyModel;
import com.telvonia.nyhshopb.Response.SelectCityResponse;
import com.telvonia.nyhshopb.adapter.CityAdapter;
import com.telvonia.nyhshopb.adapter.CityBean;
import com.telvonia.nyhshopb.adapter.HeaderRecyclerAndFooterWrapperAdapter;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.DividerItemDecoration;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.StatusBarUtil;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.utils.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BarterProvincePickerActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.location_header)
    LinearLayout mLocationHeader;
    @BindView(R.id.hot_location)
    TextView mhotLocation;
    @BindView(R.id.now_location)
    TextView mNowLocation;
    @BindView(R.id.index_bar)
    IndexBar mIndexBar; //IndexBar
    private TextView mTvSideBarHint;//HintTextView
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    private SuspensionDecoration mDecoration;
    /**
     * The one list that CityAdapter, SuspensionDecoration and IndexBar share; it is filled only in
     * getCity's success path and never cleared, so a second successful fetch would append
     * duplicate rows.
     */
    private List<CityBean> mDatas = new ArrayList<>();
    private CityAdapter mAdapter;
    private LinearLayoutManager mManager;
    /**
     * Read from the "type" extra; "1" shows the location header, and any other value, including
     * this empty default, hides it.
     */
    private String mType = "";
    /**
     * Last saved "NowLocation" value; tapping the current-location view stores it under the
     * "locationCounty" preference.
     */
    String locationCounty;

    @Override
    protected int getLayoutId() {
        StatusBarUtil.setStatusBarLayoutStyle(this);
        return R.layout.barter_cicty_picker_activity2;
    }

    private void getCity() {
        Map<String, Object> params = new HashMap<>();
        // The parameter map is empty, so the only filter is parentId=0 in the query string.
        OkHttpUtils.getInstance().post(this, Url.CITYLIST + "?parentId=0", params, new GsonResponseHandler<SelectCityResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                Log.e("klkl", error_msg);
                ToastUtil.showShortToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, SelectCityResponse response) {
                // The view binding sets mIndexBar to null on unbind, so a response that arrives
                // after the views are released returns here instead of touching them.
                if (mIndexBar == null) {
                    return;
                }
                // "1" is the success code; any other code shows the server's message and leaves
                // the list unchanged.
                if (response.getCode().equals("1")) {
                    for (int i = 0; i < response.getData().size(); i++) {
                        CityBean cityBean = new CityBean();
                        cityBean.setCity(response.getData().get(i).getName());
                        cityBean.setId(response.getData().get(i).getId());
                        cityBean.setParentId(response.getData().get(i).getParentId());
                        cityBean.setDepth(response.getData().get(i).getDepth());
                        cityBean.setSort(response.getData().get(i).getSort());
                        mDatas.add(cityBean);
                    }
                    // The header count lets the index bar offset its positions past header rows
                    // when it maps a letter to a row.
                    mIndexBar.setmSourceDatas(mDatas)//设置数据
                            .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount())
                            .invalidate();
                    // The adapter, header wrapper and decoration are all updated with the same
                    // list so that rows, titles and index stay in step.
                    mAdapter.setDatas(mDatas);
                    mHeaderAdapter.notifyDataSetChanged();
                    mDecoration.setmDatas(mDatas);

                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        });
    }

    /**
     * Replaced on each setLocation call; onDestroy stops and releases whichever client is current.
     */
    public AMapLocationClient mLocationClient;
    public AMapLocationListener mLocationListener;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Flag "1" only saves the fix and updates the hot-location text. Flag "2" also saves it as the
     * current location, returns it as the result and finishes. Any earlier client is stopped and
     * destroyed first, so only one client is active at a time.
     */
    public void setLocation(final String flag) {
        //初始化定位
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        // The listener captures this local client, so it stops the client that produced the fix
        // even if a later call has replaced mLocationClient.
        final AMapLocationClient client = new AMapLocationClient(getApplicationContext());
        mLocationClient = client;
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location != null) {
                    if (location.getErrorCode() == 0) {
                        Log.e("location", location.getAdCode());
                        Log.e("location", location.getDistrict());

                        Sphelper.save(BarterProvincePickerActivity.this, "AdCode", "adcode", location.getAdCode());
                        // The "District" preference receives the city name, not the district, and
                        // the text below reads it back from there.
                        Sphelper.save(BarterProvincePickerActivity.this, "District", "district", location.getCity());
                        Log.e("locationwwww", Sphelper.getString(BarterProvincePickerActivity.this, "District", "district"));
                        // An empty or missing stored city shows the failure prompt instead of a
                        // blank label.
                        if (Sphelper.getString(BarterProvincePickerActivity.this, "District", "district") == null ||
                                Sphelper.getString(BarterProvincePickerActivity.this, "District", "district").equals("")) {
                            mhotLocation.setText("定位失败，请重新定位");
                        } else {
                            mhotLocation.setText(Sphelper.getString(BarterProvincePickerActivity.this, "District", "district"));
                        }
                        // Stops after the first successful fix, so the listener handles one result
                        // per setLocation call.
                        client.stopLocation();
                        // Only a user-triggered fix (flag "2") with a real city name ends the
                        // screen; an empty city leaves the user on the list.
                        if (flag.equals("2") && location.getCity() != null && !location.getCity().equals("")) {
                            Sphelper.save(BarterProvincePickerActivity.this, "NowLocation", "nowlocation", location.getCity());
                            Sphelper.save(BarterProvincePickerActivity.this, "NowLocationCode", "nowlocationcode", location.getAdCode());
                            Intent intent = new Intent();
                            ProvinceCityCountyModel model = new ProvinceCityCountyModel();
                            // The ad code serves as both ad code and county id, and the city name
                            // serves as the county name.
                            model.setAdCode(location.getAdCode());
                            model.setCountyId(location.getAdCode());
                            model.setCountyName(location.getCity());
                            model.setProvinceName("111");
                            intent.putExtra("model", model);
                            BarterProvincePickerActivity.this.setResult(RESULT_OK, intent);
                            finish();
                        }

                    } else {
                        //定位失败
                        Log.e("AmapError", "location Error, ErrCode:"
                                + location.getErrorCode() + ", errInfo:"
                                + location.getErrorInfo());
                        mhotLocation.setText("定位失败，请重新定位");
                        client.stopLocation();
                    }

                }

            }
        };
        // These options ask for a single, high-accuracy, most recent fix rather than continuous
        // updates.
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocationLatest(true);
        mLocationClient.setLocationListener(mLocationListener);

        if (mLocationClient != null) {
            mLocationClient.setLocationOption(mLocationOption);

            // Stopping before starting restarts any request still in progress on this client.
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("选择省份");
        // Assumes the launching intent carries an extras bundle; only the optional "type" value
        // inside it is checked for null.
        if (getIntent().getExtras().get("type") != null) {
            mType = (String) getIntent().getExtras().get("type");
        }

        // init recyclerview
        mRecyclerView.setLayoutManager(mManager = new LinearLayoutManager(this));
        //init datas
        mAdapter = new CityAdapter(this, mDatas, 0, "", "", "", "");
        // Wraps CityAdapter so header rows can come before the city rows; binding a header only
        // logs its data.
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(mAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
                Log.e("klk", (String) o);
            }
        };

        // The header shows the last saved current location, or "无" when none has been saved.
        if (mType.equals("1")) {
            mLocationHeader.setVisibility(View.VISIBLE);
            if (Sphelper.getString(this, "NowLocation", "nowlocation") != null && !Sphelper.getString(this, "NowLocation", "nowlocation").equals("")) {
                locationCounty = Sphelper.getString(this, "NowLocation", "nowlocation");
                mNowLocation.setText(locationCounty);
                // The tap only saves the preference; it neither sets a result nor finishes.
                mNowLocation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Sphelper.save(BarterProvincePickerActivity.this, "locationCounty", "locationCounty", locationCounty);
                        Log.e("finish", "finish");
                    }
                });
            } else {
                mNowLocation.setText("无");
            }
        } else {
            mLocationHeader.setVisibility(View.GONE);
        }
        // Runs on every open without a permission check; if no fix is obtained, the failure branch
        // shows the retry prompt.
        setLocation("1");

        mRecyclerView.setAdapter(mHeaderAdapter);
        // 设置吸顶装饰者
        mDecoration = new SuspensionDecoration(this, mDatas).setHeaderViewCount(mHeaderAdapter.getHeaderViewCount());
        // For example, on a device with density 3.0, the 20dp title font becomes 60px and the 30dp
        // title height becomes 90px.
        mDecoration.setTitleFontSize((int) dp2px(20));
        mDecoration.setColorTitleFont(ContextCompat.getColor(this, R.color.text_color6));
        mDecoration.setmTitleHeight((int) dp2px(30));
        mRecyclerView.addItemDecoration(mDecoration);
        // 设置分割线
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        // This hint view is not bound by ButterKnife, so it is looked up here after the layout is
        // set.
        mTvSideBarHint = (TextView) findViewById(R.id.tvSideBarHint);//HintTextView

        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager

        // Called last so the adapter, header wrapper, decoration and index bar all exist before
        // the callback uses them.
        getCity();

    }

    @OnClick(R.id.hot_location)
    public void onClick() {
        // The request is made only when neither permission is held; holding either one skips
        // straight to locating.
        if (!XXPermissions.isHasPermission(BarterProvincePickerActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                && !XXPermissions.isHasPermission(BarterProvincePickerActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            XXPermissions.with(this)
                    .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .request(new OnPermission() {

                        @Override
                        public void hasPermission(List<String> granted, boolean all) {
                            // Locates only when every requested permission was granted; a partial
                            // grant does nothing.
                            if (all) {
                                setLocation("2");
                            }
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            ToastUtil.showShortToast("权限未获得，请允许应用使用权限");
                        }
                    });
        } else {
            setLocation("2");
        }
    }

    /**
     * Uses the system display density, not the activity's resources; for example, 30dp at density
     * 2.0 gives 60px.
     */
    public float dp2px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return dp * density;
    }

    @Override
    protected void onDestroy() {
        // Releasing the client here prevents location callbacks from touching the views after the
        // activity is gone.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With request code 0 and RESULT_OK the screen finishes even when data is null; in that
        // case it sets no result intent.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            if (data != null) {
                ProvinceCityCountyModel model = new ProvinceCityCountyModel();
                // The freshly built model is discarded and replaced by the "model" extra; data
                // must carry extras here.
                model = (ProvinceCityCountyModel) data.getExtras().get("model");
                Log.i("地址", model.toString());
                Log.e("klkl", model.getCityName());
                Intent intent = new Intent();
                intent.putExtra("model", model);
                BarterProvincePickerActivity.this.setResult(RESULT_OK, intent);
            }
            finish();
        }
    }

}
