/*
 * Shows the same city-picker layout with a header-wrapped, letter-indexed RecyclerView over a
 * fixed local list. initView builds the adapter, decoration and IndexBar around a single mDatas
 * list. getCity then fills that list with ten entries, pushes it to the IndexBar, adapter and
 * decoration, and posts the depth-2 district request. A successful response is only cached under
 * location/cities; it does not change the list on screen.
 */
package com.telvonia.nyhshopb.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.telvonia.nyhshopb.R;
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
import com.telvonia.nyhshopb.utils.StatusBarUtil;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.utils.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BarterOnlyProvincePickerActivity1 extends BaseActivity {
    private RecyclerView mRv;
    private LinearLayoutManager mManager;
    private CityAdapter mAdapter;
    private List<CityBean> mDatas = new ArrayList<>();
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    private SuspensionDecoration mDecoration;
    private IndexBar mIndexBar;
    private TextView mTvSideBarHint;


    @Override
    protected int getLayoutId() {
        StatusBarUtil.setStatusBarLayoutStyle(this);
        return R.layout.barter_cicty_picker_activity2;
    }

    @Override
    protected void initView() {
        mRv = (RecyclerView) findViewById(R.id.recyclerView);
        mRv.setLayoutManager(mManager = new LinearLayoutManager(this));
        mAdapter = new CityAdapter(this, mDatas, 1,"","","","");
        // Header rows bind their data object, cast to String, into tvCity.
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(mAdapter) {
            @Override

            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
                holder.setText(R.id.tvCity, (String) o);
            }
        };
        mRv.setAdapter(mHeaderAdapter);
        // The decoration shares mDatas and is offset by the wrapper's header count, so section
        // titles skip header rows.
        mRv.addItemDecoration(mDecoration = new SuspensionDecoration(this, mDatas).setHeaderViewCount(mHeaderAdapter.getHeaderViewCount()));//如果add两个，那么按照先后顺序，依次渲染。
        mRv.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        mTvSideBarHint = (TextView) findViewById(R.id.tvSideBarHint);//HintTextView
        mIndexBar = (IndexBar) findViewById(R.id.index_bar);//IndexBar
        // The IndexBar gets its hint view and layout manager here; its data and header count are
        // set in getCity.
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引  （当使用HeaderView或FooterView且需要IndexBar对其使用时，需要设置此项 ！！！切记！！！）
                .setmLayoutManager(mManager); //设置RecyclerView的LayoutManager
        getCity();

    }


    /**
     * Adds the two fixed names five times each, giving ten unsorted entries, before any request.
     * The IndexBar, adapter and decoration all receive this same mDatas object.
     */
    private void getCity() {
        for (int i = 0; i < 5; i++) {
            mDatas.add(new CityBean("东京"));
            mDatas.add(new CityBean("大阪"));
        }
        mIndexBar.setmSourceDatas(mDatas)//设置数据
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount())//设置HeaderView数量
                .invalidate();
        mAdapter.setDatas(mDatas);
        mHeaderAdapter.notifyDataSetChanged();
        mDecoration.setmDatas(mDatas);

        HashMap<String, String> map = new HashMap<>();

        // The form body is empty; depth=2 travels in the query string. A failure or a non-"1" code
        // shows a toast.
        OkHttpUtils.getInstance().post(this, Url.GETDISTRICTNAMEBYDEPTH + "?depth=2", map, new GsonResponseHandler<SelectCityResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, SelectCityResponse response) {
                if (response.getCode().equals("1")) {
                    // Only the cache is written here; mDatas and the views are left as they are.
                    Sphelper.save(MyApplication.getInstance(), "location", "cities", new Gson().toJson(response));

                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        });
    }
}
