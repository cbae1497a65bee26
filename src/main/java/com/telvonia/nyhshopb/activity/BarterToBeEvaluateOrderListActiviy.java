/*
 * Lists the user's barter orders that still wait for an evaluation, fetching them a page at a time
 * from Url.YIJIAORDERLIST into a RecyclerView. The refresh and load-more gestures and onResume all
 * update the shared page counters mPageNum and mPage first, then call requestList. The response
 * callback either replaces mList (page 1) or appends to it (later pages), and then builds a new
 * adapter or notifies the existing one. Each order row holds a nested RecyclerView of its goods,
 * and each goods item opens either the order detail screen or the evaluation screen.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.YiJiaOrderListResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.PullToRefreshLayoutRewrite;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 以价换物
 * 待评价订单列表
 */

public class BarterToBeEvaluateOrderListActiviy extends BaseActivity {
    /**
     * Assigned by BarterToBeEvaluateOrderListActiviy_ViewBinding and set to null again by its
     * unbind.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.pull_to_refresh)
    PullToRefreshLayoutRewrite mPullToRefresh;
    private String mFlag = "";
    /**
     * Sent as the pay_type extra when an order's detail screen is opened.
     */
    private String payStatus = "";
    /**
     * Holds the rows gathered across pages. The page-1 adapter is built on this list, so later
     * pages are appended to the same object and the adapter is then notified.
     */
    private List<YiJiaOrderListResponse.PageBean.ListBean> mList;
    /**
     * mPageNum is the counter and mPage is its string form sent as "page". Every caller sets mPage
     * from mPageNum before requestList runs, so the two stay equal.
     */
    private int mPageNum = 1;
    private String mPage = "1";//第几页
    @Override
    protected int getLayoutId() {
        return R.layout.normal_title_recycler_layout;
    }

    @Override
    protected void initView() {
        // Clears the subtitle and sets the toolbar title before the list loads.
        setSubTitle().setText("");
        setToolbarTitle().setText("订单列表");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mPullToRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Restarting at page 1 makes the next response replace mList instead of appending
                // to it.
                mPageNum = 1;
                mPage = String.valueOf(mPageNum);
                requestList();
                // requestList only starts an asynchronous post, so this indicator closes before
                // the response arrives. The callbacks close the load-more indicator on their own.
                mPullToRefresh.finishRefresh();

            }

            @Override
            public void loadMore() {
                // The counter is advanced before the request. onFailure steps it back, so a retry
                // asks for the same page: a failed page 3 leaves mPageNum at 2, and the next
                // loadMore asks for 3 again.
                mPageNum++;
                mPage = String.valueOf(mPageNum);
                requestList();
                mPullToRefresh.finishLoadMore();
            }
        });
        // First load. mPage still holds its initial "1" here, which matches mPageNum.
        requestList();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen reloads from page 1, for example after coming back from
        // the evaluation screen. On first start this runs right after the request made in
        // initView.
        mPageNum = 1;
        mPage = String.valueOf(mPageNum);
        requestList();
    }

    /**
     * Posts the filter, user id and page, and handles the reply on the response handler's
     * callbacks. The branch taken inside depends on mPageNum at the moment the reply arrives.
     */
    private void requestList() {
        Map<String,String> params = new HashMap<>();
        // Asks for orders with payStatus 2 or 5 and commentState "0". This is the same combination
        // for which the rows below show the evaluate button.
        params.put("payStatus","2,5");
        // The user id comes from Sphelper under the "userId" key.
        params.put("userId", Sphelper.getString(this,"userId","user_id"));
        params.put("page",mPage);
        params.put("commentState","0");
        OkHttpUtils.getInstance().post(this, Url.YIJIAORDERLIST,params,new GsonResponseHandler<YiJiaOrderListResponse>(){

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // The ViewBinding's unbind sets the bound views to null. A reply that arrives
                // after that returns here without touching any view.
                if (mPullToRefresh == null) {
                    return;
                }
                // Page 1 is never stepped back, so the counter stays at 1 or above.
                if (mPageNum > 1) {
                    mPageNum--;
                    mPage = String.valueOf(mPageNum);
                }
                mPullToRefresh.finishLoadMore();
                mPullToRefresh.finishLoadMore();
                mPullToRefresh.showView(3);
            }

            @Override
            public void onSuccess(int statusCode, YiJiaOrderListResponse response) {
                if (mPullToRefresh == null) {
                    return;
                }
                mPullToRefresh.finishLoadMore();
                mPullToRefresh.finishLoadMore();
                // Only code "1" is handled as data. Any other code shows the server's message, and
                // the list and counters stay as they are.
                if (response.getCode().equals("1")) {
                    // A non-empty page updates the list. An empty or null page goes to the "no
                    // more" or empty-state branch.
                    if (response.getPage().getList()!=null&&response.getPage().getList().size()>0){

                        if (mPageNum == 1) {
                            mList =response.getPage().getList();
                        } else {
                            // Covers a later page arriving while nothing is stored yet. In that
                            // case the page's list becomes mList directly.
                            if (mList == null) {
                                mList =response.getPage().getList();
                                Log.i(">>>>>>>>>>>>>>>>>>>>值", mList.toString());
                            } else {
                                mList.addAll(response.getPage().getList());
                                Log.i(">>>>>>>>>>>>>>>>>>>>值", mList.toString());
                            }
                        }
                        // A later page notifies the existing adapter; page 1 sets a new adapter.
                        if (mPageNum > 1 && mRecyclerView.getAdapter() != null) {
                            mRecyclerView.getAdapter().notifyDataSetChanged();
                        } else {
                        // Runs for page 1, or when no adapter exists yet. convert below is called
                        // once for each order row bound.
                        mRecyclerView.setAdapter(new CommonAdapter<YiJiaOrderListResponse.PageBean.ListBean>(BarterToBeEvaluateOrderListActiviy.this,R.layout.item_barter_order_list_layout,mList) {

                            @Override
                            protected void convert(ViewHolder holder, final YiJiaOrderListResponse.PageBean.ListBean model, int position) {

                                holder.setText(R.id.company_name,model.getShopName());
                                // Each order row has its own inner list. A new layout manager and
                                // adapter are set on every bind, so a recycled row shows the goods
                                // of the order now bound to it.
                                RecyclerView recyclerView = (RecyclerView) holder.getConvertView().findViewById(R.id.recyclerView);
                                recyclerView.setLayoutManager(new LinearLayoutManager(BarterToBeEvaluateOrderListActiviy.this));
                                recyclerView.setAdapter(new CommonAdapter<YiJiaOrderListResponse.PageBean.ListBean.GoodsEntityListBean>(BarterToBeEvaluateOrderListActiviy.this,R.layout.item_to_be_evaluate_order_layout,model.getGoodsEntityList()) {

                                    @Override
                                    protected void convert(final ViewHolder holder, final YiJiaOrderListResponse.PageBean.ListBean.GoodsEntityListBean goodsEntityListBean, int goodsPosition) {
                                        holder.setText(R.id.product_name,goodsEntityListBean.getGoodsName());
                                        holder.setText(R.id.price_num,goodsEntityListBean.getGoodsUniValent());
                                        // The quantity is shown with a leading x, for example 3
                                        // becomes "x3".
                                        holder.setText(R.id.num,"x"+goodsEntityListBean.getGoodsNum());
                                        holder.setText(R.id.tv_guige,goodsEntityListBean.getGoodsType());
                                        Log.e("setText",""+goodsEntityListBean.getGoodsMainPhoto());
                                        Glide.with(BarterToBeEvaluateOrderListActiviy.this).load(goodsEntityListBean.getGoodsMainPhoto()).apply(GloableConstant.getInstance().getProductDefaultOption()).into((ImageView) holder.getView(R.id.cover));
                                        final TextView evaluateTv =  holder.getView(R.id.evaluate);
                                        final TextView cancleOrder = holder.getView(R.id.tv_cancle_order);
                                        // Buttons are chosen from the parent order. payStatus "2"
                                        // or "5" with commentState "0" shows evaluate only.
                                        // Payment status "1" shows cancel only. Every other case
                                        // hides both. For example, "5" with commentState "0" shows
                                        // evaluate and hides cancel.
                                        if (model.getPayStatus().equals("2")||model.getPayStatus().equals("5")) {
                                            if (model.getCommentState().equals("0")){
                                                evaluateTv.setVisibility(View.VISIBLE);
                                                cancleOrder.setVisibility(View.GONE);
                                            }else {
                                                evaluateTv.setVisibility(View.GONE);
                                                cancleOrder.setVisibility(View.GONE);
                                            }
                                        }else {
                                           if (model.getPayStatus().equals("1")){
                                               evaluateTv.setVisibility(View.GONE);
                                               cancleOrder.setVisibility(View.VISIBLE);
                                           }else {
                                               evaluateTv.setVisibility(View.GONE);
                                               cancleOrder.setVisibility(View.GONE);
                                           }
                                        }


                                        // Opens the detail screen with the whole order model.
                                        // Passing it through putExtra requires ListBean to be
                                        // Serializable or Parcelable.
                                        holder.setOnClickListener(R.id.item_product_ly, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent();
                                                intent.setClass(BarterToBeEvaluateOrderListActiviy.this,BarterOrderDetailActivity.class);
                                                intent.putExtra("model",model);
                                                // Appending "" turns the delivery type into a String
                                                // extra, so a value of 1 is sent as "1".
                                                intent.putExtra("deliveryType",goodsEntityListBean.getDeliveryType()+"");
                                                intent.putExtra("pay_type",payStatus);
                                                startActivity(intent);
                                            }
                                        });

                                        //跳去评价页面
                                        holder.setOnClickListener(R.id.evaluate, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent();
                                                // The goods id and order id pick the single item to
                                                // evaluate. When the user comes back, onResume
                                                // reloads page 1, so a newly evaluated order no
                                                // longer matches commentState "0".
                                                intent.putExtra("goodsId",goodsEntityListBean.getGoodsId());
                                                intent.putExtra("orderId",model.getOrderId());
                                                intent.setClass(BarterToBeEvaluateOrderListActiviy.this,BarterReleaseEvaluationActivity.class);
                                                startActivity(intent);
                                            }
                                        });
                                    }
                                });
                                // Statuses "0", "1" and "4" get a text label. Any other status,
                                // including 2 and 5 asked for above, hides the label and shows the
                                // complete mark instead.
                                if (model.getPayStatus().equals("0")) {
                                    holder.setText(R.id.order_state,"未支付");
                                }else if (model.getPayStatus().equals("1")){
                                    holder.setText(R.id.order_state,"进行中");
                                }else if (model.getPayStatus().equals("4")){
                                    holder.setText(R.id.order_state,"订单已取消");
                                }else {
                                    //其他状态显示完成标记
                                    holder.setVisible(R.id.complete,true);
                                    holder.setVisible(R.id.order_state,false);
                                }
                            }
                        });
                        }
                        // Any page that brought rows switches the layout to its view 0.
                        mPullToRefresh.showView(0);
                    }else {
                        // An empty later page keeps the current list and only shows a toast. An
                        // empty page 1 switches to view 2 and sets its text.
                        if (mPageNum > 1) {
                            ToastUtil.showShortToast("没有更多数据了");
                            mPullToRefresh.showView(0);
                        } else {
                            mPullToRefresh.showView(2);
                            // View 2 must be a LinearLayout that contains R.id.empty_text,
                            // otherwise this cast or lookup fails.
                            TextView tv = (TextView) ((LinearLayout) mPullToRefresh.getView(2)).findViewById(R.id.empty_text);
                            tv.setText("暂时没有你想要的内容");
                        }
                    }
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        });
    }

}
