/*
 * Lists the user's collected goods in a pull-to-refresh RecyclerView and opens a product's detail
 * screen on tap. onCreateView creates a request queue, finds the views and starts the first fetch.
 * Pull-down and load-more both call that same fetch, which posts the user id to Url.COLLECTLIST
 * and, on success, replaces the whole adapter with the returned rows. The refresh layout's
 * showView value is switched around each request: 1 before posting, 0 with rows, 2 for an empty
 * list and 3 on failure or an unsuccessful code. Each row picks its overlays and tap action from
 * the product's stock and state strings.
 */
package com.telvonia.nyhshopb.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.BarterCollectListResponse;
import com.telvonia.nyhshopb.activity.BarterProductDetailActivity;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.PullToRefreshLayoutRewrite;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.Map;

public class GoodsFragment extends Fragment {

    private View view;

    /**
     * Captured in onAttach, so that request callbacks and row bindings use the activity known at
     * attach time.
     */
    private Activity mActivity;

    private RecyclerView mRecyclerView;

    private RequestQueue mQueue;

    private PullToRefreshLayoutRewrite mPullToRefresh;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        mActivity = activity;
    }

    public Activity getMyActivity() {
        return mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A new queue is created for each created view and is stopped in onDestroyView, so each
        // queue lives only as long as its view.
        mQueue = NoHttp.newRequestQueue();
        view = inflater.inflate(R.layout.fragment_store, container, false);

        initView(view);

        getCollectList();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mQueue.stop();
    }


    private void initView(View view) {

        mRecyclerView = view.findViewById(R.id.recycler_view);

        mPullToRefresh = (PullToRefreshLayoutRewrite) view.findViewById(R.id.pull_to_refresh);

        // Rows are laid out as a single vertical list.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getMyActivity()));

        // Load-more does no paging: it refetches the same full list and replaces the adapter. For
        // example, a list of 10 rows still shows those 10 rows after a load-more.
        mPullToRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                getCollectList();
            }

            @Override
            public void loadMore() {
                getCollectList();
            }
        });
    }

    //获取收藏商品
    private void getCollectList() {
        Map<String, String> map = new HashMap<String, String>();
        // The user id is read through Sphelper with these two keys and sent as the only request
        // parameter.
        map.put("userId", Sphelper.getString(getMyActivity(), "userId", "user_id"));
        // showView(1) is set before posting, and every callback path below replaces it with 0, 2
        // or 3.
        mPullToRefresh.showView(1);
        OkHttpUtils.getInstance().post(getMyActivity(), Url.COLLECTLIST, map, new GsonResponseHandler<BarterCollectListResponse>() {


            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Both finish calls are made, so the spinner stops whether a pull-down or a
                // load-more started the request.
                mPullToRefresh.showView(3);
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
            }

            @Override
            public void onSuccess(final int statusCode, final BarterCollectListResponse response) {
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
                // Only the code "1" counts as success. Any other code shows the server's message
                // as a toast and sets showView(3).
                if (response.getCode().equals("1")) {
                    // A null list and an empty list are handled the same way: the empty-data toast
                    // and showView(2).
                    if (response.getData() != null && response.getData().size() > 0) {
                        // A new adapter is built on each successful fetch, so the old rows are
                        // discarded rather than appended to.
                        mRecyclerView.setAdapter(new CommonAdapter<BarterCollectListResponse.DataBean>(getMyActivity(), R.layout.item_goods_layout, response.getData()) {
                            @Override
                            protected void convert(ViewHolder holder, final BarterCollectListResponse.DataBean dataBean, int position) {
                                holder.setText(R.id.title, dataBean.getName());

                                holder.setText(R.id.subtitle, dataBean.getDetails());

                                // parseInt throws on a non-numeric value. "-1" shows a text label
                                // and hides iv_mi; "25" shows "25" with iv_mi visible.
                                if(Integer.parseInt(dataBean.getMarketingCurrency())==-1){
                                    holder.setText(R.id.price, "面议");
                                    holder.setVisible(R.id.iv_mi,false);
                                }else {
                                    holder.setText(R.id.price, dataBean.getMarketingCurrency());
                                    holder.setVisible(R.id.iv_mi,true);
                                }

                                // The score is joined with a suffix, so a total score of 4 is
                                // shown as "4分". The sales count gets a fixed prefix in the same
                                // way.
                                holder.setText(R.id.score, String.valueOf(dataBean.getTotalScore() + "分"));
                                holder.setText(R.id.evaluate_num, String.valueOf("销量 :" + dataBean.getSalesCount()));


                                // Photos whose URL contains Url.HTTP are loaded as given. Others
                                // are prefixed with Url.BASEIMAGE. The overlays and the click
                                // handler are then set for every row.
                                if (dataBean.getMainPhoto().contains(Url.HTTP)) {
                                    Glide.with(getMyActivity()).load(dataBean.getMainPhoto()).into((ImageView) holder.getView(R.id.cover));
                                } else {
                                    Glide.with(getMyActivity()).load(Url.BASEIMAGE + dataBean.getMainPhoto()).into((ImageView) holder.getView(R.id.cover));
                                }
                                    // Rows are recycled, so every branch sets both overlays and
                                    // the tap listener again, so that no row keeps a previous
                                    // product's state. A stock of "0" shows the mask, yet a tap
                                    // still opens the detail screen.
                                    if (dataBean.getStock().equals("0")) {
                                        holder.setVisible(R.id.iv_photo_mask, true);
                                        holder.setVisible(R.id.iv_photo_state, false);
                                        holder.setOnClickListener(R.id.topic_product_ly, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                Intent intent = new Intent();
                                                intent.putExtra("productId", dataBean.getId());
                                                intent.setClass(getMyActivity(), BarterProductDetailActivity.class);
                                                startActivity(intent);
                                            }
                                        });
                                    } else if (!dataBean.getState().equals("1") && dataBean.getStock().equals("0")) {
                                        holder.setVisible(R.id.iv_photo_state, true);
                                        holder.setVisible(R.id.iv_photo_mask, false);
                                        holder.setOnClickListener(R.id.topic_product_ly, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ToastUtil.showShortToast("商品已下架,暂时不能查看哦!");
                                            }
                                        });
                                    } else if (dataBean.getState().equals("0")) {
                                        // Reached with a stock other than "0" and a state of "0".
                                        // The state overlay is shown, and a tap only shows a toast
                                        // instead of opening the detail screen.
                                        holder.setVisible(R.id.iv_photo_state, true);
                                        holder.setVisible(R.id.iv_photo_mask, false);


                                        holder.setOnClickListener(R.id.topic_product_ly, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ToastUtil.showShortToast("商品已下架,暂时不能查看哦!");
                                            }
                                        });
                                    } else {
                                        // Every other row, for example a stock of "5" with a state
                                        // of "1", shows no overlay and opens
                                        // BarterProductDetailActivity with the product id under
                                        // "productId".
                                        holder.setVisible(R.id.iv_photo_mask, false);
                                        holder.setVisible(R.id.iv_photo_state, false);

                                        holder.setOnClickListener(R.id.topic_product_ly, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent();
                                                intent.putExtra("productId", dataBean.getId());
                                                intent.setClass(getMyActivity(), BarterProductDetailActivity.class);
                                                startActivity(intent);
                                            }
                                        });
                                    }

                            }
                        });
                        // showView(0) is set only after the adapter holds at least one row.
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
}
