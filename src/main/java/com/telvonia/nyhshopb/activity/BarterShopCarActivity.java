/*
 * Shopping-cart screen that loads the user's cart page by page into an expandable list grouped by
 * shop, with a two-column recommendation grid below it. Delete mode lets the user remove the items
 * they select. getShopCarList is the single loader: swipe refresh, pull refresh, load more, a
 * later onStart and a successful delete all call it. Its callback hands the accumulated list to
 * initExpandableListViewData. mPageNum and mPage change together and are stepped back when a later
 * page fails. The toolbar subtitle's text doubles as the edit-mode flag, and recommendations come
 * from a separate NoHttp queue whose listener handles request code 1.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.telvonia.nyhshopb.BarterMainActivity;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.ShopCarListResponseNewPage;
import com.telvonia.nyhshopb.Response.SupportResponse;
import com.telvonia.nyhshopb.adapter.RecommendAdapter;
import com.telvonia.nyhshopb.adapter.ShopCarAdapter;
import com.telvonia.nyhshopb.base.BaseActivity2;
import com.telvonia.nyhshopb.bean.FeiLei1Bean;
import com.telvonia.nyhshopb.fragment.BarterSureCancelDialogFragment;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.interfaces.ItemOnclick2;
import com.telvonia.nyhshopb.ui.CustomExpandableListView;
import com.telvonia.nyhshopb.utils.PullToRefreshLayoutRewrite;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.utils.ToolUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BarterShopCarActivity extends BaseActivity2 implements SwipeRefreshLayout.OnRefreshListener, ItemOnclick2 {


    /**
     * Shops currently shown, one per group; page 1 replaces this with the response's own list, and
     * later pages append to it.
     */
    private List<ShopCarListResponseNewPage.PageBean.ListBean> datas = new ArrayList<>();
    private ShopCarAdapter shoppingCarAdapter;
    /**
     * Page counter and its string twin, which is sent as the page parameter; every change to
     * mPageNum is followed by updating mPage, so the two must always be set together.
     */
    private int mPageNum = 1;
    private String mPage = "1";
    RelativeLayout mSettlementRt;
    RelativeLayout rlNoContant;
    TextView mTotalPrice;
    Button mSubmitOrder;
    Button mDelete;
    RelativeLayout mTotalPriceRt;
    ImageView mSelectAll;
    LinearLayout mSelectAllLy;
    CustomExpandableListView mElvShoppingCar;
    PullToRefreshLayoutRewrite mPullToRefresh;

    RecyclerView lvRecommend;
    LinearLayout cXh;

    SwipeRefreshLayout shopRefresh;
    FrameLayout flContainer;
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * NoHttp queue for the recommendation request, created in initView and stopped in onDestroy.
     */
    private RequestQueue mQueue;
    private Request<JSONObject> request;


    private RecommendAdapter tuiJianAdapter;
    private List<FeiLei1Bean.DataBean> listData;

    @Override
    protected int getLayoutId() {
        return R.layout.barter_shopcar_activity;
    }

    /**
     * Counts onStart calls only up to one, so the first start skips reloading because initView has
     * just started the cart request.
     */
    private int startCount = 0;

    @Override
    protected void initView() {
        setSubTitle().setText("编辑");
        setToolbarTitle().setText("购物车");
        mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);//第一个参数为列数
        lvRecommend.setLayoutManager(mLayoutManager);

        //请求队列
        mQueue = NoHttp.newRequestQueue();

        shopRefresh.setColorSchemeColors(getResources().getColor(R.color.iosBottomDialogBlueText));
        shopRefresh.setOnRefreshListener(this);

        // The adapter must exist before getShopCarList runs, because its success callback calls
        // setData or clear on it; the queue created above must also exist before jqinggou adds to
        // it.
        initExpandableListView();
        getShopCarList();
        jqinggou();

        //刷新
        mPullToRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Pull-to-refresh restarts from page 1 and resets the submit button label to its
                // default text.
                mPageNum = 1;
                mPage = String.valueOf(mPageNum);
                getShopCarList();
                mSubmitOrder.setText("去结算");
            }

            @Override
            public void loadMore() {
                // The page is advanced before the request, and getShopCarList's failure paths step
                // it back: a failed page 3 leaves mPageNum at 2, so the next loadMore asks for
                // page 3 again.
                mPageNum++;
                mPage = String.valueOf(mPageNum);

                getShopCarList();
            }
        });
    }

    @Override
    protected void onStart() {
        // The first start follows initView, which already requested the cart; later starts, such
        // as coming back from another screen, reload the cart and reset the adapter's button and
        // choice state.
        if (startCount == 0) {
            startCount++;
        } else {
            //购物车列表
            getShopCarList();
            //按钮显示状态
            if (shoppingCarAdapter != null) {
                shoppingCarAdapter.setSubButtonAcount();
                shoppingCarAdapter.initChoice();
            }
        }

        super.onStart();
    }

    Bundle bundle = new Bundle();

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Stops the NoHttp queue created in initView before the activity is torn down.
        mQueue.stop();
        super.onDestroy();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // The empty-cart button goes to the main screen and closes this one.
            case R.id.no_contant_but:
                startActivity(new Intent(this, BarterMainActivity.class));
                finish();
                break;
            case R.id.toolbar_subtitle:
                // The subtitle's own text is the mode flag. 编辑 means normal mode, so tapping it
                // enters delete mode: the subtitle shows 完成, total and submit are hidden and
                // delete is shown. Any other text switches back, and the adapter's initChoice is
                // called on either switch.
                if (setSubTitle().getText().toString().trim().equals("编辑")) {
                    setSubTitle().setText("完成");
                    mTotalPriceRt.setVisibility(View.GONE);
                    mSubmitOrder.setVisibility(View.GONE);
                    mDelete.setVisibility(View.VISIBLE);
                    shoppingCarAdapter.initChoice();
                } else {
                    setSubTitle().setText("编辑");
                    mTotalPriceRt.setVisibility(View.VISIBLE);
                    mSubmitOrder.setVisibility(View.VISIBLE);
                    mDelete.setVisibility(View.GONE);
                    shoppingCarAdapter.initChoice();
                }
                break;
        }
    }

    /**
     * 初始化ExpandableListView
     */
    private void initExpandableListView() {
        // The adapter receives the footer views and the toolbar subtitle, so code inside it can
        // change them directly.
        shoppingCarAdapter = new ShopCarAdapter(this, mSelectAllLy, mSelectAll, mSubmitOrder, mDelete, mTotalPriceRt, mTotalPrice, setSubTitle());
        shoppingCarAdapter.notifyDataSetChanged();
        mElvShoppingCar.setAdapter(shoppingCarAdapter);

        // Delete presses inside the adapter come back here to initDelete.
        shoppingCarAdapter.setOnDeleteListener(new ShopCarAdapter.OnDeleteListener() {
            @Override
            public void onDelete() {
                initDelete();
            }
        });

        shoppingCarAdapter.setOnChangeCountListener(new ShopCarAdapter.OnChangeCountListener() {
            @Override
            public void onChangeCount(String goods_id) {
            }
        });
    }

    /**
     * 收集选中商品的id，确认后删除
     */
    private void initDelete() {
        // Decides whether anything is selected and gathers the ids separately. A shop flagged
        // select_shop counts as a selection by itself; otherwise its items are checked one by one.
        // Ids come only from items whose own flag is set, in every shop. Example: shop A unflagged
        // with item a2 selected, and shop B unflagged with nothing selected, gives hasSelect true
        // and ids [a2's id].
        List<String> mIds = new ArrayList<>();
        List<ShopCarListResponseNewPage.PageBean.ListBean> unselectedShops = new ArrayList<>();
        boolean hasSelect = false;

        for (int i = 0; i < datas.size(); i++) {
            List<ShopCarListResponseNewPage.PageBean.ListBean.CartsBean> carts = datas.get(i).getCarts();
            boolean isSelect_shop = datas.get(i).isSelect_shop();
            // The same key is overwritten on each pass, so the bundle ends up holding the last
            // shop's flag.
            bundle.putBoolean("isSelect_shop", isSelect_shop);
            if (isSelect_shop) {
                hasSelect = true;
            } else {
                // unselectedShops holds the same shop objects as datas, not copies of them.
                unselectedShops.add(datas.get(i));
                for (int j = 0; j < carts.size(); j++) {
                    ShopCarListResponseNewPage.PageBean.ListBean.CartsBean cartsBean = carts.get(j);
                    if (cartsBean.isSelect()) {
                        hasSelect = true;
                    }
                }
            }
        }

        for (int i = 0; i < datas.size(); i++) {
            List<ShopCarListResponseNewPage.PageBean.ListBean.CartsBean> carts = datas.get(i).getCarts();
            for (int j = 0; j < carts.size(); j++) {
                if (carts.get(j).isSelect()) {
                    mIds.add(carts.get(j).getId());
                }
            }
        }

        // Deletion only happens after the dialog's confirm button. mIds is captured by the
        // listener, so the ids sent are those selected when the dialog opened.
        if (hasSelect) {

            final BarterSureCancelDialogFragment dialogFragment = new BarterSureCancelDialogFragment(this, "确定要删除商品吗?");
            dialogFragment.show(getSupportFragmentManager(), "delete");
            dialogFragment.setOnDialogClickListener(new BarterSureCancelDialogFragment.OnDialogClickListener() {
                @Override
                public void onSureClickListener() {
                    // ToolUtils.listToString turns the id list into the string that deleteShopCar
                    // appends to its URL.
                    deleteShopCar(ToolUtils.listToString(mIds));
                    dialogFragment.dismiss();
                }

                @Override
                public void onCancelClickListener() {
                    dialogFragment.dismiss();
                }
            });
        } else {
            ToastUtil.showShortToast("请选择要删除的商品");
        }
        // hasSelect is recorded in the bundle whichever way the check went.
        bundle.putBoolean("hasSelect", hasSelect);
    }

    /**
     * 购物车列表接口
     */
    private void getShopCarList() {
        // Sends userId and the current mPage; callers set mPage first, so a load-more request
        // carries the page number that was already advanced.
        Map<String, String> map = new HashMap<>();
        map.put("userId", Sphelper.getString(this, "userId", "user_id"));
        map.put("page", mPage);
        // showView(1) is set before the request, and the callbacks switch it to 0, 2 or 3
        // depending on the outcome.
        mPullToRefresh.showView(1);
        OkHttpUtils.getInstance().post(this, Url.SHOPCARLIST, map, new GsonResponseHandler<ShopCarListResponseNewPage>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {

                // On failure the page is stepped back only when above 1, so it never drops below
                // page 1. Both refresh indicators and the swipe spinner are stopped so none of
                // them keeps spinning.
                mPullToRefresh.showView(3);
                if (mPageNum > 1) {
                    mPageNum--;
                    mPage = String.valueOf(mPageNum);
                }
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
                shopRefresh.setRefreshing(false);
            }

            @Override
            public void onSuccess(int statusCode, ShopCarListResponseNewPage response) {
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
                shopRefresh.setRefreshing(false);
                // The no-content view is made visible first; initExpandableListViewData or the
                // branches below hide it when there is something to show.
                lvRecommend.setVisibility(View.VISIBLE);
                cXh.setVisibility(View.VISIBLE);
                rlNoContant.setVisibility(View.VISIBLE);
                if (response.getCode().equals("1")) {
                    if (response.getPage().getList() != null && response.getPage().getList().size() > 0) {
                        // Page 1 replaces the list and a later page appends to it. Example: 10
                        // shops on page 1, then 5 on page 2, gives 15 shops, and the whole list is
                        // handed to the adapter again each time.
                        if (mPageNum == 1) {
                            datas.clear();
                            datas = response.getPage().getList();
                        } else if (datas == null) {
                            datas = response.getPage().getList();
                        } else {
                            datas.addAll(response.getPage().getList());
                        }
                        initExpandableListViewData(datas);

                        mPullToRefresh.showView(0);

                    } else {
                        // An empty later page shows a no-more-data toast and keeps view state 0,
                        // hiding the empty state if earlier pages loaded shops. An empty page 1
                        // clears the adapter and hides the settlement bar.
                        if (mPageNum > 1) {
                            mPullToRefresh.showView(0);

                            ToastUtil.showShortToast("没有更多数据了");
                            if (datas != null && datas.size() > 0) {
                                rlNoContant.setVisibility(View.GONE);
                            }
                        } else {
                            shoppingCarAdapter.clear();
                            mPullToRefresh.showView(2);

                            mSettlementRt.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // A code other than "1" is handled like a failure: the page is stepped back
                    // and the settlement bar is hidden.
                    mPullToRefresh.showView(3);
                    if (mPageNum > 1) {
                        mPageNum--;
                        mPage = String.valueOf(mPageNum);
                    }

                    mSettlementRt.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 删除购物车接口
     */
    private void deleteShopCar(String ids) {
        // The ids travel in the URL itself, so the request map stays empty.
        HashMap<String, String> map = new HashMap<>();
        OkHttpUtils.getInstance().get(this, Url.DELETESHOPCAR + ids, map, new GsonResponseHandler<SupportResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
            }

            @Override
            public void onSuccess(int statusCode, SupportResponse response) {
                // After a successful delete the list is reloaded from page 1 and the submit label
                // is reset; any other code shows the server's message.
                if (response.getCode().equals("1")) {
                    ToastUtil.showShortToast("删除成功");
                    mPageNum = 1;
                    mPage = String.valueOf(mPageNum);
                    getShopCarList();
                    mSubmitOrder.setText("去结算");
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        });
    }

    private void jqinggou() {
        // The JSON request carries the stored token in a JWTToken header and userId as a
        // parameter. It is queued with what = 1, which the listener checks.
        request = NoHttp.createJsonObjectRequest(Url.QianggouList, RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(this, "Token", "token"));
        request.add("userId", Sphelper.getString(this, "userId", "user_id"));

        mQueue.add(1, request, responseListener);
        Log.e("路径", Url.QianggouList);
    }

    OnResponseListener<JSONObject> responseListener = new OnResponseListener<JSONObject>() {
        @Override
        public void onStart(int what) {
        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            Gson gson = new Gson();
            // Only responses for what 1 are handled. Code 1 parses the body into FeiLei1Bean and
            // builds a new RecommendAdapter each time, code 0 toasts the server message, and other
            // codes do nothing. A missing or non-integer code, or a missing message, raises
            // JSONException, which is only printed.
            if (what == 1) {
                Log.e("猜你喜欢ddd", String.valueOf(response));
                Log.e("数据该喝喝", response.get().toString());
                try {
                    int code = response.get().getInt("code");//得到状态码
                    if (code == 1) {
                        FeiLei1Bean feiLeiBean = gson.fromJson(response.get().toString(), FeiLei1Bean.class);
                        listData = feiLeiBean.getData();
                        Log.e("猜你喜欢list", "" + listData.size());
                        tuiJianAdapter = new RecommendAdapter(BarterShopCarActivity.this, listData);
                        lvRecommend.setAdapter(tuiJianAdapter);
                        // setListen uses tuiJianAdapter, so it has to come after the adapter is
                        // created.
                        setListen();
                    } else if (code == 0) {
                        ToastUtil.showLongToast(response.get().getString("message"));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            Log.i("登录失败数据", response + "1111");
        }

        @Override
        public void onFinish(int what) {

        }
    };

    private void initExpandableListViewData(List<ShopCarListResponseNewPage.PageBean.ListBean> mDatas) {
        if (mDatas != null && mDatas.size() > 0) {
            // Every group is expanded, and the group click listener returns true to consume taps,
            // so groups cannot be collapsed.
            shoppingCarAdapter.setData(mDatas);
            for (int i1 = 0; i1 < shoppingCarAdapter.getGroupCount(); i1++) {
                mElvShoppingCar.expandGroup(i1);
            }

            mElvShoppingCar.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int
                        groupPosition, long id) {
                    return true;
                }
            });

            // Showing data resets the subtitle to 编辑 and the footer to normal mode, so any reload
            // leaves delete mode.
            setSubTitle().setVisibility(View.VISIBLE);
            setSubTitle().setText("编辑");
            rlNoContant.setVisibility(View.GONE);
            mElvShoppingCar.setVisibility(View.VISIBLE);
            mSettlementRt.setVisibility(View.VISIBLE);
            mTotalPriceRt.setVisibility(View.VISIBLE);
            mSubmitOrder.setVisibility(View.VISIBLE);
            mDelete.setVisibility(View.GONE);


        } else {
            // With no data the subtitle is hidden, which also removes the way into delete mode.
            setSubTitle().setVisibility(View.GONE);
            mElvShoppingCar.setVisibility(View.GONE);

            mSettlementRt.setVisibility(View.GONE);
            rlNoContant.setVisibility(View.VISIBLE);

        }
    }

    private void setListen() {
        // The activity itself receives recommendation item clicks through ItemOnclick2.
        tuiJianAdapter.setOnItemClickListener1(this);
    }

    @Override
    public void ItemOnclick(int position, int tag) {
        // position indexes listData, the list behind the recommend adapter; tag is not used.
        Intent intent = new Intent();
        intent.putExtra("productId", listData.get(position).getId());
        intent.setClass(this, BarterProductDetailActivity.class);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Swipe refresh reloads cart page 1 and the recommendations; the spinner is turned off in
        // getShopCarList's callbacks.
        shopRefresh.setRefreshing(true);
        mPageNum = 1;
        mPage = String.valueOf(mPageNum);
        getShopCarList();
        jqinggou();
    }

}
