/*
 * Shows one user's barter orders for a single pay status as a paged pull-to-refresh list, and runs
 * the action each order offers. findview registers the fragment with EventBus, reads the status
 * filter and wires refresh and load-more. lazyLoad, onResume, payment events and several completed
 * actions call orderList; it posts the current page, merges the rows into mList and binds a
 * two-level adapter. mPageNum and its text form mPage are shared by every loader and must change
 * together. The payment path goes from GoToPayDialogFragment to an Alipay task on a worker thread
 * that reports through mHandler, or to a WeChat pay request.
 */
package com.telvonia.nyhshopb.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.BarterOrderListResponse;
import com.telvonia.nyhshopb.Response.CancelOrder;
import com.telvonia.nyhshopb.activity.BarterOrderDetailTowActivity;
import com.telvonia.nyhshopb.activity.BarterReleaseEvaluationActivity;
import com.telvonia.nyhshopb.activity.RefundDetailsActivity;
import com.telvonia.nyhshopb.activity.TuiKuanActivity;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.bean.AuthResult;
import com.telvonia.nyhshopb.bean.CancleOrderBean;
import com.telvonia.nyhshopb.bean.EventPayBean;
import com.telvonia.nyhshopb.bean.PayResult;
import com.telvonia.nyhshopb.bean.QueRenBean;
import com.telvonia.nyhshopb.bean.WeiXinPayBean;
import com.telvonia.nyhshopb.dialogfragment.GoToPayDialogFragment;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.JsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.AmountUtils;
import com.telvonia.nyhshopb.utils.IPUtils;
import com.telvonia.nyhshopb.utils.PullToRefreshLayoutRewrite;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.utils.ToolUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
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

public class BarterServiceOrderFragment extends LazyLoadFragment {
    /**
     * Both views are looked up in findview, and orderList uses mPullToRefresh at once, so findview
     * must run before any load.
     */
    PullToRefreshLayoutRewrite mPullToRefresh;
    RecyclerView mRecyclerView;
    /**
     * Pay status filter, sent to the server as payStatus; it stays "" until findview copies the
     * "type" argument into it.
     */
    private String mType = "";
    /**
     * One-based page counter. orderList reads only mPage, so each change here is followed by mPage
     * = mPageNum + "".
     */
    private int mPageNum = 1;
    private String mPage = "1";
    /**
     * Rows loaded so far. On page 1 the field is replaced by the server's own list object, and the
     * new adapter is built over that object, so later addAll calls reach the adapter too.
     */
    private List<BarterOrderListResponse.PageBean.ListBean> mList = new ArrayList<>();
    /**
     * The pay dialog opened last by getUserMeterAmount; the Alipay and WeChat handlers dismiss it,
     * so they may only run after that method has set it.
     */
    private GoToPayDialogFragment dialogFragment;
    private BarterSureCancelDialogFragment sureCancelDialogFragment;

    /**
     * Stores the status under "type", the key findview reads back into mType.
     */
    public static BarterServiceOrderFragment newInstance(String type) {
        BarterServiceOrderFragment fragment = new BarterServiceOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * The layout must hold the pull_to_refresh and recycler_view ids that findview looks up.
     */
    @Override
    protected int setContentView() {
        return R.layout.barter_pull_recycler_view_layout;
    }

    @Override
    protected void lazyLoad() {
        // Unlike refresh and onResume, this does not reset the page first; it sends whatever mPage
        // holds at that moment.
        orderList(mType);

    }

    /**
     * Runs on the main thread for any posted EventPayBean. The event's content is not read; it
     * only triggers a reload from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setEventPayBean(EventPayBean eventPayBean) {
        mPageNum = 1;
        mPage = mPageNum + "";
        orderList(mType);
    }


    @Override

    protected void findview(View view) {
        // Registration here is paired with the unregister in onDestroy, so setEventPayBean keeps
        // receiving events after the view is destroyed and until the fragment itself is destroyed.
        // A view made again for the same fragment finds it registered already.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Without arguments mType keeps its "" default, and orderList sends that as payStatus.
        if (getArguments() != null) {
            mType = getArguments().getString("type");
        }
        mPullToRefresh = view.findViewById(R.id.pull_to_refresh);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Pull-down restarts from page 1. Pull-up asks for the next page, and orderList steps the
        // counter back if that request fails.
        mPullToRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                mPageNum = 1;
                mPage = mPageNum + "";
                orderList(mType);
            }

            @Override
            public void loadMore() {
                // The page number rises before the request is sent. A failed request undoes this
                // in onFailure; an empty page leaves it raised and only toasts.
                mPageNum++;
                mPage = mPageNum + "";
                orderList(mType);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded from page 1 on every resume.
        mPageNum = 1;
        // Resetting to page 1 means the list reloads from the start, and any rows past the first
        // page are dropped.
        mPage = mPageNum + "";
        orderList(mType);


    }

    /**
     * Posts userId from Sphelper, the given status as payStatus, and mPage as page. It then stops
     * both refresh indicators and either binds the rows, toasts, or switches the layout's view.
     * showView(1) is set while the request runs and showView(0) once rows are bound.
     */
    private void orderList(final String status) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", Sphelper.getString(getActivity(), "userId", "user_id"));
        map.put("payStatus", status);
        map.put("page", mPage);
        mPullToRefresh.showView(1);
        OkHttpUtils.getInstance().post(getActivity(), Url.BARTERORDERLIST, map, new GsonResponseHandler<BarterOrderListResponse>() {
            @Override
            public void onSuccess(int statusCode, BarterOrderListResponse response) {
                // Both indicators are stopped on any success, since the handler can't tell whether
                // a refresh or a load-more started the request.
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
                // Only code "1" counts as success. Any other code toasts the server message and
                // shows view 3, the same view a failed first page shows.
                if (response.getCode().equals("1")) {
                    // An empty or missing page on page 1 shows view 2 with the empty text; on a
                    // later page it toasts that there is no more data and keeps the current rows.
                    if (response.getPage() != null && response.getPage().getList().size() > 0) {
                        if (mPageNum == 1) {
                            // Clearing first also empties the old list object, which the current
                            // adapter still holds, before the field points at the new list.
                            mList.clear();
                            mList = response.getPage().getList();
                        } else {
                            if (mList == null) {
                                mList = response.getPage().getList();
                            } else {
                                mList.addAll(response.getPage().getList());
                            }
                        }
                        // Page 1 sets a new adapter over the whole list. Load-more refreshes the
                        // existing adapter, which already holds mList.
                        if (mPageNum > 1 && mRecyclerView.getAdapter() != null) {
                            // This path works because the adapter made on page 1 holds the same
                            // list object that addAll just extended.
                            mRecyclerView.getAdapter().notifyDataSetChanged();
                        } else {
                        // Outer adapter, one item per order. convert binds the shop name and an
                        // inner list of goods, then sets the status label, which of tv_left and
                        // tv_right are shown, and both button handlers.
                        mRecyclerView.setAdapter(new CommonAdapter<BarterOrderListResponse.PageBean.ListBean>(getActivity(), R.layout.item_barter_order_list_layout, mList) {

                            @Override
                            protected void convert(ViewHolder holder, final BarterOrderListResponse.PageBean.ListBean model, final int position) {
                                holder.setText(R.id.company_name, model.getShopName());
                                // The inner RecyclerView gets a new layout manager and a new
                                // adapter over model.getGoodsEntityList() each time the row is
                                // bound, so a recycled row never keeps another order's goods.
                                RecyclerView view = holder.getConvertView().findViewById(R.id.recyclerView);
                                view.setLayoutManager(new LinearLayoutManager(getActivity()));
                                view.setAdapter(new CommonAdapter<BarterOrderListResponse.PageBean.ListBean.GoodsEntityListBean>(getActivity(), R.layout.item_to_be_evaluate_order_layout, model.getGoodsEntityList()) {
                                    @Override
                                    protected void convert(ViewHolder holder, final BarterOrderListResponse.PageBean.ListBean.GoodsEntityListBean goodsEntityListBean, final int position) {
                                        holder.setText(R.id.product_name, goodsEntityListBean.getGoodsName());
                                        // The unit price is shown as the raw text from the server;
                                        // the 米额 and cash figures below are derived from that same
                                        // text.
                                        holder.setText(R.id.price_num, goodsEntityListBean.getGoodsUniValent() );
                                        holder.setText(R.id.num, "x" + goodsEntityListBean.getGoodsNum());
                                        holder.setText(R.id.tv_guige,goodsEntityListBean.getGoodsType());
                                      // Cash part of the line: calculateCash works on one unit at
                                      // the given cash rate, and the result is multiplied by the
                                      // quantity and turned into text. If calculateCash gave 30
                                      // for one unit and goodsNum is "2", cash is the text of 60.
                                      // goodsNum must parse as an int or this throws.
                                      String    cash =  AmountUtils.calculateCash(goodsEntityListBean.getGoodsUniValent(),goodsEntityListBean.getCashRate())*Integer.parseInt(goodsEntityListBean.getGoodsNum())+"";
                                        // The 米额 part is the line total (quantity times unit
                                        // price) minus the cash part. With unit price 100,
                                        // quantity 2 and cash of 60, that is 200 - 60 = 140.
                                        holder.setText(R.id.tv_mie,"米额"+AmountUtils.sub(AmountUtils.multiply(goodsEntityListBean.getGoodsNum(),goodsEntityListBean.getGoodsUniValent()),cash));
                                        // Shows the cash part worked out above. goodsNum must
                                        // parse as an int, or the calculation throws before this
                                        // line is reached.
                                        holder.setText(R.id.tv_cash,"现金"+cash);
                                        // A photo path that contains Url.HTTP is loaded as given;
                                        // any other path gets Url.BASEIMAGE put in front. For
                                        // example, "a/b.jpg" becomes Url.BASEIMAGE + "a/b.jpg".
                                        if (goodsEntityListBean.getGoodsMainPhoto().contains(Url.HTTP)){
                                            Glide.with(getActivity()).load(goodsEntityListBean.getGoodsMainPhoto()).
                                                    apply(GloableConstant.getInstance().getProductDefaultOption()).
                                                    into((ImageView) holder.getView(R.id.cover));
                                        }else {
                                            Glide.with(getActivity()).load(Url.BASEIMAGE+goodsEntityListBean.getGoodsMainPhoto()).
                                                    apply(GloableConstant.getInstance().getProductDefaultOption()).
                                                    into((ImageView) holder.getView(R.id.cover));
                                        }
                                        // Tapping a goods row uses the same routing as tv_left for
                                        // non-refundable orders. Statuses "8", "9", "10", "16" and
                                        // "18" open refund details by orderId, and any other
                                        // status opens the order detail with the whole model. That
                                        // putExtra needs ListBean to be Serializable or
                                        // Parcelable.
                                        holder.setOnClickListener(R.id.item_product_ly, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if ("8".equals(model.getPayStatus()) || "9".equals(model.getPayStatus()) ||
                                                        "10".equals(model.getPayStatus()) || "16".equals(model.getPayStatus()) || "18".equals(model.getPayStatus())) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(getActivity(), RefundDetailsActivity.class);
                                                    intent.putExtra("orderId", model.getOrderId());
                                                    startActivity(intent);
                                                } else {
                                                    Intent intent = new Intent();
                                                    intent.setClass(getActivity(), BarterOrderDetailTowActivity.class);
                                                    intent.putExtra("model", model);
                                                    startActivity(intent);
                                                }
                                            }
                                        });

                                    }

                                });


                                // Each branch sets the label and the visibility of both buttons,
                                // because rows are recycled and a visibility left over from
                                // another order would otherwise stay. A button is shown only where
                                // the tv_right and tv_left handlers below have an action for that
                                // status.
                                if (model.getPayStatus().equals("0")) {
                                    holder.setText(R.id.order_state, "待支付");
                                    holder.setVisible(R.id.tv_left, false);
                                    holder.setVisible(R.id.tv_right, true);
                                    holder.setText(R.id.tv_right, "付款");
                                } else if (model.getPayStatus().equals("1")) {
                                    holder.setText(R.id.order_state, "待发货");
                                    holder.setVisible(R.id.tv_left, false);
                                    holder.setVisible(R.id.tv_right, true);
                                    holder.setText(R.id.tv_right, "取消订单");
                                } else if (model.getPayStatus().equals("4") || model.getPayStatus().equals("12")) {
                                    holder.setText(R.id.order_state, "订单已取消");
                                    holder.setVisible(R.id.tv_left, true);
                                    holder.setVisible(R.id.tv_right, false);
                                    holder.setText(R.id.tv_left, "查看详情");
                                } else if (model.getPayStatus().equals("5")) {
                                    holder.setText(R.id.order_state, "待收货");
                                    holder.setVisible(R.id.tv_left, false);
                                    holder.setVisible(R.id.tv_right, true);
                                    holder.setText(R.id.tv_right, "确认收货");
                                } else if (model.getPayStatus().equals("6") || model.getPayStatus().equals("14")) {
                                    holder.setText(R.id.order_state, "卖家拒单");
                                    holder.setVisible(R.id.tv_left, true);
                                    holder.setVisible(R.id.tv_right, false);
                                    holder.setText(R.id.tv_left, "查看详情");
                                } else if (model.getPayStatus().equals("3")) {
                                    holder.setText(R.id.order_state, "支付失败");
                                    holder.setVisible(R.id.tv_left, true);
                                    holder.setVisible(R.id.tv_right, false);
                                    holder.setText(R.id.tv_left, "查看详情");
                                } else if (model.getPayStatus().equals("9")) {
                                    holder.setText(R.id.order_state, "卖家同意退款");
                                    holder.setVisible(R.id.tv_left, true);
                                    holder.setVisible(R.id.tv_right, false);
                                    holder.setText(R.id.tv_left, "查看详情");
                                } else if (model.getPayStatus().equals("10")) {
                                    holder.setText(R.id.order_state, "卖家拒绝退款");
                                    holder.setVisible(R.id.tv_left, true);
                                    holder.setVisible(R.id.tv_right, false);
                                    holder.setText(R.id.tv_left, "查看详情");

                                } else if (model.getPayStatus().equals("11")) {
                                    holder.setText(R.id.order_state, "支付中");
                                    holder.setVisible(R.id.tv_left, true);
                                    holder.setVisible(R.id.tv_right, false);
                                    holder.setText(R.id.tv_left, "查看详情");
                                } else if (model.getPayStatus().equals("18")) {
                                    holder.setText(R.id.order_state, "退款失败");
                                    holder.setVisible(R.id.tv_left, true);
                                    holder.setVisible(R.id.tv_right, false);
                                    holder.setText(R.id.tv_left, "查看详情");

                                } else if (model.getPayStatus().equals("16") || model.getPayStatus().equals("8")) {
                                    holder.setText(R.id.order_state, "退款中");
                                    holder.setVisible(R.id.tv_left, true);
                                    holder.setVisible(R.id.tv_right, false);
                                    holder.setText(R.id.tv_left, "查看详情");
                                } else if (model.getPayStatus().equals("2") || model.getPayStatus().equals("7")) {
                                    // For statuses "2" and "7", the left button offers a refund
                                    // only when canRefund is "1"; otherwise it is hidden.
                                    if (model.getCanRefund().equals("1")) {
                                        holder.setVisible(R.id.tv_left, true);
                                        holder.setText(R.id.tv_left, "申请退款");
                                    } else {
                                        holder.setVisible(R.id.tv_left, false);
                                    }
                                    //判断评论状态
                                    if (model.getCommentState().equals("0")) {
                                        // A commentState of "0" shows the evaluate button. Any
                                        // other value marks the order finished and hides tv_right.
                                        holder.setText(R.id.order_state, "待评价");
                                        holder.setVisible(R.id.tv_right, true);
                                        holder.setText(R.id.tv_right, "评价");

                                    } else {
                                        holder.setText(R.id.order_state, "已完成");
                                        holder.setVisible(R.id.tv_right, false);
                                    }

                                } else {
                                    // Any status not matched above lands here, with a finished
                                    // label and a detail button.
                                    holder.setText(R.id.order_state, "已完成");
                                    holder.setVisible(R.id.tv_left, true);
                                    holder.setVisible(R.id.tv_right, false);
                                    holder.setText(R.id.tv_left, "查看详情");
                                }
                                // The left button checks its cases in the same order the label
                                // chain set them up. First comes a refund request for "2" or "7"
                                // with canRefund "1". Next, refund details for the refund
                                // statuses. Last, the order detail for everything else.
                                holder.setOnClickListener(R.id.tv_left, view1 -> {
                                    if ((model.getPayStatus().equals("2") || model.getPayStatus().equals("7"))
                                            && model.getCanRefund().equals("1")) {
                                        Intent intent = new Intent(getActivity(), TuiKuanActivity.class);
                                        intent.putExtra("order", model);
                                        startActivity(intent);
                                    } else {
                                        if ("8".equals(model.getPayStatus()) || "9".equals(model.getPayStatus()) ||
                                                "10".equals(model.getPayStatus()) || "16".equals(model.getPayStatus()) || "18".equals(model.getPayStatus())) {
                                            Intent intent = new Intent();
                                            intent.setClass(getActivity(), RefundDetailsActivity.class);
                                            intent.putExtra("orderId", model.getOrderId());
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent();
                                            intent.setClass(getActivity(), BarterOrderDetailTowActivity.class);
                                            intent.putExtra("model", model);
                                            startActivity(intent);
                                        }
                                    }
                                });

                                // The right button acts only for status "0" (pay, with currency as
                                // the 米额 amount), "1" (confirm cancel), "5" (confirm receipt) and
                                // "2"/"7" with commentState "0" (evaluate). For other statuses it
                                // does nothing, and those statuses keep it hidden.
                                holder.setOnClickListener(R.id.tv_right, view1 -> {
                                    if (model.getPayStatus().equals("0")) {
                                       getUserMeterAmount(model.getCurrency() + "", model.getCash(), model.getOrderId(), model.getShopName(), model.getShopId()+ "",model.getRecordId());
                                    }
                                    else if (model.getPayStatus().equals("1")) {
                                            showDialog(model.getChargeId(), model.getOrderId());
                                    }
                                    else if (model.getPayStatus().equals("5")) {
                                            showShouhuoDialog(model.getId());
                                    }
                                      else if (model.getPayStatus().equals("2") || model.getPayStatus().equals("7")) {
                                        //判断评论状态
                                        if (model.getCommentState().equals("0")) {
                                            Intent intent = new Intent();
                                            // Only the first goods item's id is passed, so
                                            // evaluation needs a non-empty goods list or get(0)
                                            // throws.
                                            intent.putExtra("goodsId",String.valueOf((model.getGoodsEntityList().get(0).getGoodsId())));
                                            intent.putExtra("orderId", model.getOrderId());
                                            intent.setClass(getContext(), BarterReleaseEvaluationActivity.class);
                                            startActivity(intent);
                                        }
                                    }
                                });

                            }
                        });
                        }
                        // Shown after rows are bound, whether the adapter was replaced or only
                        // notified.
                        mPullToRefresh.showView(0);
                    } else if (mPageNum > 1) {
                        ToastUtil.showShortToast("没有更多数据了");
                        mPullToRefresh.showView(0);
                    } else {
                        // View 2 is the layout's empty view, and its empty_text child gets the
                        // message.
                        mPullToRefresh.showView(2);
                        ((TextView) ((LinearLayout) mPullToRefresh.getView(2)).findViewById(R.id.empty_text)).setText("暂时没有你想要的内容");
                    }
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                    mPullToRefresh.showView(3);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A failed load-more turns the page back and keeps the list; a failed page 1
                // shows the error view. Both refresh indicators stop.
                if (mPageNum > 1) {
                    mPageNum--;
                    mPage = mPageNum + "";
                    mPullToRefresh.showView(0);
                } else {
                    mPullToRefresh.showView(3);
                }
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
            }
        });
    }

    /**
     * Kept as a field so the neutral button's handler can dismiss the cancel dialog that
     * showDialog created.
     */
    private android.support.v7.app.AlertDialog alertDialogCancleOrder;


    /**
     * Posts chargeId and orderId to the cancel endpoint. Code 1 toasts, sets page 1 and reloads
     * after 500 ms. A network failure or code 0 lowers mPageNum again, undoing the rise showDialog
     * made before calling here. Any other code changes nothing.
     */
    public void cnacleOrder(String cancleOrderId, String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("chargeId", cancleOrderId);
        map.put("orderId", orderId);
        OkHttpUtils.getInstance().post(getContext(), Url.ALCANCELORDER, map, new GsonResponseHandler<CancleOrderBean>() {

            @Override
            public void onFailure(int statusCode, String error_msg) {
                mPageNum--;
                mPage = mPageNum + "";
                ToastUtil.showShortToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, CancleOrderBean response) {
                Log.e("Alex", "quxiao++++>>>" + response.toString());
                if (response.getCode() == 1) {
                    ToastUtil.showShortToast("取消订单成功！");
                    mPageNum = 1;
                    mPage = mPageNum + "";
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Reads mType when the delayed task runs, not when it was posted.
                            orderList(mType);
                        }
                    }, 500);
                } else if (response.getCode() == 0) {
                    mPageNum--;
                    mPage = mPageNum + "";
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        });
    }

    /**
     * Holds the receipt dialog from showShouhuoDialog so its neutral button can dismiss it.
     */
    private android.support.v7.app.AlertDialog alertDialogCancleOrder1;

    /**
     * Posts the id as subOrderId, with the stored userId. The caller passes model.getId(), not the
     * order id. Code 1 reloads from page 1, code 0 toasts the message, and other codes or failures
     * change no page state.
     */
    public void queren(String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("subOrderId", orderId);
        map.put("userId", Sphelper.getString(getActivity(), "userId", "user_id"));
        Log.e("myuserId", Sphelper.getString(getActivity(), "userId", "user_id"));
        OkHttpUtils.getInstance().post(getContext(), Url.RECEIVEORDER, map, new GsonResponseHandler<QueRenBean>() {

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, QueRenBean response) {
                if (response.getCode() == 1) {
                    mPageNum = 1;
                    mPage = mPageNum + "";
                    orderList(mType);
                } else if (response.getCode() == 0) {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        });
    }

    /**
     * Asks the user to confirm cancelling. Only the positive button sends a request, and
     * setCancelable(true) lets a back press or outside tap close the dialog with no request sent.
     */
    private void showDialog(final String chargeid, final String orderId) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getContext());
        builder.setMessage("确认取消订单？");
        builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                alertDialogCancleOrder.dismiss();
            }
        });
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // This rise is paired with cnacleOrder: it is taken back there on failure or code
                // 0, and replaced by page 1 on code 1.
                mPageNum++;
                mPage = mPageNum + "";
                cnacleOrder(chargeid, orderId);
            }
        });
        builder.setCancelable(true);
        alertDialogCancleOrder = builder.create();
        alertDialogCancleOrder.show();
    }

    /**
     * Asks the user to confirm receipt. Only the positive button calls queren; cancelling or
     * dismissing sends nothing.
     */
    private void showShouhuoDialog(final String orderId) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getContext());
        builder.setMessage("确定收货吗？");
        builder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                alertDialogCancleOrder1.dismiss();
            }
        });
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                queren(orderId);
            }
        });
        builder.setCancelable(true);
        alertDialogCancleOrder1 = builder.create();
        alertDialogCancleOrder1.show();
    }


    /**
     * Posts chargeId and orderId to Url.CANCELORDER. Any success response reloads from page 1
     * without checking its code, and a failure only toasts.
     */
    private void execRequestCannel(String chargeId, String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("chargeId", chargeId);
        map.put("orderId", orderId);
        OkHttpUtils.getInstance().post(getActivity(), Url.CANCELORDER, map, new GsonResponseHandler<CancelOrder>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, CancelOrder response) {
                mPageNum = 1;
                mPage = mPageNum + "";
                orderList(mType);
            }
        });
    }


    /**
     * Opens the pay dialog for one order. mie and cash are the two amounts. The fee is computed
     * from their sum, which must come back as integer text: if AmountUtils.add returns "150",
     * calculateFee gets 150, but a decimal sum makes parseInt throw before the dialog opens.
     */
    public void getUserMeterAmount(final String mie, final String cash, String orderId, String shopName, String shopId, String recuId) {
        dialogFragment = GoToPayDialogFragment.newInstance(mie, cash, AmountUtils.calculateFee(Integer.parseInt(AmountUtils.add(mie,cash))));
        dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen);
        // showNow adds the dialog at once, and the listener is attached right after, before the
        // user can press anything.
        dialogFragment.showNow(getChildFragmentManager(), "pay_dialog");
        dialogFragment.setmGotoPayListener(new GoToPayDialogFragment.onGotoPayListener() {
            @Override
            public void onConfirmToPay(final String payChannel) {
                getVersionName(getActivity());
                // Only "alipay" and "wx" start a payment; any other channel does nothing and
                // leaves the dialog open.
                if ("alipay".equals(payChannel)) {
                    toRecharge(mie, payChannel, cash, shopId, orderId,recuId);
                } else if ("wx".equals(payChannel)) {
                    weixinPay(mie, payChannel, cash, shopId, orderId,recuId);
                }

            }
            @Override
            public void onCancleToPay() {
                // Abandoning payment needs a second confirmation. The dialog can't be dismissed by
                // back or outside taps, so the user must pick a button. Confirming closes both
                // dialogs but sends no request, so the order stays unpaid.
                sureCancelDialogFragment = new BarterSureCancelDialogFragment(getActivity(), "是否取消订单支付");
                sureCancelDialogFragment.show(getChildFragmentManager(), "sure_cancel");
                sureCancelDialogFragment.setCancelable(false);
                sureCancelDialogFragment.setOnDialogClickListener(new BarterSureCancelDialogFragment.OnDialogClickListener() {
                    @Override
                    public void onSureClickListener() {//点击确定取消支付
                        sureCancelDialogFragment.dismiss();
                        dialogFragment.dismiss();
                    }

                    @Override
                    public void onCancelClickListener() {
                        sureCancelDialogFragment.dismiss();
                    }
                });
            }
        });
    }

    /**
     * 获取版本号
     */
    public String getVersionName(Context context) {
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        // Stays null when the package lookup throws, so callers can receive null.
        String versionName = null;
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Builds the Alipay pay request. cash is sent as both cash and money, the 米额 amount as
     * transCoins, and paymentType is fixed at "2". The body is posted as JSON to Url.ALSECONDPAY.
     * On code 1 the server's data.body string is handed to the Alipay SDK.
     */
    private void toRecharge(String mie, String payChannel, String cash, String shopId, String orderId, String recuId) {
        Map<String, String> map = new HashMap<>();
        map.put("cash", cash);
        map.put("version", ToolUtils.getVersionName(getActivity()));
        map.put("appClick", "android");
        map.put("userId", Sphelper.getString(getActivity(), "userId", "user_id"));
        map.put("channel", payChannel);
        map.put("clientIp", IPUtils.getIpAddress(getActivity().getApplicationContext()));
        map.put("money", cash);
        map.put("paymentType", "2");
        map.put("transShopId",shopId);
        map.put("transCoins",mie);
        map.put("orderId",orderId);
        map.put("recordId",recuId);
        OkHttpUtils.getInstance().postJson(getActivity(), Url.ALSECONDPAY, map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                Log.e("Alex", response.toString());
                try {
                    if (1 == response.getInt("code")) {
                        // The pay dialog closes only when the server returns code 1. On any other
                        // code or a JSON error it stays open with a failure toast.
                        dialogFragment.dismiss();
                        // A missing data object or body key throws JSONException, which is caught
                        // below and shown as a payment failure.
                        JSONObject jsonData = response.getJSONObject("data");
                        final String body = jsonData.getString("body");
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                // payV2 blocks until the Alipay flow ends, which is why it runs on
                                // its own thread. Its result map is passed back to mHandler rather
                                // than handled on that thread.
                                PayTask alipay = new PayTask(getActivity());
                                Map<String, String> result = alipay.payV2(body, true);
                                Log.i("msp", result.toString());
                                Message msg = new Message();
                                // The what code tells mHandler to read the object as a pay result
                                // map.
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    } else {
                        ToastUtil.showShortToast("支付失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showShortToast("支付失败");
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showLongToast(error_msg);
            }
        });

    }

    /**
     * Created without a Looper argument, so it is bound to the thread that builds the fragment.
     * Results posted by the pay thread are handled there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Status "9000" reloads the list with the current mPage, not page 1, and
                    // toasts success; any other status only toasts failure.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        orderList(mType);
                        ToastUtil.showShortToast("支付成功");
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtil.showShortToast("支付失败");
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    // Auth results count as success only when the status is "9000" and the result
                    // code is "200" together; on success they reload the list and show the same
                    // toast as payment.
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        orderList(mType);
                        ToastUtil.showShortToast("支付成功");
                    } else {
                        // 其他状态值则为授权失败
                        ToastUtil.showShortToast("支付失败");

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * The two codes only need to differ, so mHandler can tell pay results from auth results.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Builds the same request body as toRecharge, except that clientIp comes from the activity
     * rather than the application context, and posts it to Url.WXSECONDPAY. On code 1 it hands the
     * server's signed fields to the WeChat SDK. The outcome does not come back here;
     * setEventPayBean reloads the list whenever an EventPayBean is posted.
     */
    private void weixinPay(String mie, String payChannel, String cash, String shopId, String orderId,String recuId) {
        Map<String, String> map = new HashMap<>();
        map.put("cash", cash);
        map.put("version", ToolUtils.getVersionName(getActivity()));
        map.put("appClick", "android");
        map.put("userId", Sphelper.getString(getActivity(), "userId", "user_id"));
        map.put("channel", payChannel);
        map.put("clientIp", IPUtils.getIpAddress(getActivity()));
        map.put("money", cash);
        map.put("paymentType", "2");
        map.put("transShopId",shopId);
        map.put("transCoins",mie);
        map.put("orderId",orderId);
        map.put("recordId",recuId);
        OkHttpUtils.getInstance().postJson(getActivity(), Url.WXSECONDPAY, map, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                Log.e("Alex", response.toString());
                try {
                    if (1 == response.getInt("code")) {
                        dialogFragment.dismiss();
                        // The whole response is parsed again with Gson so the data fields can be
                        // read through WeiXinPayBean's getters.
                        WeiXinPayBean weiXinPayBean = new Gson().fromJson(response.toString(), WeiXinPayBean.class);
                        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID");
                        PayReq req = new PayReq();
                        req.appId = weiXinPayBean.getData().getAppid();                //应用ID
                        req.partnerId = weiXinPayBean.getData().getPartnerid();        //微信支付分配的商户号
                        req.prepayId = weiXinPayBean.getData().getPrepayid();          //微信返回的支付交易会话ID
                        req.packageValue = weiXinPayBean.getData().getPackageX();
                        req.nonceStr = weiXinPayBean.getData().getNoncestr();          //随机字符串
                        req.timeStamp = weiXinPayBean.getData().getTimestamp();        //时间戳
                        req.sign = weiXinPayBean.getData().getSign();
                        // The appId in the request comes from the server data, not from the id
                        // used to create api.
                        api.sendReq(req);
                    } else {
                        ToastUtil.showShortToast("支付失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showShortToast("支付失败");
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showLongToast(error_msg);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in findview, so the subscription lasts the whole fragment
        // lifetime, across view recreation.
        EventBus.getDefault().unregister(this);
    }
}
