/*
 * Shows one service order's details and lets the user pay for it when it is unpaid. initView reads
 * the order id from the launching intent and loads the details with coinOutDetail, which fills the
 * views and shows the pay button only when the status is not "1". Tapping that button calls
 * onClick, which opens a pay dialog. The dialog's pay callback runs payOrder, which posts the
 * order code shown on screen together with the order id and user id. On success, payOrder opens
 * ServicePayResultActivity with the returned data and closes this screen.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.MarketingCoinOutDetailResponse;
import com.telvonia.nyhshopb.Response.PayResultResponse;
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

public class ServiceOrderDetailActivity extends BaseActivity {
    TextView mWriteOffCode;
    TextView mOrderNumber;
    TextView mOrderTime;
    TextView mOrderStatus;
    TextView mContact;
    TextView mProductName;
    ImageView mCover;
    TextView mCoinNum;
    TextView mNum;
    TextView mTextType;
    ImageView mStatusType;
    TextView mOrderDescribe;
    TextView mToPay;
    /**
     * Stays an empty string if the intent has no "orderId" extra, and it is then sent as an empty
     * order id.
     */
    private String mOrderId = "";

    /**
     * One dialog instance is reused for every pay attempt; its pay callback is set once in
     * initView.
     */
    PayDialogFragment dialogFragment = new PayDialogFragment();


    @Override
    protected int getLayoutId() {
        return R.layout.service_order_detail_activity;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("订单详情");


        // Requires the launching intent to carry extras, because getExtras() is dereferenced
        // before the key is checked.
        if (getIntent().getExtras().get("orderId") != null) {

            mOrderId = (String) getIntent().getExtras().get("orderId");
        }
        coinOutDetail();

        dialogFragment.setOnDialogClickListener(new PayDialogFragment.OnDialogClickListener() {
            @Override
            public void onPayClickListener() {
                payOrder();
            }
        });
    }

    /**
     * Bound to the pay button's click. The dialog is made non-cancelable, so back or an outside
     * tap do not close it. In this class it is dismissed only after a successful payment.
     */
    public void onClick() {
        dialogFragment.show(getSupportFragmentManager(), "pay_dialog");
        dialogFragment.setCancelable(false);

    }

    /**
     * Loads the order by mOrderId behind a progress dialog. The progress dialog is stopped on
     * failure as well as on success, but a failure shows nothing else.
     */
    private void coinOutDetail() {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("orderId", mOrderId);

        GloableConstant.getInstance().startProgressDialog(this);
        OkHttpUtils.getInstance().post(this, Url.MARKETCOINOUTDETAIL, stringMap, new GsonResponseHandler<MarketingCoinOutDetailResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                GloableConstant.getInstance().stopProgressDialog();
            }

            @Override
            public void onSuccess(int statusCode, MarketingCoinOutDetailResponse response) {
                GloableConstant.getInstance().stopProgressDialog();
                if (response.getCode().equals("1")) {
                    if (response.getData() != null) {

                        mWriteOffCode.setText(response.getData().getWriteoffCode());
                        mOrderNumber.setText(response.getData().getOrderCode());
                        mOrderTime.setText(response.getData().getCreTime());
                        // Status "1" is treated as paid, which hides the pay button and shows the
                        // success image. Any other status shows the pending texts, the warning
                        // image and the pay button.
                        if (response.getData().getStatus().equals("1")) {
                            mOrderStatus.setText("已支付");
                            mTextType.setText("支付成功");
                            mOrderDescribe.setText("恭喜你成功购买服务市场服务");
                            mToPay.setVisibility(View.GONE);
                            Glide.with(ServiceOrderDetailActivity.this).load(R.mipmap.pay_success).into(mStatusType);
                        } else {
                            mOrderStatus.setText("待支付");
                            mTextType.setText("订单待支付");
                            mOrderDescribe.setText("请完成该订单，前往支付");
                            mToPay.setVisibility(View.VISIBLE);
                            Glide.with(ServiceOrderDetailActivity.this).load(R.mipmap.sigh).into(mStatusType);
                        }

                        mContact.setText(response.getData().getShopMobile());
                        mProductName.setText(response.getData().getTitle());
                        // The amount is shown with a coin-unit suffix, and the quantity is always
                        // shown as "x1".
                        mCoinNum.setText(response.getData().getMoney() + "营销币");
                        mNum.setText("x1");

                        Glide.with(ServiceOrderDetailActivity.this).load(response.getData().getMianPhoto()).apply(GloableConstant.getInstance().getDefaultOption()).into(mCover);


                    } else {
                        ToastUtil.showShortToast("数据为空");
                    }

                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }

            }
        });
    }

    private void payOrder() {
        Map<String, String> stringMap = new HashMap<>();
        // The order code is read back from the text view that coinOutDetail filled. The payment
        // therefore depends on the details having loaded first; otherwise it sends whatever text
        // the view holds.
        stringMap.put("orderCode", mOrderNumber.getText().toString());
        stringMap.put("userId", Sphelper.getString(this, "userId", "user_id"));
        stringMap.put("orderId", mOrderId);
        Log.e("IOIO", stringMap.toString());
        GloableConstant.getInstance().startProgressDialog(this);
        OkHttpUtils.getInstance().post(this, Url.ORDERPAY, stringMap, new GsonResponseHandler<PayResultResponse>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On failure only the progress dialog stops, and the pay dialog stays open so the
                // user can try again.
                GloableConstant.getInstance().stopProgressDialog();
            }

            @Override
            public void onSuccess(int statusCode, PayResultResponse response) {
                GloableConstant.getInstance().stopProgressDialog();
                if (response.getCode().equals("1")) {
                    // On success the dialog is closed first, then the returned data is passed
                    // under "model", the key ServicePayResultActivity reads, and this screen
                    // finishes so back does not return to the unpaid order.
                    dialogFragment.dismiss();
                    Intent intent = new Intent();
                    intent.setClass(ServiceOrderDetailActivity.this, ServicePayResultActivity.class);
                    intent.putExtra("model", response.getData());
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }
        });
    }

}
