/*
 * Shows a shop's recommended products, fetched from the server, in a pull-to-refresh list, and
 * links each row to its product detail screen. The "type" extra picks which action area is
 * visible: "1" shows the recommend layout, and any other value shows the add button. The list is
 * requested in onResume and again on every refresh or load-more gesture. Each successful response
 * that has items builds a new adapter over the whole returned list, so the list is replaced, never
 * appended. Three buttons lead to the add-product screen (type "1" or "2") or to the shop detail
 * screen.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.ProductListResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.ServerAddress;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.PullToRefreshLayoutRewrite;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

public class ShopRecommendListActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.recommend_ly)
    LinearLayout mRecommendLy;

    @BindView(R.id.add_recommend)
    TextView mAddRecomend;

    @BindView(R.id.no_recommend_ly)
    LinearLayout mNoRecommendLy;

    @BindView(R.id.pull_to_refresh)
    PullToRefreshLayoutRewrite mPullToRefresh;

    private String mShopId = "";
    /**
     * Stays empty when no "type" extra is passed, and the check below then treats it like any
     * value other than "1".
     */
    private String mType = "";

    @Override
    protected int getLayoutId() {
        return R.layout.shop_recommend_list_activity;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("店铺精选推荐");
        // Requires a non-null extras bundle; missing keys keep the empty defaults.
        if (getIntent().getExtras().get("shopId") != null) {
            mShopId = (String) getIntent().getExtras().get("shopId");
        }
        if (getIntent().getExtras().get("type") != null) {
            mType = (String) getIntent().getExtras().get("type");
        }
        // mType cannot be null here, because it starts as an empty string and is replaced only by
        // a non-null extra.
        if (mType.equals("1")) {
            mRecommendLy.setVisibility(View.VISIBLE);
            mAddRecomend.setVisibility(View.GONE);
        } else {
            mRecommendLy.setVisibility(View.GONE);
            mAddRecomend.setVisibility(View.VISIBLE);
        }

        // Both gestures run the same request with no paging parameter, so load-more fetches the
        // same full list again.
        mPullToRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                requestProductList();
            }

            @Override
            public void loadMore() {
                requestProductList();
            }
        });
    }

    @OnClick({R.id.recommend, R.id.add_recommend, R.id.next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.recommend:
                // Type "1" opens the add screen and closes this one, while the add_recommend
                // branch below passes type "2" and keeps this screen, so onResume reloads the list
                // when the user returns.
                Intent intent1 = new Intent();
                intent1.putExtra("shopId", mShopId);
                intent1.putExtra("type", "1");
                intent1.setClass(this, ShopAddRecommendProductActivity.class);
                startActivity(intent1);
                this.finish();
                break;
            case R.id.add_recommend:
                Intent intent2 = new Intent();
                intent2.putExtra("shopId", mShopId);
                intent2.putExtra("type", "2");
                intent2.setClass(this, ShopAddRecommendProductActivity.class);
                startActivity(intent2);
                break;
            // Opens the shop detail screen with type "1" and closes this list.
            case R.id.next:
                Intent intent3 = new Intent();
                intent3.setClass(this, ShopDetailActivity.class);
                intent3.putExtra("shopId", mShopId);
                intent3.putExtra("type", "1");
                startActivity(intent3);
                this.finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting here instead of in initView reloads the list each time the screen comes back
        // to the foreground, for example after a recommendation is added.
        requestProductList();
    }

    private void requestProductList() {
        Map<String, String> param = new HashMap<>();
        param.put("shopId", mShopId);
        param.put("isRed", "1");

        // The layout is switched to state 1 before the call; the callbacks later switch it to 0
        // when there are items, 2 when the list is empty, and 3 on failure or a non-"1" code.
        mPullToRefresh.showView(1);

        OkHttpUtils.getInstance().post(this, Url.RECOMMENDPRODUCTLIST, param, new GsonResponseHandler<ProductListResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Both indicators are stopped on failure, because either the refresh gesture or
                // the load-more gesture may have started the request.
                mPullToRefresh.showView(3);
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
            }

            @Override
            public void onSuccess(int statusCode, final ProductListResponse response) {
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
                // Only a code of "1" is handled as success; any other code shows the server's
                // message as a toast.
                if (response.getCode().equals("1")) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        // A new layout manager and adapter are set on every successful load, so
                        // older rows are dropped in favor of this response.
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(ShopRecommendListActivity.this));
                        CommonAdapter commonAdapter = new CommonAdapter<ProductListResponse.mData>(ShopRecommendListActivity.this, R.layout.item_product_layout, response.getData()) {
                            @Override
                            protected void convert(ViewHolder holder, final ProductListResponse.mData model, int position) {
                                holder.setText(R.id.name, model.getName());
                                holder.setText(R.id.describe, model.getParticulars());
                                holder.setText(R.id.preferential_price, "￥" + model.getPreferentialPrice());
                                holder.setText(R.id.original_price, "￥" + model.getRetailPrice());
                                // Full image URLs are loaded as-is, relative paths get the image base prefix
                                if (model.getMainPhoto().contains(ServerAddress.map("http://media.example/"))) {
                                    Glide
                                            .with(ShopRecommendListActivity.this)
                                            .load(model.getMainPhoto())
                                            .apply(GloableConstant.getInstance().getDefaultOption())
                                            .into((ImageView) holder.getView(R.id.cover));
                                } else {
                                    Glide
                                            .with(ShopRecommendListActivity.this)
                                            .load(Url.BASEIMAGE + model.getMainPhoto())
                                            .apply(GloableConstant.getInstance().getDefaultOption())
                                            .into((ImageView) holder.getView(R.id.cover));
                                }
                                // Each bound row gets a listener that captures that row's model,
                                // so the detail screen receives the product's own id and shop id,
                                // not this screen's mShopId.
                                holder.setOnClickListener(R.id.product_ly, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent();
                                        intent.setClass(ShopRecommendListActivity.this, ProductDetailActivity.class);
                                        intent.putExtra("mProductId", model.getId());
                                        intent.putExtra("shopId", model.getShopId());
                                        intent.putExtra("type", "2");
                                        intent.putExtra("name", model.getName());
                                        startActivity(intent);
                                    }
                                });
                            }
                        };
                        mRecyclerView.setAdapter(commonAdapter);
                        mPullToRefresh.showView(0);
                        mNoRecommendLy.setVisibility(View.GONE);
                    } else {
                        mNoRecommendLy.setVisibility(View.GONE);
                        mPullToRefresh.showView(2);
                    }
                } else {
                    // A non-"1" code leaves the existing adapter in place, shows the server
                    // message and switches to state 3.
                    ToastUtil.showShortToast(response.getMessage());
                    mPullToRefresh.showView(3);
                }
            }
        });
    }
}
