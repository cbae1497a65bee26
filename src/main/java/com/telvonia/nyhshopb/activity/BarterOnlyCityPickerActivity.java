/*
 * Shows a pinyin-indexed city list for a picker opened with a province id and name, both passed
 * into CityAdapter. initView sets up the header wrapper, title decoration and index bar, then
 * getCity loads every depth-2 district. getCity hands the same mDatas list to the adapter, index
 * bar and decoration. A result arriving with request code 1 and RESULT_OK is passed on to this
 * screen's caller as the "model" extra.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.ProvinceCityCountyModel;
import com.telvonia.nyhshopb.Response.SelectCityResponse;
import com.telvonia.nyhshopb.adapter.CityAdapter;
import com.telvonia.nyhshopb.adapter.CityBean;
import com.telvonia.nyhshopb.adapter.HeaderRecyclerAndFooterWrapperAdapter;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.base.MyApplication;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.DividerItemDecoration;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.utils.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BarterOnlyCityPickerActivity extends BaseActivity {

    RecyclerView mRecyclerView;
    IndexBar mIndexBar;
    private TextView mTvSideBarHint;
    private CityAdapter mAdapter;
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    private LinearLayoutManager mManager;
    /**
     * Single list shared by the adapter, index bar and decoration; getCity appends to it.
     */
    private List<CityBean> mDatas = new ArrayList<>();
    private SuspensionDecoration mDecoration;
    /**
     * Province id and name from the extras parentId and parentName; they stay empty when absent.
     */
    private String mProvinceId = "";
    private String mProvinceName = "";

    @Override
    protected int getLayoutId() {
        return R.layout.barter_cicty_picker_activity3;
    }

    /**
     * 获取城市列表
     */
    private void getCity() {
        HashMap<String, String> map = new HashMap<>();

        // Same depth-2 district request with an empty form body; the province id is not part of
        // the request.
        OkHttpUtils.getInstance().post(BarterOnlyCityPickerActivity.this, Url.GETDISTRICTNAMEBYDEPTH + "?depth=2", map, new GsonResponseHandler<SelectCityResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Failure is logged and shown to the user, and the list stays empty.
                Log.e("klkl", "klkl");
                ToastUtil.showShortToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, SelectCityResponse response) {
                if (response.getCode().equals("1")) {
                    Sphelper.save(MyApplication.getInstance(), "location", "cities", new Gson().toJson(response));
                    // Each district entry becomes a CityBean with name, id, parent id, depth and
                    // sort, appended to mDatas.
                    for (int i = 0; i < response.getData().size(); i++) {
                        CityBean cityBean1 = new CityBean();
                        cityBean1.setCity(response.getData().get(i).getName());
                        cityBean1.setId(response.getData().get(i).getId());
                        cityBean1.setParentId(response.getData().get(i).getParentId());
                        cityBean1.setDepth(response.getData().get(i).getDepth());
                        cityBean1.setSort(response.getData().get(i).getSort());
                        mDatas.add(cityBean1);

                    }
                    // Without a bound index bar the list is filled but the adapter, index bar and
                    // decoration are not refreshed.
                    if (mIndexBar == null) {
                        return;
                    }

                    // The index bar and decoration both skip the wrapper's full header count, so
                    // their positions line up with the adapter rows.
                    mIndexBar.setmSourceDatas(mDatas)//设置数据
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

    @Override
    protected void initView() {

        setSubTitle().setText("");
        setToolbarTitle().setText("选择城市");


        // Expects the intent to carry extras; each of parentId and parentName is optional.
        if (getIntent().getExtras().get("parentId") != null) {
            mProvinceId = (String) getIntent().getExtras().get("parentId");
        }
        if (getIntent().getExtras().get("parentName") != null) {
            mProvinceName = (String) getIntent().getExtras().get("parentName");
        }

        mRecyclerView.setLayoutManager(mManager = new LinearLayoutManager(this));


        mAdapter = new CityAdapter(this, mDatas,1,mProvinceId,"",mProvinceName,"");
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(mAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
                // Header rows only log their bound object, which is cast to String.
                Log.e("klk", (String) o);
            }
        };
        mRecyclerView.setAdapter(mHeaderAdapter);


        //设置分割线
        mDecoration = new SuspensionDecoration(this, mDatas).setHeaderViewCount(mHeaderAdapter.getHeaderViewCount());
        mDecoration.setTitleFontSize((int) dp2px(20));
        mDecoration.setColorTitleFont(ContextCompat.getColor(this, R.color.text_color6));
        mDecoration.setmTitleHeight((int) dp2px(30));
        mRecyclerView.addItemDecoration(mDecoration);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        //使用indexBar
        mTvSideBarHint = (TextView) findViewById(R.id.tvSideBarHint);//HintTextView
        // The index bar gets its hint view and layout manager here; its data and header count are
        // set only after getCity succeeds.
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引   假如你加了headerview 这个属性一定要true
                .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager

        getCity();

    }

    public float dp2px(float dpVal) {
        // Converts using the system density; for example 30 dp at density 2.0 is 60 px.
        return dpVal * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK and non-null data is forwarded and finishes;
        // otherwise the screen stays open.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null) {
                ProvinceCityCountyModel model = new ProvinceCityCountyModel();
                model = (ProvinceCityCountyModel) data.getExtras().get("model");
                Intent intent = new Intent();
                intent.putExtra("model", model);
                setResult(RESULT_OK, intent);
                finish();
            }
        }

    }
}
