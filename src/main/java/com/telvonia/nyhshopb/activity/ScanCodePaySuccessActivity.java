/*
 * Shows the outcome of a scan-code payment, using the shop name and amount passed in the launching
 * intent. getLayoutId supplies the layout, and initView fills the three bound text views. The same
 * price string appears in two of them.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.base.BaseActivity;

public class ScanCodePaySuccessActivity extends BaseActivity {


    @BindView(R.id.tv_accecpt)
    TextView tvName;
    @BindView(R.id.tv_accecpt_num)
    TextView tvPrice;
    @BindView(R.id.tv_receiva_money)
    TextView rvReceiv;

    @Override
    protected void initView() {
        setToolBarTitle("支付结果");
        Intent intent = getIntent();
        // An absent extra yields null, which TextView.setText shows as empty text.
        String shopName = intent.getStringExtra("shopName");
        String price = intent.getStringExtra("price");
        tvName.setText(shopName);
        tvPrice.setText(price);
        rvReceiv.setText(price);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_code_pay_success;
    }


}
