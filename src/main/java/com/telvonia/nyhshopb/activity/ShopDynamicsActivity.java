/*
 * Lists one shop's dynamics posts and lets the user open, delete or add them, reloading from the
 * server after each change. initView reads shopId from the intent extras and wires the delete
 * confirmation dialog and pull-to-refresh. onResume then calls requestShopDynamic, so the list
 * reloads every time the screen returns to the front, including on return from
 * ReleaseDynamicsActivity. Each successful load builds a fresh adapter over the response list, and
 * each row holds a nested grid of photos. Deleting stores the tapped row's id in mDynamicId and
 * shows the dialog; on confirm that id is posted, and the list reloads on success.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.DynamicsListResponse;
import com.telvonia.nyhshopb.Response.SupportResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.fragment.SureCancelDialogFragment;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.ServerAddress;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.PullToRefreshLayoutRewrite;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.utils.ToolUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopDynamicsActivity extends BaseActivity {
    /**
     * These four views are assigned by ShopDynamicsActivity_ViewBinding and set back to null when
     * it unbinds.
     */
    LinearLayout mDynamicsLy;
    LinearLayout mNoDynamics;
    PullToRefreshLayoutRewrite mPullToRefresh;
    RecyclerView mRecyclerView;
    /**
     * Replaced by the intent's shopId extra when present; whatever value it holds is posted with
     * every list request and passed to ReleaseDynamicsActivity.
     */
    private String mShopId = "";
    /**
     * Written by a row's delete click and read when the dialog is confirmed; one field serves the
     * whole list, so the last row tapped is the one deleted.
     */
    private String mDynamicId = "";
    /**
     * One dialog instance is created with the activity and reused for every delete; its button
     * listener is attached in initView.
     */
    SureCancelDialogFragment dialogFragment = new SureCancelDialogFragment(this, "您确定要删除吗？");

    @Override
    protected int getLayoutId() {
        return R.layout.shop_dynamics_activity;
    }

    @Override
    protected void initView() {
        // Turns the toolbar subtitle into a 22dp square camera icon with empty text.
        setSubTitle().setText("");
        setSubTitle().setBackground(ContextCompat.getDrawable(this, R.mipmap.camera));
        // The cast requires the subtitle's parent to be a LinearLayout; any other parent throws
        // ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) setSubTitle().getLayoutParams();
        layoutParams.width = ToolUtils.dip2px(this, 22.0f);
        layoutParams.height = ToolUtils.dip2px(this, 22.0f);
        setSubTitle().setLayoutParams(layoutParams);
        setSubTitle().setTextSize(14.0f);
        setToolbarTitle().setText("店铺动态");
        // Only a non-null shopId extra replaces the default, and the cast requires that extra to
        // be a String.
        if (getIntent().getExtras().get("shopId") != null) {
            this.mShopId = (String) getIntent().getExtras().get("shopId");
        }
        // Confirm deletes whichever id is in mDynamicId and then dismisses; cancel only dismisses.
        this.dialogFragment.setOnDialogClickListener(new SureCancelDialogFragment.OnDialogClickListener() {
            @Override
            public void onSureClickListener() {
                ShopDynamicsActivity shopDynamicsActivity = ShopDynamicsActivity.this;
                shopDynamicsActivity.deleteDynamics(shopDynamicsActivity.mDynamicId);
                ShopDynamicsActivity.this.dialogFragment.dismiss();
            }

            @Override
            public void onCancelClickListener() {
                ShopDynamicsActivity.this.dialogFragment.dismiss();
            }
        });
        // Both gestures rerun the same request with the same single parameter, so load-more
        // replaces the whole list rather than appending a page.
        this.mPullToRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                ShopDynamicsActivity.this.requestShopDynamic();
            }

            @Override
            public void loadMore() {
                ShopDynamicsActivity.this.requestShopDynamic();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here instead of in initView also covers a first launch, because onResume
        // follows creation.
        requestShopDynamic();
    }

    /**
     * Both bound ids open ReleaseDynamicsActivity with the current shop id; any other id returns
     * without doing anything.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.release_dynamics) {
            if (id != R.id.toolbar_subtitle) {
                return;
            }
            Intent intent = new Intent();
            intent.setClass(this, ReleaseDynamicsActivity.class);
            intent.putExtra("shopId", this.mShopId);
            startActivity(intent);
            return;
        }
        Intent intent2 = new Intent();
        intent2.setClass(this, ReleaseDynamicsActivity.class);
        intent2.putExtra("shopId", this.mShopId);
        startActivity(intent2);
    }

    /**
     * Posts the shop id and switches the refresh layout to state 1 before sending. The outcomes
     * are: transport failure gives state 3; code "1" with a non-empty list gives a new adapter and
     * state 0; code "1" with a null or empty list gives the empty layout and state 2; any other
     * code gives a toast of the server message and state 3.
     */
    public void requestShopDynamic() {
        Map<String, String> map = new HashMap<>();
        map.put("shopId", this.mShopId);
        this.mPullToRefresh.showView(1);
        OkHttpUtils.getInstance().post(this, Url.DYNAMICSLIST, map, new GsonResponseHandler<DynamicsListResponse>() {
            @Override
            public void onFailure(int status, String error_msg) {
                ShopDynamicsActivity.this.mPullToRefresh.showView(3);
                // Both finish calls run whichever gesture started the request, so neither
                // indicator is left spinning.
                ShopDynamicsActivity.this.mPullToRefresh.finishRefresh();
                ShopDynamicsActivity.this.mPullToRefresh.finishLoadMore();
            }

            @Override
            public void onSuccess(int status, final DynamicsListResponse response) {
                ShopDynamicsActivity.this.mPullToRefresh.finishRefresh();
                ShopDynamicsActivity.this.mPullToRefresh.finishLoadMore();
                if (response.getCode().equals("1")) {
                    if (response.getData().getNyhShopDynamicList() != null && response.getData().getNyhShopDynamicList().size() > 0) {
                        ShopDynamicsActivity.this.mDynamicsLy.setVisibility(View.VISIBLE);
                        ShopDynamicsActivity.this.mNoDynamics.setVisibility(View.GONE);
                        // Each successful load replaces the layout manager and the adapter, so
                        // rows are rebuilt from the new response rather than merged with the old
                        // one.
                        ShopDynamicsActivity.this.mRecyclerView.setLayoutManager(new LinearLayoutManager(ShopDynamicsActivity.this));
                        ShopDynamicsActivity.this.mRecyclerView.setAdapter(new CommonAdapter<DynamicsListResponse.mNyhShopDynamicList>(ShopDynamicsActivity.this, R.layout.item_shop_dynamics, response.getData().getNyhShopDynamicList()) {
                            @Override
                            protected void convert(ViewHolder holder, final DynamicsListResponse.mNyhShopDynamicList model, int position) {
                                // The name and avatar come from the response's shop-level data, so
                                // every row shows the same shop name and main photo.
                                holder.setText(R.id.nick_name, response.getData().getShopName());
                                Glide.with(ShopDynamicsActivity.this).load(response.getData().getMainPhoto()).apply(GloableConstant.getInstance().getDefaultOption()).into((ImageView) holder.getView(R.id.photo));
                                holder.setText(R.id.describe, model.getDynamicData());
                                holder.setText(R.id.time, model.getCreateTime());
                                RecyclerView imgRecyclerView = (RecyclerView) holder.getView(R.id.recycler_img);
                                // Three photos per row of the nested grid.
                                imgRecyclerView.setLayoutManager(new GridLayoutManager(ShopDynamicsActivity.this, 3));
                                List<String> list = new ArrayList<>();
                                List<String> photos = ToolUtils.stringToList(model.getPhotoAddress());
                                // When the photo list is null or empty, the nested grid's adapter
                                // is cleared.
                                if (photos != null && photos.size() > 0) {
                                    // This copy is what PictureBrowseActivity receives together
                                    // with the tapped index; the grid itself binds to photos.
                                    final List<String> images = new ArrayList<>();
                                    for (int j = 0; j < photos.size(); j++) {
                                        images.add(photos.get(j));
                                    }
                                    imgRecyclerView.setAdapter(new CommonAdapter<String>(ShopDynamicsActivity.this, R.layout.item_evaluate_item_img, photos) {
                                        @Override
                                        protected void convert(ViewHolder holder2, String data, final int position2) {
                                            // Full storage URLs load as they are, relative paths get the image base URL
                                            if (data.contains(ServerAddress.map("http://img-bucket.example"))) {
                                                Glide.with(ShopDynamicsActivity.this).load(data).apply(GloableConstant.getInstance().getDefaultOption()).into((ImageView) holder2.getView(R.id.img));
                                            } else {
                                                // Url.BASEIMAGE is joined to data with no separator
                                                // added, so a relative path must already fit onto it
                                                // as it is.
                                                Glide.with(ShopDynamicsActivity.this).load(Url.BASEIMAGE + data).apply(GloableConstant.getInstance().getDefaultOption()).into((ImageView) holder2.getView(R.id.img));
                                            }
                                            holder2.setOnClickListener(R.id.img, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(ShopDynamicsActivity.this, PictureBrowseActivity.class);
                                                    // The raw cast holds because images is created as an
                                                    // ArrayList.
                                                    intent.putStringArrayListExtra("images", (ArrayList) images);
                                                    intent.putExtra("position", position2);
                                                    ShopDynamicsActivity.this.startActivity(intent);
                                                }
                                            });
                                        }
                                    });
                                } else {
                                    imgRecyclerView.setAdapter(null);
                                }
                                holder.setOnClickListener(R.id.delete, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The id is stored before the dialog opens so that the
                                        // dialog's confirm callback deletes this row.
                                        ShopDynamicsActivity.this.mDynamicId = model.getDynamicId();
                                        // Not cancelable, so back presses and outside taps cannot
                                        // close it; only its two buttons do.
                                        ShopDynamicsActivity.this.dialogFragment.setCancelable(false);
                                        ShopDynamicsActivity.this.dialogFragment.show(ShopDynamicsActivity.this.getSupportFragmentManager(), "sure_cancel");
                                    }
                                });
                                // Tapping the row body opens DynamicsDetailActivity for this row's
                                // id.
                                holder.setOnClickListener(R.id.dynamics_ly, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent();
                                        intent.putExtra("dynamicId", model.getDynamicId());
                                        intent.setClass(ShopDynamicsActivity.this, DynamicsDetailActivity.class);
                                        ShopDynamicsActivity.this.startActivity(intent);
                                    }
                                });
                            }
                        });
                        // This return skips the empty-state handling below it.
                        ShopDynamicsActivity.this.mPullToRefresh.showView(0);
                        return;
                    }
                    ShopDynamicsActivity.this.mDynamicsLy.setVisibility(View.GONE);
                    ShopDynamicsActivity.this.mNoDynamics.setVisibility(View.VISIBLE);
                    ShopDynamicsActivity.this.mPullToRefresh.showView(2);
                    return;
                }
                // A reply with any code other than "1" shows the server's message.
                ToastUtil.showShortToast(response.getMessage());
                ShopDynamicsActivity.this.mPullToRefresh.showView(3);
            }
        });
    }

    /**
     * Sends one id under the key "dynamicIds". The local list is never edited; on code "1" a full
     * reload reflects the deletion, other codes toast the server message, and a transport failure
     * toasts the error text.
     */
    public void deleteDynamics(String dynamicId) {
        Map<String, String> map = new HashMap<>();
        map.put("dynamicIds", dynamicId);
        OkHttpUtils.getInstance().post(this, Url.DELETEDYNAMICS, map, new GsonResponseHandler<SupportResponse>() {
            @Override
            public void onFailure(int status, String error_msg) {
                ToastUtil.showShortToast(error_msg);
            }

            @Override
            public void onSuccess(int status, SupportResponse response) {
                if (response.getCode().equals("1")) {
                    ToastUtil.showShortToast("删除成功");
                    ShopDynamicsActivity.this.requestShopDynamic();
                    return;
                }
                ToastUtil.showShortToast(response.getMessage());
            }
        });
    }
}
