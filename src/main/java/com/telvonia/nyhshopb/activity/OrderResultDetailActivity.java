/*
 * Shows an order detail screen titled with the bill-detail label and keeps the orderId passed in
 * the launching intent. The view fields are set by OrderResultDetailActivity_ViewBinding; initView
 * itself only sets the toolbar text and reads the id.
 */
package com.telvonia.nyhshopb.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity;

public class OrderResultDetailActivity extends BaseActivity {
    TextView mOrderNum;
    ImageView mCover;
    TextView mProductName;
    TextView mIntegralNum;
    TextView mPriceNum;
    TextView mNum;
    TextView mProductPrice;
    TextView mPaymentMoney;
    TextView mOrderTime;
    TextView mComment;
    TextView mName;
    TextView mPhoneNum;
    TextView mAddress;
    LinearLayout mAddressLy;

    TextView mTextType;
    TextView mOrderStatus;

    /**
     * Stays empty when the activity is started without an orderId extra.
     */
    private String mOrderId="";






    @Override
    protected int getLayoutId() {
        return R.layout.order_detail_activity;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("买单详情");
        // Checking the extras for null first means a launch with no extras leaves mOrderId empty
        // instead of throwing; a non-String orderId value would still fail the cast.
        if (getIntent().getExtras() != null && getIntent().getExtras().get("orderId") != null) {
            mOrderId = (String) getIntent().getExtras().get("orderId");

        }
    }



}
