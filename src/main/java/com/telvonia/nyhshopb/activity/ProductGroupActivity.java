/*
 * Lists a shop's product groups and lets the user add, open or delete them. The shop id comes from
 * the launching intent. requestShopGroup posts it on every resume, pull-to-refresh and load-more,
 * and each success replaces the list adapter with one row per group: its name, item count and a
 * horizontal strip of product photos. A row's delete button opens a shared confirmation dialog
 * whose confirm button posts that group's id and then reloads the list. Tapping a row opens
 * GroupProductListActivity for the group, and the toolbar subtitle opens AddProductGroupActivity
 * for the shop.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.ProductGroupListResponse;
import com.telvonia.nyhshopb.Response.SupportResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.fragment.SureCancelDialogFragment;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.PullToRefreshLayoutRewrite;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.Map;

public class ProductGroupActivity extends BaseActivity {

    PullToRefreshLayoutRewrite mPullToRefresh;
    RecyclerView mRecyclerView;

    //店铺ID
    private String mShopId = "";

    /**
     * One dialog serves every row; its listener is replaced on each delete tap, so a confirm
     * always acts on the most recently tapped row.
     */
    SureCancelDialogFragment dialogFragment = new SureCancelDialogFragment(this, "您确定要删除该分组?");

    @Override
    protected void initView() {
        setSubTitle().setText("添加");
        setToolbarTitle().setText("商品分组");
        if (getIntent().getExtras().get("shopId") != null) {
            mShopId = (String) getIntent().getExtras().get("shopId");
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Refresh and load-more run the same request, which has no paging parameter, so both
        // reload the whole group list.
        mPullToRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                requestShopGroup();
            }

            @Override
            public void loadMore() {
                requestShopGroup();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.product_group_activity;
    }

    /**
     * Only the toolbar subtitle is handled here; row taps use the listeners set in the adapter.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.toolbar_subtitle) {
            Intent intent = new Intent();
            intent.setClass(this, AddProductGroupActivity.class);
            intent.putExtra("shopId", mShopId);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume shows a group added on AddProductGroupActivity once the user
        // returns.
        requestShopGroup();
    }

    /**
     * 店铺分组
     */
    private void requestShopGroup() {
        Map<String, String> map = new HashMap<>();
        map.put("shopId", mShopId);
        Log.e("ProductGroupActivity", map.toString());
        // The layout is set to view 1 before the request; the callbacks later move it to 0, 2 or 3
        // depending on the result.
        mPullToRefresh.showView(1);
        OkHttpUtils.getInstance().post(this, Url.PRODUCTGROUPLIST, map, new GsonResponseHandler<ProductGroupListResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                mPullToRefresh.showView(3);
                // Both indicators are stopped in either callback, because the same request serves
                // refresh and load-more and either one may be running.
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
            }

            @Override
            public void onSuccess(int statusCode, final ProductGroupListResponse response) {
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
                if (response.getCode().equals("1")) {
                    // A null or empty list shows a toast and view 2 while leaving the previous
                    // adapter in place; a non-success code shows the server message and view 3.
                    if (response.getData() != null && response.getData().size() > 0) {
                        // A new adapter is built on each success, so the rows always match the
                        // latest reply rather than being added to the old ones.
                        mRecyclerView.setAdapter(new CommonAdapter<ProductGroupListResponse.mData>(ProductGroupActivity.this, R.layout.item_product_group_layout, response.getData()) {
                            @Override
                            protected void convert(ViewHolder holder, final ProductGroupListResponse.mData model, int position) {
                                holder.setText(R.id.group_name, model.getGroupName());
                                holder.setText(R.id.product_num, "共" + model.getGoodsCount() + "件");
                                // Each row's photo strip gets a fresh horizontal layout manager
                                // and adapter on every bind, filled from that group's goods list.
                                RecyclerView view = holder.getView(R.id.image_views);
                                LinearLayoutManager manager = new LinearLayoutManager(ProductGroupActivity.this);
                                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                view.setLayoutManager(manager);
                                view.setAdapter(new CommonAdapter<ProductGroupListResponse.mGoodsList>(ProductGroupActivity.this, R.layout.item_evaluate_item_img, model.getGoodsList()) {
                                    @Override
                                    protected void convert(ViewHolder holder, ProductGroupListResponse.mGoodsList model, int position) {
                                        Glide.with(ProductGroupActivity.this).load(model.getMainPhoto()).apply(GloableConstant.getInstance().getDefaultOption()).into((ImageView) holder.getView(R.id.img));
                                    }
                                });
                                // The model is captured as final, so the dialog's confirm deletes
                                // the group of the row that was tapped.
                                holder.setOnClickListener(R.id.delete, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialogFragment.show(getSupportFragmentManager(), "sure_cancel");
                                        dialogFragment.setCancelable(false);
                                        dialogFragment.setOnDialogClickListener(new SureCancelDialogFragment.OnDialogClickListener() {
                                            @Override
                                            public void onSureClickListener() {
                                                deleteShopGroup(model.getId());
                                                dialogFragment.dismiss();
                                            }

                                            @Override
                                            public void onCancelClickListener() {
                                                dialogFragment.dismiss();
                                            }
                                        });
                                    }
                                });
                                holder.setOnClickListener(R.id.product_group, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent();
                                        intent.setClass(ProductGroupActivity.this,GroupProductListActivity.class);
                                        // The group screen gets flag "2", the group id and the
                                        // row's own shop id, which comes from the model rather
                                        // than mShopId.
                                        intent.putExtra("flag","2");
                                        intent.putExtra("groupId",model.getId());
                                        intent.putExtra("shopId",model.getShopId());
                                        startActivity(intent);
                                    }
                                });
                            }
                        });
                        mPullToRefresh.showView(0);
                    } else {
                        ToastUtil.showShortToast("数据为空");
                        mPullToRefresh.showView(2);
                    }
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                    mPullToRefresh.showView(3);
                }

            }
        });
    }

    /**
     * 删除分组
     */
    private void deleteShopGroup(String ids) {
        Map<String, String> map = new HashMap<>();
        // One group id is sent under the "ids" key.
        map.put("ids", ids);
        OkHttpUtils.getInstance().post(this, Url.DELETEGROUP, map, new GsonResponseHandler<SupportResponse>() {
            @Override
            public void onSuccess(int statusCode, SupportResponse response) {
                // On success the list is fetched again so the removed group disappears. A failed
                // request shows its error message.
                if (response.getCode().equals("1")) {
                    ToastUtil.showShortToast("删除成功");
                    // After a successful delete the list is requested again, so the removed group
                    // disappears from the screen.
                    requestShopGroup();
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast(error_msg);
            }
        });
    }
}
