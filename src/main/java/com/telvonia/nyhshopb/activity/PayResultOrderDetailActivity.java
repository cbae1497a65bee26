/*
 * Shows the payment result of one order. initView reads the recordId and flag extras, then
 * requestOrder posts the id to Url.MESSAGEORDERDETAIL. On success the single returned record is
 * placed in datas and shown through PayOrderRecyclerViewAdapter, and the status icon and texts are
 * chosen: flag "0" or "1" decides them directly, and any other flag lets the order's payStatus
 * decide. A failed request or a non-"1" code only shows a toast, leaving the layout's own texts in
 * place.
 */
package com.telvonia.nyhshopb.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.BarterMessageOrderDetailResponse;
import com.telvonia.nyhshopb.adapter.PayOrderRecyclerViewAdapter;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.fragment.PayDialogFragment;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//订单详情
public class PayResultOrderDetailActivity extends BaseActivity {

    TextView mTextType;
    ImageView mStatusType;
    TextView mOrderDescribe;
    TextView mToPay;
    TextView toolbarSubmenu;
    RecyclerView orderRecycle;
    PayOrderRecyclerViewAdapter orderRecyclerViewAdapter;
    /**
     * requestOrder runs once, from initView, so after a successful response this list holds one
     * record.
     */
    List<BarterMessageOrderDetailResponse.DataBean> datas = new ArrayList<BarterMessageOrderDetailResponse.DataBean>();
    /**
     * Filled from the recordId extra and sent to the server as orderId.
     */
    private String mOrderId = "";
    /**
     * Stays empty when no flag extra is given, which sends the status choice to the payStatus
     * branch.
     */
    private String mFlag = "";
    PayDialogFragment dialogFragment = new PayDialogFragment();

    @Override
    protected int getLayoutId() {
        return R.layout.barter_pay_result_order_detail_activity;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("支付结果");
        // The extras bundle is used without a null check, so the activity must be started with
        // extras or this line throws.
        if (getIntent().getExtras().get("recordId") != null) {
            mOrderId = (String) getIntent().getExtras().get("recordId");
        }
        if (getIntent().getExtras().get("flag") != null) {
            mFlag = (String) getIntent().getExtras().get("flag");
        }
        requestOrder();
    }

    private void requestOrder() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("orderId", mOrderId);
        Log.e("map", map.toString());
        OkHttpUtils.getInstance().post(this, Url.MESSAGEORDERDETAIL, map, new GsonResponseHandler<BarterMessageOrderDetailResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, BarterMessageOrderDetailResponse response) {
                // Only code "1" is treated as success; the record's contents are not checked
                // before use.
                if (response.getCode().equals("1")) {
                    BarterMessageOrderDetailResponse.DataBean data = response.getData();
                    datas.add(data);
                    Log.i("datat", datas.toString());
                    // The adapter and layout manager are created here, only after the data
                    // arrives, so the list stays empty while the request is in flight.
                    orderRecyclerViewAdapter = new PayOrderRecyclerViewAdapter(
                            PayResultOrderDetailActivity.this,
                            R.layout.item_barter_order_result_layout, datas);
                    orderRecycle.setLayoutManager(new LinearLayoutManager(PayResultOrderDetailActivity.this));
                    orderRecycle.setAdapter(orderRecyclerViewAdapter);

                    // Flag "0" shows success without touching the description text, so the
                    // layout's own description stays visible; flag "1" always shows unpaid,
                    // whatever payStatus says.
                    if (mFlag.equals("0")) {
                        //已完成
                        Glide.with(PayResultOrderDetailActivity.this).load(R.mipmap.pay_success_state).into(mStatusType);
                        mTextType.setText("支付成功");
                    } else if (mFlag.equals("1")) {
                        Glide.with(PayResultOrderDetailActivity.this).load(R.mipmap.to_be_paid).into(mStatusType);
                        mTextType.setText("未支付");
                        mOrderDescribe.setText("商品未支付");
                    } else {
                        // payStatus "0" is awaiting payment, "1" paid, "2" written off and "3"
                        // failed, and any other value shows the order as cancelled; a null
                        // payStatus would throw here.
                        if (response.getData().getPayStatus().equals("0")) {
                            Glide.with(PayResultOrderDetailActivity.this).load(R.mipmap.to_be_paid).into(mStatusType);
                            mTextType.setText("待支付");
                            mOrderDescribe.setText("商品未支付");
                        } else if (response.getData().getPayStatus().equals("1")) {
                            Glide.with(PayResultOrderDetailActivity.this).load(R.mipmap.pay_success_state).into(mStatusType);
                            mTextType.setText("支付成功");
                            mOrderDescribe.setText("恭喜你成功购买商品");
                        } else if (response.getData().getPayStatus().equals("2")) {
                            Glide.with(PayResultOrderDetailActivity.this).load(R.mipmap.pay_success_state).into(mStatusType);
                            mTextType.setText("核销完成");
                            mOrderDescribe.setText("订单核销完成");
                        } else if (response.getData().getPayStatus().equals("3")) {
                            Glide.with(PayResultOrderDetailActivity.this).load(R.mipmap.to_be_paid).into(mStatusType);
                            mTextType.setText("支付失败");
                            mOrderDescribe.setText("订单支付失败");
                        } else {
                            Glide.with(PayResultOrderDetailActivity.this).load(R.mipmap.to_be_paid).into(mStatusType);
                            mTextType.setText("订单已取消");
                            mOrderDescribe.setText("订单已取消");
                        }

                    }
                    orderRecyclerViewAdapter.setNewData(datas);

                } else {
                    // On a non-"1" code the message is shown and the status views keep their
                    // layout defaults.
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        });
    }

}
