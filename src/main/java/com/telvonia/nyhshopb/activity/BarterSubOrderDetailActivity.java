/*
 * Shows a barter sub-order's delivery address, goods and totals, and drives its payment. initView
 * reads the order id from the extras and fetches the order. The reply fills the address views and
 * goods list, and stores the coin and money totals in fields that the pay flow reads later.
 * onClick opens the pay dialog, whose buttons set the channel. Paying checks the coin total at the
 * meter-amount endpoint, then requests a charge and hands it to Pingpp. The result returns through
 * onActivityResult, and only a "success" result leads to payOrder, which reports the order paid
 * and closes the dialog.
 */
package com.telvonia.nyhshopb.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.BarterSubOrderDetailResponse;
import com.telvonia.nyhshopb.Response.NotLinesOrder;
import com.telvonia.nyhshopb.Response.PayResultResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.fragment.BarterPayDialogFragment;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.JsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.IPUtils;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.utils.ToolUtils;
import com.pingplusplus.android.Pingpp;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BarterSubOrderDetailActivity extends BaseActivity {
    TextView mName;
    TextView mPhoneNum;
    TextView mAddress;
    RecyclerView mProductList;
    TextView mToBePaid;
    /**
     * Created anew on each onClick; payOrder and the cancel button dismiss whichever instance was
     * made last.
     */
    BarterPayDialogFragment dialogFragment;
    private String mOrderId = "";
    /**
     * Coin total of the first order entry, filled by getOrder and passed both to the dialog and to
     * the meter-amount request; it stays "0" until the order reply arrives.
     */
    private String mTotalIcon = "0";
    /**
     * Sent as the charge's money value; it keeps its previous value when the reply's money is
     * null.
     */
    private String mTotalmoney = "0";
    /**
     * Stays "" until the user taps WeChat or Alipay in the dialog; paying without a choice is
     * refused before any charge request.
     */
    private String channel = "";

    @Override
    protected int getLayoutId() {
        return R.layout.barter_sub_order_detail_activity;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("");

        // getExtras() is read without a null check, so the activity must be started with extras;
        // without an orderId the id stays "" and the order is still requested with it.
        if (getIntent().getExtras().get("orderId") != null) {
            mOrderId = (String) getIntent().getExtras().get("orderId");
        }

        getOrder();
    }

    /**
     * Because the dialog reads mTotalIcon here, a tap before getOrder returns shows "0". The
     * channel field is not reset, so a choice made in an earlier dialog still counts in a new one.
     */
    public void onClick() {

        dialogFragment = new BarterPayDialogFragment(mTotalIcon, "0", 0, 0, 1);
        dialogFragment.show(getSupportFragmentManager(), "pay_dialog");
        // Non-cancelable, so back and outside taps don't close it; only the cancel button or a
        // successful payOrder does.
        dialogFragment.setCancelable(false);
        dialogFragment.setOnDialogClickListener(new BarterPayDialogFragment.OnDialogClickListener() {
            @Override
            public void onWxClickListener() {
                channel = "wx";
            }

            @Override
            public void onZfbClickListener() {
                channel = "alipay";
            }

            @Override
            public void onPayClickListener() {
                if ("".equals(channel)) {
                    ToastUtil.showShortToast("请选择支付方式");
                    return;
                }
                // The conversion check runs first; the charge is requested only from its success
                // callback.
                getUserMeterAmount();
            }

            @Override
            public void onCancelClickListener() {
                dialogFragment.dismiss();
            }
        });
    }

    /**
     * 计量币换算人民币
     */
    public void getUserMeterAmount() {
        // Only code 1 goes on to getCharge with the channel picked in the dialog; any other code
        // shows the server message and ends the flow.
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", Sphelper.getString(this, "userId", "user_id"));
        map.put("exchangeCurrency", mTotalIcon + "");
        OkHttpUtils.getInstance().post(this, Url.GETUSERMETERAMOUNT, map, new GsonResponseHandler<NotLinesOrder>() {
            @Override
            public void onSuccess(int statusCode, NotLinesOrder response) {
                if (response.getCode() == 1) {
                    // The converted money total is sent as the charge's money value.
                    getCharge(channel, mTotalmoney);
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast(error_msg);
                Log.i("异常", "网络请求失败");
            }
        });
    }

    private void getOrder() {

        Map<String, String> map = new HashMap<String, String>();
        map.put("orderId", mOrderId);

        OkHttpUtils.getInstance().post(this, Url.BARTERSUBORDERLIST, map, new GsonResponseHandler<BarterSubOrderDetailResponse>() {
            @Override
            public void onSuccess(int statusCode, BarterSubOrderDetailResponse response) {
                // Success here is the string "1", while getUserMeterAmount compares an int code.
                if (response.getCode().equals("1")) {
                    if (response.getPage().getList() != null && response.getPage().getList().size() > 0) {

                        if (response.getPage().getList().get(0).getUserAddr() != null) {
                            mName.setText(response.getPage().getList().get(0).getUserAddr().getName());
                            mPhoneNum.setText(response.getPage().getList().get(0).getUserAddr().getMobile());
                            // The cleaned pcc text and the street address are joined directly with
                            // no separator.
                            mAddress.setText(ToolUtils.cancleComma(response.getPage().getList().get(0).getUserAddr().getPcc()) + response.getPage().getList().get(0).getUserAddr().getAddress());
                        }

                        if (response.getPage().getList().get(0).getOrder() != null) {
                            // Only the first order entry is read; its amount always replaces
                            // mTotalIcon, while money replaces mTotalmoney only when non-null.
                            mTotalIcon = response.getPage().getList().get(0).getOrder().get(0).getAmount();
                            if (response.getPage().getList().get(0).getOrder().get(0).getMoney() != null) {
                                mTotalmoney = response.getPage().getList().get(0).getOrder().get(0).getMoney();
                            }
                        }

                        if (response.getPage().getList().get(0).getGoods() != null && response.getPage().getList().get(0).getGoods().size() > 0) {

                            // The layout manager and adapter are set only when goods exist, so an
                            // empty goods list leaves the list blank.
                            mProductList.setLayoutManager(new LinearLayoutManager(BarterSubOrderDetailActivity.this));
                            mProductList.setAdapter(new CommonAdapter<BarterSubOrderDetailResponse.PageBean.ListBean.GoodsBean>(BarterSubOrderDetailActivity.this, R.layout.item_submit_order_layout, response.getPage().getList().get(0).getGoods()) {
                                @Override
                                protected void convert(ViewHolder holder, BarterSubOrderDetailResponse.PageBean.ListBean.GoodsBean goodsBean, int position) {
                                    holder.setText(R.id.product_name, goodsBean.getCpName());

                                    holder.setText(R.id.price_num, goodsBean.getMc());

                                    Glide.with( BarterSubOrderDetailActivity.this).load(goodsBean.getMainPhoto()).into((ImageView) holder.getView(R.id.cover));

                                }
                            });
                        }
                    } else {
                        ToastUtil.showShortToast("kong");
                    }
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

    /**
     * mOrderId goes out as both recordId and orderId, and payStatus is always "0". The reply's
     * "charge" object is passed as a string to Pingpp.createPayment, which reports back through
     * onActivityResult.
     */
    private void getCharge(String channel, String money) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", Sphelper.getString(this, "userId", "user_id"));
        map.put("channel", channel);
        map.put("money", money);
        map.put("recordId", mOrderId);
        map.put("clientIp", IPUtils.getIpAddress(this));
        map.put("orderId", mOrderId);
        map.put("payStatus", "0");
        Log.e("klkl", map.toString());
        OkHttpUtils.getInstance().postJson(this, Url.CHARGE, map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                Log.e("opppwwwww", response.toString());
                try {
                    // getJSONObject throws JSONException when "charge" is missing or not an
                    // object, which reaches the catch and shows the failure toast.
                    JSONObject jsonObject = response.getJSONObject("charge");
                    Log.e("oppp", jsonObject.toString());
                    if (jsonObject != null) {
                        Pingpp.createPayment(BarterSubOrderDetailActivity.this, jsonObject.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showShortToast("支付失败");
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast(error_msg);
            }
        });
    }

    /**
     * Called after a successful Pingpp result, with mOrderId as both orderCode and orderId. The
     * progress dialog is started before the request and stopped in both callbacks.
     */
    private void payOrder() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("orderCode", mOrderId);
        map.put("userId", Sphelper.getString(this, "userId", "user_id"));
        map.put("orderId", mOrderId);
        Log.e("IOIO", map.toString());
        GloableConstant.getInstance().startProgressDialog(this);
        OkHttpUtils.getInstance().post(this, Url.ORDERPAY, map, new GsonResponseHandler<PayResultResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                GloableConstant.getInstance().stopProgressDialog();
            }

            @Override
            public void onSuccess(int statusCode, PayResultResponse response) {
                GloableConstant.getInstance().stopProgressDialog();
                if (response.getCode().equals("1")) {
                    // The pay dialog closes only on code "1"; other codes leave it open and show
                    // the server message.
                    dialogFragment.dismiss();
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only Pingpp's request code with RESULT_OK and non-null data is handled; any other result
        // is ignored without a toast.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT && resultCode == Activity.RESULT_OK && data != null) {
            // Any pay_result other than "success", including a missing one, shows the failure
            // toast.
            if ("success".equals(data.getStringExtra("pay_result"))) {
                payOrder();
            } else {
                ToastUtil.showShortToast("支付失败");
            }
        }
    }
}
