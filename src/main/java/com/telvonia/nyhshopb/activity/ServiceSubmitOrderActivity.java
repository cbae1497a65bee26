/*
 * Shows a service item received in the "model" extra, submits it to the server as an order, then
 * lets the user pay that order from a dialog and moves on to the result screen. initView fills the
 * views from the ServiceData and registers the dialog's pay callback; the submit button, wired by
 * the view binding, calls submitOrder. A response code of "1" from submitOrder stores the order id
 * and code in payResult and shows the pay dialog, whose pay button calls payOrder. payOrder posts
 * those stored values, so it has real ids only after a successful submit; on "1" it hands the
 * response data to ServicePayResultActivity and finishes.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.PayResultResponse;
import com.telvonia.nyhshopb.Response.ServiceData;
import com.telvonia.nyhshopb.Response.SubmitOrderResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.fragment.PayDialogFragment;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ServiceSubmitOrderActivity extends BaseActivity {

    ImageView mCover;
    TextView mName;
    TextView mCoinNum;
    TextView mNum;
    EditText mMessage;
    TextView mTotalIcon;
    /**
     * One dialog instance is kept for the life of the screen; its pay listener is set once in
     * initView, and it is shown again after each successful submit.
     */
    PayDialogFragment dialogFragment = new PayDialogFragment();
    /**
     * Starts as an empty ServiceData, so submitOrder still has an object to read if no "model"
     * extra was passed.
     */
    ServiceData data = new ServiceData();
    /**
     * Filled from the submit response and read by payOrder, so it is the state the two requests
     * share.
     */
    PayResultResponse.DataBean payResult = new PayResultResponse.DataBean();

    @Override
    protected int getLayoutId() {
        return R.layout.service_submit_order_activity;
    }


    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("提交订单");
        // getExtras() must be non-null here, so the screen has to be started with at least one
        // extra or this line throws.
        if (getIntent().getExtras().get("model") != null) {
            data = (ServiceData) getIntent().getExtras().get("model");
            Glide.with(this).load(data.getPhoto()).apply(GloableConstant.getInstance().getDefaultOption()).into(mCover);
            mName.setText(data.getName());
            // The total label repeats the coin value, and submitOrder sends that same string as
            // money.
            mCoinNum.setText(data.getCoin());
            mNum.setText("x" + data.getNum());
            mTotalIcon.setText(data.getCoin());

        }
        // Registered before the dialog is ever shown, so the pay button always reaches payOrder.
        dialogFragment.setOnDialogClickListener(new PayDialogFragment.OnDialogClickListener() {
            @Override
            public void onPayClickListener() {
                //点击立即支付
                payOrder();
            }
        });
    }

    /**
     * Called by the view binding when the submit_order button is tapped; each tap sends a new
     * order request.
     */
    public void onClick() {
        //提交订单
        submitOrder();
    }

    private void submitOrder() {
        Map<String, String> map = new HashMap<>();
        // The user id is read through Sphelper with these two keys.
        map.put("userId", Sphelper.getString(this, "userId", "user_id"));
        map.put("marketId", data.getId());
        map.put("money", data.getCoin());
        map.put("message", mMessage.getText().toString());
        map.put("marketTitle", data.getName());
        map.put("marketPhoto", data.getPhoto());
        Log.e("YUYU", map.toString());
        OkHttpUtils.getInstance().post(this, Url.SUBMITORDER, map, new GsonResponseHandler<SubmitOrderResponse>() {
            @Override
            public void onSuccess(int statusCode, SubmitOrderResponse response) {
                // Only code "1" counts as success; any other code shows the server's message and
                // no dialog appears.
                if (response.getCode().equals("1")) {
                    // If data is absent the dialog stays hidden and payResult keeps its previous
                    // values, though the log below still runs.
                    if (response.getData() != null) {
                        // The order id and code sit one level deeper in the response, under
                        // data.data.
                        payResult.setOrderId(response.getData().getData().getOrderId());
                        payResult.setOrderCode(response.getData().getData().getOrderCode());
                        dialogFragment.show(getSupportFragmentManager(), "pay_dialog");
                        // Not cancelable, so back or an outside tap cannot close it; payOrder
                        // dismisses it after a successful payment.
                        dialogFragment.setCancelable(false);

                    }
                    Log.e("wocoa", payResult.getOrderCode() + "LLL" + payResult.getOrderId());
                } else {
                    //抛出后台报错信息
                    ToastUtil.showShortToast(response.getMessage());
                }
            }

            // A network failure only toasts the error; no pay dialog.
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast(error_msg);
            }
        });
    }

    /**
     * Pays the order stored by the last successful submit, sending its code and id plus the user
     * id.
     */
    private void payOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("orderCode", payResult.getOrderCode());
        map.put("userId", Sphelper.getString(this, "userId", "user_id"));
        map.put("orderId", payResult.getOrderId());
        Log.e("IOIO", map.toString());
        // A progress dialog covers the request, and both callbacks stop it before doing anything
        // else, so it does not stay up after a reply.
        GloableConstant.getInstance().startProgressDialog(this);
        OkHttpUtils.getInstance().post(this, Url.ORDERPAY, map, new GsonResponseHandler<PayResultResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                GloableConstant.getInstance().stopProgressDialog();
                ToastUtil.showShortToast(error_msg);
            }

            @Override
            public void onSuccess(int statusCode, PayResultResponse response) {
                GloableConstant.getInstance().stopProgressDialog();

                if (response.getCode().equals("1")) {
                    // The pay dialog is dismissed before leaving, and this screen then finishes so
                    // back from the result screen does not return to an order already paid.
                    dialogFragment.dismiss();
                    Intent intent = new Intent();
                    intent.setClass(ServiceSubmitOrderActivity.this, ServicePayResultActivity.class);
                    intent.putExtra("model", response.getData());
                    ServiceSubmitOrderActivity.this.startActivity(intent);
                    ServiceSubmitOrderActivity.this.finish();
                } else {
                    //抛出后台报错信息
                    ToastUtil.showShortToast(response.getMessage());
                }

            }
        });
    }

}
