/*
 * Shows a paged list of the user's barter orders, optionally filtered by a payStatus extra, and
 * drives the follow-up action for each order. orderList posts userId, payStatus and the page held
 * in the shared mPageNum/mPage pair, then replaces or extends mList and binds each order to a row
 * with a nested goods list and two buttons chosen by its payStatus code. The buttons lead to
 * paying (GoToPayDialogFragment, then Alipay or WeChat Pay), cancelling, confirming receipt,
 * refunding, reviewing or detail screens. Pull-to-refresh, later resumes, EventPayBean events and
 * successful cancel, receipt and Alipay results all reload the list, and every one of them except
 * the Alipay result resets the page to 1 first. Alipay runs on a worker thread and reports back
 * through mHandler.
 */
package com.telvonia.nyhshopb.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.BarterOrderListResponse;
import com.telvonia.nyhshopb.Response.CancelOrder;
import com.telvonia.nyhshopb.Response.MiPayResultResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.bean.AuthResult;
import com.telvonia.nyhshopb.bean.CancleOrderBean;
import com.telvonia.nyhshopb.bean.EventPayBean;
import com.telvonia.nyhshopb.bean.PayResult;
import com.telvonia.nyhshopb.bean.QueRenBean;
import com.telvonia.nyhshopb.bean.WeiXinPayBean;
import com.telvonia.nyhshopb.dialogfragment.GoToPayDialogFragment;
import com.telvonia.nyhshopb.fragment.BarterSureCancelDialogFragment;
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

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Expects the launch Intent to carry extras; the optional payStatus extra becomes the filter that
 * is sent with every list request.
 */
public class BarterClassifyOrderListActiviy extends BaseActivity {

    /**
     * Message.what value the Alipay worker thread uses to hand the result map from payV2 to
     * mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Message.what value for an auth result map, which mHandler decodes with AuthResult.
     */
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * The index passed to showView selects the visible state: 1 while a request runs, 0 for
     * content, 2 for empty (with its own empty_text), 3 for error.
     */
    @BindView(R.id.mPullToRefresh)
    PullToRefreshLayoutRewrite mPullToRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Server-side status filter read in initView. It stays empty when the extra is absent and is
     * resent unchanged on every reload.
     */
    private String payStatus = "";
    /**
     * Current page, starting at 1. loadMore increments it before the request, and onFailure steps
     * it back so that a failed page is requested again.
     */
    private int mPageNum = 1;
    /**
     * Text form of mPageNum sent as the page parameter. orderList reads only this field, so each
     * change to mPageNum in this class is followed by updating it.
     */
    private String mPage = "1";
    /**
     * Counts the first onResume. That first call only bumps mResumeCount, since initView already
     * requests page 1. Every later resume, such as returning from detail, pay, refund or review
     * screens, reloads from page 1.
     */
    private int mResumeCount = 0;
    /**
     * Orders shown by the outer adapter. Page 1 replaces the reference with the server's list, and
     * later pages append into that same object, so the adapter built on page 1 sees the added rows
     * after notifyDataSetChanged.
     */
    private List<BarterOrderListResponse.PageBean.ListBean> mList = new ArrayList<>();

    /**
     * Cancel confirmation built by showDialog. cnacleOrder dismisses it on either reply code, so
     * it must exist before a cancel request is sent.
     */
    private AlertDialog alertDialogCancleOrder;
    /**
     * Confirm-receipt dialog built by showShouhuoDialog; its neutral button closes it through this
     * field.
     */
    private AlertDialog alertDialogCancleOrder1;
    /**
     * Payment-method dialog from getUserMeterAmount; the pay callbacks close it when the server
     * accepts the payment.
     */
    private GoToPayDialogFragment dialogFragment;
    /**
     * Asks whether to abandon payment; confirming it also closes dialogFragment.
     */
    private BarterSureCancelDialogFragment sureCancelDialogFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.normal_title_recycler_layout;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mResumeCount == 0) {
            mResumeCount++;
        } else {
            mPageNum = 1;
            mPage = String.valueOf(mPageNum);
            orderList(payStatus);
        }
    }

    /**
     * Any EventPayBean posted to the default EventBus reloads page 1 on the main thread, and the
     * event's content is not read. Events arrive only between the register call in initView and
     * the unregister call in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setEventPayBean(EventPayBean eventPayBean) {
        mPageNum = 1;
        mPage = String.valueOf(mPageNum);
        orderList(payStatus);
    }

    @Override
    protected void initView() {
        // Released again in onDestroy; without that, the bus would keep a reference to the
        // finished activity.
        EventBus.getDefault().register(this);
        setSubTitle().setText("");
        setToolbarTitle().setText("订单列表");
        // getExtras() must be non-null here, so the activity has to be started with at least one
        // extra; a missing payStatus leaves the filter empty.
        if (getIntent().getExtras().get("payStatus") != null)
            payStatus = (String) getIntent().getExtras().get("payStatus");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPullToRefresh.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Refresh drops paging and asks for page 1, which also makes orderList rebuild the
                // adapter around the new list.
                mPageNum = 1;
                mPage = String.valueOf(mPageNum);
                orderList(payStatus);
            }

            @Override
            public void loadMore() {
                // Advances before the request. Example: with page 2 shown, loadMore requests 3; if
                // that fails, onFailure returns mPageNum to 2, so the next loadMore asks for 3
                // again.
                mPageNum++;
                mPage = String.valueOf(mPageNum);
                orderList(payStatus);
            }
        });
        orderList(payStatus);
    }

    /**
     * Fetches one page of orders for the saved user. The parameter shadows the field of the same
     * name, though every caller in this class passes the field itself.
     */
    private void orderList(String payStatus) {
        Map<String, String> map = new HashMap<>();
        // Reads the saved user id through Sphelper with the same arguments that queren and both
        // pay requests use.
        map.put("userId", Sphelper.getString(BarterClassifyOrderListActiviy.this, "userId", "user_id"));
        map.put("payStatus", payStatus);
        map.put("page", mPage);
        Log.e("TAG", "userId->" + Sphelper.getString(BarterClassifyOrderListActiviy.this, "userId", "user_id") + "\n" + "payStatus" + payStatus + "\n" + "page" + mPage);
        Log.e("mao", map.toString());
        // View 1 stays up for the duration of the request, and each reply path below switches to
        // view 0, 2 or 3.
        mPullToRefresh.showView(1);
        OkHttpUtils.getInstance().post(BarterClassifyOrderListActiviy.this, Url.BARTERORDERLIST, map, new GsonResponseHandler<BarterOrderListResponse>() {
            @Override
            public void onSuccess(int statusCode, BarterOrderListResponse response) {
                // Both spinners stop on every successful reply, because either refresh or loadMore
                // may have started the request.
                mPullToRefresh.finishRefresh();
                mPullToRefresh.finishLoadMore();
                // The list endpoint returns code as a string compared with "1"; the other
                // endpoints used in this class return an int code.
                if (response.getCode().equals("1")) {
                    // A null page or an empty list counts as no data and goes to the else branch
                    // below.
                    if (response.getPage() != null && response.getPage().getList().size() > 0) {
                        // Page 1 swaps mList for the new list, and the adapter is then rebuilt
                        // around that new reference.
                        if (mPageNum == 1) {
                            //下拉刷新
                            mList.clear();
                            mList = response.getPage().getList();
                        } else {
                            if (mList == null) {
                                mList = response.getPage().getList();
                            } else {
                                mList.addAll(response.getPage().getList());
                            }
                        }
                        // Later pages reuse the existing adapter, which holds the same list object
                        // that addAll just extended. Page 1, or any page when no adapter exists
                        // yet, gets a new adapter bound to mList.
                        if (mPageNum > 1 && mRecyclerView.getAdapter() != null) {
                            mRecyclerView.getAdapter().notifyDataSetChanged();
                        } else mRecyclerView.setAdapter(new CommonAdapter<BarterOrderListResponse.PageBean.ListBean>(BarterClassifyOrderListActiviy.this, R.layout.item_barter_order_list_layout, mList) {
                            @Override
                            protected void convert(ViewHolder holder, BarterOrderListResponse.PageBean.ListBean model, int position) {
                                holder.setText(R.id.company_name, model.getShopName());
                                RecyclerView recyclerView = holder.getConvertView().findViewById(R.id.recyclerView);
                                recyclerView.setLayoutManager(new LinearLayoutManager(BarterClassifyOrderListActiviy.this));
                                recyclerView.setAdapter(new CommonAdapter<BarterOrderListResponse.PageBean.ListBean.GoodsEntityListBean>(BarterClassifyOrderListActiviy.this, R.layout.item_to_be_evaluate_order_layout, model.getGoodsEntityList()) {
                                    @Override
                                    protected void convert(ViewHolder holder, BarterOrderListResponse.PageBean.ListBean.GoodsEntityListBean goodsEntityListBean, int position) {
                                        holder.setText(R.id.product_name, goodsEntityListBean.getGoodsName());
                                        holder.setText(R.id.price_num, goodsEntityListBean.getGoodsUniValent());
                                        holder.setText(R.id.num, "x" + goodsEntityListBean.getGoodsNum());
                                        holder.setText(R.id.tv_guige, goodsEntityListBean.getGoodsType());

                                        // Cash share of the line: calculateCash on the unit price
                                        // and cash rate, times the quantity, turned into text by
                                        // string concatenation. getGoodsNum must be plain integer
                                        // text, or parseInt throws NumberFormatException.
                                        String cash = (AmountUtils.calculateCash(goodsEntityListBean.getGoodsUniValent(), goodsEntityListBean.getCashRate()) * Integer.parseInt(goodsEntityListBean.getGoodsNum())) + "";

                                        // The 米额 part is quantity times unit price minus that
                                        // cash. Example: unit price 10, quantity 3 and a cash
                                        // figure of 6 give 30 minus 6, so 24 in whatever format
                                        // AmountUtils.sub returns, shown next to 现金6.
                                        holder.setText(R.id.tv_mie, "米额" + AmountUtils.sub(AmountUtils.multiply(goodsEntityListBean.getGoodsNum(), goodsEntityListBean.getGoodsUniValent()), cash));
                                        holder.setText(R.id.tv_cash, "现金" + cash);
                                        // Photos that already contain Url.HTTP load as given;
                                        // anything else is treated as a path and prefixed with
                                        // Url.BASEIMAGE. Both use the shared product default
                                        // options from GloableConstant.
                                        if (goodsEntityListBean.getGoodsMainPhoto().contains(Url.HTTP)) {
                                            Glide.with(BarterClassifyOrderListActiviy.this).load(goodsEntityListBean.getGoodsMainPhoto()).apply(GloableConstant.getInstance().getProductDefaultOption()).into((ImageView) holder.getView(R.id.cover));
                                        } else {
                                            Glide.with(BarterClassifyOrderListActiviy.this).load(Url.BASEIMAGE + goodsEntityListBean.getGoodsMainPhoto()).apply(GloableConstant.getInstance().getProductDefaultOption()).into((ImageView) holder.getView(R.id.cover));
                                        }
                                        // Tapping a goods item opens the screen for the whole
                                        // order, not for that item.
                                        holder.setOnClickListener(R.id.item_product_ly, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Statuses 8, 9, 10, 16 and 18 open
                                                // RefundDetailsActivity by orderId; every other
                                                // status passes the whole order model to
                                                // BarterOrderDetailTowActivity. The left-button
                                                // handler below repeats the same split.
                                                if ("8".equals(model.getPayStatus()) || "9".equals(model.getPayStatus()) || "10".equals(model.getPayStatus()) || "16".equals(model.getPayStatus()) || "18".equals(model.getPayStatus())) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(BarterClassifyOrderListActiviy.this, RefundDetailsActivity.class);
                                                    intent.putExtra("orderId", model.getOrderId());
                                                    startActivity(intent);
                                                } else {
                                                    Intent intent = new Intent();
                                                    intent.setClass(BarterClassifyOrderListActiviy.this, BarterOrderDetailTowActivity.class);
                                                    intent.putExtra("model", model);
                                                    startActivity(intent);
                                                }
                                            }
                                        });
                                    }
                                });
                                // Every branch of this chain sets the visibility of both tv_left
                                // and tv_right, so a recycled row never keeps buttons from the
                                // order it showed before. Codes are compared as strings on
                                // getPayStatus, which must not be null. Code 0 offers payment, 1
                                // cancellation and 5 receipt confirmation, each on the right
                                // button only.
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
                                } else if (model.getPayStatus().equals("5")) {
                                    holder.setText(R.id.order_state, "待收货");
                                    holder.setVisible(R.id.tv_left, false);
                                    holder.setVisible(R.id.tv_right, true);
                                    holder.setText(R.id.tv_right, "确认收货");
                                } else if (model.getPayStatus().equals("2") || model.getPayStatus().equals("7")) {
                                    if (model.getCanRefund().equals("1")) {
                                        holder.setVisible(R.id.tv_left, true);
                                        holder.setText(R.id.tv_left, "申请退款");
                                    } else {
                                        holder.setVisible(R.id.tv_left, false);
                                    }
                                    if (model.getCommentState().equals("0")) {
                                        holder.setText(R.id.order_state, "待评价");
                                        holder.setVisible(R.id.tv_right, true);
                                        holder.setText(R.id.tv_right, "评价");
                                    } else {
                                        holder.setText(R.id.order_state, "已完成");
                                        holder.setVisible(R.id.tv_right, false);
                                    }
                                } else if (model.getPayStatus().equals("3")) {
                                    holder.setText(R.id.order_state, "支付失败");
                                    holder.setVisible(R.id.tv_left, true);
                                    holder.setVisible(R.id.tv_right, false);
                                    holder.setText(R.id.tv_left, "查看详情");
                                } else if (model.getPayStatus().equals("4")) {
                                    holder.setText(R.id.order_state, "订单已取消");
                                    holder.setVisible(R.id.tv_left, true);
                                    holder.setVisible(R.id.tv_right, false);
                                    holder.setText(R.id.tv_left, "查看详情");
                                } else if (model.getPayStatus().equals("12")) {
                                    holder.setText(R.id.order_state, "订单已取消");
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
                                } else if (model.getPayStatus().equals("6")) {
                                    holder.setText(R.id.order_state, "卖家拒单");
                                    holder.setVisible(R.id.tv_left, true);
                                    holder.setVisible(R.id.tv_right, false);
                                    holder.setText(R.id.tv_left, "查看详情");
                                } else if (model.getPayStatus().equals("14")) {
                                    holder.setText(R.id.order_state, "卖家拒单");
                                    holder.setVisible(R.id.tv_left, true);
                                    holder.setVisible(R.id.tv_right, false);
                                    holder.setText(R.id.tv_left, "查看详情");
                                } else if (model.getPayStatus().equals("16") || model.getPayStatus().equals("8")) {
                                    holder.setText(R.id.order_state, "退款中");
                                    holder.setVisible(R.id.tv_left, true);
                                    holder.setVisible(R.id.tv_right, false);
                                    holder.setText(R.id.tv_left, "查看详情");
                                } else if (model.getPayStatus().equals("18")) {
                                    holder.setText(R.id.order_state, "退款失败");
                                    holder.setVisible(R.id.tv_left, true);
                                    holder.setVisible(R.id.tv_right, false);
                                    holder.setText(R.id.tv_left, "查看详情");
                                } else {
                                    holder.setText(R.id.order_state, "已完成");
                                    holder.setVisible(R.id.tv_left, true);
                                    holder.setVisible(R.id.tv_right, false);
                                    holder.setText(R.id.tv_left, "查看详情");
                                }
                                // Left button: for 2 or 7 with canRefund "1" it opens
                                // TuiKuanActivity with the order model; otherwise it follows the
                                // same refund-details versus order-details split as the goods item
                                // click.
                                holder.setOnClickListener(R.id.tv_left, view -> {
                                    if ((model.getPayStatus().equals("2") || model.getPayStatus().equals("7")) && model.getCanRefund().equals("1")) {
                                        Intent intent = new Intent(BarterClassifyOrderListActiviy.this, TuiKuanActivity.class);
                                        intent.putExtra("order", model);
                                        startActivity(intent);
                                    } else {
                                        if ("8".equals(model.getPayStatus()) || "9".equals(model.getPayStatus()) || "10".equals(model.getPayStatus()) || "16".equals(model.getPayStatus()) || "18".equals(model.getPayStatus())) {
                                            Intent intent = new Intent();
                                            intent.setClass(BarterClassifyOrderListActiviy.this, RefundDetailsActivity.class);
                                            intent.putExtra("orderId", model.getOrderId());
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent();
                                            intent.setClass(BarterClassifyOrderListActiviy.this, BarterOrderDetailTowActivity.class);
                                            intent.putExtra("model", model);
                                            startActivity(intent);
                                        }
                                    }

                                });
                                // The right button acts only for the codes that show it: 0 opens
                                // the pay dialog, 1 asks to cancel, 5 asks to confirm receipt, and
                                // 2 or 7 with commentState "0" opens the review screen. For any
                                // other code the button is hidden and a click does nothing.
                                holder.setOnClickListener(R.id.tv_right, view -> {
                                    if (model.getPayStatus().equals("0")) {
                                            // Currency becomes the 米额 amount and cash the cash
                                            // amount of the payment; shopId is turned into text by
                                            // concatenation.
                                            getUserMeterAmount(model.getCurrency()+"", model.getCash(), model.getOrderId(), model.getShopName(), model.getShopId()+"", model.getRecordId());
                                    } else if (model.getPayStatus().equals("1")) {
                                        showDialog(model.getChargeId(), model.getOrderId());
                                    } else if (model.getPayStatus().equals("5")) {
                                        // Receipt is confirmed by the order's id field, which
                                        // queren sends as subOrderId, not by orderId.
                                        showShouhuoDialog(model.getId());
                                    } else if (model.getPayStatus().equals("2") || model.getPayStatus().equals("7")) {
                                        if (model.getCommentState().equals("0")) {
                                            Intent intent = new Intent();
                                            // The review targets only the first goods entry; an
                                            // order with an empty goods list would throw
                                            // IndexOutOfBoundsException here.
                                            intent.putExtra("goodsId", String.valueOf(model.getGoodsEntityList().get(0).getGoodsId()));
                                            intent.putExtra("orderId", model.getOrderId());
                                            intent.setClass(BarterClassifyOrderListActiviy.this, BarterReleaseEvaluationActivity.class);
                                            startActivity(intent);
                                        }
                                    }
                                });
                            }
                        });
                        // Shown after binding, whether the adapter was rebuilt or only notified.
                        mPullToRefresh.showView(0);
                    } else {
                        // An empty later page keeps the rows already loaded and only reports the
                        // end; an empty first page switches to the empty view and sets its text.
                        if (mPageNum > 1) {
                            ToastUtil.showShortToast("没有更多数据了");
                            mPullToRefresh.showView(0);
                        } else {
                            mPullToRefresh.showView(2);
                            TextView textView = mPullToRefresh.getView(2).findViewById(R.id.empty_text);
                            textView.setText("暂时没有你想要的内容");
                        }
                    }
                } else {
                    // Any code other than "1" shows the server message and the error view, even
                    // when a later page was requested.
                    ToastUtil.showShortToast(response.getMessage());
                    mPullToRefresh.showView(3);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A failed later page rolls mPageNum back and keeps the rows already shown; a
                // failed first page shows the error view.
                if (mPageNum > 1) {
                    mPageNum--;
                    mPage = String.valueOf(mPageNum);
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
     * Sends the cancel request for one order. showDialog creates alertDialogCancleOrder and resets
     * paging to page 1 before calling, and both reply codes dismiss that dialog. On code 1 the
     * reload is posted 500 ms later; any code other than 0 or 1 gives no feedback, and a network
     * failure only shows a toast.
     */
    public void cnacleOrder(final String chargeId, final String orderId) {

        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("chargeId", chargeId);
        OkHttpUtils.getInstance().post(this,Url.ALCANCELORDER, map, new GsonResponseHandler<CancleOrderBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, CancleOrderBean response) {
                Log.e("onSuccess11111", response.getMessage() + "--" + response.getCode());
                if (response.getCode() == 1) {
                    ToastUtil.showShortToast("取消订单成功！");
                    alertDialogCancleOrder.dismiss();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            orderList(payStatus);
                        }
                    }, 500);
                } else if (response.getCode() == 0) {
                    ToastUtil.showShortToast(response.getMessage());
                    alertDialogCancleOrder.dismiss();

                }
            }
        });
    }


    /**
     * @param orderId 确认收货
     */
    private void showShouhuoDialog(final String orderId) {
        // Builds and shows the confirm-receipt dialog. The neutral button closes it through
        // alertDialogCancleOrder1, which is assigned before show, so the field is set by the time
        // the button can be tapped; the positive button passes the order's id to queren.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(BarterClassifyOrderListActiviy.this);
        alertDialogBuilder.setMessage("确定收货吗？");
        alertDialogBuilder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(
                    DialogInterface dialog, int which) {
                alertDialogCancleOrder1.dismiss();
            }
        });

        alertDialogBuilder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                queren(orderId);
            }
        });
        alertDialogBuilder.setCancelable(true);
        alertDialogCancleOrder1 = alertDialogBuilder.create();
        alertDialogCancleOrder1.show();
    }

    /**
     * @param chargeId 取消订单
     */
    private void showDialog(final String chargeId, final String orderId) {
        // Builds the cancel confirmation and stores it in alertDialogCancleOrder for cnacleOrder
        // to dismiss. Confirming resets paging to page 1 first, so the reload after a successful
        // cancel starts from the top.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(BarterClassifyOrderListActiviy.this);
        alertDialogBuilder.setMessage("确认取消订单？");
        alertDialogBuilder.setNeutralButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(
                    DialogInterface dialog, int which) {
                alertDialogCancleOrder.dismiss();
            }
        });

        alertDialogBuilder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                mPageNum = 1;
                mPage = String.valueOf(mPageNum);
                cnacleOrder(chargeId, orderId);
            }
        });
        alertDialogCancleOrder = alertDialogBuilder.create();
        alertDialogCancleOrder.show();
        alertDialogBuilder.setCancelable(true);

    }


    /**
     * Confirms receipt by posting the id as subOrderId together with the saved userId. Code 1
     * reloads page 1, code 0 shows the server message, and a network failure shows its error text.
     */
    public void queren(String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("subOrderId", orderId);
        map.put("userId", Sphelper.getString(BarterClassifyOrderListActiviy.this, "userId", "user_id"));
        OkHttpUtils.getInstance().post(this,Url.RECEIVEORDER, map, new GsonResponseHandler<QueRenBean>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, QueRenBean response) {
                if (response.getCode() == 1) {
                    mPageNum = 1;
                    mPage = String.valueOf(mPageNum);
                    orderList(payStatus);
                } else if (response.getCode() == 0) {
                    ToastUtil.showShortToast(response.getMessage());

                }
            }
        });
    }


    private void execRequestCannel(String chargeId, String orderId) {
        String url = Url.CANCELORDER;

        Map<String, String> map = new HashMap<>();
        map.put("chargeId", chargeId);
        map.put("orderId", orderId);
        OkHttpUtils.getInstance().post(BarterClassifyOrderListActiviy.this, url, map, new GsonResponseHandler<CancelOrder>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, CancelOrder response) {
                Log.e("onSuccess", "onSuccess");
                alertDialogCancleOrder.dismiss();
                orderList(payStatus);
            }
        });
    }


    /**
     * Opens the payment-method dialog for an unpaid order; mienum is the 米额 amount and inputNum
     * the cash amount. Their sum from AmountUtils.add goes through Integer.parseInt to compute the
     * fee shown in the dialog, so if add returns a decimal form such as "50.5", parseInt throws
     * NumberFormatException.
     */
    public void getUserMeterAmount(String mienum, String inputNum, final String orderId, final String shopNameVieW, final String shopIdIntent, final String recuIdInten) {
        dialogFragment = GoToPayDialogFragment.newInstance(mienum, inputNum, AmountUtils.calculateFee(Integer.parseInt(AmountUtils.add(mienum, inputNum))));
        dialogFragment.setStyle(DialogFragment.STYLE_NORMAL,
                R.style.Dialog_FullScreen);
        // showNow commits the fragment transaction immediately rather than queueing it.
        dialogFragment.showNow(BarterClassifyOrderListActiviy.this.getSupportFragmentManager(), "pay_dialog");
        dialogFragment.setmGotoPayListener(new GoToPayDialogFragment.onGotoPayListener() {
            @Override
            public void onConfirmToPay(String payType) {
                getVersionName(BarterClassifyOrderListActiviy.this);
                if ("alipay".equals(payType)) {
                    toRecharge(mienum, payType, inputNum, shopIdIntent, orderId, recuIdInten);
                } else if ("wx".equals(payType)) {
                    weixinPay(mienum, payType, inputNum, shopIdIntent, orderId, recuIdInten);
                }
            }

            @Override
            public void onCancleToPay() {
                sureCancelDialogFragment = new BarterSureCancelDialogFragment(BarterClassifyOrderListActiviy.this, "是否取消订单支付");
                sureCancelDialogFragment.show(BarterClassifyOrderListActiviy.this.getSupportFragmentManager(), "sure_cancel");
                sureCancelDialogFragment.setCancelable(false);
                sureCancelDialogFragment.setOnDialogClickListener(new BarterSureCancelDialogFragment.OnDialogClickListener() {
                    @Override
                    public void onSureClickListener() {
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
     * Starts an Alipay payment. rechargeMoney is sent as transCoins, and cash is sent as both
     * cash and money. On code 1 the pay dialog closes and data.body is handed to the SDK. Other
     * codes and JSON errors show a failure toast.
     */
    private void toRecharge(final String rechargeMoney, final String paySource, String cash, String shopIdIntent, String orderId, String recuIdInten) {
        //     调支付宝的支付接口
        Map<String, String> map = new HashMap<>();
        map.put("cash", cash);

        // Identifies the client: the app version, a fixed android marker and the device IP from
        // IPUtils.
        map.put("version", ToolUtils.getVersionName(this));
        map.put("appClick", "android");
        map.put("userId", Sphelper.getString(BarterClassifyOrderListActiviy.this, "userId", "user_id"));
        map.put("channel", paySource);
        map.put("clientIp", IPUtils.getIpAddress(getApplicationContext()));
        map.put("money", cash);
        // paymentType "2" is fixed for both the Alipay and the WeChat request from this screen.
        map.put("paymentType", "2");
        map.put("transShopId", shopIdIntent);
        map.put("transCoins", rechargeMoney);
        map.put("orderId", orderId);
        map.put("recordId", recuIdInten);
        // Posts the map as JSON to the Alipay endpoint; on code 1, data.body is the order string
        // handed to PayTask.payV2.
        OkHttpUtils.getInstance().postJson(this, Url.ALSECONDPAY, map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                Log.e("Peng", response.toString());
                try {
                    if (1 == response.getInt("code")) {
                        // The dialog closes before body is read. If data or body is missing, the
                        // JSON getters throw JSONException, and the catch shows the failure toast
                        // with the dialog already gone.
                        dialogFragment.dismiss();
                        final String body = response.getJSONObject("data").getString("body");
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                // 构造PayTask 对象
                                PayTask alipay = new PayTask(BarterClassifyOrderListActiviy.this);
                                // 调用支付接口，获取支付结果
                                Map<String, String> result = alipay.payV2(body, true);
                                Log.i("msp", result.toString());

                                // The result map travels to mHandler as msg.obj under
                                // SDK_PAY_FLAG, so the result handling runs on the handler's
                                // thread instead of this worker.
                                Message msg = new Message();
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
                // Network or HTTP failures show the error in a long toast, and the pay dialog
                // stays open.
                ToastUtil.showLongToast(error_msg);
            }
        });
    }

    //微信支付
    private void weixinPay(final String rechargeMoney, final String paySource, String cash, String shopIdIntent, String orderId, String recuIdInten) {

        // WeChat Pay counterpart of toRecharge: the same fields go to Url.WXSECONDPAY, and the
        // data object of the reply fills a PayReq.
        Map<String, String> map = new HashMap<>();

        map.put("cash", cash);

        map.put("version", ToolUtils.getVersionName(this));
        map.put("appClick", "android");
        map.put("userId", Sphelper.getString(BarterClassifyOrderListActiviy.this, "userId", "user_id"));
        map.put("channel", paySource);
        map.put("clientIp", IPUtils.getIpAddress(getApplicationContext()));
        map.put("money", cash);
        map.put("paymentType", "2");
        map.put("transShopId", shopIdIntent);
        map.put("transCoins", rechargeMoney);
        map.put("orderId", orderId);
        map.put("recordId", recuIdInten);
        OkHttpUtils.getInstance().postJson(this, Url.WXSECONDPAY, map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                Log.e("Peng", response.toString());
                try {
                    if (1 == response.getInt("code")) {
                        dialogFragment.dismiss();
                        Gson gson = new Gson();
                        // The whole response is parsed again with Gson into WeiXinPayBean, and
                        // getData() has to be present for the field copies below.
                        WeiXinPayBean weiXinPayBean = gson.fromJson(response.toString(), WeiXinPayBean.class);
                        // A new API object is created for each payment; the request goes out
                        // through sendReq, and its outcome is not read in this method.
                        IWXAPI api = WXAPIFactory.createWXAPI(BarterClassifyOrderListActiviy.this, "WX_APP_ID");
                        PayReq req = new PayReq();
                        req.appId = weiXinPayBean.getData().getAppid();
                        req.partnerId = weiXinPayBean.getData().getPartnerid();
                        req.prepayId = weiXinPayBean.getData().getPrepayid();
                        req.packageValue = weiXinPayBean.getData().getPackageX();
                        req.nonceStr = weiXinPayBean.getData().getNoncestr();
                        req.timeStamp = weiXinPayBean.getData().getTimestamp();
                        req.sign = weiXinPayBean.getData().getSign();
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
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives SDK results posted from the Alipay worker thread. The no-argument Handler binds to
     * the Looper of the thread that creates the activity, so orderList and the toasts run on the
     * main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // A successful payment reloads with the current mPage rather than
                        // resetting to page 1 as the other reload paths do.
                        orderList(payStatus);
                        ToastUtil.showShortToast("支付成功");
                    } else {
                        ToastUtil.showShortToast("支付失败");
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        orderList(payStatus);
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
     * 米额为零时调用的支付接口。
     */
    public void MiValueZero(final String orderId, final String shopNameView, final String flagIntent) {


        // Pays an order through PAYAGAINFREERATEORDER, sending only the orderId. Code 0 reports
        // that the 米额 balance is too low, and code 1 opens PayResultOrderDetailActivity with flag
        // "0" and the orderId as recordId. Both close the pay dialog if one was created, and other
        // codes do nothing.
        Map<String, String> map = new HashMap<>();
        Log.i("走了此方法", "走了H额为零的方法");
        map.put("orderId", orderId);
        OkHttpUtils.getInstance().post(BarterClassifyOrderListActiviy.this, Url.PAYAGAINFREERATEORDER, map, new GsonResponseHandler<MiPayResultResponse>() {
            @Override
            public void onSuccess(int statusCode, MiPayResultResponse response) {
                if (response.getCode() == 0) {
                    ToastUtil.showShortToast("用户米额不足，请前往账号页面进行充值!");
                    if (dialogFragment != null) {
                        dialogFragment.dismiss();
                    }
                } else if (response.getCode() == 1) {
                    Log.i("response", response.getCode() + "");
                    Intent intent = new Intent(BarterClassifyOrderListActiviy.this, PayResultOrderDetailActivity.class);
                    intent.putExtra("flag", "0");
                    intent.putExtra("recordId", orderId);
                    startActivity(intent);
                    ToastUtil.showShortToast("支付成功");
                    if (dialogFragment != null) {
                        dialogFragment.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast(error_msg);
            }
        });
    }

    /**
     * Returns the installed versionName, or null when the package lookup throws
     * NameNotFoundException.
     */
    public String getVersionName(Context context) {
        PackageManager manager = context.getPackageManager();
        String versionName = null;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
