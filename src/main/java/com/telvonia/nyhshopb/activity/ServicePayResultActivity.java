/*
 * Shows the result of a service-order payment from the data that ServiceOrderDetailActivity passes
 * under "model". initView fills the cover, codes, title, amounts, time, status and comment from
 * that object. If the extra is absent, the views keep their layout defaults.
 */
package com.telvonia.nyhshopb.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.PayResultResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.base.GloableConstant;

public class ServicePayResultActivity extends BaseActivity {
    TextView mWriteOffCode;
    TextView mOrderNumber;
    ImageView mCover;
    TextView mProductName;
    TextView mCoinNum;
    TextView mProductPrice;
    TextView mPaymentMoney;
    TextView mOrderTime;
    TextView mOrderStatus;
    TextView mConmment;

    /**
     * Starts as an empty object and is replaced only when the "model" extra is present.
     */
    PayResultResponse.DataBean payResult = new PayResultResponse.DataBean();
    @Override
    protected int getLayoutId() {
        return R.layout.order_detail_activity;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("支付结果");

        // Requires the launching intent to carry extras, since getExtras() is dereferenced before
        // the key is checked.
        if (getIntent().getExtras().get("model") != null) {

            payResult = (PayResultResponse.DataBean) getIntent().getExtras().get("model");
            Glide.with(this).load(payResult.getMarketPhoto()).apply(GloableConstant.getInstance().getDefaultOption()).into(mCover);

            mWriteOffCode.setText(payResult.getWriteoffCode());
            mOrderNumber.setText(payResult.getOrderCode());
            mProductName.setText(payResult.getMarketTitle());
            // The same money value fills the coin, price and paid-amount fields.
            mCoinNum.setText(payResult.getMoney());
            mProductPrice.setText(payResult.getMoney());
            mPaymentMoney.setText(payResult.getMoney());
            mOrderTime.setText(payResult.getCreTime());
            // Status "0" (unpaid, as in the order list) shows the unpaid label; any other value shows
            // the paid label.
            if (payResult.getStatus().equals("0")){
                mOrderStatus.setText("未支付");
            }else {
                mOrderStatus.setText("已支付");
            }

            // A missing message shows the placeholder "无" instead of an empty comment.
            if (payResult.getMessage()!=null){
                mConmment.setText(payResult.getMessage());
            }else {
                mConmment.setText("无");
            }

        }
    }


}
