/*
 * Shows the detail of one payment record and links to its user evaluations. initView takes
 * recordId from the extras, and billDetail posts it. A code "1" reply with data fills the shop
 * photo, name, signed amount, pay status, channel text, time and record id. The comment row shows
 * the evaluation count, and only when evaluations exist. Tapping that row, wired by the view
 * binding, opens BillUserEvaluateActivity with the same record id, which fetches the same endpoint
 * again for the list.
 */
package com.telvonia.nyhshopb.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telvonia.nyhshopb.R;
import com.telvonia.nyhshopb.Response.BillDetailResponse;
import com.telvonia.nyhshopb.base.BaseActivity;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class BillDetailActivity extends BaseActivity {

    ImageView mPhoto;
    TextView mShopName;
    TextView mPayMoney;
    TextView mPayState;
    TextView mPayMode;
    TextView mTime;
    TextView mOrderNum;
    TextView mComentState;
    LinearLayout mCommentLy;
    /**
     * Empty until initView reads the extra; both the request and the evaluation screen use this
     * value.
     */
    private String mRecordId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.bill_detail_activity;
    }

    @Override
    protected void initView() {
        setSubTitle().setText("");
        setToolbarTitle().setText("账单详情");

        if (getIntent().getExtras().get("recordId") != null) {
            mRecordId = (String) getIntent().getExtras().get("recordId");
        }

        billDetail();
    }

    /**
     * Bound to the comment row by the view binding. The evaluation screen gets this record's id.
     */
    public void onClick() {
        Intent intent = new Intent();
        intent.setClass(BillDetailActivity.this, BillUserEvaluateActivity.class);
        intent.putExtra("recordId", mRecordId);
        startActivity(intent);
    }

    private void billDetail() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("recordId", mRecordId);
        // The map's text form is built before this put, so the extra parameter holds only the
        // recordId entry, e.g. "{recordId=R1}".
        map.put("ssss", map.toString());
        OkHttpUtils.getInstance().post(BillDetailActivity.this, Url.MAEKRTINGCOININDETAIL, map, new GsonResponseHandler<BillDetailResponse>() {
            @Override
            public void onSuccess(int statusCode, BillDetailResponse response) {
                if (response.getCode().equals("1")) {

                    if (response.getData() != null) {

                        Glide.with(BillDetailActivity.this).load(response.getData().getPayRecord().getShopPhoto())
                                .apply(GloableConstant.getInstance().getPhotoOptions())
                                .into(mPhoto);
                        mShopName.setText(response.getData().getPayRecord().getShopName());
                        // Always prefixed with "+", so money "12.50" shows as "+12.50".
                        mPayMoney.setText("+" + response.getData().getPayRecord().getMoney());
                        // Only payStatus "1" counts as paid; any other value shows the pending
                        // text.
                        if (response.getData().getPayRecord().getPayStatus().equals("1")) {
                            mPayState.setText("支付成功，已收款");
                        } else {
                            mPayState.setText("待付款");
                        }
                        // Only "alipay" and "wx" map to text; any other channel leaves the view
                        // unchanged.
                        if ("alipay".equals(response.getData().getPayRecord().getChannel())) {
                            mPayMode.setText("支付宝优惠买单");
                        } else if ("wx".equals(response.getData().getPayRecord().getChannel())) {
                            mPayMode.setText("微信优惠买单");
                        }

                        mTime.setText(response.getData().getPayRecord().getCreateTime());
                        mOrderNum.setText(response.getData().getPayRecord().getRecordId());

                        // With 3 evaluations the row reads "3条评价"; with none the row is GONE, so
                        // its click can't happen.
                        if (response.getData().getEvaluate() != null && response.getData().getEvaluate().size() > 0) {
                            mCommentLy.setVisibility(View.VISIBLE);
                            mComentState.setText(response.getData().getEvaluate().size() + "条评价");
                        } else {
                            mCommentLy.setVisibility(View.GONE);
                        }
                    }else {
                        ToastUtil.showShortToast("数据为空");
                    }
                } else {
                    ToastUtil.showShortToast(response.getMessage());
                }
            }

            // A network failure shows nothing and leaves the views empty.
            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }
}
