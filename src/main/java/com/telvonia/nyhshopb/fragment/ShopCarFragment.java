/*
 * Runs the shopping-cart screen: a pull-to-refresh, paged list of shops and their cart items, plus
 * a two-column grid of recommended products below it. getShopCarList posts the page held in mPage
 * and either replaces (page 1) or extends (later pages) datas, then initExpandableListViewData
 * shows or hides the list and the bottom bar to match. ShoppingCartAdapter is given the bottom-bar
 * views and the title button, so selection, totals and delete requests flow through it back into
 * initDelete and deleteShopCar. A delete that succeeds, a refresh, or any resume after the first
 * resets paging to page 1 and reloads. Recommendations are loaded once through a NoHttp queue, and
 * a tapped item opens its product detail page.
 */
package com.telvonia.nyhshopb.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.telvonia.nyhshopb.BarterMainActivity;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.ShopCarListResponseNewPage;
import com.telvonia.nyhshopb.Response.SupportResponse;
import com.telvonia.nyhshopb.activity.BarterProductDetailActivity;
import com.telvonia.nyhshopb.adapter.RecommendAdapter;
import com.telvonia.nyhshopb.adapter.ShoppingCartAdapter;
import com.telvonia.nyhshopb.base.BaseFragment;
import com.telvonia.nyhshopb.bean.FeiLei1Bean;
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

public class ShopCarFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,ItemOnclick2 {

    @BindView(R.id.titlebar_center)
    TextView mTitlebarCenter;
    @BindView(R.id.titlebar_right)
    TextView mTitlebarRight;

    @BindView(R.id.elshopping_car_list)
    CustomExpandableListView mElvShoppingCar;//有数据时的界面
    @BindView(R.id.select_all)
    ImageView mSelectAll;//全选按钮
    @BindView(R.id.select_all_ly)
    LinearLayout mSelectAllLy;//底部全选布局
    @BindView(R.id.btn_order)
    Button mSubmitOrder;//提交订单按钮
    @BindView(R.id.btn_delete)
    Button mDelete;//删除按钮
    @BindView(R.id.tv_select_count)
    TextView tvSelectCount;
    @BindView(R.id.tv_mie)
    TextView tvMie;
    @BindView(R.id.tv_cash)
    TextView tvCash;
    @BindView(R.id.total_price_rt)
    RelativeLayout mTotalPriceRt;//总价布局
    @BindView(R.id.settlement_rt)
    RelativeLayout mSettlementRt;//底部结算布局
    @BindView(R.id.no_contant)
    ImageView ivNoContant;//为空时的界面
    Unbinder unbinder;
    @BindView(R.id.no_contant_ly)
    RelativeLayout rlNoContant;//购物车空数据时整个界面
    @BindView(R.id.pull_to_refresh)
    PullToRefreshLayoutRewrite mPullToRefresh;
    @BindView(R.id.shop_car_top_ly)
    RelativeLayout mShopCarTopLy;//头部布局
    @BindView(R.id.lv_recommend)
    RecyclerView lvRecommend;
    @BindView(R.id.shop_refresh)
    SwipeRefreshLayout shopRefresh;
    @BindView(R.id.c_xh)
    LinearLayout cXh;
    /**
     * Shops currently shown in the cart. Page 1 replaces this list, and each later page is
     * appended to it.
     */
    private List<ShopCarListResponseNewPage.PageBean.ListBean> datas = new ArrayList<>();
    private ShoppingCartAdapter shoppingCarAdapter;
    /**
     * Page counter, with mPage as its string copy for the request. Every change to one is followed
     * by updating the other.
     */
    private int mPageNum=1;
    private String mPage = "1";
    /**
     * Recommended products in the same order as RecommendAdapter, so an adapter position indexes
     * straight into this list.
     */
    private List<FeiLei1Bean.DataBean> listData;
    private RecommendAdapter tuiJianAdapter;
    private RequestQueue mQueue;
    private Request<JSONObject> request;
    private RecyclerView.LayoutManager mLayoutManager;
    private Fragment[] mFragments;

    /**
     * Puts the given type into the arguments Bundle under the key "type".
     */
    public static ShopCarFragment newInstance(String type) {
        ShopCarFragment shopCarFragment = new ShopCarFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        shopCarFragment.setArguments(bundle);
        return shopCarFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with no parent, then binds the annotated views. The returned unbinder is kept
        // so onDestroyView can release the bindings.
        View view = inflater.inflate(R.layout.shop_car_fragment, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        // A new NoHttp queue is made on each view setup; onDestroyView cancels and stops it.
        mQueue= NoHttp.newRequestQueue();
        shopRefresh.setColorSchemeColors(getResources().getColor(R.color.iosBottomDialogBlueText));
        shopRefresh.setOnRefreshListener(this);
        // Recommendations are laid out as a vertical staggered grid with two columns.
        mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        lvRecommend.setLayoutManager(mLayoutManager);
        // The first cart request is sent before the adapter exists. initExpandableListView runs
        // straight after on the same thread, so the adapter is set before any response can reach
        // initExpandableListViewData.
        getShopCarList();
        initExpandableListView();
        jqinggou();
        mPullToRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Pull-to-refresh builds a fresh adapter, which drops any selection state, and
                // resets the button label before it reloads page 1.
                mPageNum = 1;
                mPage = String.valueOf(mPageNum);
                initExpandableListView();
                mSubmitOrder.setText("去结算");
                getShopCarList();
            }

            @Override
            public void loadMore() {
                // Load-more advances the page first. If that page fails, getShopCarList steps the
                // number back, so the next pull asks for the same page again: 3 goes to 4, fails,
                // and returns to 3.
                mPageNum++;
                mPage = String.valueOf(mPageNum);
                getShopCarList();
            }
        });
    }
    /*
     * 图文推荐列表数据
     * */
    private void jqinggou() {
        // The request is kept in a field and sent with what code 1, which is the only code that
        // onSucceed handles.
        request= NoHttp.createJsonObjectRequest(Url.QianggouList, RequestMethod.POST);
        request.addHeader("JWTToken",Sphelper.getString(getActivity(),"Token","token"));
        request.add("userId",Sphelper.getString(getActivity(),"userId","user_id"));
        mQueue.add(1,request,responseListener);
        Log.e("路径",Url.QianggouList);
    }
    OnResponseListener<JSONObject> responseListener=new OnResponseListener<JSONObject>() {
        @Override
        public void onStart(int what) {
        }
        @SuppressLint("LongLogTag")
        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            Gson gson=new Gson();
            // Only code 1 builds the grid and hooks up item clicks, and code 0 shows the server
            // message. Any other code, or a JSON error, leaves the grid as it was.
            if(what==1){
                Log.e("猜你喜欢ddd",response+"");
                Log.e("数据该喝喝",response.get().toString());
                try {
                    int code=response.get().getInt("code");
                    if(code==1){
                        FeiLei1Bean newsBean=gson.fromJson(response.get().toString(),FeiLei1Bean.class);
                        listData = newsBean.getData();
                        Log.e("猜你喜欢list",listData.size()+"");
                        tuiJianAdapter = new RecommendAdapter(getActivity(), listData);
                        lvRecommend.setAdapter(tuiJianAdapter);
                        setListen();
                    }else if(code==0){
                        ToastUtil.showLongToast(response.get().getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            Log.i("登录失败数据",response+"1111");
        }
        @Override
        public void onFinish(int what) {
        }
    };
    /**
     * The first onResume only counts. Each later resume reloads page 1 and resets the adapter's
     * count and choice state, for example after coming back from another screen.
     */
    int resumeCount = 0;
    @Override
    public void onResume() {
        super.onResume();
        if (resumeCount == 0) {
            resumeCount++;
        } else {
            mPageNum = 1;
            mPage = String.valueOf(mPageNum);
            getShopCarList();
            shoppingCarAdapter.setSubButtonAcount();
            shoppingCarAdapter.initChoice();
        }
    }

    @Override
    protected void setLazyLoad() {

    }
    Fragment mFragment = null;
    @OnClick({R.id.no_contant_but, R.id.titlebar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlebar_right:
                // The title button switches between normal and manage mode by its label. "管理"
                // changes to "完成", hides the total and the submit button, and shows delete; any
                // other label restores normal mode. Both ways clear the current choices.
                if (mTitlebarRight.getText().toString().trim().equals("管理")) {
                    mTitlebarRight.setText("完成");
                    mTotalPriceRt.setVisibility(View.GONE);
                    mSubmitOrder.setVisibility(View.GONE);
                    mDelete.setVisibility(View.VISIBLE);
                    shoppingCarAdapter.initChoice();
                } else {
                    mTitlebarRight.setText("管理");
                    mTotalPriceRt.setVisibility(View.VISIBLE);
                    mSubmitOrder.setVisibility(View.VISIBLE);
                    mDelete.setVisibility(View.GONE);
                    shoppingCarAdapter.initChoice();
                }
                break;
            case R.id.no_contant_but:
                // The empty-cart button opens BarterMainActivity.
                startActivity(new Intent(getContext(), BarterMainActivity.class));
                break;
        }
    }
    /**
     * 初始化数据
     */
    private void initExpandableListView() {
        // A new adapter is built each time it is called. It receives the bottom-bar views and the
        // title button so it can update them itself when the selection changes.
        shoppingCarAdapter = new ShoppingCartAdapter(getContext(), getActivity(), mSelectAllLy, mSelectAll, mSubmitOrder, mDelete, mTotalPriceRt, tvSelectCount, tvMie, tvCash, mTitlebarRight);
        mElvShoppingCar.setAdapter(shoppingCarAdapter);
        shoppingCarAdapter.setOnDeleteListener(new ShoppingCartAdapter.OnDeleteListener() {
            @Override
            public void onDelete() {
                initDelete();
            }
        });
        shoppingCarAdapter.setOnChangeCountListener(new ShoppingCartAdapter.OnChangeCountListener() {
            @Override
            public void onChangeCount(String acount) {
            }
        });
    }

    /**
     * 购物车页为空时判断布局是否显示
     */
    private void initExpandableListViewData(List<ShopCarListResponseNewPage.PageBean.ListBean> list) {
        if (list != null && list.size() > 0) {
            shoppingCarAdapter.setData(list);
            // Every shop group is expanded after new data is set.
            for (int i = 0; i < shoppingCarAdapter.getGroupCount(); i++) {
                mElvShoppingCar.expandGroup(i);
            }
            mElvShoppingCar.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    // Returning true consumes the group click, so ExpandableListView never
                    // collapses a shop and items stay visible.
                    return true;
                }
            });
            Log.e("状态","1111111");
            // With data, the fragment goes back to normal mode: the title reads "管理", and the
            // total and submit are shown with delete hidden. Any manage mode active before the
            // reload is left.
            mTitlebarRight.setVisibility(View.VISIBLE);
            mTitlebarRight.setText("管理");
            rlNoContant.setVisibility(View.GONE);
            mElvShoppingCar.setVisibility(View.VISIBLE);// ExpandableListView显示，为空的那种布局就不显示
            mSettlementRt.setVisibility(View.VISIBLE);
            mTotalPriceRt.setVisibility(View.VISIBLE);
            mSubmitOrder.setVisibility(View.VISIBLE);
            mDelete.setVisibility(View.GONE);
        } else {
            Log.e("状态","2222222");
            // A null or empty list hides the title button, the list and the settlement bar, and
            // shows the empty-cart layout.
            mTitlebarRight.setVisibility(View.GONE);
            rlNoContant.setVisibility(View.VISIBLE);
            mElvShoppingCar.setVisibility(View.GONE);
            mSettlementRt.setVisibility(View.GONE);
        }
    }

    /**
     * 删除被选中的商品 cartIds
     */
    private void initDelete() {
        // Set to true when any shop is checked, or any item in an unchecked shop. This alone
        // decides whether the confirm dialog opens.
        boolean isGroupSelected = false;
        // 获取当前选中的商品id集合
        List<String> mIds = new ArrayList<>();
        List<ShopCarListResponseNewPage.PageBean.ListBean> list = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            List<ShopCarListResponseNewPage.PageBean.ListBean.CartsBean> childs = datas.get(i).getCarts();
            // 移除店铺中选中的商品
            //判断店铺是否勾选
            if (datas.get(i).isSelect_shop()) {
                isGroupSelected = true;
            } else {
                // list holds the same shop objects as datas, not copies of them.
                list.add(datas.get(i));
                for (int c = 0; c < childs.size(); c++) {
                    ShopCarListResponseNewPage.PageBean.ListBean.CartsBean child = childs.get(c);
                    // 判断商品是否勾选选中
                    if (child.isSelect()) {
                        isGroupSelected = true;
                    }
                }
            }
        }
        // The ids of all checked items, of every shop, are collected here.
        for (int i = 0; i < datas.size(); i++) {
            Log.e("ioioio", "wwwww");
            List<ShopCarListResponseNewPage.PageBean.ListBean.CartsBean> childs = datas.get(i).getCarts();
            for (int j = 0; j < childs.size(); j++) {
                // 判断商品是否勾选选中
                if (childs.get(j).isSelect()) {
                    //返回商品id
                    mIds.add("" + childs.get(j).getId());
                }
            }
        }
        // 判断有无商品或者店铺被勾选
        if (isGroupSelected) {
            final BarterSureCancelDialogFragment dialogFragment = new BarterSureCancelDialogFragment(getActivity(), "确定要删除商品吗?");
            dialogFragment.show(getFragmentManager(), "delete");
            dialogFragment.setOnDialogClickListener(new BarterSureCancelDialogFragment.OnDialogClickListener() {
                @Override
                public void onSureClickListener() {
                    // The id list is joined by ToolUtils.listToString into the single string that
                    // deleteShopCar adds to the URL.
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
    }

    /**
     * 获取购物车列表
     */
    private void getShopCarList() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", Sphelper.getString(getActivity(), "userId", "user_id"));
        Log.i("userId", Sphelper.getString(getActivity(), "userId", "user_id"));
        params.put("page", mPage);//页数
        Log.e("map", params.toString() + Url.SHOPCARLIST);
        // The refresh layout is set to view 1 before each request and moved to 0, 2 or 3 by the
        // outcome below.
        mPullToRefresh.showView(1);
        OkHttpUtils.getInstance().post(getActivity(), Url.SHOPCARLIST, params, new GsonResponseHandler<ShopCarListResponseNewPage>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On a network failure the page number rolls back for pages above 1, and both
                // refresh indicators are stopped so the user can pull again.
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
                lvRecommend.setVisibility(View.VISIBLE);
                cXh.setVisibility(View.VISIBLE);
                // The empty-cart layout is shown at first on every success.
                // initExpandableListViewData or the no-more-data branch hides it again when the
                // cart has items.
                rlNoContant.setVisibility(View.VISIBLE);
                Log.e("进入","1111111");
                if (response.getCode().equals("1")) {
                    if (response.getPage().getList() != null && response.getPage().getList().size() > 0) {

                        // Page 1 takes the response list as datas. A later page appends to datas,
                        // and the whole accumulated list is passed to the adapter again.
                        if (mPageNum == 1) {
                            datas.clear();
                            datas = response.getPage().getList();
                        } else {
                            if (datas == null) {
                                datas = response.getPage().getList();
                            } else {
                                datas.addAll(response.getPage().getList());
                            }
                        }
                        Log.e("进入","1111111");
                        initExpandableListViewData(datas);
                        mPullToRefresh.showView(0);
                    } else {
                        // An empty page after page 1 means the end of the cart: the shown items
                        // stay and only a toast appears. The page number is not rolled back here,
                        // so the next load-more asks for the page after it.
                        if (mPageNum > 1) {
                            mPullToRefresh.showView(0);
                            ToastUtil.showShortToast("没有更多数据了");
                            if (datas != null && datas.size() > 0) {
                                rlNoContant.setVisibility(View.GONE);
                            }
                        } else {
                            // An empty first page empties the adapter and hides the settlement
                            // bar.
                            shoppingCarAdapter.clear();
                            mPullToRefresh.showView(2);
                            mSettlementRt.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                    mPullToRefresh.showView(3);
                    // A non-success code rolls back the page number the same way a network failure
                    // does.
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
     * 删除购物车
     *
     * @param cartIds 商品id
     */
    private void deleteShopCar(String cartIds) {
        HashMap<String, String> params = new HashMap<>();
        Log.e("ioioio", cartIds);
        // The joined ids are added straight to the end of the delete URL, and a GET request is
        // sent with no extra parameters.
        OkHttpUtils.getInstance().get(getActivity(), Url.DELETESHOPCAR + cartIds, params, new GsonResponseHandler<SupportResponse>() {
            @Override
            public void onSuccess(int statusCode, SupportResponse response) {
                if (response.getCode().equals("1")) {
                    ToastUtil.showShortToast("删除成功");
                    // After a delete succeeds, the list reloads from page 1 and the submit label
                    // is reset, because the old selection and total no longer hold.
                    mPageNum = 1;
                    mPage = String.valueOf(mPageNum);
                    getShopCarList();
                    mSubmitOrder.setText("去结算");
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
    /*
     * tuijian点击事件
     * */
    private void setListen() {
        // The fragment itself handles recommendation taps through ItemOnclick.
        tuiJianAdapter.setOnItemClickListener1(this);
    }

    @Override
    public void ItemOnclick(int position, int flag) {
        Intent intent = new Intent();
        intent.putExtra("productId", listData.get(position).getId());
        intent.setClass(getActivity(), BarterProductDetailActivity.class);
        startActivity(intent);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are unbound first, then every queued NoHttp request is cancelled and the queue
        // stopped, so no recommendation response arrives after the views are gone.
        unbinder.unbind();
        if (mQueue != null) {
            mQueue.cancelAll();
            mQueue.stop();
        }
    }

    @Override
    public void onRefresh() {
        // A swipe refresh reloads page 1 of the cart and the recommendations. The spinner stops in
        // either cart callback; a recommendation response does not stop it.
        shopRefresh.setRefreshing(true);
        mPageNum = 1;
        mPage = String.valueOf(mPageNum);
        getShopCarList();
        jqinggou();
    }
}
