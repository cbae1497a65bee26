/*
 * Lists a shop's products and lets the user pick rows, either to remove them or, in flag "1" mode,
 * to add them to a group. requestShopList fetches the list on every resume and on pull-to-refresh
 * or load-more; each fetch rebuilds the adapter and resets the picks. Picks live in two parallel
 * structures indexed by row position: isSelected holds a Boolean per row, and mIds holds the
 * product id or the placeholder string "null". The toolbar subtitle's text doubles as the mode
 * state that onClick reads, and the picked ids are posted to the delete or add-to-group endpoint.
 */
package com.telvonia.nyhshopb.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.ProductListResponse;
import com.telvonia.nyhshopb.Response.SupportResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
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

public class SelectProductListActivity extends BaseActivity {

    RecyclerView mRecyclerView;
    CheckBox mCheckbox;//选择
    LinearLayout mSelectProductLy;
    LinearLayout mRemoveProductLy;
    PullToRefreshLayoutRewrite mPullToRefresh;
    /**
     * Built anew on each successful load; null until the first one.
     */
    CommonAdapter mAdapter;//适配器
    /**
     * Rows last loaded from the server; their positions match the positions in mIds and
     * isSelected.
     */
    List<ProductListResponse.mData> datas = new ArrayList<>();
    /**
     * One entry per row in row order: the product id when picked, or the string "null" when not.
     * Counting and the submitted id list both depend on this placeholder.
     */
    private List<String> mIds = new ArrayList<>();
    /**
     * Static, so every instance of this activity shares the map and it keeps its entries after the
     * activity ends; keys are row positions.
     */
    public static Map<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();//选中的map集合模拟
    /**
     * Mode from the intent: "1" shows per-row checkboxes and a 完成 action that adds to a group; any
     * other value, "2" by default, shows the 编辑 toggle.
     */
    private String mFlag = "2";
    private String mGroupId = "";
    private String mShopId = "";  // 店铺id

    @Override
    protected int getLayoutId() {
        return R.layout.select_product_list_activity;
    }

    @Override
    protected void initView() {
        // Takes the subtitle's own layout params and sets their width to 100 pixels; in flag "1"
        // mode they are set back on the view below.
        ViewGroup.LayoutParams layoutParams = setSubTitle().getLayoutParams();
        layoutParams.width = 100;
        setToolbarTitle().setText("选择商品");

        // The extras bundle must be present; each key is optional and keeps its default when
        // absent.
        if (getIntent().getExtras().get("flag") != null) {
            mFlag = (String) getIntent().getExtras().get("flag");
        }
        if (getIntent().getExtras().get("groupId") != null) {
            mGroupId = (String) getIntent().getExtras().get("groupId");
        }
        if (mFlag.equals("1")) {
            setSubTitle().setText("完成");
            mSelectProductLy.setVisibility(View.GONE);
            mRemoveProductLy.setVisibility(View.VISIBLE);

            setSubTitle().setLayoutParams(layoutParams);
        } else {

            setSubTitle().setText("编辑");
            mSelectProductLy.setVisibility(View.VISIBLE);
            mRemoveProductLy.setVisibility(View.GONE);

        }
        if (getIntent().getExtras().get("shopId") != null) {
            mShopId = (String) getIntent().getExtras().get("shopId");
        }
        // Checking the select-all box picks every loaded row; unchecking it clears every pick.
        mCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {

                    allElection();

                } else {

                    reverseElection();
                }

            }
        });

        // Refresh and load-more send the same request, with no paging parameter.
        mPullToRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                requestShopList();

            }

            @Override
            public void loadMore() {
                requestShopList();
            }
        });

    }

    /**
     * 点击事件的处理
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.remove_product://删除商品
                // mIds, including its "null" placeholders, goes through ToolUtils.replaceString
                // and listToString to form the ids value.
                requestDelete(ToolUtils.listToString(ToolUtils.replaceString(mIds)));
                break;
            case R.id.toolbar_subtitle:
                // The subtitle text acts as state. 编辑 becomes 取消 and shows the remove layout, 取消
                // switches back, and any text containing 完成, such as 完成(3), submits the picks to
                // mGroupId.
                if (setSubTitle().getText().toString().equals("编辑")) {//编辑
                    setSubTitle().setText("取消");
                    mSelectProductLy.setVisibility(View.GONE);
                    mRemoveProductLy.setVisibility(View.VISIBLE);
                } else if (setSubTitle().getText().toString().equals("取消")) {//取消
                    setSubTitle().setText("编辑");
                    mSelectProductLy.setVisibility(View.VISIBLE);
                    mRemoveProductLy.setVisibility(View.GONE);
                } else if (setSubTitle().getText().toString().contains("完成")) {
                    addProductToGroup(ToolUtils.listToString(ToolUtils.replaceString(mIds)), mGroupId);
                }

                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets a new layout manager and reloads the list each time the activity comes to the
        // foreground, so coming back here refetches and resets the picks.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(SelectProductListActivity.this));
        requestShopList();

    }

    /**
     * 全选功能
     */
    public void allElection() {
        //清除数据
        mIds.clear();
        // Both structures are rebuilt from position 0, so mIds.add(i, …) appends in order and
        // stays aligned with datas.
        isSelected.clear();

        // With no rows loaded, nothing is picked and neither the adapter nor the subtitle is
        // updated.
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                isSelected.put(i, true);
                mIds.add(i, datas.get(i).getId());
            }
            mAdapter.notifyDataSetChanged();
            nodfiyData();
        }
    }

    /**
     * 反选功能
     */
    public void reverseElection() {
        //清除数据
        mIds.clear();
        isSelected.clear();
        // num is zeroed here because nodfiyData adds to it. With every entry "null", the subtitle
        // ends as "完成" in flag "1" mode.
        num = 0;

        for (int i = 0; i < datas.size(); i++) {
            isSelected.put(i, false);
            mIds.add(i, "null");

        }
        // mAdapter is still null if no list has loaded yet.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        nodfiyData();


    }

    /**
     * 请求商品列表
     */
    private void requestShopList() {
        // isRed is always sent as "0"; mShopId is empty when the intent had no shopId.
        Map<String, String> params = new HashMap<>();
        params.put("shopId", mShopId);//店铺id
        params.put("isRed", "0");
        // showView(1) is set before the request; the success path later chooses 0, 2 or 3, and a
        // failure chooses 3.
        mPullToRefresh.showView(1);
        OkHttpUtils.getInstance().post(SelectProductListActivity.this, Url.RECOMMENDPRODUCTLIST, params, new GsonResponseHandler<ProductListResponse>() {
            @Override
            public void onSuccess(int statusCode, ProductListResponse response) {//解析数据
                // Both indicators are stopped, since either the refresh or the load-more gesture
                // may have started this call.
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
                if (response.getCode().equals("1")) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        datas = response.getData();

                        // Every fetch resets the picks: each row's entries become false and
                        // "null", so a reload drops any selection made before it.
                        mIds.clear();
                        for (int i = 0; i < response.getData().size(); i++) {
                            isSelected.put(i, false);
                            mIds.add(i, "null");

                        }
                        mAdapter = new CommonAdapter<ProductListResponse.mData>(SelectProductListActivity.this, R.layout.item_select_product_layout, response.getData()) {
                            @Override
                            protected void convert(ViewHolder holder, final ProductListResponse.mData model, final int position) {
                                // Per-row checkboxes are visible only in flag "1" mode; otherwise
                                // they are hidden.
                                if (mFlag.equals("1")) {//设置是否显示选择复选框
                                    holder.setVisible(R.id.checkbox, true);
                                } else {
                                    holder.setVisible(R.id.checkbox, false);
                                }
                                CheckBox cb = (CheckBox) holder.getConvertView().findViewById(R.id.checkbox);
                                // The listener is set again on each bind and captures the current
                                // position and model; it flips the row between picked and unpicked
                                // in both structures.
                                cb.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Unboxing needs an entry for this position, which the
                                        // load loop above puts in for every row.
                                        if (isSelected.get(position)) {
                                            mIds.set(position, "null");
                                            isSelected.put(position, false);
                                            Log.e("wocaotr", String.valueOf(mIds) + mIds.size());
                                        } else {
                                            mIds.set(position, model.getId());
                                            isSelected.put(position, true);
                                            Log.e("wocaofa", String.valueOf(mIds) + mIds.size());
                                        }

                                        // This local num shadows the field and is counted from
                                        // scratch, so two picks give 完成(2); zero picks give 完成(0)
                                        // here, not the plain 完成 that nodfiyData shows.
                                        int num = 0;
                                        for (int j = 0; j < mIds.size(); j++) {
                                            if (!mIds.get(j).equals("null")) {
                                                num++;

                                            }

                                        }
                                        setSubTitle().setText("完成" + "(" + num + ")");

                                    }
                                });
                                // The checked state is set on every bind because a recycled view
                                // keeps the previous row's state; a missing entry counts as
                                // unchecked.
                                if (isSelected.get(position) != null && isSelected.get(position)) {
                                    cb.setChecked(true);
                                } else {
                                    cb.setChecked(false);
                                }
                                holder.setText(R.id.name, model.getName());
                                holder.setText(R.id.describe, model.getParticulars());
                                holder.setText(R.id.preferential_price, "￥" + model.getPreferentialPrice());
                                holder.setText(R.id.original_price, "￥" + model.getRetailPrice());
                                // The cover loads with the shared default request options from
                                // GloableConstant.
                                Glide.with(SelectProductListActivity.this).load(model.getMainPhoto()).apply(GloableConstant.getInstance().getDefaultOption()).into((ImageView) holder.getView(R.id.cover));

                            }
                        };
                        mRecyclerView.setAdapter(mAdapter);

                        mPullToRefresh.showView(0);

                    } else {
                        // An empty result clears the local rows and picks and refreshes the
                        // previous adapter, if there is one.
                        datas.clear();
                        mIds.clear();
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        ToastUtil.showShortToast("数据为空");
                        mPullToRefresh.showView(2);
                    }
                } else {
                    // A code other than "1" shows the server message and keeps the previous rows
                    // and picks.
                    ToastUtil.showShortToast(response.getMessage());
                    mPullToRefresh.showView(3);
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {//失败
                mPullToRefresh.showView(3);

                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
            }
        });
    }

    /**
     * Picked-row count for the subtitle, kept between calls; the checkbox listener counts with its
     * own local variable instead.
     */
    int num = 0;

    /**
     * Adds the picked ids onto the field num and, in flag "1" mode, shows "完成(n)", or plain "完成" when n is 0. num is
     * not reset here, so it must be zeroed before the call.
     */
    public void nodfiyData() {
        for (int i = 0; i < mIds.size(); i++) {
            if (!mIds.get(i).equals("null")) {
                num++;
                Log.e("sddsds", num + "");

            }

        }
        // Outside flag "1" mode the count is still added up, but the subtitle keeps its 编辑 or 取消
        // text.
        if (!mFlag.equals("1")) {
            return;
        }
        if (num != 0) {
            setSubTitle().setText("完成" + "(" + num + ")");

        } else {
            setSubTitle().setText("完成");

        }


    }

    /**
     * 删除
     */
    private void requestDelete(String ids) {

        Map<String, String> params = new HashMap<>();
        params.put("ids", ids);//商品id
        OkHttpUtils.getInstance().post(SelectProductListActivity.this, Url.DELETEPRODUCT, params, new GsonResponseHandler<SupportResponse>() {
            @Override
            public void onSuccess(int statusCode, SupportResponse response) {//解析数据
                if (response.getCode().equals("1")) {
                    ToastUtil.showShortToast("移除成功");
                    // Refetching after a removal also resets every pick.
                    requestShopList();
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }


            }

            @Override
            public void onFailure(int statusCode, String error_msg) {//失败
                ToastUtil.showShortToast(error_msg);
            }
        });
    }

    /**
     * 添加商品到商品组
     */
    private void addProductToGroup(String goodsIdStr, String groupId) {

        Map<String, String> params = new HashMap<>();
        // goodsIdStr carries the same joined form of mIds that removal uses.
        params.put("goodsIdStr", goodsIdStr);//商品id
        params.put("groupId", groupId);//分组id

        Log.e("opssaa", params.toString());
        OkHttpUtils.getInstance().post(SelectProductListActivity.this, Url.ADDPRODUCTTOGROUP, params, new GsonResponseHandler<SupportResponse>() {
            @Override
            public void onSuccess(int statusCode, SupportResponse response) {//解析数据
                if (response.getCode().equals("1")) {
                    ToastUtil.showShortToast("添加成功");
                    // RESULT_OK tells the calling screen that the group changed before this one
                    // closes.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {//失败

            }
        });
    }
}
