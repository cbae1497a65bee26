/*
 * Shows a province list for picking, loaded from the city-list service at parent id 0 into one
 * shared list that the adapter, the sticky-title decoration and the side index bar all read. It
 * also runs a device location lookup. On open the lookup only fills the located-city label. When
 * that label is tapped, the screen asks for location permission, looks up again, saves the city
 * and its ad code, and returns them to the caller as a ProvinceCityCountyModel. A pick made in a
 * child screen opened with request code 0 is passed back to this screen's caller the same way.
 */
package com.telvonia.nyhshopb.activity;

import android.Manifest;
import android.content.Intent;
import android.content.res.Resources;
import android.location.Address;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.ProvinceCityCountyModel;
import com.telvonia.nyhshopb.Response.SelectCityResponse;
import com.telvonia.nyhshopb.adapter.CityAdapter1;
import com.telvonia.nyhshopb.adapter.CityBean;
import com.telvonia.nyhshopb.adapter.HeaderRecyclerAndFooterWrapperAdapter;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.DividerItemDecoration;
import com.telvonia.nyhshopb.utils.LocationUtil;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.StatusBarUtil;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.utils.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BarterProvincePickerActivity1 extends BaseActivity {

    /**
     * Assigned from the layout by the view binding, and set back to null when the binding is
     * unbound.
     */
    RecyclerView mRecyclerView;
    LinearLayout mLocationHeader;
    TextView mhotLocation;
    TextView mNowLocation;
    IndexBar mIndexBar;


    private LinearLayoutManager mManager;
    private CityAdapter1 mAdapter;

    /**
     * Single backing list shared by reference with CityAdapter1, SuspensionDecoration and
     * IndexBar; rows are only ever appended to it here.
     */
    private List<CityBean> mDatas = new ArrayList<>();

    private SuspensionDecoration mDecoration;
    private TextView mTvSideBarHint;
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;


    /**
     * Callback of the latest location request, kept so it can be removed on the next request and
     * in onDestroy.
     */
    private LocationUtil.Callback callback;

    /**
     * Launch type from the intent extras, where "1" shows the saved-location header; it defaults
     * to empty so the equals check never sees null.
     */
    private String mType = "";

    /**
     * Saved current location shown in the header, and stored again under the locationCounty key
     * when tapped.
     */
    String locationCounty;

    @Override
    protected int getLayoutId() {
        // Applies the status-bar style as a side effect of supplying the layout id.
        StatusBarUtil.setStatusBarLayoutStyle(this);
        return R.layout.barter_cicty_picker_activity3;
    }



    private void getCity() {
        Map<String, String> map = new HashMap<>();
        // parentId=0 is sent in the query string, with an empty form map as the body.
        OkHttpUtils.getInstance().post(this, Url.CITYLIST+"?parentId=0", map, new GsonResponseHandler<SelectCityResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                Log.e("klkl",error_msg);
                ToastUtil.showShortToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, SelectCityResponse response) {
                // mIndexBar is nulled when the view binding is unbound, so a response arriving
                // after that is dropped instead of touching cleared views.
                if (mIndexBar == null) {
                    return;
                }
                // Only code "1" counts as success; any other code shows the server's message.
                if (response.getCode().equals("1")) {


                    // Each entry becomes a CityBean with name, id, parent id, depth and sort
                    // copied across, appended after any rows already present.
                    for(int i=0;i<response.getData().size();i++){

                        CityBean bean=new CityBean();
                        bean.setCity(response.getData().get(i).getName());
                        bean.setId(response.getData().get(i).getId());
                        bean.setParentId(response.getData().get(i).getParentId());
                        bean.setDepth(response.getData().get(i).getDepth());
                        bean.setSort(response.getData().get(i).getSort());

                        mDatas.add(bean);
                    }


                    // Refreshes the three readers of mDatas; the header count lets the index bar
                    // map letters to adapter positions that lie past any header rows.
                    mIndexBar
                            .setmSourceDatas(mDatas)//设置数据
                            .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount())
                            .invalidate();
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
     * Flag "1" only updates the located-city label; flag "2" also saves the city and its ad code
     * as the current location and ends the screen with them as the result.
     */
    public void setLocation(final String flag){

        // Removes the callback of any earlier call before replacing it; callback is null on the
        // first call.
        if (callback != null) {
            LocationUtil.getInstance().removeCallBack(callback);
        }
        callback = new LocationUtil.Callback() {
            @Override
            public void success(Address address) {
                // The locality serves both as the display name and as the key for looking up the
                // ad code.
                String city = address.getLocality();
                String str_adcode = LocationUtil.getAdCode(city);
                // AdCode and District are overwritten on every successful fix, whatever the flag;
                // the label then reads District back and shows the failure text when the locality
                // was empty.
                Sphelper.save(BarterProvincePickerActivity1.this,"AdCode","adcode",str_adcode);
                Sphelper.save(BarterProvincePickerActivity1.this,"District","district",city);
                if (TextUtils.isEmpty(Sphelper.getString(BarterProvincePickerActivity1.this,"District","district"))){
                    mhotLocation.setText("定位失败，请重新定位");
                } else {
                    mhotLocation.setText(Sphelper.getString(BarterProvincePickerActivity1.this,"District","district"));
                }
                // An empty locality never completes a pick, so the screen stays open.
                if (flag.equals("2") && !TextUtils.isEmpty(city)){
                    Sphelper.save(BarterProvincePickerActivity1.this,"NowLocation","nowlocation",city);
                    Sphelper.save(BarterProvincePickerActivity1.this,"NowLocationCode","nowlocationcode",str_adcode);

                    Intent intent = new Intent();
                    ProvinceCityCountyModel model=new ProvinceCityCountyModel();
                    model.setAdCode(str_adcode);
                    // The ad code is stored as both the ad code and the county id, and the city
                    // name as the county name.
                    model.setCountyId(str_adcode);
                    model.setCountyName(city);
                    intent.putExtra("model", model);
                    setResult(RESULT_OK, intent);
                    finish();
                }


            }

            @Override
            public void fail(String msg) {
                Log.d("location", "fail: " + msg);
                mhotLocation.setText("定位失败，请重新定位");
            }
        };
        LocationUtil.getInstance().startLocation(callback);

    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("选择省份");

        // getExtras() must be non-null, so this screen has to be launched with at least one extra;
        // "type" itself is optional.
        if(getIntent().getExtras().get("type")!=null){
            mType = (String) getIntent().getExtras().get("type");
        }



        mRecyclerView.setLayoutManager(mManager = new LinearLayoutManager(this));

        mAdapter = new CityAdapter1(this, mDatas, 0,"","","","");

        // Wraps the city adapter so that header rows can be placed before it; its header bind only
        // logs the header object.
        mHeaderAdapter= new HeaderRecyclerAndFooterWrapperAdapter(mAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
               Log.e("klk",(String)o);
            }

        };

        if (mType.equals("1")){
            mLocationHeader.setVisibility(View.VISIBLE);


            // The header shows the last saved current location, or "无" when nothing is saved.
            if (Sphelper.getString(BarterProvincePickerActivity1.this, "NowLocation", "nowlocation")!=null&&
                    !Sphelper.getString(BarterProvincePickerActivity1.this, "NowLocation", "nowlocation").equals("")){
                locationCounty= Sphelper.getString(BarterProvincePickerActivity1.this, "NowLocation", "nowlocation");
                mNowLocation.setText(locationCounty);
                mNowLocation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Tapping saves the location under its own key without closing the screen.
                        Sphelper.save(BarterProvincePickerActivity1.this, "locationCounty", "locationCounty", locationCounty);
                    }
                });
            }else {
                mNowLocation.setText("无");
            }
        }else {
            mLocationHeader.setVisibility(View.GONE);
        }
        // Starts a lookup on every open, even when the header is hidden; with flag "1" it never
        // finishes the screen.
        setLocation("1");

        // The wrapper is what the RecyclerView gets, not the city adapter, so any header rows come
        // before the cities.
        mRecyclerView.setAdapter(mHeaderAdapter);


        // Title height (30dp) and font size (20dp) go through dp2px; the header count keeps sticky
        // titles off header rows.
        mDecoration = new SuspensionDecoration(this, mDatas).setHeaderViewCount(mHeaderAdapter.getHeaderViewCount());
        mDecoration.setTitleFontSize((int) dp2px(20));
        mDecoration.setColorTitleFont(ContextCompat.getColor(this, R.color.text_color6));
        mDecoration.setmTitleHeight((int) dp2px(30));
        //如果add两个，那么按照先后顺序，依次渲染。
        mRecyclerView.addItemDecoration(mDecoration);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));





        mTvSideBarHint = (TextView) findViewById(R.id.tvSideBarHint);//HintTextView
        // The index bar is linked to the hint view and to mManager here; its data arrives later,
        // in getCity.
        mIndexBar
                .setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager

        // The list starts empty and fills when the request returns.
        getCity();



    }

    /**
     * Bound to the located-city label. If neither fine nor coarse location is granted, both are
     * requested and the lookup runs only when all are granted; if either one is already granted,
     * it runs at once.
     */
    public void onClick() {


        if (!XXPermissions.isHasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) && !XXPermissions.isHasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {

            XXPermissions.with(this)
                    .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .request(new OnPermission() {

                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            if (isAll) {


                                setLocation("2");
                            }
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {

                                // A denial only shows a toast, and no lookup is started.
                                ToastUtil.showShortToast("权限未获得，请允许应用使用权限");




                        }
                    });
        }else {
            setLocation("2");
        }



    }

    /**
     * Uses the system display density: for example, 20dp at density 3.0 gives 60px. Callers cast
     * the result to int, which drops any fraction.
     */
    public float dp2px(float dp) {//dp 转 px
        final float scale = Resources.getSystem().getDisplayMetrics().density;//设备像素密度，密度与像素之间的转换比率
        return dp * scale;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the child picker; its model is forwarded unchanged to this screen's
        // caller.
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
            // The screen finishes on any OK result for request 0, but a result is set only when
            // data came back.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the callback from the latest location request.
        LocationUtil.getInstance().removeCallBack(callback);
    }
}
