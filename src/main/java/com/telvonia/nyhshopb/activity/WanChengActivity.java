/*
 * Shows a paged, pull-to-refresh list of orders fetched with the status filter "2,5", and each
 * order shows its goods in a nested list. initView wires the views and the refresh listener, then
 * triggers the first load, and onStart reloads page one on every start after the first. orderList
 * posts the request with mPage and the stored userId. On success it replaces mList (page 1) or
 * appends to it (later pages), then builds or refreshes the adapter. mPageNum and mPage must
 * change together, since the request reads only mPage while the response handling branches on
 * mPageNum.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.BarterOrderListResponse;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.PullToRefreshLayoutRewrite;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WanChengActivity extends AppCompatActivity {
    private PullToRefreshLayoutRewrite mPullToRefresh;
    private RecyclerView mRecyclerView;
    /**
     * Current page, starting at 1: refresh resets it, loadMore increments it, and a failed
     * load-more rolls it back by one.
     */
    private int mPageNum = 1;
    /**
     * String form of mPageNum, sent as the "page" parameter; every place that changes mPageNum
     * rewrites this before calling orderList.
     */
    private String mPage = "1";
    /**
     * Orders shown so far: page 1 replaces it with the response list and later pages append to it.
     */
    private List<BarterOrderListResponse.PageBean.ListBean> mList = new ArrayList<>();
    /**
     * Counts starts so that the first onStart, which follows onCreate's initial load, does not
     * fetch a second time.
     */
    private int mStartCount = 0;
    private ImageView ivBlack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wan_cheng);
        initView();
    }

    private void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        ivBlack = findViewById(R.id.iv_black);
        ivBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPullToRefresh = findViewById(R.id.pull_to_refresh);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPullToRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Refresh always restarts at page 1 so the success handler replaces the list
                // rather than appending to it.
                mPageNum = 1;
                mPage = String.valueOf(mPageNum);
                orderList("2,5");
            }

            @Override
            public void loadMore() {
                // Asks for the next page; if that request fails, onFailure decrements mPageNum
                // again so the next load-more retries the same page, e.g. page 3 fails, the
                // counter returns to 2, and the next load-more asks for 3 again.
                mPageNum++;
                mPage = String.valueOf(mPageNum);
                orderList("2,5");
            }
        });
        orderList( "2,5");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Skip the first start, the list was already loaded in initView
        if (mStartCount == 0) {
            mStartCount++;
        } else {
            // On later starts, such as returning from the detail or evaluation screens opened by
            // the item clicks, the list is reloaded from page 1 so orders show their current
            // state.
            mPageNum = 1;
            mPage = String.valueOf(mPageNum);
            orderList("2,5");

        }
    }

    private void orderList(final String status) {
        Map<String, String> map = new HashMap<>();
        // The userId comes from stored preferences, and the status argument is sent as the
        // payStatus filter.
        map.put("userId", Sphelper.getString(this, "userId", "user_id"));
        map.put("payStatus", status);
        map.put("page", mPage);
        Log.e("payStatus", mPage + "==" + status);
        // State 1 is shown while the request runs; every success and failure path switches to
        // another state afterwards.
        mPullToRefresh.showView(1);
        OkHttpUtils.getInstance().post(this, Url.BARTERORDERLIST, map, new GsonResponseHandler<BarterOrderListResponse>() {
            @Override
            public void onSuccess(int statusCode, final BarterOrderListResponse response) {
                // Both indicators are stopped, whichever of refresh or load-more started the
                // request.
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
                // Only a code of "1" counts as success; any other code shows the server message
                // and state 3.
                if (response.getCode().equals("1")) {

                    // A missing page or an empty list goes to the else branch: on page 1 it shows
                    // the empty view, on a later page it means no more data.
                    if (response.getPage() != null && response.getPage().getList().size() > 0) {
                        if (mPageNum == 1) {
                            // Page 1 discards the old orders and takes the response list as mList.
                            mList.clear();
                            mList = response.getPage().getList();
                        } else {
                            if (mList == null) {
                                mList = response.getPage().getList();
                            } else {
                                mList.addAll(response.getPage().getList());
                            }
                        }
                        // A new adapter is set for page 1. Load-more refreshes the existing adapter,
                        // which already holds mList.
                        if (mPageNum > 1 && mRecyclerView.getAdapter() != null) {
                            mRecyclerView.getAdapter().notifyDataSetChanged();
                        } else {
                        // Page 1, or a missing adapter, gets a new adapter over mList; each order
                        // row binds the shop name, a nested goods list and a status label.
                        mRecyclerView.setAdapter(new CommonAdapter<BarterOrderListResponse.PageBean.ListBean>(WanChengActivity.this, R.layout.item_barter_order_list_layout, mList) {
                            @Override
                            protected void convert(ViewHolder holder, final BarterOrderListResponse.PageBean.ListBean model, int position) {
                                holder.setText(R.id.company_name, model.getShopName());

                                // Each order row gets its own inner list of that order's goods,
                                // and its layout manager and adapter are recreated on every bind.
                                RecyclerView recyclerView = (RecyclerView) holder.getConvertView().findViewById(R.id.recyclerView);
                                recyclerView.setLayoutManager(new LinearLayoutManager(WanChengActivity.this));
                                recyclerView.setAdapter(new CommonAdapter<BarterOrderListResponse.PageBean.ListBean.GoodsEntityListBean>(WanChengActivity.this, R.layout.item_to_be_evaluate_order_layout, model.getGoodsEntityList()) {
                                    @Override
                                    protected void convert(ViewHolder holder, final BarterOrderListResponse.PageBean.ListBean.GoodsEntityListBean goodsEntityListBean, int goodsPosition) {
                                        holder.setText(R.id.product_name, goodsEntityListBean.getGoodsName());
                                        holder.setText(R.id.price_num, goodsEntityListBean.getGoodsUniValent());
                                        holder.setText(R.id.num, "x" + goodsEntityListBean.getGoodsNum());
                                        holder.setText(R.id.tv_guige,goodsEntityListBean.getGoodsType());
                                        // Photo paths that already contain Url.HTTP are loaded as
                                        // they are, while others are prefixed with Url.BASEIMAGE;
                                        // both use the shared default product option.
                                        if(goodsEntityListBean.getGoodsMainPhoto().contains(Url.HTTP)){
                                            Glide.with(WanChengActivity.this).load(goodsEntityListBean.getGoodsMainPhoto()).apply(GloableConstant.getInstance().getProductDefaultOption()).into((ImageView) holder.getView(R.id.cover));
                                        }else {
                                            Glide.with(WanChengActivity.this).load(Url.BASEIMAGE+ goodsEntityListBean.getGoodsMainPhoto()).apply(GloableConstant.getInstance().getProductDefaultOption()).into((ImageView) holder.getView(R.id.cover));
                                        }

                                        TextView evaluate = (TextView) holder.getView(R.id.evaluate);
                                        TextView tv_cancle_order = (TextView) holder.getView(R.id.tv_cancle_order);
                                        // The buttons depend on the parent order: evaluate shows
                                        // only when payStatus is "2" and commentState is "0",
                                        // cancel only when payStatus is "1", and neither in any
                                        // other case.
                                        if (model.getPayStatus().equals("2") && model.getCommentState().equals("0")) {
                                            evaluate.setVisibility(View.VISIBLE);
                                            tv_cancle_order.setVisibility(View.GONE);
                                        } else if (model.getPayStatus().equals("1")) {
                                            evaluate.setVisibility(View.GONE);
                                            tv_cancle_order.setVisibility(View.VISIBLE);
                                        } else {
                                            evaluate.setVisibility(View.GONE);
                                            tv_cancle_order.setVisibility(View.GONE);
                                        }
                                        holder.setOnClickListener(R.id.item_product_ly, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent();
                                                intent.setClass(WanChengActivity.this, BarterOrderDetailTowActivity.class);
                                                // The detail screen receives the whole order, this
                                                // goods item's delivery type as a string, and the
                                                // status filter used for this list.
                                                intent.putExtra("model", model);
                                                intent.putExtra("deliveryType", "" + goodsEntityListBean.getDeliveryType());
                                                intent.putExtra("pay_type", status);
                                                startActivity(intent);
                                            }
                                        });
                                        holder.setOnClickListener(R.id.evaluate, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent();
                                                // Evaluation works per goods item, combining the
                                                // item's goodsId with its order's orderId.
                                                intent.putExtra("goodsId", String.valueOf(goodsEntityListBean.getGoodsId()));
                                                intent.putExtra("orderId", model.getOrderId());
                                                intent.setClass(WanChengActivity.this, BarterReleaseEvaluationActivity.class);
                                                startActivity(intent);
                                            }
                                        });
                                    }
                                });
                                // Statuses "0", "1" and "4" set a text label; any other value,
                                // such as "2" or "5", hides the label and shows the complete
                                // marker instead.
                                if (model.getPayStatus().equals("0")) {
                                    holder.setText(R.id.order_state, "待支付");
                                } else if (model.getPayStatus().equals("1")) {
                                    holder.setText(R.id.order_state, "进行中");
                                } else if (model.getPayStatus().equals("4")) {
                                    holder.setText(R.id.order_state, "订单已取消");
                                } else {
                                    holder.setVisible(R.id.complete, true);
                                    holder.setVisible(R.id.order_state, false);
                                }
                            }
                        });
                        }
                        // State 0 displays the list after a non-empty page.
                        mPullToRefresh.showView(0);
                    } else {
                        if (mPageNum > 1) {
                            // An empty later page keeps the existing list and shows a toast, and
                            // mPageNum is left at the requested page.
                            ToastUtil.showShortToast("没有更多数据了");
                            mPullToRefresh.showView(0);
                        } else {
                            // State 2 is the empty view; the same index fetches its layout so
                            // empty_text can be filled in.
                            mPullToRefresh.showView(2);
                            LinearLayout emptyLayout = (LinearLayout) mPullToRefresh.getView(2);
                            TextView textView = emptyLayout.findViewById(R.id.empty_text);
                            textView.setText("暂时没有你想要的内容");
                        }
                    }
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                    mPullToRefresh.showView(3);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A failed load-more rolls the page counter back and leaves the existing list
                // visible, while a failed first page shows state 3.
                if (mPageNum > 1) {
                    mPageNum--;
                    mPage = String.valueOf(mPageNum);
                    ToastUtil.showShortToast(error_msg);
                    mPullToRefresh.showView(0);
                } else {
                    mPullToRefresh.showView(3);
                }
                // The indicators are stopped on failure as well, so neither spinner stays running.
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
            }
        });
    }
}
