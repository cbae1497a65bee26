/*
 * Shows the cities under one parent region as an alphabetically indexed list and returns a picked
 * result to its caller. initView reads parentId and parentName from the intent and builds
 * CityAdapter wrapped in a header/footer adapter. It then attaches a floating-title decoration and
 * a divider, ties the side IndexBar to the layout manager, and finally calls getCity. getCity
 * posts to the city-list endpoint with the id in the query and appends each returned city to
 * mDatas. That one list object is handed to the adapter, decoration and index bar.
 * onActivityResult forwards a "model" extra from request code 1 as this activity's own result.
 */
package com.telvonia.nyhshopb.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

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
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.utils.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BarterCityPickerActivity extends BaseActivity {

    /**
     * Used directly in initView, so both must be non-null before it runs.
     */
    RecyclerView mRecyclerView;
    IndexBar mIndexBar;
    private SuspensionDecoration mDecoration;
    /**
     * getCity only appends to this list and never clears it, so it holds every city any request
     * has returned.
     */
    private List<CityBean> mDatas = new ArrayList<>();
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    private CityAdapter mAdapter;
    private TextView mTvSideBarHint;
    private LinearLayoutManager mManager;
    /**
     * Stays empty unless the intent carries parentId; it goes into the request URL and to the
     * adapter.
     */
    private String mProvinceId = "";


    private String mProvinceName = "";

    /**
     * The params map is sent empty; the parent id travels only in the query string.
     */
    private void getCity() {
        HashMap params = new HashMap();
        OkHttpUtils.getInstance().post(this, Url.CITYLIST + "?parentId=" + mProvinceId, params,
                new GsonResponseHandler<SelectCityResponse>() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // A failed request shows the error message; the list stays empty.
                        Log.e("klkl", "klkl");
                        ToastUtil.showShortToast(error_msg);
                    }

                    @Override
                    public void onSuccess(int statusCode, SelectCityResponse response) {
                        // Skips the whole update when the index bar is null, since the chain below
                        // dereferences it.
                        if (mIndexBar == null) {
                            return;
                        }
                        // Only code "1" counts as success; any other code shows the server's
                        // message and adds nothing.
                        if (response.getCode().equals("1")) {
                            // Each entry is copied field by field into a CityBean, so a response
                            // of three cities grows mDatas by three.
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
                            // The adapter gets the list before the wrapper is notified, so
                            // rebinding reads the new rows; the decoration needs the same list for
                            // its group titles.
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
        return R.layout.barter_cicty_picker_activity3;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("选择城市");
        // Assumes the activity was started with extras; a missing bundle makes getExtras() return
        // null and this line throw.
        if (getIntent().getExtras().get("parentId") != null) {
            mProvinceId = (String) getIntent().getExtras().get("parentId");
        }
        if (getIntent().getExtras().get("parentName") != null) {
            mProvinceName = (String) getIntent().getExtras().get("parentName");
        }
        //布局管理
        mRecyclerView.setLayoutManager(mManager = new LinearLayoutManager(this));

        // Receives mDatas itself, so rows appended later by getCity reach it.
        mAdapter = new CityAdapter(this, mDatas, 1, mProvinceId, "", mProvinceName, "");
        ////需要显示header和footer的话使用HeaderRecyclerAndFooterWrapperAdapter包装一下就OK了
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(mAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
                Log.e("klk", (String) o);
            }
        };
        // The RecyclerView holds the wrapper, so change notifications must go to mHeaderAdapter
        // rather than mAdapter.
        mRecyclerView.setAdapter(mHeaderAdapter);
        // Given the header count so its positions line up with data rows that follow the wrapper's
        // headers.
        mDecoration = new SuspensionDecoration(this, mDatas)
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount());//设置头部View的数量
        // Sizes are given in dp and converted; at density 2.0 the title font becomes 40 px and the
        // title height 60 px.
        mDecoration.setTitleFontSize((int) dp2px(20));
        mDecoration.setColorTitleFont(ContextCompat.getColor(this, R.color.text_color6));
        mDecoration.setmTitleHeight((int) dp2px(30));
        mRecyclerView.addItemDecoration(mDecoration);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(BarterCityPickerActivity.this, LinearLayoutManager.VERTICAL));
        mTvSideBarHint = (TextView) findViewById(R.id.tvSideBarHint);//HintTextView
        // The index bar shows the pressed letter in the hint view and scrolls the list through
        // mManager.
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager
        // Called last because its success callback uses the index bar, wrapper and decoration
        // built above.
        getCity();

    }

    /**
     * Uses the system display density rather than this activity's resources; 20 dp at density 3.0
     * gives 60.0, which callers truncate to int.
     */
    public float dp2px(float dp) {
        return dp
                * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled; the "model" extra is passed back
        // unchanged and this picker closes.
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
