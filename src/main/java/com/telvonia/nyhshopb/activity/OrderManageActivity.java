/*
 * Shows a shop's orders in four tabs and lets staff reject or ship them. A tab click sets juage to
 * the tab number, paints that tab yellow and posts a page-1 query to Url.QUERYORDERBYSHOP with the
 * shop's autId and a type equal to that number; onResume resets to tab 0 and reloads it. Each
 * reply checks juage, so a late reply for another tab does not replace the visible list. Reject
 * and ship go through a dialog, then a NoHttp request on mQueue, whose shared listener shows a
 * progress dialog and calls orderList("0") on a code-1 reply. The queue is created in onCreate and
 * cancelled and stopped in onDestroy.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.queryOrderByShopBean;
import com.telvonia.nyhshopb.base.MyApplication;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.ui.MyDialog1;
import com.telvonia.nyhshopb.ui.ProgressDialog;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.StatusBarCompat;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the back control and the four tab views. The shop id arrives
 * as the "autId" intent extra and is sent with every list, reject and ship request.
 */
public class OrderManageActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Back control, held as a LinearLayout; clicking it only finishes the activity.
     */
    private LinearLayout mIvBack;
    private TextView mTvTitle;
    /**
     * 待审核
     */
    private TextView mTvUnaudited;
    /**
     * 待发货
     */
    private TextView mTvAudited;
    /**
     * 退款
     */
    private TextView mTvToaudited;
    /**
     * 待核销
     */
    private TextView mTvBillionAudits;
    /**
     * 订单列表
     */
    private RecyclerView mLvOrders;
    /**
     * Anchor view passed to MyDialog1.showDialog by both the reject dialog and the ship dialog.
     */
    private LinearLayout mRootView;
    /**
     * Shop id read from the launching intent in initView and sent as autId in the list queries and
     * in the reject and ship requests.
     */
    private String autId;
    /**
     * Number of the selected tab: 0 pending review, 1 awaiting write-off, 2 awaiting shipping, 3
     * refunds. Callbacks compare it with the type they requested. For example, a type "1" reply
     * that arrives after the user has moved to tab 2 finds juage 2 and is dropped.
     */
    int juage = 0;
    /**
     * Created by the first onStart of responseListener and reused by later requests. onFinish
     * dismisses it, so it must exist before any request finishes.
     */
    private ProgressDialog progressDialog;
    /**
     * Latest request built by dele or fahuo; each call overwrites it before enqueueing.
     */
    private Request<JSONObject> request;
    /**
     * Carries only the reject and ship requests; the list queries go through OkHttpUtils instead.
     */
    private RequestQueue mQueue;
    /**
     * The most recently built dialog. Each dialog method replaces it, and every button handler
     * dismisses whatever is stored here.
     */
    private MyDialog1 myDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_manage);
        initView();
        // The queue must exist before dele or fahuo run, and onDestroy uses it unconditionally.
        mQueue = NoHttp.newRequestQueue();
        StatusBarCompat.compat(OrderManageActivity.this, Color.WHITE);
        StatusBarCompat.setStatusBar(Color.WHITE, OrderManageActivity.this);//系统状态栏颜色

        MyApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending reject or ship requests are cancelled before the queue is stopped, since the
        // activity is going away.
        mQueue.cancelAll();
        mQueue.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen, for example from the refund screen, resets the selection to
        // tab 0 and reloads that list. juage is set before the load so that the reply passes its
        // tab check.
        juage = 0;
        mTvUnaudited.setBackgroundColor(Color.parseColor("#FFE115"));
        mTvBillionAudits.setBackgroundColor(Color.parseColor("#FFFFFF"));
        mTvAudited.setBackgroundColor(Color.parseColor("#FFFFFF"));
        mTvToaudited.setBackgroundColor(Color.parseColor("#FFFFFF"));
        //请求列表
        orderList("0");
    }

    /**
     * Runs from onCreate before onResume's first load, so autId is set before any request is
     * built.
     */
    private void initView() {
        mIvBack = (LinearLayout) findViewById(R.id.iv_back);
        mRootView = (LinearLayout) findViewById(R.id.ll_rootview);
        mIvBack.setOnClickListener(this);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvUnaudited = (TextView) findViewById(R.id.tv_unaudited);
        // Field names and view ids are crossed here: mTvAudited holds tv_to_be_audited (awaiting
        // shipping), and mTvToaudited holds tv_audited (refunds).
        mTvAudited = (TextView) findViewById(R.id.tv_to_be_audited);
        mTvToaudited = (TextView) findViewById(R.id.tv_audited);
        mTvUnaudited.setOnClickListener(this);
        mTvAudited.setOnClickListener(this);
        mTvToaudited.setOnClickListener(this);
        mTvBillionAudits = (TextView) findViewById(R.id.tv_billion_audits);
        mTvBillionAudits.setOnClickListener(this);
        mLvOrders = (RecyclerView) findViewById(R.id.lv_orders);
        mLvOrders.setLayoutManager(new LinearLayoutManager(this));
        autId = getIntent().getStringExtra("autId");
        Log.e("autId", autId);
    }

    /**
     * Each tab branch works in a fixed order: set juage, repaint all four tabs so only the chosen
     * one is #FFE115, then start the load. Setting juage first lets the reply's tab check accept
     * it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The refund tab uses TuikuanList, which fixes type "3" and uses its own row layout.
            case R.id.tv_audited://退款
                juage = 3;
                mTvUnaudited.setBackgroundColor(Color.parseColor("#FFFFFF"));
                mTvBillionAudits.setBackgroundColor(Color.parseColor("#FFFFFF"));
                mTvAudited.setBackgroundColor(Color.parseColor("#FFFFFF"));
                mTvToaudited.setBackgroundColor(Color.parseColor("#FFE115"));
                TuikuanList();
                break;
            case R.id.tv_billion_audits://待核销
                juage = 1;
                mTvUnaudited.setBackgroundColor(Color.parseColor("#FFFFFF"));
                mTvBillionAudits.setBackgroundColor(Color.parseColor("#FFE115"));
                mTvAudited.setBackgroundColor(Color.parseColor("#FFFFFF"));
                mTvToaudited.setBackgroundColor(Color.parseColor("#FFFFFF"));
                // Tabs 1 and 2 share myorderList, which bind no click actions on their rows.
                myorderList("1");
                break;
            case R.id.tv_to_be_audited://待发货
                juage = 2;
                mTvUnaudited.setBackgroundColor(Color.parseColor("#FFFFFF"));
                mTvBillionAudits.setBackgroundColor(Color.parseColor("#FFFFFF"));
                mTvAudited.setBackgroundColor(Color.parseColor("#FFE115"));
                mTvToaudited.setBackgroundColor(Color.parseColor("#FFFFFF"));
                myorderList("2");
                break;
            case R.id.tv_unaudited://待审核
                juage = 0;
                mTvUnaudited.setBackgroundColor(Color.parseColor("#FFE115"));
                mTvBillionAudits.setBackgroundColor(Color.parseColor("#FFFFFF"));
                mTvAudited.setBackgroundColor(Color.parseColor("#FFFFFF"));
                mTvToaudited.setBackgroundColor(Color.parseColor("#FFFFFF"));
                orderList("0");
                break;
        }
    }

    /**
     * 订单列表
     *
     * @param type 0全部待审核  1当面付待核销  2外卖待发货  3退款订单
     */
    private void orderList(final String type) {

        // Only page 1 is requested. The type string is captured by both callbacks and compared
        // with juage + "", so it must be the plain decimal tab number, e.g. "0" matches juage 0.
        Map<String, String> map = new HashMap<>();
        map.put("autId", autId);
        map.put("page", "1");
        map.put("type", type);
        OkHttpUtils.getInstance().post(OrderManageActivity.this, Url.QUERYORDERBYSHOP, map, new GsonResponseHandler<queryOrderByShopBean>() {

            @Override
            public void onSuccess(int statusCode, final queryOrderByShopBean response) {
                // Replies for a tab that is no longer selected are ignored. Only code "1" fills
                // the list; any other code clears it.
                if (!type.equals(juage + "")) {
                    return;
                }
                if (response.getCode().equals("1")) {
                    final List<queryOrderByShopBean.DataBean.ListBean> list = response.getData().getList();
                    // A new adapter is set on each response for the selected tab.
                    mLvOrders.setAdapter(new CommonAdapter<queryOrderByShopBean.DataBean.ListBean>(OrderManageActivity.this, R.layout.item_order_manage, list) {
                        @Override
                        protected void convert(ViewHolder holder, final queryOrderByShopBean.DataBean.ListBean listBean, int position) {


                            // Each order row contains its own nested RecyclerView of goods. A new
                            // layout manager and adapter are attached every time the row is bound.
                            RecyclerView recyclerView = (RecyclerView) holder.getConvertView().findViewById(R.id.recyclerView);
                            recyclerView.setLayoutManager(new LinearLayoutManager(OrderManageActivity.this));

                            final List<queryOrderByShopBean.DataBean.ListBean.TypeBean> goodsList = listBean.getType();
                            // The header shows the order id, but the reject and ship buttons send
                            // listBean.getSubOrderId() instead.
                            final String subOrderId = listBean.getOrderId();
                            // Only the first goods line decides which button appears: delivery
                            // type 0 or 1 shows the write-off button, and any other type shows the
                            // ship button. An order with no goods skips this block and keeps the
                            // visibility left from the row's previous binding.
                            if (listBean.getType().size() > 0) {
                                if (listBean.getType().get(0).getDeliveType() == 1 || listBean.getType().get(0).getDeliveType() == 0) {
                                    holder.setVisible(R.id.tv_hexiao, true);
                                    holder.setVisible(R.id.tv_fahuo, false);
                                } else {
                                    holder.setVisible(R.id.tv_hexiao, false);
                                    holder.setVisible(R.id.tv_fahuo, true);
                                }

                            }

                            holder.setText(R.id.tv_id, "订单ID: " + subOrderId);
                            holder.setText(R.id.tv_time, "下单时间: " + listBean.getOrderTime());
                            // With no address, the block is hidden and its texts are cleared, so a
                            // reused row does not show another order's name or phone.
                            if (TextUtils.isEmpty(listBean.getUserAddress())) {
                                holder.setVisible(R.id.ll_adress, false);
                                holder.setText(R.id.tv_adress, "");
                                holder.setText(R.id.tv_name, "");
                                holder.setText(R.id.tv_phone, "");
                            } else {
                                holder.setVisible(R.id.ll_adress, true);
                                holder.setText(R.id.tv_adress, listBean.getUserAddress());
                                holder.setText(R.id.tv_name, listBean.getUserName());
                                holder.setText(R.id.tv_phone, listBean.getUserMobile());
                            }
                            holder.setText(R.id.tv_num, "共" + listBean.getTotalGoods() + "件");
                            holder.setText(R.id.tv_price, "¥" + listBean.getCurrency());
                            // A null message shows 暂无. Any other value, including an empty string,
                            // is shown as it is.
                            if (listBean.getMessageX() == null) {
                                holder.setText(R.id.tv_liuyan, "暂无");
                            } else {
                                holder.setText(R.id.tv_liuyan, listBean.getMessageX() + "");
                            }

                            holder.setOnClickListener(R.id.tv_judan, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Opens the reject confirmation; nothing is sent until the
                                    // user confirms in the dialog.
                                    myshowDialog(listBean.getSubOrderId() + "", autId);
                                }
                            });
                            holder.setOnClickListener(R.id.tv_fahuo, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Opens the ship dialog, which collects the courier company
                                    // and tracking number before sending.
                                    myfahuoDialog(listBean.getSubOrderId() + "", autId);
                                }
                            });
                            holder.setOnClickListener(R.id.tv_hexiao, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Starts WriterOffOrderActivity with no extras, so no order
                                    // data is passed to it.
                                    Intent intent = new Intent(OrderManageActivity.this, WriterOffOrderActivity.class);
                                    startActivity(intent);

                                }
                            });

                            // Inner adapter over this order's goods lines; it uses the same
                            // item_order_goods layout as the other two list methods.
                            recyclerView.setAdapter(new CommonAdapter<queryOrderByShopBean.DataBean.ListBean.TypeBean>(OrderManageActivity.this, R.layout.item_order_goods, goodsList) {
                                @Override
                                protected void convert(ViewHolder holder, queryOrderByShopBean.DataBean.ListBean.TypeBean typeBean, int position) {
                                    holder.setText(R.id.product_name, typeBean.getGoodsName());
                                    holder.setText(R.id.tv_guige, typeBean.getTypeName());
                                    // Unit price and quantity are joined as text, e.g. 12.5 and 2
                                    // give "12.5×2"; no line total is computed.
                                    holder.setText(R.id.price_num, typeBean.getGoodsUnivalent() + "×" + typeBean.getGoodsNum());
                                    Log.e("getDeliveType", typeBean.getDeliveType() + "");
                                    Glide.with(OrderManageActivity.this).load(typeBean.getMainPhoto()).into((ImageView) holder.getView(R.id.cover));
                                    // The delivery type is compared as text: 1 is pickup in store,
                                    // 2 is home delivery and 3 is courier. Any other value,
                                    // including 0, sets no text on tv_peihuo.
                                    if ("1".equals(typeBean.getDeliveType() + "")) {
                                        holder.setText(R.id.tv_peihuo, "到店自提");
                                    } else if ("2".equals(typeBean.getDeliveType() + "")) {
                                        holder.setText(R.id.tv_peihuo, "送货上门");
                                    } else if ("3".equals(typeBean.getDeliveType() + "")) {
                                        holder.setText(R.id.tv_peihuo, "物流快递");
                                    }

                                }
                            });
                        }
                    });
                } else {
                    mLvOrders.setAdapter(null);
                }
            }

            // A failed load for the selected tab clears the list and shows the error.
            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (type.equals(juage + "")) {
                    mLvOrders.setAdapter(null);
                    ToastUtil.showShortToast(error_msg);
                }
            }
        });

    }

    /**
     * Sends the same query as orderList, for tabs 1 and 2. Here the code check and the tab check
     * are joined in one condition, so a reply with a code other than "1" leaves the current list
     * on screen, while a failure for the selected tab clears it.
     */
    private void myorderList(final String type) {
        //待发货，待核销订单
        Map<String, String> map = new HashMap<>();
        map.put("autId", autId);
        map.put("page", "1");
        map.put("type", type);
        OkHttpUtils.getInstance().post(OrderManageActivity.this, Url.QUERYORDERBYSHOP, map, new GsonResponseHandler<queryOrderByShopBean>() {

            @Override
            public void onSuccess(int statusCode, final queryOrderByShopBean response) {
                if (response.getCode().equals("1") && type.equals(juage + "")) {
                    final List<queryOrderByShopBean.DataBean.ListBean> list = response.getData().getList();
                    // Rows use item_order_manage1 and show only order details and goods; no
                    // buttons are bound.
                    mLvOrders.setAdapter(new CommonAdapter<queryOrderByShopBean.DataBean.ListBean>(OrderManageActivity.this, R.layout.item_order_manage1, list) {
                        @Override
                        protected void convert(ViewHolder holder, final queryOrderByShopBean.DataBean.ListBean listBean, int position) {


                            RecyclerView recyclerView = (RecyclerView) holder.getConvertView().findViewById(R.id.recyclerView);
                            recyclerView.setLayoutManager(new LinearLayoutManager(OrderManageActivity.this));

                            final List<queryOrderByShopBean.DataBean.ListBean.TypeBean> goodsList = listBean.getType();

                            holder.setText(R.id.tv_id, "订单ID: " + listBean.getOrderId());
                            holder.setText(R.id.tv_time, "下单时间: " + listBean.getOrderTime());
                            if (TextUtils.isEmpty(listBean.getUserAddress())) {
                                holder.setVisible(R.id.ll_adress, false);
                                holder.setText(R.id.tv_adress, "");
                                holder.setText(R.id.tv_name, "");
                                holder.setText(R.id.tv_phone, "");
                            } else {
                                holder.setVisible(R.id.ll_adress, true);
                                holder.setText(R.id.tv_adress, listBean.getUserAddress());
                                holder.setText(R.id.tv_name, listBean.getUserName());
                                holder.setText(R.id.tv_phone, listBean.getUserMobile());
                            }
                            holder.setText(R.id.tv_num, "共" + listBean.getTotalGoods() + "件");
                            holder.setText(R.id.tv_price, "¥" + listBean.getCurrency());
                            if (listBean.getMessageX() == null) {
                                // In this list and the refund list, a null message shows 无 rather
                                // than 暂无.
                                holder.setText(R.id.tv_liuyan, "无");
                            } else {
                                holder.setText(R.id.tv_liuyan, listBean.getMessageX() + "");
                            }

                            recyclerView.setAdapter(new CommonAdapter<queryOrderByShopBean.DataBean.ListBean.TypeBean>(OrderManageActivity.this, R.layout.item_order_goods, goodsList) {
                                @Override
                                protected void convert(ViewHolder holder, queryOrderByShopBean.DataBean.ListBean.TypeBean typeBean, int position) {
                                    holder.setText(R.id.product_name, typeBean.getGoodsName());
                                    holder.setText(R.id.tv_guige, typeBean.getTypeName());
                                    holder.setText(R.id.price_num, typeBean.getGoodsUnivalent() + "×" + typeBean.getGoodsNum());
                                    Log.e("getDeliveType", typeBean.getDeliveType() + "");
                                    Glide.with(OrderManageActivity.this).load(typeBean.getMainPhoto()).into((ImageView) holder.getView(R.id.cover));
                                    if ("1".equals(typeBean.getDeliveType() + "")) {
                                        holder.setText(R.id.tv_peihuo, "到店自提");
                                    } else if ("2".equals(typeBean.getDeliveType() + "")) {
                                        holder.setText(R.id.tv_peihuo, "送货上门");
                                    } else if ("3".equals(typeBean.getDeliveType() + "")) {
                                        holder.setText(R.id.tv_peihuo, "物流快递");
                                    }

                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (type.equals(juage + "")) {
                    mLvOrders.setAdapter(null);
                    ToastUtil.showShortToast(error_msg);
                }
            }
        });
    }

    /**
     * Uses type "3" and checks juage against the number 3 directly, rather than comparing strings.
     */
    private void TuikuanList() {
        //退款订单
        Map<String, String> map = new HashMap<>();
        map.put("autId", autId);
        map.put("page", "1");
        map.put("type", "3");
        OkHttpUtils.getInstance().post(OrderManageActivity.this, Url.QUERYORDERBYSHOP, map, new GsonResponseHandler<queryOrderByShopBean>() {

            @Override
            public void onSuccess(int statusCode, final queryOrderByShopBean response) {
                // As in myorderList, a reply with a code other than "1" leaves the current list
                // unchanged.
                if (response.getCode().equals("1") && juage == 3) {
                    final List<queryOrderByShopBean.DataBean.ListBean> list = response.getData().getList();
                    mLvOrders.setAdapter(new CommonAdapter<queryOrderByShopBean.DataBean.ListBean>(OrderManageActivity.this, R.layout.item_order_manage2, list) {
                        @Override
                        protected void convert(ViewHolder holder, final queryOrderByShopBean.DataBean.ListBean listBean, int position) {


                            RecyclerView recyclerView = (RecyclerView) holder.getConvertView().findViewById(R.id.recyclerView);
                            recyclerView.setLayoutManager(new LinearLayoutManager(OrderManageActivity.this));

                            final List<queryOrderByShopBean.DataBean.ListBean.TypeBean> goodsList = listBean.getType();

                            holder.setText(R.id.tv_id, "订单ID: " + listBean.getOrderId());
                            holder.setText(R.id.tv_time, "下单时间: " + listBean.getOrderTime());
                            if (TextUtils.isEmpty(listBean.getUserAddress())) {
                                holder.setVisible(R.id.ll_adress, false);
                                holder.setText(R.id.tv_adress, "");
                                holder.setText(R.id.tv_name, "");
                                holder.setText(R.id.tv_phone, "");
                            } else {
                                holder.setVisible(R.id.ll_adress, true);
                                holder.setText(R.id.tv_adress, listBean.getUserAddress());
                                holder.setText(R.id.tv_name, listBean.getUserName());
                                holder.setText(R.id.tv_phone, listBean.getUserMobile());
                            }
                            holder.setText(R.id.tv_num, "共" + listBean.getTotalGoods() + "件");
                            holder.setText(R.id.tv_price, "¥" + listBean.getCurrency());
                            if (listBean.getMessageX() == null) {
                                holder.setText(R.id.tv_liuyan, "无");
                            } else {
                                holder.setText(R.id.tv_liuyan, listBean.getMessageX() + "");
                            }

                            // The refund row's tv_judan button opens StoreTuiKuanActivity with
                            // subOrderId, orderId, and the row's shopId under the key autId. It
                            // does not use the activity's own autId field.
                            holder.setOnClickListener(R.id.tv_judan, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(OrderManageActivity.this, StoreTuiKuanActivity.class);
                                    intent.putExtra("subOrderId", listBean.getSubOrderId() + "");
                                    intent.putExtra("autId", listBean.getShopId() + "");
                                    intent.putExtra("orderId", listBean.getOrderId() + "");
                                    startActivity(intent);
                                }
                            });


                            recyclerView.setAdapter(new CommonAdapter<queryOrderByShopBean.DataBean.ListBean.TypeBean>(OrderManageActivity.this, R.layout.item_order_goods, goodsList) {
                                @Override
                                protected void convert(ViewHolder holder, queryOrderByShopBean.DataBean.ListBean.TypeBean typeBean, int position) {
                                    holder.setText(R.id.product_name, typeBean.getGoodsName());
                                    holder.setText(R.id.tv_guige, typeBean.getTypeName());
                                    holder.setText(R.id.price_num, typeBean.getGoodsUnivalent() + "×" + typeBean.getGoodsNum());
                                    Log.e("getDeliveType", typeBean.getDeliveType() + "");
                                    Glide.with(OrderManageActivity.this).load(typeBean.getMainPhoto()).into((ImageView) holder.getView(R.id.cover));
                                    if ("1".equals(typeBean.getDeliveType() + "")) {
                                        holder.setText(R.id.tv_peihuo, "到店自提");
                                    } else if ("2".equals(typeBean.getDeliveType() + "")) {
                                        holder.setText(R.id.tv_peihuo, "送货上门");
                                    } else if ("3".equals(typeBean.getDeliveType() + "")) {
                                        holder.setText(R.id.tv_peihuo, "物流快递");
                                    }

                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (juage == 3) {
                    mLvOrders.setAdapter(null);
                    ToastUtil.showShortToast(error_msg);
                }
            }
        });

    }


    /**
     * 驳回订单
     */
    private void myshowDialog(final String subOrderId, final String autId) {
        // Each call builds a new dialog from dialog_dele_order and stores it in myDialog,
        // replacing any earlier one.
        myDialog = new MyDialog1(this, R.layout.dialog_dele_order);
        View view = myDialog.getView();
        // The view with id tv_dele confirms the rejection, and the view with id tv_cancel only
        // closes the dialog.
        TextView tv_dele = (TextView) view.findViewById(R.id.tv_dele);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        //确认驳回订单
        tv_dele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dele only enqueues the request. The dialog closes at once, and the result
                // arrives later through responseListener.
                dele(subOrderId, autId);
                myDialog.dismiss();
            }
        });
        //取消
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog.dismiss();
            }
        });
        myDialog.showDialog(mRootView, Gravity.CENTER);

    }

    /**
     * 确认发货弹窗
     */
    private void myfahuoDialog(final String subOrderId, final String autId) {
        // Builds a fresh dialog_fahuo_order dialog; the two fields are read only when submit is
        // tapped.
        myDialog = new MyDialog1(this, R.layout.dialog_fahuo_order);
        View view = myDialog.getView();
        final EditText ed_wuliudanhao = (EditText) view.findViewById(R.id.ed_wuliudanhao);
        final EditText ed_wuliugongsi = (EditText) view.findViewById(R.id.ed_wuliugongsi);
        TextView tv_tijiao = (TextView) view.findViewById(R.id.tv_tijiao);
        //提交物流信息
        tv_tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both company and tracking number must be non-empty; otherwise a toast asks for
                // correct input. The dialog closes either way, so the user has to reopen it to
                // retry.
                if (!TextUtils.isEmpty(ed_wuliugongsi.getText().toString()) && !TextUtils.isEmpty(ed_wuliudanhao.getText().toString()))
                    fahuo(subOrderId, autId, ed_wuliugongsi.getText().toString(), ed_wuliudanhao.getText().toString());
                else
                    ToastUtil.showShortToast("请输入正确信息");
                myDialog.dismiss();
            }
        });

        myDialog.showDialog(mRootView, Gravity.CENTER);

    }

    /**
     * 驳回订单
     */
    private void dele(String subOrderId, String autId) {
        // Reject request. The JWTToken header is read from Sphelper for each call, and the body
        // carries the sub-order id and shop id.
        request = NoHttp.createJsonObjectRequest(Url.REJECTORDER, RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(OrderManageActivity.this, "Token", "token"));
        request.add("subOrderId", subOrderId);
        request.add("autId", autId);
        // The what value 2 sends the reply to the listener branch that calls orderList("0") on
        // code 1.
        mQueue.add(2, request, responseListener);
    }

    /**
     * 确认发货
     */

    private void fahuo(String subOrderId, String autId, String deliveCompany, String deliveOrder) {
        // Ship request carrying the courier company and tracking number. It uses the same what
        // value and listener as dele.
        request = NoHttp.createJsonObjectRequest(Url.SUBORDERSENDORDER, RequestMethod.POST);
        request.addHeader("JWTToken", Sphelper.getString(OrderManageActivity.this, "Token", "token"));
        request.add("subOrderId", subOrderId);
        request.add("autId", autId);
        request.add("deliveCompany", deliveCompany);
        request.add("deliveOrder", deliveOrder);
        mQueue.add(2, request, responseListener);
    }

    /**
     * Shared by the reject and ship requests. onStart shows the progress dialog, onSucceed
     * branches on the what value given to mQueue.add, and onFinish dismisses the dialog.
     */
    OnResponseListener<JSONObject> responseListener = new OnResponseListener<JSONObject>() {
        @Override
        public void onStart(int what) {
            // The dialog is built once and then shown again for each later request.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(OrderManageActivity.this, "正在加载...");
                progressDialog.show();
            } else {
                progressDialog.show();
            }

        }

        @Override
        public void onSucceed(int what, Response<JSONObject> response) {
            Gson gson = new Gson();
            Log.e("onStart", response.get().toString() + "--");
            switch (what) {
                case 1:
                    try {
                        // A reply without an integer "code" throws JSONException. That exception
                        // is caught and printed, and no toast is shown.
                        int code = response.get().getInt("code");
                        switch (code) {
                            case 1:
                                break;
                            case 0:
                                ToastUtil.showShortToast(response.get().getString("message"));
                                break;

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Branch for reject and ship replies: code 1 reloads tab 0's list, and any other
                // code shows the server's "message" as a toast.
                case 2:
                    try {
                        int code = response.get().getInt("code");
                        switch (code) {
                            case 1:
                                orderList("0");
                                break;
                            default:
                                ToastUtil.showShortToast(response.get().getString("message"));
                                break;

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    try {
                        int code = response.get().getInt("code");
                        switch (code) {
                            case 1:
                                break;
                            case 0:
                                ToastUtil.showShortToast(response.get().getString("message"));
                                break;

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    try {
                        int code = response.get().getInt("code");
                        switch (code) {
                            case 1:
                                break;
                            case 0:
                                ToastUtil.showShortToast(response.get().getString("message"));
                                break;

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response) {
            // A failed request only shows a toast; the list is left as it was.
            ToastUtil.showShortToast("网络请求失败，请重试");
        }

        @Override
        public void onFinish(int what) {

            // Relies on onStart having created progressDialog for this request.
            progressDialog.dismiss();


        }
    };
}
