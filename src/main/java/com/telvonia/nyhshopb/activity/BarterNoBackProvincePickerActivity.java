/*
 * Shows a city picker with every city from the depth-2 district request in a pinyin-indexed
 * RecyclerView, plus a grid of opened cities. When the intent's type is "1", a header also shows
 * the last saved current location. initView wires the views, starts a silent location lookup and
 * requests the city list; getFuwu fetches the opened cities only after that list loads. A choice
 * goes back to the caller as a ProvinceCityCountyModel extra named "model" with RESULT_OK, from a
 * grid tap, a flag "2" location fix, or a child picker via onActivityResult. onKeyDown consumes
 * every key, including Back.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.location.Address;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.GetopenedcitylistBean;
import com.telvonia.nyhshopb.Response.ProvinceCityCountyModel;
import com.telvonia.nyhshopb.Response.SelectCityResponse;
import com.telvonia.nyhshopb.adapter.CityAdapter;
import com.telvonia.nyhshopb.adapter.CityBean;
import com.telvonia.nyhshopb.adapter.HeaderRecyclerAndFooterWrapperAdapter;
import com.telvonia.nyhshopb.adapter.OpenCityAdapter;
import com.telvonia.nyhshopb.base.BaseNoBackActivity;
import com.telvonia.nyhshopb.base.MyApplication;
import com.telvonia.nyhshopb.bean.MeituanHeaderBean;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.DividerItemDecoration;
import com.telvonia.nyhshopb.utils.LocationUtil;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.StatusBarUtil;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.utils.ViewHolder;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BarterNoBackProvincePickerActivity extends BaseNoBackActivity {
    /**
     * NoHttp queue created in initView and stopped in onDestroy; getFuwu adds its request to it
     * with what=1.
     */
    private RequestQueue mQueue;
    private Request<JSONObject> request;

    RecyclerView mRecyclerView;
    private GridView mGvFuwu;
    LinearLayout mLocationHeader;
    TextView mNowLocation;
    TextView mhotLocation;
    IndexBar mIndexBar;
    ScrollView sc_view;
    private SuspensionDecoration mDecoration;
    private CityAdapter mAdapter;
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;

    private LinearLayoutManager mManager;
    private TextView mTvSideBarHint;
    /**
     * Cities shown by mAdapter, built from the response in getCity and sorted in place there
     * before display.
     */
    private List<CityBean> mDatas = new ArrayList<>();
    /**
     * Stays empty in the shown code, so header counts computed as wrapper headers minus its size
     * equal the wrapper's own header count.
     */
    private List<MeituanHeaderBean> mHeaderDatas;
    /**
     * Copy of mDatas after sorting, handed to both the index bar and the title decoration.
     */
    private List<BaseIndexPinyinBean> mSourceDatas;
    /**
     * The location callback currently registered with LocationUtil; replaced in setLocation and
     * removed in onDestroy.
     */
    private LocationUtil.Callback callback;
    /**
     * Launch mode from the intent extra "type"; "1" shows the location header, any other value
     * hides it.
     */
    private String mType = "";

    /**
     * Opened cities backing the grid; grid click positions index straight into this list, so it is
     * replaced together with the grid's adapter.
     */
    private List<GetopenedcitylistBean.DataBean> serviceData = new ArrayList<>();
    String locationCounty;

    @Override
    protected int getLayoutId() {
        StatusBarUtil.setStatusBarLayoutStyle(this);
        return R.layout.barter_cicty_picker_activity4;
    }

    private void getFuwu() {
        // GET for opened cities. A response with code 1 is cached as JSON under
        // location/open_cities, then its data list becomes serviceData and feeds a new grid
        // adapter. Any other code, a failed request or a JSONException leaves the grid as it was.
        request = NoHttp.createJsonObjectRequest(Url.GETOPENEDCITYLIST, RequestMethod.GET);
        mQueue.add(1, request, new OnResponseListener<JSONObject>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                Gson gson = new Gson();
                try {
                    int code = response.get().getInt("code");
                    if (code == 1) {
                        GetopenedcitylistBean selectFWResponse = gson.fromJson(response.get().toString(), GetopenedcitylistBean.class);
                        Sphelper.save(MyApplication.getInstance(), "location", "open_cities", new Gson().toJson(selectFWResponse));
                        serviceData = selectFWResponse.getData();
                        OpenCityAdapter adapter = new OpenCityAdapter(serviceData, BarterNoBackProvincePickerActivity.this);
                        mGvFuwu.setAdapter(adapter);
                    }
                } catch (JSONException e) {

                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
            }

            @Override
            public void onFinish(int what) {
            }
        });
    }

    /**
     * 获取城市列表
     */
    private void getCity() {
        HashMap<String, String> map = new HashMap<>();

        // Posts an empty form to the district endpoint, with depth=2 carried in the query string.
        OkHttpUtils.getInstance().post(BarterNoBackProvincePickerActivity.this, Url.GETDISTRICTNAMEBYDEPTH + "?depth=2", map, new GsonResponseHandler<SelectCityResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, SelectCityResponse response) {
                // Only code "1" fills the list; the whole response is cached as JSON under
                // location/cities before it is read.
                if (response.getCode().equals("1")) {
                    Sphelper.save(MyApplication.getInstance(), "location", "cities", new Gson().toJson(response));
                    // Each district entry becomes one CityBean carrying its name, id, parent id,
                    // depth and sort.
                    for (int i = 0; i < response.getData().size(); i++) {
                        CityBean cityBean1 = new CityBean();
                        cityBean1.setCity(response.getData().get(i).getName());
                        cityBean1.setId(response.getData().get(i).getId());
                        cityBean1.setParentId(response.getData().get(i).getParentId());
                        cityBean1.setDepth(response.getData().get(i).getDepth());
                        cityBean1.setSort(response.getData().get(i).getSort());
                        mDatas.add(cityBean1);
                    }

                    mTvSideBarHint = (TextView) findViewById(R.id.tvSideBarHint);//HintTextView
                    // The index bar is configured here, after data arrives, using the same header
                    // offset as the decoration: wrapper headers minus header data entries.
                    mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                            .setNeedRealIndex(true)//设置需要真实的索引
                            .setmLayoutManager(mManager)//设置RecyclerView的LayoutManager
                            .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount() - mHeaderDatas.size());

                    //用indexBar来展示数据关联
                    mIndexBar.getDataHelper().sortSourceDatas(mDatas);
                    // The list is sorted before the adapter, index bar and decoration see it, so
                    // all three share one order.
                    mAdapter.setDatas(mDatas);

                    mHeaderAdapter.notifyDataSetChanged();

                    // mSourceDatas receives a copy of the sorted entries; the index bar and
                    // decoration read that copy, not mDatas.
                    mSourceDatas.addAll(mDatas);
                    mIndexBar.setmSourceDatas(mSourceDatas)//设置数据
                            .invalidate();
                    mDecoration.setmDatas(mSourceDatas);

                    // The opened-city grid loads only after the city list succeeds; a failed or
                    // non-"1" city response leaves the grid empty.
                    getFuwu();
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        });
    }

    /**
     * Starts one location lookup, first unregistering any earlier callback so only the newest one
     * reports. Flag "1" only refreshes the hot_location label; flag "2" also stores the fix as the
     * current location and returns it to the caller.
     */
    public void setLocation(final String flag) {
        if (callback != null) {
            LocationUtil.getInstance().removeCallBack(callback);
        }
        callback = new LocationUtil.Callback() {
            @Override
            public void success(Address address) {
                // The locality is turned into an area code via LocationUtil.getAdCode, and both
                // are cached before the label is updated.
                String cityName = address.getLocality();

                //获取的城市的代码
                String city_code = LocationUtil.getAdCode(cityName);
                //存入手机缓存中
                Sphelper.save(BarterNoBackProvincePickerActivity.this, "AdCode", "adcode", city_code);
                Sphelper.save(BarterNoBackProvincePickerActivity.this, "District", "district", cityName);
                // The label is driven by the cached value just saved, so a null or empty locality
                // shows the failure text.
                if (TextUtils.isEmpty(Sphelper.getString(BarterNoBackProvincePickerActivity.this, "District", "district"))) {
                    mhotLocation.setText("定位失败，请重新定位");
                } else {
                    mhotLocation.setText(Sphelper.getString(BarterNoBackProvincePickerActivity.this, "District", "district"));
                }
                // flag must be non-null here. Callers pass "1" or "2". An empty city is not
                // returned.
                if (flag.equals("2") && !TextUtils.isEmpty(cityName)) {
                    // With flag "2", city and code are saved as the now-location, returned with
                    // the code as both adCode and county id, and the screen finishes.
                    Sphelper.save(BarterNoBackProvincePickerActivity.this, "NowLocation", "nowlocation", cityName);
                    Sphelper.save(BarterNoBackProvincePickerActivity.this, "NowLocationCode", "nowlocationcode", city_code);
                    Intent intent = new Intent();
                    ProvinceCityCountyModel model = new ProvinceCityCountyModel();
                    model.setAdCode(city_code);
                    model.setCountyId(city_code);
                    model.setCountyName(cityName);
                    model.setProvinceName("111");
                    intent.putExtra("model", model);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void fail(String msg) {
                Log.d("location", "fail: " + msg);
                // A failed lookup only logs and shows the retry text; nothing is saved or
                // returned.
                mhotLocation.setText("定位失败，请重新定位");
            }
        };
        LocationUtil.getInstance().startLocation(callback);
    }

    @Override
    protected void initView() {

        // The queue and both lists are created first because getCity and getFuwu use them.
        mQueue = NoHttp.newRequestQueue();
        mSourceDatas = new ArrayList<>();
        mHeaderDatas = new ArrayList<>();

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mGvFuwu = (GridView) findViewById(R.id.gv_fuwu);
        mLocationHeader = (LinearLayout) findViewById(R.id.location_header);
        mhotLocation = (TextView) findViewById(R.id.hot_location);
        mNowLocation = (TextView) findViewById(R.id.now_location);
        mIndexBar = (IndexBar) findViewById(R.id.index_bar);


        setSubTitle().setText("");
        setToolbarTitle().setText("选择城市");

        // Expects the launching intent to carry extras; "type" itself is optional and leaves mType
        // as an empty string.
        if (getIntent().getExtras().get("type") != null) {
            mType = (String) getIntent().getExtras().get("type");
        }
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(mManager = new LinearLayoutManager(this));

        mAdapter = new CityAdapter(this, mDatas, 1, "", "", "", "");
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(mAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {

            }
        };


        mRecyclerView.setAdapter(mHeaderAdapter);

        //设置分割线
        mDecoration = new SuspensionDecoration(this, mSourceDatas);
        mDecoration.setTitleFontSize((int) dp2px(20));
        mDecoration.setColorTitleFont(ContextCompat.getColor(this, R.color.text_color6));
        // The decoration skips the wrapper's header rows minus the header data entries, like the
        // index bar.
        mDecoration.setmTitleHeight((int) dp2px(30)).setHeaderViewCount(mHeaderAdapter.getHeaderViewCount() - mHeaderDatas.size());
        mRecyclerView.addItemDecoration(mDecoration);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        if (mType.equals("1")) {
            mLocationHeader.setVisibility(View.VISIBLE);
            // A missing or empty saved now-location shows "无" and leaves the label without a click
            // listener.
            if (Sphelper.getString(this, "NowLocation", "nowlocation") == null || Sphelper.getString(this, "NowLocation", "nowlocation").equals("")) {
                mNowLocation.setText("无");
            } else {
                locationCounty = Sphelper.getString(this, "NowLocation", "nowlocation");
                mNowLocation.setText(locationCounty);
                mNowLocation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the saved location stores it under locationCounty; the screen
                        // stays open.
                        Sphelper.save(BarterNoBackProvincePickerActivity.this, "locationCounty", "locationCounty", locationCounty);
                        Log.e("finish", "finish");

                    }
                });
            }

        } else {
            mLocationHeader.setVisibility(View.GONE);
        }

        mGvFuwu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                ProvinceCityCountyModel model = new ProvinceCityCountyModel();

                // The tapped opened city fills both the city and county fields of the result, with
                // its id converted to a string.
                model.setCityId(serviceData.get(position).getId() + "");
                model.setCityName(serviceData.get(position).getName());
                model.setCountyId(serviceData.get(position).getId() + "");
                model.setCountyName(serviceData.get(position).getName());
                intent.putExtra("model", model);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // Flag "1" locates silently to fill the label without closing the screen.
        setLocation("1");
        getCity();
    }

    /**
     * Click handler for hot_location, wired by the view binding. If either fine or coarse location
     * is already held, it locates at once with flag "2". Otherwise it requests both and locates
     * only when every requested permission is granted.
     */
    public void onClick() {

        if (!XXPermissions.isHasPermission(BarterNoBackProvincePickerActivity.this, "android.permission.ACCESS_FINE_LOCATION") && !XXPermissions.isHasPermission(BarterNoBackProvincePickerActivity.this, "android.permission.ACCESS_COARSE_LOCATION")) {
            XXPermissions.with(this)
                    .permission("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
                    .request(new OnPermission() {

                        @Override
                        public void hasPermission(List<String> granted, boolean all) {
                            if (all) {
                                setLocation("2");
                            }
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean never) {
                            ToastUtil.showShortToast("权限未获得，请允许应用使用权限");
                        }
                    });
        } else {
           setLocation("2");
        }
    }

    public float dp2px(float dpVal) {
        // Uses the system display density; for example 20 dp at density 3.0 gives 60 px, and
        // callers truncate the result to int.
        return dpVal * Resources.getSystem().getDisplayMetrics().density;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is a child picker; its model is forwarded unchanged as this screen's
        // result.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            if (data != null) {
                ProvinceCityCountyModel model = new ProvinceCityCountyModel();
                model = (ProvinceCityCountyModel) data.getExtras().get("model");
                Log.i("地址", model.toString());
                Log.e("klkl", model.getCityName());
                Intent intent = new Intent();
                intent.putExtra("model", model);
                setResult(RESULT_OK, intent);
            }
            // The screen finishes for any OK result with code 0, even when data is null and no
            // result was set here.
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the callback registration made in setLocation and stops the queue created in
        // initView.
        LocationUtil.getInstance().removeCallBack(callback);
        mQueue.stop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key, including Back, is reported as handled, so the default key handling never
        // runs.
        return true;
    }
}
