/*
 * Shows one barter category: a banner at the top, up to nine recommended stores, and a paged grid
 * of products, all inside a scroll view with pull-to-refresh and load-more. onFirstUserVisible
 * reads the category from the arguments, loads the banner and asks for location permission. Once a
 * location fix arrives, feiLei loads the stores, and only when that succeeds is the first product
 * page requested. Refresh resets the page and reruns the store and banner requests, while
 * load-more requests the next product page and the banner again. mPage is shared by both paths,
 * and the product callback rolls it back when a request fails.
 */
package com.telvonia.nyhshopb.fragment;

import android.Manifest;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.BarterBannerResponse;
import com.telvonia.nyhshopb.Response.BarterClassifyDetailResponse;
import com.telvonia.nyhshopb.Response.BarterClassifyResponse;
import com.telvonia.nyhshopb.activity.BarterProductDetailActivity;
import com.telvonia.nyhshopb.activity.StoreDetailsActivity;
import com.telvonia.nyhshopb.base.BaseLazyFragment;
import com.telvonia.nyhshopb.bean.RenMenDianPuBean;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.CallServer;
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
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassContentFragment extends BaseLazyFragment {

    MScrollerGridView mClassifyDetailReTui;
    /**
     * Product page the next requestClassifyDetail asks for. It starts at 1, load-more raises it,
     * and it is lowered again when that page fails.
     */
    private int mPage = 1;
    /**
     * Stores from the last successful store request. Its size also decides whether the empty
     * layout shows when the product list comes back empty.
     */
    private List<RenMenDianPuBean.PageBean.ListBean> listBeanList = new ArrayList<>();
    private String mCategoryId;
    /**
     * Backing list of the product adapter. A page-1 response replaces it, and later pages are
     * appended to it.
     */
    private List<BarterClassifyDetailResponse.DataBean.ListBean> mList = new ArrayList<>();
    View layout_empty;
    TextView tv_retui;
    MScrollerGridView mClassifyDetailRecycleerView;
    SmartRefreshLayout mPullToRefresh;
    ImageView iv_banner;
    TextView classifyGroup;
    MZBannerView mBanner;
    ScrollView nd_scro;
    /**
     * Stays 0.0 until the location callback fires, so a refresh before a fix sends zero
     * coordinates.
     */
    private double latitude;
    private double longitude;
    /**
     * Null until the first non-empty product response. Each later non-empty response replaces it
     * with a new adapter.
     */
    private CommonAdapter<BarterClassifyDetailResponse.DataBean.ListBean> commonAdapter;

    /**
     * 轮播图开始
     */
    @Override
    public void onResume() {
        super.onResume();
        // The carousel runs only while the fragment is resumed, and onPause stops it again.
        mBanner.start();
    }

    /**
     * 轮播图暂停
     */
    @Override
    public void onPause() {
        super.onPause();
        mBanner.pause();

    }


    /**
     * The category travels as a Serializable in the arguments under "category_bean", which
     * onFirstUserVisible reads back. This means it survives the fragment being recreated.
     */
    public static ClassContentFragment newInstance(BarterClassifyResponse.DataBean dataBean) {
        Bundle args = new Bundle();
        args.putSerializable("category_bean", dataBean);
        ClassContentFragment fragment = new ClassContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.classcontent_fragment;
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void initViewsAndEvents(View rootView) {

        // Load-more is switched on only when the finger lifts while the scroll view is at its
        // bottom, that is, when scrollY plus the view height equals the child's measured height.
        // For example, with a child 2000 px tall, a view 800 px tall and a scrollY of 1200, the
        // sum is 2000, so load-more is enabled. Returning false leaves the event to normal
        // scrolling.
        nd_scro.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //当scrollView触底时内部事件分发时，并且当前为松开状态：
                if(event.getAction() == MotionEvent.ACTION_UP&&v.getScrollY()
                        +v.getHeight()==nd_scro.getChildAt(0).getMeasuredHeight()){
                    //允许加载更多
                    mPullToRefresh.setEnableLoadMore(true);
                }
                return false;
            }
        });

    }

    @Override
    protected void onFirstUserVisible() {

        // Starts from a fresh product list each time the fragment first becomes visible.
        mList = new ArrayList<>();
        BarterClassifyResponse.DataBean dataBean = (BarterClassifyResponse.DataBean)
                getArguments().getSerializable("category_bean");
        mCategoryId = dataBean.getId();
        classifyGroup.setText(dataBean.getTitle());
        //禁止滚动
        mClassifyDetailRecycleerView.setNestedScrollingEnabled(false);
        mClassifyDetailReTui.setNestedScrollingEnabled(false);
        // 商品分类显示
        mClassifyDetailRecycleerView.setEmptyView(layout_empty);
        //轮播图
        classifyBanner(mCategoryId);

        // The first product page is requested only through feiLei after a location fix. If
        // permission or location fails, the product grid stays unloaded until a refresh.
        setLocation();



        //刷新
        mPullToRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The page is reset before feiLei, because feiLei's success calls
                // requestClassifyDetail, which must then fetch page 1 and replace mList.
                mPage = 1;
                feiLei();
                //轮播图
                classifyBanner(mCategoryId);

            }
        });
        //加载
        mPullToRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request, and the failure paths lower it again. For
                // example, if page 2 fails, mPage goes back to 1 and the next load-more asks for
                // page 2 again.
                mPage++;
                //商品分类显示
                requestClassifyDetail(mCategoryId);
                //轮播图
                classifyBanner(mCategoryId);
            }
        });
    }


    /**
     * Kept in a field so that onDestroyView can unregister this same instance.
     */
    private LocationUtil.Callback callback = new LocationUtil.Callback() {
        @Override
        public void success(Address address) {
            longitude = address.getLongitude();
            latitude = address.getLatitude();
            // Each successful fix reloads the stores for the new coordinates, and that chain also
            // loads product page 1.
            feiLei();
        }

        @Override
        public void fail(String msg) {
            ToastUtil.showShortToast("定位失败");
        }
    };

    private Request<JSONObject> request;
    private void feiLei() {
        request = NoHttp.createJsonObjectRequest(Url.SHOPTOPICREF, RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(getActivity(), "Token", "token"));
        request.add("categoryId", mCategoryId);
        // The store request always asks for page 1 whatever mPage is, and its result is cut to
        // nine entries below.
        request.add("page", 1);
        request.add("cityCode", Sphelper.getString(getActivity(), "NowLocationCode", "nowlocationcode"));
        request.add("sortType", 1);
        request.add("longitude", longitude);
        request.add("latitude", latitude);
        request.add("type", 1);
        CallServer.getRequestIntance().add(getActivity(), 0, request, new HttpListener<JSONObject>() {


            Gson gson = new Gson();

            @Override
            public void onSucceed(int what, Response<JSONObject> response) {
                Log.e("onSucceed111", response.get().toString());
                try {
                    // If the code is anything other than 1, nothing is shown and no product
                    // request is made from here.
                    if (response.get().getInt("code") == 1) {
                        RenMenDianPuBean renMenDianPuBean = gson.fromJson(response.get().toString(), RenMenDianPuBean.class);

                        listBeanList = renMenDianPuBean.getPage().getList();
                        // 商品分类显示
                        requestClassifyDetail(mCategoryId);

                        // 店铺推荐显示
                        List<RenMenDianPuBean.PageBean.ListBean> subList=new ArrayList<>();
                        // Caps the recommendations at nine stores. With 12 stores the first 9 are
                        // shown along with the header. With 5 stores all are shown. With 0 stores
                        // the header and grid are hidden.
                        if (listBeanList.size()>9){
                            subList.addAll(listBeanList.subList(0, 9));
                            tv_retui.setVisibility(View.VISIBLE);
                            mClassifyDetailReTui.setVisibility(View.VISIBLE);
                        }else {
                            if (listBeanList.size()==0){
                                tv_retui.setVisibility(View.GONE);
                                mClassifyDetailReTui.setVisibility(View.GONE);
                            }else {
                                tv_retui.setVisibility(View.VISIBLE);
                                mClassifyDetailReTui.setVisibility(View.VISIBLE);
                                subList.addAll(listBeanList);
                            }

                        }

                        mClassifyDetailReTui.setAdapter(new CommonAdapter<RenMenDianPuBean.PageBean.ListBean>(getActivity(),
                                R.layout.item_barter_classify_retui_layout, subList) {
                            @Override
                            protected void convert(ViewHolder holder, final RenMenDianPuBean.PageBean.ListBean listBean, int position) {

                                holder.setText(R.id.name, listBean.getCpName());
                                Log.e("cityCode11",listBean.getCpName());
                                // A logo address containing Url.HTTP is loaded as is; otherwise it
                                // is prefixed with Url.BASEIMAGE. A null logo loads nothing.
                                if (listBean.getCpLogo()!=null){
                                    if (listBean.getCpLogo().contains(Url.HTTP)){
                                        Glide.with(getActivity())
                                                .load(listBean.getCpLogo())
                                                .into((ImageView) holder.getView(R.id.cover));
                                    }else {
                                        Glide.with(getActivity())
                                                .load(Url.BASEIMAGE+listBean.getCpLogo())
                                                .into((ImageView) holder.getView(R.id.cover));
                                    }

                                }
                                //进入店铺详情页
                                holder.setOnClickListener(R.id.product_ly, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(getActivity(), StoreDetailsActivity.class);
                                        // The store detail screen receives the store's autId under
                                        // the key "id".
                                        intent.putExtra("id", listBean.getAutId());
                                        startActivity(intent);
                                    }
                                });


                            }
                        });


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showShortToast("加载失败");
                }
            }

            @Override
            public void onFailed(int what, Response<JSONObject> response) {
                ToastUtil.showShortToast("加载失败");
            }
        }, true, true);
    }
    /**
     * 商品分类推荐数据
     */
    private void requestClassifyDetail(String categoryId) {
        // Page numbering comes from mPage, and the category is sent as parentId. Unlike the store
        // request, this one uses sortType 3.
        Map<String, String> map = new HashMap<>();
        map.put("parentId", categoryId);
        map.put("cityCode", Sphelper.getString(getActivity(), "NowLocationCode", "nowlocationcode"));
        map.put("page", String.valueOf(mPage));
        map.put("sortType", "3");
        map.put("type", "1");
        Log.e("map", map.toString());
        OkHttpUtils.getInstance().post(getActivity(), Url.CLASSIFYDETAIL, map, new GsonResponseHandler<BarterClassifyDetailResponse>() {

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Both indicators are finished because either a refresh or a load-more may have
                // led to this request.
                mPullToRefresh.finishLoadMore();
                mPullToRefresh.finishRefresh();
                // Page 1 is never rolled back, so mPage stays at least 1.
                if (mPage > 1) {
                    mPage--;
                }
                ToastUtil.showShortToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, BarterClassifyDetailResponse barterClassifyDetailResponse) {
                Log.e("onSuccess", barterClassifyDetailResponse.getCode());
                if (barterClassifyDetailResponse.getCode().equals("1")) {
                    mPullToRefresh.finishLoadMore();
                    mPullToRefresh.finishRefresh();
                    // A null or empty page on page 1 clears the grid. The empty layout shows only
                    // when there are no stores either. An empty later page changes nothing, so the
                    // loaded items stay.
                    if (barterClassifyDetailResponse.getData() == null || barterClassifyDetailResponse.getData().getList().size() <= 0) {
                        if (mPage == 1) {
                            mList.clear();
                            if (listBeanList.size()==0){
                                layout_empty.setVisibility(View.VISIBLE);
                            }else {
                                layout_empty.setVisibility(View.GONE);
                            }



                            // mList is still the list the current adapter holds, so notifying it
                            // after clear shows an empty grid.
                            if (commonAdapter != null) {
                                commonAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        classifyGroup.setVisibility(View.VISIBLE);
                        // clear empties the list the old adapter holds, and then the reference is
                        // replaced with the new page's list.
                        if (mPage == 1) {//第一页需要重新赋值
                            mList.clear();
                            mList = barterClassifyDetailResponse.getData().getList();
                        } else {//第二三四页数据
                            if (mList == null) {
                                mList = barterClassifyDetailResponse.getData().getList();
                            } else {
                                // Later pages are appended, and a new adapter is then built over
                                // the whole accumulated list.
                                mList.addAll(barterClassifyDetailResponse.getData().getList());
                            }
                        }
                        commonAdapter = new CommonAdapter<BarterClassifyDetailResponse.DataBean.ListBean>(getActivity(), R.layout.item_barter_classify_product_layout, mList) {
                            @Override
                            protected void convert(ViewHolder holder, final BarterClassifyDetailResponse.DataBean.ListBean listBean, int position) {

                                holder.setText(R.id.name, "" + listBean.getShopName());
                                // A marketing currency of -1 shows the negotiable-price text and
                                // hides the iv_mi icon. Any other number is shown as is with the
                                // icon, so "250" shows 250.
                                if (Integer.parseInt(listBean.getMarketingCurrency())==-1) {
                                    holder.setText(R.id.price, "面议");
                                    holder.setVisible(R.id.iv_mi,false);
                                }else{
                                    holder.setText(R.id.price, listBean.getMarketingCurrency());
                                    holder.setVisible(R.id.iv_mi,true);
                                }

                                // Both overlays are hidden first, so a reused row does not keep
                                // the last item's marks.
                                holder.setVisible(R.id.iv_photo_state,false);
                                holder.setVisible(R.id.iv_photo_mask,false);
                                if (listBean.getMainPhoto() != null) {
                                    if (listBean.getMainPhoto().contains(Url.HTTP)){
                                        Glide.with(getActivity())
                                                .load(listBean.getMainPhoto())
                                                .into((ImageView) holder.getView(R.id.cover));
                                        //判断状态
                                        if (listBean.getStock().equals("0")){
                                            holder.setVisible(R.id.iv_photo_mask,true);
                                        }else if (listBean.getState().equals("0")){
                                            holder.setVisible(R.id.iv_photo_state,true);
                                        }else {
                                            holder.setVisible(R.id.iv_photo_state,false);
                                            holder.setVisible(R.id.iv_photo_mask,false);
                                        }
                                    }else {
                                        Glide.with(getActivity())
                                                .load(Url.BASEIMAGE+listBean.getMainPhoto())
                                                .into((ImageView) holder.getView(R.id.cover));
                                    }

                                }
                                //进入商品详情页
                                holder.setOnClickListener(R.id.product_ly, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent();
                                        // The product detail screen receives the item id under the
                                        // key "productId".
                                        intent.putExtra("productId", listBean.getId());
                                        intent.setClass(getActivity(), BarterProductDetailActivity.class);
                                        startActivity(intent);
                                    }
                                });
                            }
                        };

                        mClassifyDetailRecycleerView.setAdapter(commonAdapter);
                    }
                } else {
                    // The server returned a failure code, so mPage is rolled back the same way as
                    // on a network failure and the server's message is shown.
                    mPullToRefresh.finishLoadMore();
                    mPullToRefresh.finishRefresh();
                    if (mPage > 1) {
                        mPage--;
                    }
                    ToastUtil.showShortToast(barterClassifyDetailResponse.getMessage());
                }
            }
        });
    }

    /**
     * 各分类中的Banner
     */
    private void classifyBanner(String categoryId) {
        // The map stays empty because the category and position=6 are placed directly in the query
        // string.
        HashMap<String, String> map = new HashMap<>();
        OkHttpUtils.getInstance().get(getActivity(), Url.BARTERBANNER + "?goodsCategoryId=" + categoryId + "&position=6", map,
                new GsonResponseHandler<BarterBannerResponse>() {
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // The banner callbacks also end the refresh and load-more indicators, so
                        // whichever request returns first stops the animation.
                        mPullToRefresh.finishLoadMore();
                        mPullToRefresh.finishRefresh();
                    }

                    @Override
                    public void onSuccess(int statusCode, final BarterBannerResponse bannerResponse) {
                        mPullToRefresh.finishLoadMore();
                        mPullToRefresh.finishRefresh();
                        if (bannerResponse.getCode().equals("1")) {
                            if (bannerResponse.getData() != null && bannerResponse.getData().size() > 0) {
                                Log.i("banner数据", bannerResponse.getData().toString());
                                // A single banner is shown as a static image with the carousel
                                // hidden, its address prefixed as in BannerViewHolder. Two or more
                                // banners use the carousel.
                                if (bannerResponse.getData().size()==1){
                                    iv_banner.setVisibility(View.VISIBLE);
                                    mBanner.setVisibility(View.GONE);
                                    String address = bannerResponse.getData().get(0).getAddress();
                                    Glide.with(getActivity()).load(address.contains(Url.HTTP) ? address : Url.BASEIMAGE + address).into(iv_banner);
                                }else {
                                    iv_banner.setVisibility(View.GONE);
                                    mBanner.setVisibility(View.VISIBLE);
                                }

                                // Banner taps are received but do nothing.
                                mBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                                    @Override
                                    public void onPageClick(View view, int i) {

                                    }
                                });
                                // Pages are set even when there is only one banner.
                                // createViewHolder then pauses the carousel for a single banner
                                // and starts it for two or more.
                                mBanner.setPages(bannerResponse.getData(), new MZHolderCreator<ClassifyFragment.BannerViewHolder>() {
                                    @Override
                                    public ClassifyFragment.BannerViewHolder createViewHolder() {
                                        if (bannerResponse.getData().size()==1){
                                            mBanner.pause();
                                        }else {
                                            mBanner.start();
                                        }
                                        return new ClassifyFragment.BannerViewHolder();
                                    }
                                });
                            } else {
                                // With no banners, the carousel is still given the null or empty
                                // data, and a "no banner" toast is shown.
                                mBanner.setPages(bannerResponse.getData(), new MZHolderCreator<ClassifyFragment.BannerViewHolder>() {
                                    @Override
                                    public ClassifyFragment.BannerViewHolder createViewHolder() {
                                        return new ClassifyFragment.BannerViewHolder();
                                    }
                                });
                                ToastUtil.showShortToast("暂无banner");
                            }
                        } else {
                            // A code other than 1 shows the server's message and leaves the banner
                            // views unchanged.
                            ToastUtil.showShortToast(bannerResponse.getMessage());
                        }
                    }
                });
    }



    /**
     * Location starts only when every requested permission is granted. A partial grant or a denial
     * does nothing, so stores and products wait for a pull-to-refresh.
     */
    public void setLocation() {
        // 申请定位权限
        XXPermissions.with(getActivity())
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .request(new OnPermission() {

                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {

                        if (isAll) {
                            LocationUtil.getInstance().startLocation(callback);
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {

                    }
                });
    }
    @Override
    protected void DetoryViewAndThing() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the callback so that a late location result does not update views that are
        // already destroyed.
        LocationUtil.getInstance().removeCallBack(callback);
    }
}
