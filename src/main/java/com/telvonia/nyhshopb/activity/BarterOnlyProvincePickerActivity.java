/*
 * Presents a city picker with three parts: a sorted, letter-indexed RecyclerView of cities fetched
 * from the server, a grid of opened cities, and a header showing the current location fix.
 * initView wires the views and then starts both setLocation("1") and getCity. On success, getCity
 * fills mDatas and mSourceDatas, shares them with the IndexBar and SuspensionDecoration, and only
 * then calls getFuwu, which fills serviceData for the grid. Three paths return a choice: a grid
 * tap, a flag-"2" location fix and a forwarded child result. Each puts a ProvinceCityCountyModel
 * under "model" in the result intent with RESULT_OK. Both server lists are also cached as JSON in
 * Sphelper under "location".
 */
package com.telvonia.nyhshopb.activity;

import android.Manifest;
import android.content.Intent;
import android.content.res.Resources;
import android.location.Address;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.base.MyApplication;
import com.telvonia.nyhshopb.bean.MeituanHeaderBean;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.Constants;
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

public class BarterOnlyProvincePickerActivity extends BaseActivity {
    private CityAdapter mAdapter;
    /**
     * The same list object is given to CityAdapter, sorted by the IndexBar helper and copied into
     * mSourceDatas. It must therefore be filled before those calls in getCity.
     */
    private List<CityBean> mDatas = new ArrayList<>();
    /**
     * Stays empty in this class, so subtracting its size from the wrapper's header count leaves
     * that count unchanged.
     */
    private List<MeituanHeaderBean> mHeaderDatas;
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    private LinearLayoutManager mManager;
    /**
     * Index copy of mDatas shared by the decoration and the IndexBar. It is handed to
     * SuspensionDecoration while still empty and is filled later by getCity.
     */
    private List<BaseIndexPinyinBean> mSourceDatas;
    private SuspensionDecoration mDecoration;
    private TextView mTvSideBarHint;
    LinearLayout mLocationHeader;
    RecyclerView mRecyclerView;
    TextView mhotLocation;
    TextView mNowLocation;
    private GridView mGvFuwu;
    private RequestQueue mQueue;
    private Request<JSONObject> request;
    /**
     * The only location callback this screen registers. setLocation removes the previous one
     * before creating a new one so repeated requests do not stack callbacks, and onDestroy removes
     * it.
     */
    private LocationUtil.Callback callback;
    IndexBar mIndexBar;
    /**
     * Value of the "type" extra. "1" shows the location header; anything else, including the
     * default empty string, hides it.
     */
    private String mType = "";
    ScrollView sc_view;
    /**
     * Set only when a non-empty NowLocation is stored, and written back under locationCounty when
     * the current-location text is tapped.
     */
    String locationCounty;

    @Override
    protected int getLayoutId() {
        StatusBarUtil.setStatusBarLayoutStyle(this);
        return R.layout.barter_cicty_picker_activity2;
    }

    @Override
    protected void initView() {
        // The queue created here serves getFuwu and is cancelled and stopped in onDestroy.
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
        // Only a non-null "type" extra replaces the empty default, and it is cast to String.
        if (getIntent().getExtras().get("type") != null) {
            mType = (String) getIntent().getExtras().get("type");
        }
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(mManager = new LinearLayoutManager(this));
        // The adapter is built over the still-empty mDatas; getCity later passes the same list
        // through setDatas.
        mAdapter = new CityAdapter(this, mDatas, 1,"", "","","");
        // The header binder is empty, so this wrapper fills no header views itself.
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(mAdapter) {
            @Override

            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
            }
        };
        mRecyclerView.setAdapter(mHeaderAdapter);
        // The decoration receives mSourceDatas while it is still empty; getCity appends to it and
        // passes it again through setmDatas.
        mDecoration = new SuspensionDecoration(this, mSourceDatas);
        mDecoration.setTitleFontSize((int) dp2px(20));
        mDecoration.setColorTitleFont(ContextCompat.getColor(this, R.color.text_color6));
        // The title height is 30dp and the font is 20dp, converted with the system density. The
        // decoration's header offset is the wrapper's header count minus the header data count.
        mDecoration.setmTitleHeight((int) dp2px(30)).setHeaderViewCount(mHeaderAdapter.getHeaderViewCount() - mHeaderDatas.size());
        mRecyclerView.addItemDecoration(mDecoration);
        //如果add两个，那么按照先后顺序，依次渲染。
        mRecyclerView.addItemDecoration(new DividerItemDecoration(BarterOnlyProvincePickerActivity.this, LinearLayoutManager.VERTICAL));
        if (mType.equals("1")) {
            mLocationHeader.setVisibility(View.VISIBLE);
            // The stored NowLocation is read from Sphelper up to three times, and "无" is shown
            // when it is null or empty.
            if (Sphelper.getString(this, "NowLocation", "nowlocation") == null || Sphelper.getString(this, "NowLocation", "nowlocation").equals("")) {
                mNowLocation.setText("无");
            }else {
                locationCounty = Sphelper.getString(this, "NowLocation", "nowlocation");
                mNowLocation.setText(Sphelper.getString(this, "NowLocation", "nowlocation"));
                // Tapping the current location only saves it under locationCounty and logs; it
                // neither sets a result nor finishes.
                mNowLocation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                           Sphelper.save(BarterOnlyProvincePickerActivity.this,"locationCounty","locationCounty",locationCounty);
                        Log.e("finish","finish");
                    }
                });
            }


        } else {
            mLocationHeader.setVisibility(View.GONE);
        }

        // A grid tap returns the chosen opened city, with the same id and name filling both the
        // city and the county fields. It also sets Constants.ZTL to 1 before finishing. The
        // position indexes serviceData, the same list the grid adapter was built from in getFuwu.
        mGvFuwu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                ProvinceCityCountyModel model = new ProvinceCityCountyModel();
                model.setCityId(serviceData.get(position).getId() + "");
                model.setCityName(serviceData.get(position).getName());
                model.setCountyId(serviceData.get(position).getId() + "");
                model.setCountyName(serviceData.get(position).getName());
                intent.putExtra("model", model);
                setResult(RESULT_OK, intent);
                Constants.ZTL = 1;
                finish();

            }
        });
        // Flag "1" updates the hot-location text and the saved AdCode/District, but never finishes
        // the screen.
        setLocation("1");
        // getCity does not wait for location, so the two asynchronous results can arrive in either
        // order.
        getCity();
    }

    /**
     * Fetches the opened-city list with a GET on the NoHttp queue (what = 1). It is called only
     * from getCity's success branch, so the grid stays empty if the city list request fails.
     */
    private void getFuwu() {

        request = NoHttp.createJsonObjectRequest(Url.GETOPENEDCITYLIST, RequestMethod.GET);
        mQueue.add(1, request, new OnResponseListener<JSONObject>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                final Gson gson = new Gson();

                try {
                    // Only code 1 is handled; other codes, request failures and JSON errors leave
                    // serviceData and the grid unchanged.
                    final int code = response.get().getInt("code");
                    if (code == 1) {
                        GetopenedcitylistBean citys = gson.fromJson(response.get().toString(), GetopenedcitylistBean.class);
                        // The parsed bean is serialized again and stored under
                        // location/open_cities.
                        Sphelper.save(MyApplication.getInstance(), "location", "open_cities", new Gson().toJson(citys));

                        Log.d("citys:", "onSucceed: "+citys.toString());
                        // serviceData is replaced as a whole; the grid click handler indexes into
                        // this list by position.
                        serviceData = citys.getData();
                        OpenCityAdapter openCityAdapter = new OpenCityAdapter(serviceData, BarterOnlyProvincePickerActivity.this);
                        mGvFuwu.setAdapter(openCityAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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
     * Posts an empty form to the district endpoint with depth=2 through OkHttpUtils. On code "1"
     * it caches the response and converts each entry into a CityBean. It then feeds the list to
     * sorting, the adapter, the IndexBar and the decoration, in that order.
     */
    private void getCity() {

        HashMap<String, String> map = new HashMap<>();

        OkHttpUtils.getInstance().post(this, Url.GETDISTRICTNAMEBYDEPTH + "?depth=2", map, new GsonResponseHandler<SelectCityResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, SelectCityResponse response) {
                if (response.getCode().equals("1")) {
                    // The whole response is cached as JSON under location/cities before the list
                    // is built.
                    Sphelper.save(MyApplication.getInstance(), "location", "cities", new Gson().toJson(response));

                    // Each server entry maps to one CityBean carrying name, id, parent id, depth
                    // and sort. Entries are appended, so another successful call would add them
                    // again.
                    for (int i = 0; i < response.getData().size(); i++) {
                        CityBean cityBean = new CityBean();
                        cityBean.setCity(response.getData().get(i).getName());
                        cityBean.setId(response.getData().get(i).getId());
                        cityBean.setParentId(response.getData().get(i).getParentId());
                        cityBean.setDepth(response.getData().get(i).getDepth());
                        cityBean.setSort(response.getData().get(i).getSort());

                        mDatas.add(cityBean);
                    }
                    mTvSideBarHint = (TextView) findViewById(R.id.tvSideBarHint);
                    mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                            .setNeedRealIndex(true)
                            .setmLayoutManager(mManager) //设置RecyclerView的LayoutManager
                            .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount() - mHeaderDatas.size());
                    // mDatas is sorted by its index tags before it reaches the adapter, so the
                    // adapter and the IndexBar see the same order.
                    mIndexBar.getDataHelper().sortSourceDatas(mDatas);
                    mAdapter.setDatas(mDatas);
                    mHeaderAdapter.notifyDataSetChanged();

                    //indexBar数据
                    mSourceDatas.addAll(mDatas);
                    mIndexBar.setmSourceDatas(mSourceDatas).invalidate();

                    mDecoration.setmDatas(mSourceDatas);


                    // Opened cities are requested only once the city list has loaded.
                    getFuwu();
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        });
    }

    //定位
    public void setLocation(final String flag) {
        // Requests both fine and coarse location. Only when all are granted does it replace the
        // callback and start locating.
        XXPermissions.with(this)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        if (all) {
                            if (callback != null) {
                                LocationUtil.getInstance().removeCallBack(callback);
                            }
                            callback = new LocationUtil.Callback() {
                                @Override
                                public void success(Address address) {
                                    // The locality serves both as the displayed city and as the
                                    // key passed to getAdCode.
                                    String city = address.getLocality();
                                    String adcode = LocationUtil.getAdCode(address.getLocality());
                                    Sphelper.save(BarterOnlyProvincePickerActivity.this, "AdCode", "adcode",adcode);
                                    Sphelper.save(BarterOnlyProvincePickerActivity.this, "District", "district", city);
                                    // The District value just saved is read back; a null or empty
                                    // locality shows the failure text instead.
                                    if (Sphelper.getString(BarterOnlyProvincePickerActivity.this,"District","district")!=null && !Sphelper.getString(BarterOnlyProvincePickerActivity.this,"District","district").equals("")){
                                        mhotLocation.setText(Sphelper.getString(BarterOnlyProvincePickerActivity.this,"District","district"));
                                    }else {
                                        mhotLocation.setText("定位失败，请重新定位");
                                    }

                                    // Only flag "2" with a non-empty city saves the fix as
                                    // NowLocation/NowLocationCode, returns it and finishes.
                                    if (flag.equals("2") && city != null && !city.equals("")) {
                                        Sphelper.save(BarterOnlyProvincePickerActivity.this, "NowLocation", "nowlocation", city);
                                        Sphelper.save(BarterOnlyProvincePickerActivity.this, "NowLocationCode", "nowlocationcode", adcode);
                                        Intent intent = new Intent();
                                        ProvinceCityCountyModel model = new ProvinceCityCountyModel();
                                        model.setAdCode(adcode);
                                        model.setCountyId(adcode);
                                        model.setCountyName(city);
                                        model.setProvinceName("111");
                                        intent.putExtra("model", model);
                                        setResult(RESULT_OK,intent);
                                        finish();
                                    }
                                }

                                @Override
                                public void fail(String error) {
                                    // A failed fix only changes the hot-location text; no result
                                    // is set and the screen stays open.
                                    mhotLocation.setText("定位失败，请重新定位");
                                }
                            };
                            LocationUtil.getInstance().startLocation(callback);

                        } else {
                            // The all flag is false when only some of the requested permissions
                            // were granted.
                            ToastUtil.showShortToast("部分权限未获得，请允许应用使用权限");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        ToastUtil.showShortToast("权限未获得，请允许应用使用权限");
                    }

                });
    }

    /**
     * Bound to the hot_location view. If either permission is already held, it calls
     * setLocation("2") directly, which still requests both. Otherwise it asks for both first and
     * proceeds only if all are granted.
     */
    public void onClick() {
        if (XXPermissions.isHasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) || XXPermissions.isHasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            setLocation("2");
        } else {
            XXPermissions.with(this)
                    .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean all) {
                            if (all) {
                                setLocation("2");
                            }
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            ToastUtil.showShortToast("权限未获得，请允许应用使用权限");
                        }
                    });
        }
    }

    /**
     * Uses the system display density, not this activity's resources. With density 3.0, dp2px(30)
     * gives 90 and dp2px(20) gives 60.
     */
    public float dp2px(float dpValue) {
        return dpValue * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * For request code 0 with RESULT_OK, it forwards the child's "model" extra as this screen's
     * result. It finishes on RESULT_OK even when data is null, and in that case sets no result
     * intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    ProvinceCityCountyModel model = new ProvinceCityCountyModel();
                    // The freshly created model is replaced at once by the extra.
                    model = (ProvinceCityCountyModel) data.getExtras().get("model");
                    Log.i("地址", model.toString());
                    Log.e("klkl", model.getCityName());
                    Intent intent = new Intent();
                    intent.putExtra("model", model);
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        }
    }

    /**
     * Open-city entries behind the grid. The list is empty until getFuwu succeeds and is then
     * replaced as a whole.
     */
    private List<GetopenedcitylistBean.DataBean> serviceData = new ArrayList<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the location callback and cancels pending NoHttp requests, so neither reports
        // back to the destroyed activity.
        LocationUtil.getInstance().removeCallBack(callback);
        if (mQueue != null) {
            mQueue.cancelAll();
            mQueue.stop();
        }
    }
}
