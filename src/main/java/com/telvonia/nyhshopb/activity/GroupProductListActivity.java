/*
 * Shows the products of one group in a pull-to-refresh list and lets the user tick rows and remove
 * them from the group. initView reads the "flag", "groupId" and "shopId" extras, which set the
 * starting mode and the request parameters, and then loads the list. requestShopList posts shop,
 * group and page and either replaces or appends the adapter rows. mIds runs parallel to those
 * rows: a slot holds the row's id when ticked and the literal "null" otherwise. The row
 * checkboxes, the select-all box and every page load write to mIds, and the remove button hands it
 * to requestDelete, which reloads on success.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.ProductListResponse;
import com.telvonia.nyhshopb.Response.SupportResponse;
import com.telvonia.nyhshopb.adapter.MyCommonAdapter;
import com.telvonia.nyhshopb.adapter.OnItemChildClickListener;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.PullToRefreshLayoutRewrite;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.utils.ToolUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupProductListActivity extends BaseActivity {

    RecyclerView mRecyclerView;
    CheckBox mCheckbox;
    LinearLayout mSelectProductLy;
    LinearLayout mRemoveProductLy;
    PullToRefreshLayoutRewrite mPullToRefresh;
    /**
     * Rebound to the adapter's own list after each load that returns rows, so select-all walks
     * exactly the rows on screen.
     */
    List<ProductListResponse.mData> datas = new ArrayList<>();
    MyCommonAdapter mAdapter;
    /**
     * Index i always pairs with adapter row i; each page load adds one slot per returned row,
     * which keeps the pairing.
     */
    private List<String> mIds = new ArrayList<>();
    /**
     * "1" starts in removal mode, with the remove bar and a "完成" subtitle; any other value, the
     * default "2" included, starts with the select bar and "编辑". The value is also passed to the
     * adapter.
     */
    private String mFlag = "2";
    private String mGroupId = "";
    /**
     * "1" or "2"; onClick switches it and pushes it to the adapter through changeEdit.
     */
    private String mEdit = "1";
    private String mShopId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.select_product_list_activity;
    }

    @Override
    protected void initView() {

        setToolbarTitle().setText("分组商品列表");
        // The activity must be started with an extras bundle: getExtras() returns null when there
        // are no extras, and the calls here would then throw.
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
        } else {
            setSubTitle().setText("编辑");
            mSelectProductLy.setVisibility(View.VISIBLE);
            mRemoveProductLy.setVisibility(View.GONE);
        }

        if (getIntent().getExtras().get("shopId") != null) {
            mShopId = (String) getIntent().getExtras().get("shopId");
        }

        // Checking the box fills every slot with its row's id, and unchecking resets every slot to
        // "null"; both paths then refresh the subtitle count.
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

        // The adapter is built with the starting mode and edit state "1".
        mAdapter = new MyCommonAdapter(this, mFlag, mEdit);
        mRecyclerView.setAdapter(mAdapter);
        // First load; onResume requests the list again.
        requestShopList(true);
        mPullToRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {

                // Refresh sends page "1" with isRefresh true, so the response replaces the rows
                // and mIds.
                mPageNum = 1;
                mPage = String.valueOf(mPageNum);
                requestShopList(true);
            }

            @Override
            public void loadMore() {
                // The counter advances before the request; after page 1, loadMore sends "2" and
                // appends the result.
                mPageNum = mPageNum + 1;
                mPage = String.valueOf(mPageNum);
                requestShopList(false);
            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, final int position) {

                // The row is taken from the adapter list, the same list whose positions mIds
                // follows.
                final ProductListResponse.mData data = mAdapter.getDatas().get(position);
                switch (view.getId()) {
                    case R.id.product_ly:
                        Intent intent = new Intent();
                        intent.setClass(GroupProductListActivity.this, ProductDetailActivity.class);
                        intent.putExtra("mProductId", data.getId());
                        intent.putExtra("name", data.getName());
                        startActivity(intent);

                        break;
                    case R.id.checkbox:
                        // The row and its slot take the box's current state. For example, ticking
                        // row 2 whose id is "17" sets slot 2 to "17", and unticking it puts "null"
                        // back.
                        boolean checked = ((CheckBox) view).isChecked();
                        data.setSelected(checked);
                        // set needs the slot to exist already; requestShopList creates one for
                        // each loaded row.
                        mIds.set(position, checked ? data.getId() : "null");
                        mAdapter.notifyItemChanged(position);
                        break;

                }

            }
        });
    }


    /**
     * The view binding sends clicks from the subtitle, select and remove views here.
     */
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.toolbar_subtitle:
                // The subtitle text serves as the edit state: "编辑" switches to edit mode "2" and
                // the remove bar, and "取消" switches back to "1". Any other text, such as a "完成"
                // label, leaves everything as it is.
                if (setSubTitle().getText().toString().equals("编辑")) {
                    setSubTitle().setText("取消");
                    mEdit = "2";
                    mAdapter.changeEdit("2");
                    mSelectProductLy.setVisibility(View.GONE);
                    mRemoveProductLy.setVisibility(View.VISIBLE);
                } else if (setSubTitle().getText().toString().equals("取消")) {
                    setSubTitle().setText("编辑");
                    mSelectProductLy.setVisibility(View.VISIBLE);
                    mRemoveProductLy.setVisibility(View.GONE);
                    mEdit = "1";
                    mAdapter.changeEdit("1");
                }
                break;
            case R.id.select_product:
                Intent intent = new Intent();
                // Opens the product picker in mode "1" for this group and shop. onResume reloads
                // the list when the user returns.
                intent.setClass(GroupProductListActivity.this, SelectProductListActivity.class);
                intent.putExtra("flag", "1");
                intent.putExtra("groupId", mGroupId);
                intent.putExtra("shopId", mShopId);
                startActivity(intent);
                break;
            case R.id.remove_product:
                // Every slot of mIds goes to the delete request after passing through the
                // ToolUtils helpers.
                requestDelete(ToolUtils.listToString(ToolUtils.replaceString(mIds)));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The layout manager is set on every resume, before the reload.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        requestShopList(true);
    }

    public void allElection() {
        // mIds is rebuilt from empty so it has exactly one id per row, in row order.
        mIds.clear();
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).setSelected(true);
            mIds.add(i, datas.get(i).getId());
        }
        mAdapter.notifyDataSetChanged();
        nodfiyData();
    }

    public void reverseElection() {
        mIds.clear();
        // Zeroed before the count, so when every slot is "null" the subtitle ends up plain "完成".
        num = 0;
        for (int i = 0; i < datas.size(); i++) {
            datas.get(i).setSelected(false);
            mIds.add(i, "null");
        }
        mAdapter.notifyDataSetChanged();
        nodfiyData();
    }

    int num = 0;

    /**
     * Adds one to the field num for each slot that is not "null"; this method never resets num.
     * After reverseElection leaves num at 0, a select-all over three rows gives 3 and the subtitle
     * "完成(3)".
     */
    public void nodfiyData() {
        for (int i = 0; i < mIds.size(); i++) {
            if (!mIds.get(i).equals("null")) {
                num = num + 1;
                Log.e("sddsds", num + "");
            }
        }
        if (num != 0) {
            setSubTitle().setText("完成(" + num + ")");
        } else {
            setSubTitle().setText("完成");
        }
    }

    /**
     * Kept in step by the refresh and loadMore listeners; requestShopList sends only mPage.
     */
    private int mPageNum = 1;
    private String mPage = "1";

    /**
     * With isRefresh true the adapter data is replaced; with false the page is appended. The
     * request body carries shopId, groupId and the page.
     */
    private void requestShopList(final boolean isRefresh) {
        Map<String, String> map = new HashMap<>();
        map.put("shopId", mShopId);
        map.put("groupId", mGroupId);
        map.put("page", mPage);
        // Every result path below sets the layout's view state again.
        mPullToRefresh.showView(1);

        OkHttpUtils.getInstance().post(this, Url.GROUPPRODUCTLIST, map, new GsonResponseHandler<ProductListResponse>() {
            @Override
            public void onSuccess(int statusCode, ProductListResponse response) {

                // Both finish calls run whether a refresh or a load-more started the request.
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
                // Only code "1" counts as success; any other code shows the server's message.
                if (response.getCode().equals("1")) {
                    if (response.getData() != null && response.getData().size() > 0) {

                        // Appends one "null" placeholder per returned row after clearing on a
                        // refresh, so slot i of mIds matches row i of the adapter data.
                        if (isRefresh) {
                            mIds.clear();
                        }
                        for (int i = 0; i < response.getData().size(); i++) {
                            mIds.add("null");
                        }
                        if (isRefresh) {
                            mAdapter.setNewData(response.getData());

                        } else {
                            mAdapter.addData(response.getData());

                        }
                        // datas is taken from the adapter after setNewData or addData, so it
                        // includes the appended pages.
                        datas = mAdapter.getDatas();
                        mPullToRefresh.showView(0);
                    } else {
                        // An empty refresh empties the rows and mIds, while an empty load-more
                        // keeps them.
                        if (isRefresh) {
                            mIds.clear();
                            datas.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        ToastUtil.showShortToast("数据为空");
                        // Past the last page the rows already shown stay.
                        mPullToRefresh.showView(isRefresh ? 2 : 0);
                    }
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                    mPullToRefresh.showView(3);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On a network failure the rows and mIds stay as they were.
                mPullToRefresh.showView(3);
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
            }
        });
    }

    /**
     * On success the list reloads from the first page. Failures show a short toast.
     */
    private void requestDelete(String stiringIds) {
        Map<String, String> map = new HashMap<>();
        // The joined ids go under "goodsIdStr" together with the group id.
        map.put("goodsIdStr", stiringIds);
        map.put("groupId", mGroupId);
        Log.e("GroupProductLis", map.toString());
        OkHttpUtils.getInstance().post(this, Url.DELETEGROUPPRODUCT, map, new GsonResponseHandler<SupportResponse>() {
            @Override
            public void onSuccess(int statusCode, SupportResponse response) {
                if (response.getCode().equals("1")) {
                    ToastUtil.showShortToast("移除成功");
                    // The refresh clears mIds and refills it with "null" slots, so all ticks are
                    // dropped after a removal.
                    requestShopList(true);
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast("移除失败");
            }
        });
    }
}
