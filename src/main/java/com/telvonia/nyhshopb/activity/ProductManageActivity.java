/*
 * Shows a shop's products in a pull-to-refresh recycler view and sends taps to the add, group and
 * detail screens. initView reads the shop id from the launching intent and wires both refresh and
 * load-more to requestShopList, which onResume also calls, so every resume reloads the whole list.
 * Each successful non-empty response builds a fresh adapter over the returned data and sets
 * noDataFlag to "0", and an empty one sets it to "1". onClick reads that flag, so the group screen
 * opens only after a load has returned products.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.ProductListResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.PullToRefreshLayoutRewrite;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.Map;

public class ProductManageActivity extends BaseActivity{

    RecyclerView mRecyclerView;
    PullToRefreshLayoutRewrite mPullToRefresh;
    /**
     * Empty until initView finds a shopId extra; it is sent as-is in every request and passed on
     * to the group and add screens.
     */
    private String mShopId = "";
    /**
     * Three states: "" before any successful response, "1" after an empty product list, "0" after
     * a non-empty one. An error code or a failed request leaves the last value in place.
     */
    private String noDataFlag = "";

    @Override
    protected void initView() {
        setSubTitle().setText("添加");
        setToolbarTitle().setText("商品管理");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // getExtras() is used without a null check, so the launching intent must carry a bundle
        // even when it has no shopId.
        if(getIntent().getExtras().get("shopId")!=null)
            mShopId = (String) getIntent().getExtras().get("shopId");
        mPullToRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                requestShopList();
            }

            @Override
            public void loadMore() {
                // Load-more fetches the same unpaged list again instead of a next page, so it
                // behaves like a refresh.
                requestShopList();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.product_manage_activity;
    }


    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.product_group) {
            // The not-yet-loaded and empty states both block the group screen with the same
            // message.
            if(noDataFlag.equals("1")||noDataFlag.equals("")){
                ToastUtil.showShortToast("店铺目前没有可供展示的商品，请先添加商品");
            }else{
                Intent mIntent = new Intent();
                mIntent.setClass(ProductManageActivity.this, ProductGroupActivity.class);
                mIntent.putExtra("shopId", mShopId);
                startActivity(mIntent);
            }
        } else if (id == R.id.toolbar_subtitle) {
            Intent mIntent = new Intent();
            mIntent.putExtra("shopId", mShopId);
            mIntent.putExtra("type", "0");
            mIntent.setClass(ProductManageActivity.this, ShopAddRecommendProductActivity.class);
            startActivity(mIntent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestShopList();
    }

    private void requestShopList() {
        Map<String, String> params = new HashMap<>();
        params.put("shopId", mShopId);
        params.put("isRed", "");
        // The view is switched to 1 before posting; the callbacks then switch it to 0 for data, 2
        // for an empty list and 3 for an error code or a failed request.
        mPullToRefresh.showView(1);
        OkHttpUtils.getInstance().post(this, Url.RECOMMENDPRODUCTLIST, params, new GsonResponseHandler<ProductListResponse>() {
            @Override
            public void onSuccess(int statusCode, ProductListResponse response) {
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
                // Only code "1" counts as success; any other code shows the server's message.
                if (response.getCode().equals("1")) {
                    if (response.getData()!=null&&response.getData().size()>0){
                        // A new adapter is set on every successful load, so each result replaces
                        // the whole list rather than being appended to it.
                        mRecyclerView.setAdapter(new CommonAdapter<ProductListResponse.mData>(ProductManageActivity.this, R.layout.item_product_layout, response.getData()) {

                            @Override
                            protected void convert(ViewHolder holder, final ProductListResponse.mData model, int position) {
                                holder.setText(R.id.name, model.getName());
                                holder.setText(R.id.describe, model.getParticulars());
                                holder.setText(R.id.preferential_price, "¥" + model.getPreferentialPrice());
                                TextView mTextView = ((TextView) holder.getView(R.id.original_price));
                                // setFlags replaces the paint's whole flag set with strike-through
                                // alone, crossing out the retail price shown beside the
                                // preferential price.
                                mTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                                mTextView.setText("¥" + model.getRetailPrice());
                                Glide.with(ProductManageActivity.this).load(model.getMainPhoto()).apply(GloableConstant.getInstance().getDefaultOption()).into((ImageView) holder.getView(R.id.cover));
                                holder.setOnClickListener(R.id.product_ly, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent mIntent = new Intent();
                                        // The row's model is captured as final, so each row's
                                        // listener sends its own id and name to the detail screen.
                                        mIntent.putExtra("mProductId", model.getId());
                                        mIntent.putExtra("name", model.getName());
                                        mIntent.setClass(ProductManageActivity.this, ProductDetailActivity.class);
                                        startActivity(mIntent);

                                    }
                                });
                            }
                        });
                        noDataFlag = "0";
                        mPullToRefresh.showView(0);
                    }else {
                        ToastUtil.showShortToast("数据为空");
                        noDataFlag = "1";
                        mPullToRefresh.showView(2);
                    }
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                    mPullToRefresh.showView(3);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Unlike onSuccess, this path leaves noDataFlag unchanged.
                mPullToRefresh.showView(3);
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
            }
        });
    }
}
