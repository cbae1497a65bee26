/*
 * Lists the cities under one parent region with alphabetical floating titles and a side index, and
 * returns a picked result to its caller. It follows the same flow as the other picker but uses
 * CityAdapter1. It also shows or hides a location header depending on the "type" extra. initView
 * reads the extras, builds the wrapped adapter, decoration, divider and index bar in that order,
 * then calls getCity. getCity fetches child cities by parentId and appends them to mDatas, the
 * list shared by adapter, decoration and index bar. onActivityResult relays a "model" extra from
 * request code 1 back to this activity's caller and finishes.
 */
package com.telvonia.nyhshopb.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.utils.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BarterCityPickerActivity1 extends BaseActivity {

    RecyclerView mRecyclerView;
    IndexBar mIndexBar;
    private SuspensionDecoration mDecoration;
    /**
     * Only appended to by getCity and never cleared; the same object is shared by adapter,
     * decoration and index bar.
     */
    private List<CityBean> mDatas = new ArrayList<>();
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    private CityAdapter1 mAdapter;
    private TextView mTvSideBarHint;
    private LinearLayoutManager mManager;
    /**
     * Remains empty unless the intent has parentId; it is added to the request URL and passed to
     * CityAdapter1.
     */
    private String mProvinceId = "";


    private String mProvinceName = "";

    /**
     * Nothing is sent in the params map; the parent id rides in the query string alone.
     */
    private void getCity() {
        HashMap params = new HashMap();
        OkHttpUtils.getInstance().post(this, Url.CITYLIST + "?parentId=" + mProvinceId, params,
                new GsonResponseHandler<SelectCityResponse>() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // On failure the list is left empty and the error message is shown.
                        Log.e("klkl", "klkl");
                        ToastUtil.showShortToast(error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, SelectCityResponse response) {
                        // The callback touches mIndexBar, mHeaderAdapter and mDecoration without
                        // checks, so initView must have created them before the response arrives.
                        // Only code "1" is treated as success.
                        if (response.getCode().equals("1")) {
                            // Every returned item becomes one CityBean added at the end, so two
                            // cities in the response add two rows.
                            for (int i = 0; i < response.getData().size(); i++) {
                                CityBean cityBean = new CityBean();
                                cityBean.setCity(response.getData().get(i).getName());
                                cityBean.setId(response.getData().get(i).getId());
                                cityBean.setParentId(response.getData().get(i).getParentId());
                                cityBean.setDepth(response.getData().get(i).getDepth());
                                cityBean.setSort(response.getData().get(i).getSort());
                                mDatas.add(cityBean);
                            }

                            //网络数据源加载完毕后，一定要调用该方法，只有第一次加载的时候才会调用
                            mIndexBar.setmSourceDatas(mDatas)//设置数据
                                    .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount())//设置HeaderView数量
                                    .invalidate();
                            // The adapter is given the list before the wrapper is notified, so the
                            // rows rebind with the new data; the decoration reads group titles
                            // from the same list.
                            mAdapter.setDatas(mDatas);
                            mHeaderAdapter.notifyDataSetChanged();
                            mDecoration.setmDatas(mDatas);

                        } else {
                            ToastUtil.showShortToast(response.getMessage());
                        }
                    }
                });

    }

    @Override
    protected int getLayoutId() {
        // Shares its layout with BarterCityPickerActivity.
        return R.layout.barter_cicty_picker_activity3;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("选择城市");
        LinearLayout location_header = findViewById(R.id.location_header);
        // Comparing from the literal side handles a missing "type" extra: null leaves the header
        // visible, and only "0" hides it.
        if ("0".equals(getIntent().getStringExtra("type"))){
            location_header.setVisibility(View.GONE);
        }else {
            location_header.setVisibility(View.VISIBLE);
        }
        // Requires the launching intent to carry an extras bundle, or getExtras() returns null and
        // this line throws.
        if (getIntent().getExtras().get("parentId") != null) {
            mProvinceId = (String) getIntent().getExtras().get("parentId");
        }
        if (getIntent().getExtras().get("parentName") != null) {
            mProvinceName = (String) getIntent().getExtras().get("parentName");
        }
        //布局管理
        mRecyclerView.setLayoutManager(mManager = new LinearLayoutManager(this));

        // Holds mDatas directly, so cities appended by getCity show up without handing over a new
        // list.
        mAdapter = new CityAdapter1(this, mDatas, 1, mProvinceId, "", mProvinceName, "");
        //需要显示header和footer的话使用HeaderRecyclerAndFooterWrapperAdapter包装一下就OK了
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(mAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
                Log.e("klk", (String) o);
            }
        };
        // The wrapper, not CityAdapter1, is the RecyclerView's adapter, so notifications are sent
        // to it.
        mRecyclerView.setAdapter(mHeaderAdapter);
        // The header count keeps the decoration's positions aligned with data rows after the
        // headers.
        mDecoration = new SuspensionDecoration(this, mDatas)
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount());//设置头部View的数量
        // At density 2.0 these give a 40 px title font and a 60 px title height.
        mDecoration.setTitleFontSize((int) dp2px(20));
        mDecoration.setColorTitleFont(ContextCompat.getColor(this, R.color.text_color6));
        mDecoration.setmTitleHeight((int) dp2px(30));
        mRecyclerView.addItemDecoration(mDecoration);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(BarterCityPickerActivity1.this, LinearLayoutManager.VERTICAL));
        mTvSideBarHint = (TextView) findViewById(R.id.tvSideBarHint);//HintTextView
        // The pressed index letter appears in the hint view, and jumps scroll through mManager.
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager
        // Runs last so the response handler finds the index bar, wrapper and decoration already
        // built.
        getCity();

    }

    /**
     * Multiplies by the system display density; 30 dp at density 1.5 gives 45.0 before the
     * caller's int cast.
     */
    public float dp2px(float dp) {
        return dp
                * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request code 1 with RESULT_OK and a non-null intent, passing its "model"
        // extra back before finishing.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                ProvinceCityCountyModel model = new ProvinceCityCountyModel();
                model = (ProvinceCityCountyModel) data.getExtras().get("model");
                Intent userIntent = new Intent();
                userIntent.putExtra("model", model);
                setResult(Activity.RESULT_OK, userIntent);
                finish();
            }
        }
    }
}
