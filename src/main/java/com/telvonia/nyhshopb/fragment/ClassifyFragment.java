/*
 * Shows a two-pane category browser: a sidebar of categories and, for the selected category, a
 * banner, a grid of up to nine recommended shops and a paged product grid. requestClassify loads
 * the sidebar and, for the first category, loads the banner and asks for the device location. A
 * location fix stores the coordinates and calls feiLei, and feiLei's success calls
 * requestClassifyDetail for product page 1. Sidebar clicks and pull-to-refresh call classifyBanner
 * and feiLei. Load-more appends later pages. mCategoryId, mPerPosition, mPage, mList, listBeanList
 * and the coordinates are shared by these callbacks.
 */
package com.telvonia.nyhshopb.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.BarterBannerResponse;
import com.telvonia.nyhshopb.Response.BarterClassifyDetailResponse;
import com.telvonia.nyhshopb.Response.BarterClassifyResponse;
import com.telvonia.nyhshopb.activity.BarterProductSearchActivity;
import com.telvonia.nyhshopb.activity.StoreDetailsActivity;
import com.telvonia.nyhshopb.adapter.ClassContentAdapter;
import com.telvonia.nyhshopb.adapter.ClassifFragAdapter;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.bean.EventBusBean;
import com.telvonia.nyhshopb.bean.RenMenDianPuBean;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.CallServer;
import com.telvonia.nyhshopb.utils.DeliciousFoodRecommendModel;
import com.telvonia.nyhshopb.utils.HttpListener;
import com.telvonia.nyhshopb.utils.LocationUtil;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.widget.MScrollerGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are injected by ButterKnife in onCreateView, so every bound field is null until that call
 * and initView must run after binding.
 */
public class ClassifyFragment extends Fragment {

    @BindView(R.id.product_recyclerview)
    RecyclerView mClassifyRecyclerView;
    @BindView(R.id.pull_to_refresh)
    SmartRefreshLayout mPullToRefresh;
    @BindView(R.id.to_search_ly)
    LinearLayout mToSearchLy;
    @BindView(R.id.mZBanner)
    MZBannerView mBanner;
    /**
     * Layout manager of the category sidebar, created once in initView.
     */
    LinearLayoutManager manager;
    boolean move;
    @BindView(R.id.classify_group)
    TextView classifyGroup;
    @BindView(R.id.classify_detail_recycleerView)
    MScrollerGridView mClassifyDetailRecycleerView;
    @BindView(R.id.layout_empty)
    View layout_empty;
    @BindView(R.id.tv_retui)
    TextView tv_retui;
    @BindView(R.id.classify_detail_retui)
    MScrollerGridView mClassifyDetailReTui;
    @BindView(R.id.nd_scro)
    ScrollView nd_scro;
    @BindView(R.id.iv_banner)
    ImageView iv_banner;
    /**
     * Row index of the selected category. It starts at 0, so row 0 is selected on the first bind.
     * The adapter compares every row against it to clear stale selection flags.
     */
    private int mPerPosition = 0;//上一个位置

    private Activity mActivity;
    /**
     * Next product page for load-more. Page 1 always comes from requestClassifyDetail, so this
     * starts at 2. Refresh resets it to 2, and it only advances after a non-empty page arrives.
     */
    private int mPage = 2;
    /**
     * Id of the selected category. Sidebar binding and clicks write it; the refresh and load-more
     * listeners read it.
     */
    private String mCategoryId = "";
    /**
     * Products shown in the grid. requestClassifyDetail replaces it with page 1, and
     * requestClassifyDetailmore appends later pages to it, then notifies commonAdapter.
     */
    private List<BarterClassifyDetailResponse.DataBean.ListBean> mList = new ArrayList<>();
    private ClassifFragAdapter commonAdapter;
    /**
     * Created once in initView. setVpAdapter adds to it and never clears it, so entries pile up
     * across calls.
     */
    private List<Fragment> mFragments;
    private ClassContentAdapter noScorllVpadapter;
    //记录目标项位置
    private int mToPosition;//需要移动到的位置
    /**
     * Set by smoothMoveToPosition when the target row lies below the visible rows. The sidebar
     * scroll listener clears it when scrolling stops and runs a second pass to mToPosition.
     */
    private boolean mShouldScroll;//是否可以移动了
    private Unbinder bind;
    private int index = 7;
    /**
     * Both stay 0.0 until the first location fix, so a feiLei call made before that, from refresh
     * or a click, sends zero coordinates.
     */
    private double longitude,//当前位置经度
            latitude;//当前位置纬度

    /**
     * The last shop request built by feiLei; each call overwrites it.
     */
    private Request<JSONObject> request;
    /**
     * Shops from the latest feiLei response. It is assigned before requestClassifyDetail starts,
     * so that request's empty-view check sees this category's shops.
     */
    private List<RenMenDianPuBean.PageBean.ListBean> listBeanList = new ArrayList<>();
    /**
     * The active location callback. setLocation removes the old one before registering a new one,
     * and onDestroyView removes it.
     */
    private LocationUtil.Callback callback;

    public ClassifyFragment() {
    }

    /**
     * Factory storing content under the argument key "type".
     */
    public static ClassifyFragment newInstance(String content) {
        ClassifyFragment fragment = new ClassifyFragment();
        Bundle args = new Bundle();
        args.putString("type", content);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns the Activity captured in onAttach, used for the token preference and the product
     * adapter.
     */
    public Activity getMyActivity() {
        return mActivity;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept so that getMyActivity has an Activity for calls made from network callbacks.
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's root layout parameters are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.classify_fragment, null);
        bind = ButterKnife.bind(this, view);
        // Needs the bound views, so it must follow ButterKnife.bind.
        initView();
        return view;
    }


    private void initView() {
        // The guard matters because EventBus throws if the same subscriber registers twice, and
        // initView runs on every view creation while unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        final List<DeliciousFoodRecommendModel.Classify> list = new ArrayList<>();
        DeliciousFoodRecommendModel.Classify classify = new DeliciousFoodRecommendModel.Classify();
        classify.setName("1");
        list.add(classify);

        mFragments = new ArrayList<>();

        manager = new LinearLayoutManager(getActivity());
        mClassifyRecyclerView.setLayoutManager(manager);

        //无滑动的适配器
        noScorllVpadapter = new ClassContentAdapter(getChildFragmentManager());
        // Second stage of smoothMoveToPosition: when a far scroll stops, it repeats the move, and
        // the target is now visible.
        mClassifyRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //当前状态为停止滑动状态SCROLL_STATE_IDLE时
                if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    // Cleared before the repeat call. The target is then on screen and takes the
                    // in-view branch, so the flag is not set again and the loop stops.
                    mShouldScroll = false;
                    Log.e("mShouldScroll", "" + mShouldScroll);

                    smoothMoveToPosition(mClassifyRecyclerView, mToPosition);
                }
            }
        });
        // When the finger lifts and the ScrollView sits exactly at its bottom, load-more is
        // enabled. Example: child height 2000, view height 800, scrollY 1200 gives 1200 + 800 =
        // 2000, a match. Returning false lets the ScrollView still handle the touch.
        nd_scro.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //判断触摸事件
                switch (motionEvent.getAction()) {
                    //手指抬起
                    case MotionEvent.ACTION_UP:
                        if (view.getScrollY()+view.getHeight()==nd_scro.getChildAt(0).getMeasuredHeight()){
                            mPullToRefresh.setEnableLoadMore(true);
                        }
                        break;

                }
                return false;
            }
        });
        // Both grids sit inside the ScrollView. With nested scrolling off, the outer view does all
        // the scrolling.
        mClassifyDetailRecycleerView.setNestedScrollingEnabled(false);
        mClassifyDetailReTui.setNestedScrollingEnabled(false);
        mClassifyDetailRecycleerView.setEmptyView(layout_empty);

        // Refresh resets paging and reloads shops and banner. Product page 1 is not requested
        // here; it follows from feiLei's success.
        mPullToRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 2;
                feiLei(mCategoryId);
                classifyBanner(mCategoryId);
            }
        });
        // Load-more fetches page mPage of products and also reloads the banner for the same
        // category.
        mPullToRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestClassifyDetailmore(mCategoryId);
                classifyBanner(mCategoryId);
            }
        });
        // Starts the whole loading chain once the listeners are in place.
        requestClassify();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any EventBusBean posted reloads the category sidebar on the main thread, which rebuilds its
     * adapter and restarts the banner and location steps.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusBean event) {
        requestClassify();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @OnClick(R.id.to_search)
    public void onClick() {
        // Opens the product search screen.
        startActivity(new Intent(getActivity(), BarterProductSearchActivity.class));
    }

    //设置Fragment
    private void setVpAdapter(final List<BarterClassifyResponse.DataBean> data) {
        // Creates one ClassContentFragment per category and adds it to mFragments; then the
        // adapter gets the whole accumulated list.
        for (int i = 0; i < data.size(); i++) {
            Log.e("mFragments", data.get(i).getTitle());
            ClassContentFragment fragment = ClassContentFragment.newInstance(data.get(i));
            mFragments.add(fragment);
        }
        noScorllVpadapter.setFragments(mFragments);
        noScorllVpadapter.notifyDataSetChanged();

    }


    /**
     * 获取分类列表
     */
    public void requestClassify() {
        Map<String, String> map = new HashMap<>();
        // The category list is requested with type "2", while the shop and product requests below
        // send type 1.
        map.put("type", "2");

        OkHttpUtils.getInstance().post(getActivity(), Url.CLASSIFY, map, new GsonResponseHandler<BarterClassifyResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, BarterClassifyResponse response) {
                // Only code "1" counts as success. Any other code shows the server message, and an
                // empty list leaves the sidebar as it was.
                if (response.getCode().equals("1")) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        Log.i("response的数据", response.getData().toString());

                        // A new adapter is built on each success, so a reload drops the old rows
                        // and their selection flags.
                        mClassifyRecyclerView.setAdapter(new CommonAdapter<BarterClassifyResponse.DataBean>(getActivity(), R.layout.item_classify_group, response.getData()) {
                            @Override
                            protected void convert(ViewHolder holder, final BarterClassifyResponse.DataBean listBean, final int position) {
                                holder.setText(R.id.classify, listBean.getTitle());

                                // Row 0 marks itself selected and sets mCategoryId only while
                                // mPerPosition is 0. The next check clears the mark on every row
                                // except mPerPosition.
                                if (position == 0 && mPerPosition == 0) {
                                    listBean.setSelect(true);
                                    mCategoryId = listBean.getId();
                                }
                                if (mPerPosition != position) {
                                    listBean.setSelect(false);
                                }
                                // Selected rows get the uncheck background, black text and the
                                // flag marker; all others get white background and lighter text.
                                if (listBean.isSelect()) {
                                    holder.setBackgroundRes(R.id.classify_bg, R.color.uncheck);
                                    holder.setTextColor(R.id.classify, ContextCompat.getColor(getActivity(), R.color.black));
                                    holder.setVisible(R.id.flag, true);
                                } else {
                                    holder.setBackgroundRes(R.id.classify_bg, R.color.white);
                                    holder.setTextColor(R.id.classify, ContextCompat.getColor(getActivity(), R.color.text_color9));
                                    holder.setVisible(R.id.flag, false);
                                }
                                // A click marks this row, records its index, scrolls it into place
                                // and rebinds all rows so the mPerPosition check clears the old
                                // row. Then it loads this category's banner and shops. Example:
                                // clicking row 3 makes mPerPosition 3. On rebind, row 0 no longer
                                // self-selects, every row other than 3 is cleared, and only row 3
                                // keeps its flag.
                                holder.setOnClickListener(R.id.classify, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        listBean.setSelect(true);
                                        mPerPosition = position;
                                        smoothMoveToPosition(mClassifyRecyclerView, position);
                                        notifyDataSetChanged();
                                        mCategoryId = listBean.getId();
                                        classifyBanner(mCategoryId);
                                        feiLei(mCategoryId);
                                    }
                                });
                                // Runs on every bind, so the header text and mCategoryId follow
                                // the selected row whenever it is bound.
                                if (listBean.isSelect()) {
                                    mCategoryId = listBean.getId();
                                    classifyGroup.setText(listBean.getTitle());
                                }
                            }
                        });

                        // The banner and location steps use the first category. Shops and products
                        // wait for the location fix, because setLocation calls feiLei only on
                        // success.
                        classifyBanner(response.getData().get(0).getId());
                        setLocation(response.getData().get(0).getId());
                    }
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        });
    }

    /**
     * Moves the sidebar so the target row ends at the top. A row above the visible rows is
     * scrolled to directly. A visible row is moved by its child's top offset. A row below the
     * visible rows is first scrolled into view, then aligned by the idle listener.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            // movePosition is the target's index among the attached children. Example: rows 5 to
            // 12 visible and target 8 give child 3, whose top offset is scrolled away, so row 8
            // lands at the top.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            // Recorded for the scroll listener's second pass; smoothScrollToPosition alone stops
            // once the row is just visible at the bottom.
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    /**
     * The parameter named mCategoryId shadows the field, so every use below, including the chained
     * product request, takes the argument.
     */
    private void feiLei(final String
                                mCategoryId) {
        Log.e("mPerPosition2", mCategoryId);
        request = NoHttp.createJsonObjectRequest(Url.SHOPTOPICREF, RequestMethod.POST);
        // The JWT token is read from stored preferences and sent as a header.
        request.addHeader("JWTToken", Sphelper.getString(getMyActivity(), "Token", "token"));
        request.add("categoryId", mCategoryId);
        request.add("page", 1);
        // The city code comes from the stored NowLocationCode preference, shared with the product
        // requests.
        request.add("cityCode", Sphelper.getString(getActivity(), "NowLocationCode", "nowlocationcode"));
        request.add("sortType", 1);
        request.add("longitude", longitude);
        request.add("latitude", latitude);
        request.add("type", 1);

        CallServer.getRequestIntance().
                add(getActivity(), 0, request, new HttpListener<JSONObject>() {
                    Gson gson = new Gson();

                    @Override
                    public void onSucceed(int what, Response<JSONObject> response) {
                        try {
                            JSONObject jsonObject = response.get();
                            // getInt throws JSONException when "code" is missing or not a number,
                            // which lands in the catch below. Any code other than 1 does nothing:
                            // no shops are shown and no product request starts.
                            int code = jsonObject.getInt("code");
                            if (code == 1) {
                                RenMenDianPuBean renMenDianPuBean = gson.fromJson(response.get().toString(), RenMenDianPuBean.class);
                                listBeanList = renMenDianPuBean.getPage().getList();
                                // Products are requested only after shops arrive, so the product
                                // callback's empty check uses this category's shop list.
                                requestClassifyDetail(mCategoryId);
                                List<RenMenDianPuBean.PageBean.ListBean> subList = new ArrayList<>();
                                // At most nine shops are shown. 15 shops show the first 9. 0 shops
                                // hide both the title and the grid. 1 to 9 show all of them.
                                if (listBeanList.size() > 9) {
                                    subList.addAll(listBeanList.subList(0, 9));
                                    tv_retui.setVisibility(View.VISIBLE);
                                    mClassifyDetailReTui.setVisibility(View.VISIBLE);

                                } else if (listBeanList.size() == 0) {
                                    tv_retui.setVisibility(View.GONE);
                                    mClassifyDetailReTui.setVisibility(View.GONE);
                                } else {
                                    tv_retui.setVisibility(View.VISIBLE);
                                    mClassifyDetailReTui.setVisibility(View.VISIBLE);
                                    subList.addAll(listBeanList);

                                }
                                // A new adapter is made per response over subList, a new list, so
                                // later changes to listBeanList do not reach the grid.
                                mClassifyDetailReTui.setAdapter(new com.zhy.adapter.abslistview.CommonAdapter<RenMenDianPuBean.PageBean.ListBean>
                                        (getActivity(), R.layout.item_barter_classify_retui_layout, subList) {
                                    @Override
                                    protected void convert(com.zhy.adapter.abslistview.ViewHolder viewHolder, final RenMenDianPuBean.PageBean.ListBean item, int position) {
                                        viewHolder.setText(R.id.name, item.getShopName());
                                        // A logo containing Url.HTTP is loaded as given. Otherwise
                                        // it is loaded with Url.BASEIMAGE in front. A null logo
                                        // leaves the cover untouched.
                                        if (item.getCpLogo() != null) {
                                            if (item.getCpLogo().contains(Url.HTTP)) {
                                                Glide.with(getActivity())
                                                        .load(item.getCpLogo())
                                                        .into((ImageView) viewHolder.getView(R.id.cover));
                                            } else {
                                                Glide.with(getActivity())
                                                        .load(Url.BASEIMAGE + item.getCpLogo())
                                                        .into((ImageView) viewHolder.getView(R.id.cover));
                                            }
                                        }

                                        // Tapping a shop opens its details, passing the shop's
                                        // autId as "id".
                                        viewHolder.setOnClickListener(R.id.product_ly, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(getActivity(), StoreDetailsActivity.class);
                                                intent.putExtra("id", item.getAutId());
                                                startActivity(intent);
                                            }
                                        });

                                    }
                                });

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A JSON error shows the same failure toast as a network failure.
                            ToastUtil.showShortToast("加载失败");
                        }
                    }

                    @Override
                    public void onFailed(int what, Response<JSONObject> response) {
                        // On failure only a toast appears; the shop grid and the product grid keep
                        // their previous contents.
                        ToastUtil.showShortToast("加载失败");
                    }
                }, true, true);

    }


    /**
     * 分类列表商品
     */
    private void requestClassifyDetail(String categoryId) {
        // Always fetches page 1 with sortType "3". Paging past it is left to
        // requestClassifyDetailmore and mPage.
        Map<String, String> map = new HashMap<>();
        map.put("parentId", categoryId);
        map.put("cityCode", Sphelper.getString(getActivity(), "NowLocationCode", "nowlocationcode"));
        map.put("page", String.valueOf(1));
        map.put("sortType", "3");
        map.put("type", "1");

        Log.e("map", map.toString());
        OkHttpUtils.getInstance().post(getActivity(), Url.CLASSIFYDETAIL, map, new GsonResponseHandler<BarterClassifyDetailResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Every outcome stops both the refresh and the load-more spinners, since either
                // gesture may have started this chain.
                mPullToRefresh.finishLoadMore();
                mPullToRefresh.finishRefresh();
                ToastUtil.showShortToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, BarterClassifyDetailResponse response) {
                Log.e("onSuccess", response.getCode());
                if (response.getCode().equals("1")) {
                    mPullToRefresh.finishLoadMore();
                    mPullToRefresh.finishRefresh();
                    if (response.getData() != null) {
                        // Replaces mList with a new adapter, discarding any pages appended by
                        // load-more for the previous category.
                        mList = response.getData().getList();
                        if (mList.size() != 0) {
                            classifyGroup.setVisibility(View.VISIBLE);
                        } else {
                            classifyGroup.setVisibility(View.GONE);
                        }
                        commonAdapter = new ClassifFragAdapter(getMyActivity(), mList);
                        mClassifyDetailRecycleerView.setAdapter(commonAdapter);
                        // The empty layout shows only when both shops and products are empty; one
                        // shop alone keeps it hidden.
                        if (listBeanList.size() == 0 && mList.size() == 0) {
                            layout_empty.setVisibility(View.VISIBLE);
                        } else {
                            layout_empty.setVisibility(View.GONE);
                        }
                    }

                } else {
                    mPullToRefresh.finishLoadMore();
                    mPullToRefresh.finishRefresh();
                    ToastUtil.showShortToast(response.getMessage());
                }
            }

        });
    }

    /**
     * 分类列表商品
     */
    private void requestClassifyDetailmore(String categoryId) {
        Map<String, String> map = new HashMap<>();
        map.put("parentId", categoryId);
        map.put("cityCode", Sphelper.getString(getActivity(), "NowLocationCode", "nowlocationcode"));
        // Uses mPage, which starts at 2 because page 1 came from requestClassifyDetail.
        map.put("page", String.valueOf(mPage));
        map.put("sortType", "3");
        map.put("type", "1");

        Log.e("map", map.toString());
        OkHttpUtils.getInstance().post(getActivity(), Url.CLASSIFYDETAIL, map, new GsonResponseHandler<BarterClassifyDetailResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                mPullToRefresh.finishLoadMore();
                mPullToRefresh.finishRefresh();
                ToastUtil.showShortToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, BarterClassifyDetailResponse response) {
                Log.e("onSuccess", response.getCode());
                if (response.getCode().equals("1")) {
                    mPullToRefresh.finishLoadMore();
                    mPullToRefresh.finishRefresh();
                    if (response.getData() != null) {
                        // An empty page changes nothing: mPage stays, so the next load-more asks
                        // for the same page again.
                        if (response.getData().getList().size() > 0) {
                            List<BarterClassifyDetailResponse.DataBean.ListBean> list = response.getData().getList();
                            if (list.size() != 0) {
                                mList.addAll(list);
                                mPage++;
                                // commonAdapter exists only after requestClassifyDetail has
                                // succeeded once.
                                if (commonAdapter != null) {
                                    commonAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                } else {
                    mPullToRefresh.finishLoadMore();
                    mPullToRefresh.finishRefresh();
                    ToastUtil.showShortToast(response.getMessage());
                }
            }

        });
    }


    /**
     * Banner page holder. Because the class is static, it holds no reference to the fragment.
     * createView keeps the image view, and onBind loads the address, adding Url.BASEIMAGE in front
     * unless the address contains Url.HTTP.
     */
    public static class BannerViewHolder implements MZViewHolder<BarterBannerResponse.DataBean> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_class_banner, null);
            mImageView = (ImageView) view.findViewById(R.id.class_banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, BarterBannerResponse.DataBean data) {
            if (data.getAddress().contains(Url.HTTP)) {
                Glide.with(context).load(data.getAddress()).apply(GloableConstant.getInstance().getDefaultOption()).into(mImageView);

            } else {
                Glide.with(context).load(Url.BASEIMAGE + data.getAddress()).apply(GloableConstant.getInstance().getDefaultOption()).into(mImageView);
            }
        }
    }

    private void classifyBanner(String categoryId) {
        // The map is empty; the category id and position 6 go in the query string instead.
        HashMap map = new HashMap<>();
        OkHttpUtils.getInstance().get(getActivity(), Url.BARTERBANNER + "?goodsCategoryId=" + categoryId + "&position=" + 6, map, new GsonResponseHandler<BarterBannerResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Banner failures only stop the spinners, with no toast, so the shop and product
                // requests decide what the user sees.
                mPullToRefresh.finishLoadMore();
                mPullToRefresh.finishRefresh();
            }

            @Override
            public void onSuccess(int statusCode, final BarterBannerResponse response) {
                mPullToRefresh.finishLoadMore();
                mPullToRefresh.finishRefresh();
                if (response.getCode().equals("1")) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        Log.i("banner数据", response.getData().toString());
                        // With exactly one banner, a plain image replaces the carousel. Its
                        // address gets the same Url.BASEIMAGE handling that BannerViewHolder
                        // applies.
                        if (response.getData().size() == 1) {
                            iv_banner.setVisibility(View.VISIBLE);
                            mBanner.setVisibility(View.GONE);
                            String address = response.getData().get(0).getAddress();
                            Glide.with(getActivity()).load(address.contains(Url.HTTP) ? address : Url.BASEIMAGE + address).into(iv_banner);
                        } else {
                            iv_banner.setVisibility(View.GONE);
                            mBanner.setVisibility(View.VISIBLE);
                        }

                        // Page clicks do nothing.
                        mBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                            @Override
                            public void onPageClick(View view, int position) {

                            }
                        });
                        // Besides creating holders, the creator pauses autoplay for a single
                        // banner and starts it for several, each time it is asked for a holder.
                        mBanner.setPages(response.getData(), new MZHolderCreator<BannerViewHolder>() {
                            @Override
                            public BannerViewHolder createViewHolder() {
                                if (response.getData().size() == 1) {
                                    mBanner.pause();

                                } else {
                                    mBanner.start();
                                }
                                return new BannerViewHolder();
                            }
                        });
                    } else {
                        // With no banners, the carousel still gets the same empty or missing data,
                        // and a toast reports that there are none.
                        mBanner.setPages(response.getData(), new MZHolderCreator<BannerViewHolder>() {
                            @Override
                            public BannerViewHolder createViewHolder() {
                                return new BannerViewHolder();
                            }
                        });
                        ToastUtil.showShortToast("暂无banner");
                    }
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }

        });
    }

    //    定位当前位置
    public void setLocation(final String mCategoryId) {
        // Only one location callback is active at a time, so a fix only triggers feiLei for the
        // newest category.
        if (callback != null) {
            LocationUtil.getInstance().removeCallBack(callback);
        }
        callback = new LocationUtil.Callback() {
            @Override
            public void success(Address address) {
                // Stored in the fields so that later feiLei calls from clicks and refresh also
                // send these coordinates.
                longitude = address.getLongitude();
                latitude = address.getLatitude();
                feiLei(mCategoryId);
            }

            @Override
            public void fail(String msg) {
                Log.d("location", "fail: " + msg);
                ToastUtil.showShortToast("定位失败");
            }
        };

        LocationUtil.getInstance().startLocation(callback);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the callback means a fix arriving after the view is gone no longer calls
        // feiLei.
        LocationUtil.getInstance().removeCallBack(callback);
    }
}
