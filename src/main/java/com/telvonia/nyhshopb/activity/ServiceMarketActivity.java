/*
 * Loads the service market with one POST request and shows it as four sections, each a
 * three-column staggered grid. initView sets up the grids, starts the first load and makes
 * pull-to-refresh and load-more repeat that same full load. A successful reply gives each grid a
 * new adapter over its list and hides any section whose list is null or empty. Tapping an item
 * opens ServiceDetailsActivity with the bean and a flag from "1" to "4" naming its section, which
 * that screen needs to cast the bean back. The shared mPullToRefresh shows loading, content or
 * error state across all requests.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.ServiceMarketResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.PullToRefreshLayoutRewrite;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.utils.ToolUtils;
import com.telvonia.nyhshopb.widget.SpacesItemDecoration;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务市场
 */

public class ServiceMarketActivity extends BaseActivity {


    /**
     * Each *Ly layout wraps one section; it is shown or hidden per reply depending on whether that
     * section's list has items.
     */
    LinearLayout mMarketingPromotionLy;

    RecyclerView mMarketPromotion;
    LinearLayout mFilmProductionLy;
    RecyclerView mFilmProduction;
    LinearLayout mVisualDesignLy;
    RecyclerView mVisualDesign;
    LinearLayout mNetWorkTechniquely;
    RecyclerView mNetworkTechnique;
    PullToRefreshLayoutRewrite mPullToRefresh;

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("服务市场");
        // Each grid gets its own manager because a LayoutManager can be attached to only one
        // RecyclerView at a time.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        mMarketPromotion.setLayoutManager(staggeredGridLayoutManager);
        // The spacing is converted with px2dip and the 3 matches the span count; spacing differs
        // by section: 0 here, 20 for film, 30 for visual design and 20 for network technique.
        mMarketPromotion.addItemDecoration(new SpacesItemDecoration(ToolUtils.px2dip(this, 0.0F), 3));

        StaggeredGridLayoutManager staggeredGridLayoutManager1 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        mFilmProduction.setLayoutManager(staggeredGridLayoutManager1);
        mFilmProduction.addItemDecoration(new SpacesItemDecoration(ToolUtils.px2dip(this, 20.0F), 3));

        StaggeredGridLayoutManager staggeredGridLayoutManager2 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        mVisualDesign.setLayoutManager(staggeredGridLayoutManager2);
        mVisualDesign.addItemDecoration(new SpacesItemDecoration(ToolUtils.px2dip(this, 30.0F), 3));

        StaggeredGridLayoutManager staggeredGridLayoutManager3 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        mNetworkTechnique.setLayoutManager(staggeredGridLayoutManager3);
        mNetworkTechnique.addItemDecoration(new SpacesItemDecoration(ToolUtils.px2dip(this, 20.0F), 3));
        // The first load starts before the listener is registered, so it does not go through
        // refresh().
        requestSerViceMarket();
        // Refresh and load-more both reload everything; there is no paging, so load-more replaces
        // the lists instead of appending.
        mPullToRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                requestSerViceMarket();
            }


            @Override
            public void loadMore() {
                requestSerViceMarket();
            }
        });
    }


    /**
     * 服务市场
     */
    private void requestSerViceMarket() {
        // The body carries a single entry with an empty key and empty value.
        Map<String, String> map = new HashMap<>();
        map.put("", "");
        // State 1 is shown while the request runs. Failure switches to 3 and code "1" switches to
        // 0. Any other code also switches to 3.
        mPullToRefresh.showView(1);
        OkHttpUtils.getInstance().post(this, Url.SERVICEMARKET, map, new GsonResponseHandler<ServiceMarketResponse>() {

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On failure the grids keep the data from the last good load; only the state view
                // changes to 3.
                mPullToRefresh.showView(3);
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
            }

            @Override
            public void onSuccess(int statusCode, ServiceMarketResponse response) {
                // Both finish calls run whichever gesture started the request, so neither
                // indicator is left spinning.
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
                // Only code "1" counts as success; any other code goes to the error branch below.
                if (response.getCode().equals("1")) {
                    mPullToRefresh.showView(0);
                    if (response.getYingxiaotuiguan() != null && response.getYingxiaotuiguan().size() > 0) {
                        // A new adapter replaces the old one on every successful load, so the grid
                        // shows exactly the latest list.
                        mMarketPromotion.setAdapter(new CommonAdapter<ServiceMarketResponse.YingxiaotuiguanBean>(ServiceMarketActivity.this, R.layout.item_service_market_layout, response.getYingxiaotuiguan()) {
                            @Override
                            protected void convert(ViewHolder holder, final ServiceMarketResponse.YingxiaotuiguanBean model, int position) {
                                holder.setText(R.id.name, model.getTitle());
                                // Images load with the shared default options from GloableConstant
                                // into the row's cover view.
                                Glide.with(ServiceMarketActivity.this).load(model.getMianPhoto()).apply(GloableConstant.getInstance().getDefaultOption()).into(
                                        (ImageView) holder.getView(R.id.cover));
                                holder.setOnClickListener(R.id.service_ly, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent();
                                        intent.setClass(ServiceMarketActivity.this, ServiceDetailsActivity.class);
                                        intent.putExtra("model", model);
                                        // Flag "1" makes ServiceDetailsActivity cast the bean to
                                        // YingxiaotuiguanBean; each section's flag must stay
                                        // paired with its bean type.
                                        intent.putExtra("flag", "1");
                                        startActivity(intent);
                                    }
                                });
                            }
                        });
                        mMarketingPromotionLy.setVisibility(View.VISIBLE);
                    } else {
                        // Hiding the section leaves any adapter from an earlier load attached but
                        // out of sight.
                        mMarketingPromotionLy.setVisibility(View.GONE);
                    }
                    if (response.getYingshizhizuo() != null && response.getYingshizhizuo().size() > 0) {
                        // Same pattern as the first section, for the film production list.
                        mFilmProduction.setAdapter(new CommonAdapter<ServiceMarketResponse.YingshizhizuoBean>(ServiceMarketActivity.this, R.layout.item_service_market_layout, response.getYingshizhizuo()) {
                            @Override
                            protected void convert(ViewHolder holder, final ServiceMarketResponse.YingshizhizuoBean model, int position) {
                                holder.setText(R.id.name, model.getTitle());
                                Glide.with(ServiceMarketActivity.this).load(model.getMianPhoto()).apply(GloableConstant.getInstance().getDefaultOption()).into((ImageView) holder.getView(R.id.cover));
                                holder.setOnClickListener(R.id.service_ly, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent();
                                        intent.setClass(ServiceMarketActivity.this, ServiceDetailsActivity.class);
                                        intent.putExtra("model", model);
                                        // Flag "2" pairs with YingshizhizuoBean in
                                        // ServiceDetailsActivity.
                                        intent.putExtra("flag", "2");
                                        startActivity(intent);
                                    }
                                });
                            }
                        });
                        mFilmProductionLy.setVisibility(View.VISIBLE);
                    } else {
                        mFilmProductionLy.setVisibility(View.GONE);
                    }
                    if (response.getShijuesheji() != null && response.getShijuesheji().size() > 0) {
                        // Same pattern again, for the visual design list.
                        mVisualDesign.setAdapter(new CommonAdapter<ServiceMarketResponse.ShijueshejiBean>(ServiceMarketActivity.this, R.layout.item_service_market_layout, response.getShijuesheji()) {
                            @Override
                            protected void convert(ViewHolder holder, final ServiceMarketResponse.ShijueshejiBean model, int position) {
                                holder.setText(R.id.name, model.getTitle());
                                Glide.with(ServiceMarketActivity.this).load(model.getMianPhoto()).apply(GloableConstant.getInstance().getDefaultOption()).into((ImageView) holder.getView(R.id.cover));
                                holder.setOnClickListener(R.id.service_ly, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent();
                                        intent.setClass(ServiceMarketActivity.this, ServiceDetailsActivity.class);
                                        intent.putExtra("model", model);
                                        // Flag "3" pairs with ShijueshejiBean in
                                        // ServiceDetailsActivity.
                                        intent.putExtra("flag", "3");
                                        startActivity(intent);
                                    }
                                });
                            }
                        });
                        mVisualDesignLy.setVisibility(View.VISIBLE);
                    } else {
                        mVisualDesignLy.setVisibility(View.GONE);
                    }
                    if (response.getWangluosheji() != null && response.getWangluosheji().size() > 0) {
                        // Same pattern for the last list, shown in the network technique grid.
                        mNetworkTechnique.setAdapter(new CommonAdapter<ServiceMarketResponse.WangluoshejiBean>(ServiceMarketActivity.this, R.layout.item_service_market_layout, response.getWangluosheji()) {
                            @Override
                            protected void convert(ViewHolder holder, final ServiceMarketResponse.WangluoshejiBean model, int position) {
                                holder.setText(R.id.name, model.getTitle());
                                Glide.with(ServiceMarketActivity.this).load(model.getMianPhoto()).apply(GloableConstant.getInstance().getDefaultOption()).into((ImageView) holder.getView(R.id.cover));
                                holder.setOnClickListener(R.id.service_ly, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent();
                                        intent.setClass(ServiceMarketActivity.this, ServiceDetailsActivity.class);
                                        intent.putExtra("model", model);
                                        // Flag "4" pairs with WangluoshejiBean in
                                        // ServiceDetailsActivity.
                                        intent.putExtra("flag", "4");
                                        startActivity(intent);
                                    }
                                });
                            }
                        });
                        mNetWorkTechniquely.setVisibility(View.VISIBLE);
                    } else {
                        mNetWorkTechniquely.setVisibility(View.GONE);
                    }

                } else {
                    // The lists and section visibility are left as they were; state 3 and the
                    // message are shown.
                    mPullToRefresh.showView(3);
                    // The server's message is shown as a short toast.
                    ToastUtil.showShortToast(response.getMessage());
                }

            }

        });
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every view bound into the fields above, since those lookups are
        // required.
        return R.layout.service_market_activity;
    }
}
